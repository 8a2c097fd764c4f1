/*
 * Stand-in for the dispatcher of Google's old Analytics SDK: nothing is queued, so dispatching
 * only logs.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int seconds) {
		Log.d(GoogleAnalytics.TAG, "dispatch period " + seconds);
	}

	public void dispatch() {
		Log.d(GoogleAnalytics.TAG, "dispatch");
	}
}
