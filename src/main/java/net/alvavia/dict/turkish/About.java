package net.alvavia.dict.turkish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the application's name, version and copyright; the close button leaves.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
