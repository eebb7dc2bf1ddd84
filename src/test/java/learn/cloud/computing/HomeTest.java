/*
 * Tests Home under Robolectric: the toolbar and its five row labels use the expected asset fonts,
 * MobileAds is initialised with the ad unit, and the share and other-apps rows start the right
 * intents. The other test classes share font and tap. tap reaches each screen through Home's own
 * row, so the row's target is tested too.
 */
package learn.cloud.computing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String font(Typeface typeface) {
        // Robolectric's Typeface shadow keeps the asset path given to createFromAsset as the
        // family name, which is why the checks compare paths.
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** Starts Home, taps the row with this id and returns the intent that the tap started. */
    static Intent tap(int row) {
        // A new Home for every call, so taps made by earlier tests cannot affect it.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(row).performClick();
        // getNextStartedActivity removes and returns the oldest recorded intent, or null if none
        // was started. Callers use the result at once, so a row that starts nothing fails with
        // NullPointerException.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheToolbarAndFiveRowsInTheirFontsAndStartsAds() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        CollapsingToolbarLayout toolbar = home.findViewById(R.id.toolbar_layout);
        assertEquals("fonts/gg.ttf", font(toolbar.getCollapsedTitleTypeface()));
        assertEquals("fonts/gg.ttf", font(toolbar.getExpandedTitleTypeface()));
        // rows and labels are paired by index. purchasel is expected to be visible because a fresh
        // test run has no user_profile row.
        int[] rows = {R.id.startl, R.id.appsl, R.id.sharel, R.id.reportl, R.id.purchasel};
        int[] labels = {R.id.start, R.id.apps, R.id.share, R.id.report, R.id.purchase};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, home.findViewById(rows[i]).getVisibility());
            TextView label = home.findViewById(labels[i]);
            assertTrue(label.getText().length() > 0);
            assertEquals("fonts/cav.ttf", font(label.getTypeface()));
        }
        // MobileAds here only logs "initialize " plus the id it gets, so the first log line under
        // that tag shows that Home passed ad_unit.
        assertEquals("initialize " + home.getString(R.string.ad_unit), ShadowLog.getLogsForTag("MobileAds").get(0).msg);
    }

    @Test
    public void shareOpensAChooserOnTheStoreLink() {
        Intent chooser = tap(R.id.sharel);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Learn Cloud Computing", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked, so the share text may say more than the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=learn.cloud.computing"));
    }

    @Test
    public void otherAppsSendsTheUserToTheStoreAndCloses() {
        Intent intent = tap(R.id.appsl);
        assertEquals(OtherApps.class.getName(), intent.getComponent().getClassName());
        // OtherApps starts its view intent and finishes during onCreate, so both have happened by
        // the time setup returns.
        OtherApps apps = Robolectric.buildActivity(OtherApps.class, intent).setup().get();
        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apps.getString(R.string.apps_url), view.getDataString());
        assertTrue(apps.isFinishing());
    }
}
