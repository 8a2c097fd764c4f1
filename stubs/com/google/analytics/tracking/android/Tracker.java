/*
 * Stand-in for the tracker of Google's old Analytics SDK: it logs each view and event under the
 * tag GoogleAnalytics instead of sending it.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String view) {
		Log.i(GoogleAnalytics.TAG, trackingId + " view " + view);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(GoogleAnalytics.TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
