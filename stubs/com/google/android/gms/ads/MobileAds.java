// Stand-in for the ad service's entry point (not the real SDK): initialising does nothing and
// makes no network call.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
