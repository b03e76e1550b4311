package com.unity3d.scar.adapter.common;

/**
 * Stand-in for the ad service's ad callback interface.
 */
public interface IScarAdListenerWrapper {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdOpened();

    void onAdSkipped();

    void onAdClosed();
}
