/*
 * Initializes the Google Mobile Ads SDK with a publisher identifier, then loads a default ad into
 * the given view.
 */
package com.evvafen.antoineapps.kaamelott_onenagros.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Ads {

    public void setAd(Context context, AdView mAdView, String publisher){
        MobileAds.initialize(context, publisher);
        // The builder sets no options, so the request carries default settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
