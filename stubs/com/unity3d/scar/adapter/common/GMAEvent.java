package com.unity3d.scar.adapter.common;

/**
 * Stand-in for the ad service's GMA event names (only those this app sends).
 */
public enum GMAEvent {
    AD_LOADED,
    LOAD_ERROR,
    AD_STARTED,
    AD_SKIPPED,
    AD_CLOSED
}
