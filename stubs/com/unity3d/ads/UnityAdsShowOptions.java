package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK: the options of a {@link UnityAds#show} call; none are used. */
public class UnityAdsShowOptions {
}
