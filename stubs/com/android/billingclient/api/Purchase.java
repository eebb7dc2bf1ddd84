package com.android.billingclient.api;

/** Part of the billing client stand-in (see BillingClient): a purchase that was paid. */
public class Purchase {
}
