// Stand-in for the ad service's banner view: there is no ad service here, so every load fails
// and the listener hears that no ad could be loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
	this.listener = listener;
    }

    public void loadAd(AdRequest request) {
	if (listener != null) {
	    listener.onAdFailedToLoad(3); // no fill
	}
    }
}
