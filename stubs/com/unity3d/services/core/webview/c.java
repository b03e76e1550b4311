package com.unity3d.services.core.webview;

/**
 * Stand-in for the ad service's webview event categories (only GMA is used).
 */
public enum c {
    GMA
}
