// Stand-in for the Unity Ads SDK: no ad server is reached.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
