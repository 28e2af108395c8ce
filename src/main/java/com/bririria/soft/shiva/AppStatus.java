/*
 * Wraps the application context of the given context and asks the connectivity service on each
 * call whether there is an active network.
 */
package com.bririria.soft.shiva;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network.
 */
public class AppStatus {

	private final Context context;

	private AppStatus(Context context) {
		this.context = context;
	}

	public static AppStatus getInstance(Context context) {
		return new AppStatus(context.getApplicationContext());
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network counts as offline, as does one that is not connected.
		return info != null && info.isConnected();
	}
}
