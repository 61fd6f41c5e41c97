package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK: told when {@link UnityAds#load} ends. */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
