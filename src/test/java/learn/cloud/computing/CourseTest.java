/*
 * Tests the course reader under Robolectric. Each test opens ScrollingActivity from the intent
 * that Home's start row fires. The tests then check the pager against Config, one-step next and
 * back, fonts on every page, and the first page's row styling and tagged image. page finds the
 * fragment on screen by the tag FragmentPagerAdapter gives it. assertShows compares both the
 * toolbar title and the page's first content child with the expected section title.
 */
package learn.cloud.computing;

import static learn.cloud.computing.HomeTest.font;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * A separate Config, used only for its classes and titles, not for the pager's fragment
     * instances.
     */
    final Config config = new Config();

    ScrollingActivity open() {
        // Passing through HomeTest.tap checks that the start row really targets ScrollingActivity
        // before the activity is built from that intent.
        Intent intent = HomeTest.tap(R.id.startl);
        assertEquals(ScrollingActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the pager has added its fragments and
        // their views exist.
        return Robolectric.buildActivity(ScrollingActivity.class, intent).setup().get();
    }

    static View page(ScrollingActivity course) {
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager id>:<item
        // id>, and the item id defaults to the position. A page that was never created makes
        // findFragmentByTag return null.
        return course.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + course.viewPager.getCurrentItem()).getView();
    }

    static void assertShows(ScrollingActivity course, String title) {
        assertEquals(title, ((CollapsingToolbarLayout) course.findViewById(R.id.toolbar_layout)).getTitle());
        ViewGroup content = page(course).findViewById(R.id.content_container);
        // This expects every page layout to begin content_container with a TextView that holds the
        // section title.
        assertEquals(title, ((TextView) content.getChildAt(0)).getText());
    }

    @Test
    public void startOpensAPagerOverConfigsSectionsInOrder() {
        ScrollingActivity course = open();
        PagerAdapter adapter = course.viewPager.getAdapter();
        // The course has 24 sections, so Config must list 24 fragments, each matched to a title.
        assertEquals(24, adapter.getCount());
        for (int i = 0; i < 24; i++) {
            assertEquals(config.fragments[i].getClass(), ((android.support.v4.app.FragmentPagerAdapter) adapter).getItem(i).getClass());
            assertEquals(config.titles[i], adapter.getPageTitle(i));
        }
        assertShows(course, "Introduction");
    }

    @Test
    public void nextAndBackMoveThePagerOneSection() {
        ScrollingActivity course = open();
        // The page's own next button is tapped, so the check covers Page's listener calling into
        // ScrollingActivity.
        page(course).findViewById(R.id.next).performClick();
        assertEquals(1, course.viewPager.getCurrentItem());
        // Config's title at index 1 is "Overview", and index 0 is "Introduction".
        assertShows(course, "Overview");
        page(course).findViewById(R.id.back).performClick();
        assertEquals(0, course.viewPager.getCurrentItem());
        assertShows(course, "Introduction");
    }

    @Test
    public void everyPageShowsItsOwnLayoutInThePageFont() {
        ScrollingActivity course = open();
        for (int i = 0; i < 24; i++) {
            // Moving one page at a time means the page on screen has always been created, since
            // ViewPager by default keeps only neighbours of the current page.
            if (i > 0) course.nextviewpager();
            assertShows(course, config.titles[i]);
            View page = page(course);
            ViewGroup content = page.findViewById(R.id.content_container);
            assertEquals("fonts/segoeuilight.ttf", font(((TextView) content.getChildAt(0)).getTypeface()));
            assertEquals("fonts/segoeuilight.ttf", font(((TextView) page.findViewById(R.id.back)).getTypeface()));
            assertEquals("fonts/segoeuilight.ttf", font(((TextView) page.findViewById(R.id.next)).getTypeface()));
        }
    }

    @Test
    public void theFirstPageStylesItsRowsAndLoadsItsTaggedImage() throws InterruptedException {
        ViewGroup content = page(open()).findViewById(R.id.content_container);
        // Child 1 of the first page is a LinearLayout row. Page restyles only its second child, so
        // the first keeps a different font.
        LinearLayout row = (LinearLayout) content.getChildAt(1);
        assertEquals("fonts/segoeuilight.ttf", font(((TextView) row.getChildAt(1)).getTypeface()));
        assertNotEquals("fonts/segoeuilight.ttf", font(((TextView) row.getChildAt(0)).getTypeface()));
        // Child 2 is a RelativeLayout whose first child is the tagged ImageView.
        ImageView image = (ImageView) ((RelativeLayout) content.getChildAt(2)).getChildAt(0);
        // The loader decodes on its own threads and hands the bitmap back through the main looper.
        // The test therefore idles the looper and sleeps, up to 100 × 50 ms (about 5 s), until a
        // drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
    }
}
