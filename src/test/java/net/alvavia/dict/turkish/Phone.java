package net.alvavia.dict.turkish;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: Robolectric plays the phone and this class its owner, who mounts the storage, taps
 * the app's icon, waits for the first start's installer and confirms its restart. It prints what
 * the restarted main screen shows. Run it with: mvn test -Dtest=Phone
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	/**
	 * Mounted external storage with 200 MB free, the launch intent started, the installer waited
	 * for and the restart confirmed: the activity that the restart started, laid out.
	 */
	public static MainActivity start() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity first = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		AlertDialog restart;
		for (int wait = 0; (restart = ShadowAlertDialog.getLatestAlertDialog()) == null && wait < 1000; wait++) {
			Thread.sleep(10);
			idle();
		}
		restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		idle();
		return restarted;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws InterruptedException {
		MainActivity main = start();
		System.out.println(main.getTitle());
		GridView grid = main.findViewById(R.id.gridview_dict_list);
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.textview)).getText());
	}
}
