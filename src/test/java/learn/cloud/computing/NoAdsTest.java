/*
 * Tests the purchase screen under Robolectric against the billing stub. An unpaid buy must delete
 * a row that already existed and leave Home's purchase row visible. A paid buy must store exactly
 * one row and hide that entry. unpaid resets the stub's static answer after each test, which would
 * otherwise carry over to later tests in the same JVM.
 */
package learn.cloud.computing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoAdsTest {

    @After
    public void unpaid() {
        BillingClient.answerPaid(false);
    }

    /** Opens NoAds from Home's purchase row. */
    static NoAds open() {
        Intent intent = HomeTest.tap(R.id.purchasel);
        assertEquals(NoAds.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NoAds.class, intent).setup().get();
    }

    /** Taps buy and returns Home's purchase row visibility once Home is created again. */
    static int buyThenPurchaseRow(NoAds noAds) {
        // The stub answers before performClick returns, so the row is already written or deleted
        // when Home is built again.
        noAds.findViewById(R.id.buy).performClick();
        return Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.purchasel).getVisibility();
    }

    @Test
    public void unpaidBuyKeepsNoRowAndHomeStillOffersThePurchase() {
        NoAds noAds = open();
        DataBaseHandler db = new DataBaseHandler(noAds);
        // A row is added first, so the test shows that a failed buy removes it rather than simply
        // not adding one.
        db.adduserprofile(1);
        assertEquals(View.VISIBLE, buyThenPurchaseRow(noAds));
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.count_row("user_profile"));
    }

    @Test
    public void paidBuyStoresTheRowAndHomeHidesThePurchase() {
        NoAds noAds = open();
        // Must be set before the tap, because the stub reads it when the flow is launched.
        BillingClient.answerPaid(true);
        assertEquals(View.GONE, buyThenPurchaseRow(noAds));
        assertEquals("Ads removed. Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DataBaseHandler(noAds).count_row("user_profile"));
    }
}
