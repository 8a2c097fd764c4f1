package net.dalratia.android.dict.Utils;

/**
 * The event categories sent through Statistics.sendEvent.
 */
public enum StatisticsCategory {
	Search,
	Settings
}
