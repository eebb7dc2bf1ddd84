/*
 * A tap on buy connects the billing client. Once setup answers OK, it starts the purchase flow for
 * the in-app item no_ads. The client's answer arrives in onPurchasesUpdated. A failed setup also
 * ends there, called directly with no purchases. That handler then writes or deletes the row
 * through DataBaseHandler and shows a toast.
 */
package learn.cloud.computing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Buys the no-ads item. A paid purchase is kept as a user_profile row, which hides Home's purchase
 * entry once Home is created again; any other answer makes sure no row is kept.
 */
public class NoAds extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Built once in onCreate with this activity as its purchases listener. Every tap on buy reuses
     * it and calls startConnection again.
     */
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_ads);
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(int responseCode) {
                        // The flow is launched only from the setup callback, so nothing is offered
                        // for sale until setup has answered.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            billingClient.launchBillingFlow(NoAds.this, BillingFlowParams.newBuilder()
                                    .setSku("no_ads").setType(BillingClient.SkuType.INAPP).build());
                        } else {
                            // A failed setup takes the same path as an unpaid answer: row 1 is
                            // deleted and the failure toast is shown.
                            onPurchasesUpdated(responseCode, null);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        DataBaseHandler db = new DataBaseHandler(this);
        // The purchase counts as paid only when the answer is OK and at least one purchase came
        // back. OK with a null or empty list counts as not completed.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            db.adduserprofile(1);
            Toast.makeText(this, "Ads removed. Thank you!", Toast.LENGTH_LONG).show();
        } else {
            // Both branches use 1, so every unpaid answer removes the row that an earlier payment
            // wrote.
            db.deleteprofile(1);
            Toast.makeText(this, "The purchase was not completed", Toast.LENGTH_LONG).show();
        }
    }
}
