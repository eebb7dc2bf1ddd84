package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for Google Play's billing client, which is not served here and not rebuilt. It connects
 * at once and answers every purchase as not paid (BILLING_UNAVAILABLE), unless a test's own call to
 * answerPaid(true) has set it to answer paid.
 */
public class BillingClient {
    public @interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean paid;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: nothing in the app, its start or its settings calls this. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK at once on the calling thread, unlike Play Billing, which binds to the Play
     * service and calls back later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * Shows no purchase screen and calls the listener before returning.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int response = paid ? BillingResponse.OK : BillingResponse.BILLING_UNAVAILABLE;
        listener.onPurchasesUpdated(response, paid ? Collections.singletonList(new Purchase()) : null);
        return response;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
