/*
 * Wraps Google Analytics reporting for the app. The constructor takes the shared GoogleAnalytics
 * instance, obtains one tracker from it and sets a 30-second dispatch period. View and event calls
 * go to that tracker, while the dispatch methods act on the process-wide GAServiceManager.
 */
package net.dalratia.android.dict.Utils;

import android.content.Context;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class Statistics {

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	// constructor
	public Statistics(Context cntx) {
		mGaInstance = GoogleAnalytics.getInstance(cntx);
		mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");

		// local dispatch : once in 30 seconds
		setDispatch(30);
	}

	// "Screen Tracking" mode of GA
	public void sendView(String strView) {
		mGaTracker.sendView(strView);
	}

	// for debugging
	public void setDebug(boolean bln) {
		this.mGaInstance.setDebug(bln);
	}
	
	// dispatch
	public void setDispatch(int n) {
		// Acts on the GAServiceManager singleton rather than this instance's tracker, so the
		// period applies to all hits queued in the process.
		GAServiceManager.getInstance().setDispatchPeriod(n);
	}

	// flush the data
	public void dispatch() {
		// Sends queued hits now instead of waiting for the next periodic dispatch.
		GAServiceManager.getInstance().dispatch();
	}
	
	// "event" mode of GA
	public void sendEvent(String strCategory, String strAction, String strLabel, long lValue) {
		mGaTracker.sendEvent(strCategory, strAction, strLabel, lValue);
	}
	
	// "event" mode wrapper.
	public void sendEvent(StatisticsCategory sc, String strAction, String strLabel) {
		// The enum constant's name becomes the category, and a null value means no numeric value
		// is attached to the event.
		mGaTracker.sendEvent(sc.name(), strAction, strLabel, null);
	}
}
