/*
 * onCreate builds one Config. Both the adapter and the page listener read its fragments and titles
 * by the same index, so the two arrays must be in the same order and titles must be at least as
 * long as fragments. viewPager is set in onCreate, so backviewpager and nextviewpager must not run
 * before it.
 */
package learn.cloud.computing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Course reader: a pager over Config's fragments, with the shown section's title on the
 * collapsing toolbar. The pages' back and next call backviewpager and nextviewpager.
 */
public class ScrollingActivity extends AppCompatActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final Config config = new Config();
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        // Set by hand because ViewPager does not call onPageSelected for the page it first shows.
        collapsingToolbarLayout.setTitle(config.titles[0]);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the Config's own instances. FragmentPagerAdapter asks only when no
                // fragment is tagged for that position yet, so each instance is added at most
                // once.
                return config.fragments[position];
            }
            @Override
            public int getCount() {
                return config.fragments.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return config.titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                collapsingToolbarLayout.setTitle(config.titles[position]);
            }
        });
    }

    public void backviewpager() {
        // setCurrentItem clamps the index to 0..count-1, so back on the first page or next on the
        // last page changes nothing.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public void nextviewpager() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
}
