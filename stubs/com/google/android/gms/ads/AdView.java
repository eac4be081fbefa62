/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves: a plain View that the
 * menu layout inflates. It loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the real AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows no ad: the banner stays empty. */
	public void loadAd(AdRequest request) {
	}
}
