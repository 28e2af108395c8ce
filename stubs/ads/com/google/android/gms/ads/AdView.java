// Stand-in for the mobile ads SDK's banner view, which no registry here serves: a plain view
// that keeps the request it is given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the request. The SDK's AdView fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
