package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK: told when {@link UnityAds#initialize} ends. */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
