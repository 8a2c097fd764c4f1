/*
 * Checks the first start through Robolectric. Phone.start runs the installer and confirms its
 * restart; after that the pack's dicts.inf must exist, and each of the four dictionaries in the
 * main grid must find its sample word through its own DictSearcherSparse. When storage is
 * unmounted, or mounted with too little room, no installer dialog may appear and the keyword field
 * stays disabled. A restart after every .ini file is deleted must still list four dictionaries and
 * reopen the last chosen one.
 */
package net.alvavia.dict.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Map;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.logic.DictSearcherSparse;
import net.dalratia.android.dict.logic.RefObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
	/**
	 * Holds one word per dictionary identity, each expected to be in that dictionary; the uy-tr
	 * word is in Arabic script, like that dictionary's keywords.
	 */
	static final Map<String, String> WORDS = Map.of("tr-uy", "kare", "tr-en", "bal", "uy-tr", "قار", "en-uy", "book");

	@Test
	public void firstStartInstallsThePackAndTheRestartListsIt() throws Exception {
		MainActivity main = Phone.start();
		Dialog installer = ShadowDialog.getShownDialogs().get(0);
		// The installer's progress bar counts to 100, and by the time Phone.start returns the
		// dialog must already be closed.
		assertEquals(100, ((ProgressBar) installer.findViewById(R.id.pb)).getMax());
		assertFalse(installer.isShowing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SYS_AMBAR/dict_tr/dicts.inf").isFile());
		GridView grid = main.findViewById(R.id.gridview_dict_list);
		assertEquals(4, grid.getCount());
		for (int i = 0; i < grid.getCount(); i++) {
			Dictionary dict = (Dictionary) grid.getItemAtPosition(i);
			DictSearcherSparse searcher = new DictSearcherSparse(dict.getIndexFileName(), dict.getOffsetLength(), false);
			// The identity is the assertion message, so a failed lookup names the dictionary the
			// word was missing from.
			assertNotNull(dict.toString(), searcher.Lookup(WORDS.get(dict.toString()), new RefObject<Integer>(-1), new RefObject<Integer>(-1)));
		}
	}

	@Test
	public void withoutStorageOrRoomNothingIsInstalled() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MainActivity unmounted = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(unmounted.findViewById(R.id.main_edtKeyword).isEnabled());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is mounted again but with far fewer free blocks than the 50000 Phone.start
		// registers, so no installer dialog may be shown and the field stays disabled.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 12799, 12799);
		MainActivity full = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertFalse(full.findViewById(R.id.main_edtKeyword).isEnabled());
	}

	@Test
	public void restartReopensTheLastDictionaryFromTheSavedList() throws Exception {
		MainActivity main = Phone.start();
		MainActivityTest.choose(main, "tr-en");
		// Removing the .ini files leaves only the saved list, so the title, the grid and the
		// suggestions after the restart must come from dicts.inf and the remembered choice.
		for (File ini : new File(Configs.dictionaFolder_new).listFiles())
			if (ini.getName().endsWith(".ini"))
				ini.delete();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("تۈركچە-ئىنگلىزچە", again.getTitle());
		assertEquals(4, ((GridView) again.findViewById(R.id.gridview_dict_list)).getCount());
		MainActivityTest.type(again, "kit");
		assertEquals("kitap", MainActivityTest.suggestions(again).get(0));
	}
}
