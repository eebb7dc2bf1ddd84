/*
 * Runs the start screen. It styles a collapsing toolbar and five menu rows with asset fonts and
 * makes each row open the reader, the other-apps list, the feedback form, a share chooser, or the
 * purchase screen. Before wiring the rows, it asks DataBaseHandler how many rows user_profile
 * holds and removes the purchase row when there is at least one. Mobile ads are initialized last,
 * after the views are set up.
 */
package learn.cloud.computing;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // gg.ttf is used for the toolbar titles and cav.ttf for the five menu labels.
        Typeface graviola = Typeface.createFromAsset(getAssets(), "fonts/gg.ttf");
        Typeface cav = Typeface.createFromAsset(getAssets(), "fonts/cav.ttf");
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        TextView start=(TextView)findViewById(R.id.start);
        TextView apps=(TextView)findViewById(R.id.apps);
        TextView share=(TextView)findViewById(R.id.share);
        TextView report=(TextView)findViewById(R.id.report);
        TextView purchase=(TextView)findViewById(R.id.purchase);
        start.setTypeface(cav);apps.setTypeface(cav);share.setTypeface(cav);report.setTypeface(cav);purchase.setTypeface(cav);
        LinearLayout startl=(LinearLayout)findViewById(R.id.startl);
        LinearLayout appsl=(LinearLayout)findViewById(R.id.appsl);
        LinearLayout sharel=(LinearLayout)findViewById(R.id.sharel);
        LinearLayout reportl=(LinearLayout)findViewById(R.id.reportl);
        LinearLayout purchasel=(LinearLayout)findViewById(R.id.purchasel);
        DataBaseHandler db = new DataBaseHandler(this);
        // Opening the database creates user_profile through onCreate on first use, so a fresh
        // install counts 0 and keeps the purchase row visible.
        int rowcount=db.count_row("user_profile");
        if(rowcount>0){
            // GONE removes the row from the layout, not just from sight; its listener is still
            // attached below but cannot be tapped.
            purchasel.setVisibility(View.GONE);
        }
        purchasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this,NoAds.class));
            }
        });
        startl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this,ScrollingActivity.class));
            }
        });
        reportl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this,Report.class));
            }
        });
        sharel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fixed plain-text recommendation with the app name as subject. Any
                // exception raised while building or starting the chooser is caught and ignored,
                // so a failure leaves the screen unchanged.
                try
                {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=learn.cloud.computing \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    // createChooser shows the app picker on every share, titled "choose one",
                    // instead of reusing a remembered default.
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch(Exception e)
                {
                }
                }

        });
        appsl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this,OtherApps.class));
            }
        });
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        // The collapsed and expanded titles use the same gg.ttf face; only the expanded state also
        // gets the ExpandedAppBar style.
        collapsingToolbarLayout.setCollapsedTitleTypeface(graviola);
        collapsingToolbarLayout.setExpandedTitleTypeface(graviola);
        // The ads SDK is initialized with the id stored in the ad_unit string resource.
        MobileAds.initialize(this, getString(R.string.ad_unit));
    }
}
