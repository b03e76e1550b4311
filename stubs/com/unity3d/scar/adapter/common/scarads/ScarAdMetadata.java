package com.unity3d.scar.adapter.common.scarads;

/**
 * Stand-in for the ad service's ad metadata: the placement and query ids it was made with.
 */
public class ScarAdMetadata {
    private final String placementId;

    private final String queryId;

    public ScarAdMetadata(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getQueryId() {
        return queryId;
    }
}
