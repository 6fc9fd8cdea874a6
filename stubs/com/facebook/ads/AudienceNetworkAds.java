// Stand-in for the Meta Audience Network SDK: no ad server is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
