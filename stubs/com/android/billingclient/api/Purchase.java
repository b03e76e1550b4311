package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase record; the billing stand-in never makes one.
 */
public class Purchase {
}
