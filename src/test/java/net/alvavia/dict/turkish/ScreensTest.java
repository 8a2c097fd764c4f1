/*
 * Checks the screens that the options menu opens, each built from the intent MainActivity
 * recorded. Every test starts from a fresh install with tr-uy chosen. Favorites and history share
 * one check: a deleted row is gone in a newly built screen, a confirmed tap sends MainActivity the
 * search extra and finishes the screen, and a confirmed delete-all empties the list. The manager
 * must refuse to disable the current or the last enabled dictionary, showing an alert, and a
 * reload must enable all four again.
 */
package net.alvavia.dict.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	MainActivity main;

	@Before
	public void install() throws InterruptedException {
		main = Phone.start();
		MainActivityTest.choose(main, "tr-uy");
	}

	/** Picks the menu item and starts the screen that it asks for. */
	<T extends Activity> T open(int item, Class<T> screen) {
		// clickMenuItem runs the activity's menu handling, and the intent it starts is then turned
		// into a real activity.
		shadowOf(main).clickMenuItem(item);
		T opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
		Phone.idle();
		return opened;
	}

	static void confirm() {
		// Accepts the latest dialog through its positive button, then drains the looper.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
	}

	/**
	 * The favorites or history screen lists the words; a row is deleted for good; a tapped word is
	 * searched again in MainActivity; all are deleted after a confirmation.
	 */
	static void listsDeletesAndSearchesAgain(Activity screen, int listId, int deleteAllId, int words) {
		ListView list = screen.findViewById(listId);
		assertEquals(words, list.getCount());
		list.getChildAt(0).findViewById(R.id.delete_hitem).performClick();
		Phone.idle();
		// A newly built screen reads the data again, so its count shows that the deletion was
		// stored and not only taken off the shown list.
		assertEquals(words - 1, ((ListView) Robolectric.buildActivity(screen.getClass()).setup().get().findViewById(listId)).getCount());
		String word = ((TextView) list.getChildAt(0).findViewById(R.id.hkey_word)).getText().toString();
		list.getChildAt(0).findViewById(R.id.hkey_word).performClick();
		confirm();
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(word, search.getStringExtra("search"));
		assertTrue(screen.isFinishing());
		screen.findViewById(deleteAllId).performClick();
		confirm();
		assertEquals(0, list.getCount());
	}

	@Test
	public void favoritesScreen() {
		for (String word : new String[] { "kitap", "kalem", "kedi" }) {
			MainActivityTest.search(main, word);
			// Stars row 0 after each search, which gives three favorites.
			MainActivityTest.list(main, R.id.main_lstDetailedResult).getChildAt(0).findViewById(R.id.favorite_button).performClick();
		}
		listsDeletesAndSearchesAgain(open(R.id.menu_item_favorite, DictFavorite.class), R.id.fList, R.id.delete_all_f, 3);
	}

	@Test
	public void historyScreenKeepsOneRowPerWord() {
		// kitap is searched twice, yet the history is expected to hold two words.
		for (String word : new String[] { "kitap", "kalem", "kitap" })
			MainActivityTest.search(main, word);
		listsDeletesAndSearchesAgain(open(R.id.menu_item_history, DictSearchHistory.class), R.id.hList, R.id.delete_all, 2);
	}

	@Test
	public void managerRefusesCurrentAndLastEnabledTogglesOthersAndReloads() {
		DictManagerActivity manager = open(R.id.menu_item_manage, DictManagerActivity.class);
		ListView rows = manager.findViewById(R.id.manage_lstDicts);
		// Tapping every row disables the dictionaries in turn until the manager refuses; this
		// leaves only tr-uy enabled and an alert shown.
		for (int i = 0; i < rows.getCount(); i++)
			rows.performItemClick(rows.getChildAt(i), i, i);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("[tr-uy]", Global.getEnabledDictionaries().toString());
		manager.findViewById(R.id.manage_btnGoback).performClick();
		assertTrue(manager.isFinishing());
		// onResume is called by hand so that the grid reloads with the one enabled dictionary.
		main.onResume();
		Phone.idle();
		assertEquals(1, ((GridView) main.findViewById(R.id.gridview_dict_list)).getCount());

		ShadowAlertDialog.reset();
		int current = Global.Dictionaries.indexOf(Global.current_dictionary);
		// Another dictionary is made current so that the tap on the current row is refused in its
		// own case.
		Global.current_dictionary = Global.Dictionaries.get(current == 0 ? 1 : 0);
		rows.performItemClick(rows.getChildAt(current), current, current);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("[tr-uy]", Global.getEnabledDictionaries().toString());

		// Once confirmed, the reload enables all four dictionaries again, and every row shows a
		// state image.
		manager.findViewById(R.id.manage_btnReloadDics).performClick();
		confirm();
		assertEquals(4, Global.getEnabledDictionaries().size());
		for (int i = 0; i < rows.getCount(); i++)
			assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.manage_imgState)).getDrawable());
	}

	@Test
	public void fontSizeSettingIsUsedFromTheNextStart() {
		EditPreferences settings = open(R.id.menu_item_setting, EditPreferences.class);
		((ListPreference) settings.findPreference("result_fontsize")).setValue("20");
		// Only an activity built after the change is expected to use the size: the translation's
		// text size must equal 20 sp converted to pixels for this display.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		Phone.idle();
		MainActivityTest.type(next, "kit");
		TextView translation = MainActivityTest.list(next, R.id.main_lstQuickResult).getChildAt(0).findViewById(R.id.quick_txtTranslation);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, next.getResources().getDisplayMetrics()), translation.getTextSize(), 0.01);
	}

	@Test
	public void menuHasFiveTitlesAndAboutCloses() {
		Menu menu = new RoboMenu(main);
		// The menu is built by hand on a RoboMenu and checked in order against the five title
		// strings.
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		int[] titles = { R.string.menu_title_manage, R.string.menu_title_setting, R.string.menu_title_favorite, R.string.menu_title_history, R.string.menu_title_about };
		assertEquals(titles.length, menu.size());
		for (int i = 0; i < titles.length; i++)
			assertEquals(main.getString(titles[i]), menu.getItem(i).getTitle());
		About about = open(R.id.menu_item_about, About.class);
		about.findViewById(R.id.btnclose).performClick();
		assertTrue(about.isFinishing());
	}
}
