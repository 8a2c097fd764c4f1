/*
 * Stand-in for Google's old Analytics SDK (com.google.analytics.tracking.android), which no
 * registry serves here. Analytics is not rebuilt: trackers only log what they would send.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public void setDebug(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}
}
