package net.alvavia.dict.turkish;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. MainActivity reads the result font size from it at its next start.
 */
public class EditPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
