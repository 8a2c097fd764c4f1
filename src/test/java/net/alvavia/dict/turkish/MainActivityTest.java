/*
 * Drives the main screen through Robolectric, each test on the activity that Phone.start leaves
 * after installing the pack and restarting. The static helpers act as the user: they tap grid
 * cells, pick menu items, type and press search, and they drain the main looper after changes so
 * that assertions see finished work. FirstStartTest and ScreensTest reuse these helpers.
 * Suggestions are read from adapter items and the page from the ViewFlipper's shown child, so the
 * checks don't depend on which rows happen to be laid out.
 */
package net.alvavia.dict.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void install() throws InterruptedException {
		// Each test gets the activity started by the confirmed restart, not the one that ran the
		// installer.
		main = Phone.start();
	}

	/** Taps the grid cell of the dictionary with this identity. */
	static void choose(MainActivity main, String identity) {
		GridView grid = main.findViewById(R.id.gridview_dict_list);
		// Matches by the item's toString, which for a Dictionary is its identity name;
		// performItemClick gets the position as both position and id.
		for (int i = 0; i < grid.getCount(); i++)
			if (grid.getItemAtPosition(i).toString().equals(identity))
				grid.performItemClick(grid.getChildAt(i), i, i);
	}

	/** Picks the dictionary with this identity from the select button's menu. */
	static void select(MainActivity main, String identity) {
		// RoboMenuItem(i) carries the dictionary's index in Global.Dictionaries as its item id,
		// which onContextItemSelected is expected to map back to that dictionary.
		for (int i = 0; i < Global.Dictionaries.size(); i++)
			if (Global.Dictionaries.get(i).toString().equals(identity))
				main.onContextItemSelected(new RoboMenuItem(i));
	}

	static void type(MainActivity main, String text) {
		((EditText) main.findViewById(R.id.main_edtKeyword)).setText(text);
		// Drains the main looper so that any work queued by the text change has run before the
		// caller asserts.
		Phone.idle();
	}

	static ListView list(MainActivity main, int id) {
		return main.findViewById(id);
	}

	static List<String> suggestions(MainActivity main) {
		// Reads adapter items rather than child views, so rows outside the visible area are
		// counted too.
		ListView quick = list(main, R.id.main_lstQuickResult);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < quick.getCount(); i++)
			words.add(quick.getItemAtPosition(i).toString());
		return words;
	}

	static void search(MainActivity main, String word) {
		type(main, word);
		main.findViewById(R.id.main_btnSearch).performClick();
		Phone.idle();
	}

	static int page(MainActivity main) {
		// The id of the flipper's shown child names the page, such as the dictionary grid or the
		// detailed result holder.
		return ((ViewFlipper) main.findViewById(R.id.ViewFlipper01)).getCurrentView().getId();
	}

	@Test
	public void chosenDictionaryBecomesTheTitleFromGridOrSelectMenu() {
		choose(main, "tr-en");
		assertEquals("تۈركچە-ئىنگلىزچە", main.getTitle());
		select(main, "en-uy");
		assertEquals("ئىنگلىزچە-ئۇيغۇرچە", main.getTitle());
	}

	@Test
	public void prefixListsEveryWordAcrossSegmentBoundaries() {
		choose(main, "tr-uy");
		type(main, "ka");
		// Every match must be listed in sorted order even where the matches lie in different .idx
		// segments.
		assertEquals(Arrays.asList("kalem", "kapı", "kar", "kare", "kartal"), suggestions(main));
	}

	@Test
	public void typedScriptPicksDictionaryAndDeleteIconClears() {
		choose(main, "tr-uy");
		// An Arabic-script letter typed while tr-uy is chosen must switch to the dictionary with
		// Arabic-script keywords, and the title follows that switch.
		type(main, "ق");
		assertEquals("ئۇيغۇرچە-تۈركچە", main.getTitle());
		assertEquals(Arrays.asList("قار", "قەلەم"), suggestions(main));
		main.findViewById(R.id.main_delete).performClick();
		assertEquals("", ((EditText) main.findViewById(R.id.main_edtKeyword)).getText().toString());
		assertEquals(R.id.gridview_dict_list, page(main));
		// A full back press, down then up, on the grid page must finish the activity without
		// changing the page.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(R.id.gridview_dict_list, page(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() {
		choose(main, "tr-uy");
		type(main, "k");
		ListView quick = list(main, R.id.main_lstQuickResult);
		// Selecting the last row stands for scrolling to the end; the next page continues through
		// the index past the words that start with k, so the expected list ends with masa through
		// yol.
		quick.setSelection(quick.getCount() - 1);
		Phone.idle();
		List<String> words = suggestions(main);
		assertEquals(Arrays.asList("kalem", "kapı", "kar", "kare", "kartal", "kedi", "kitap", "kol", "masa", "okul", "su", "yol"), words);
	}

	@Test
	public void rowToolsSearchInDetailAndSpeakEnglish() {
		choose(main, "tr-uy");
		type(main, "kit");
		ListView quick = list(main, R.id.main_lstQuickResult);
		quick.performItemClick(quick.getChildAt(0), 0, 0);
		Phone.idle();
		assertEquals(View.VISIBLE, quick.getChildAt(0).findViewById(R.id.quick_layToolPabel).getVisibility());
		// The speak button must stay hidden for this Turkish keyword, while for the English
		// keyword below it is shown and can be tapped.
		assertEquals(View.GONE, quick.getChildAt(0).findViewById(R.id.quick_btnSpeek).getVisibility());
		quick.getChildAt(0).findViewById(R.id.quick_btnMore).performClick();
		Phone.idle();
		assertEquals(R.id.main_lstDetailedResultHolder, page(main));
		// The More button must flip to the detailed page, which shows two rows, the same count
		// that a full search for kitap gives.
		assertEquals(2, list(main, R.id.main_lstDetailedResult).getCount());

		choose(main, "en-uy");
		type(main, "s");
		assertEquals(Arrays.asList("school", "snow"), suggestions(main));
		assertEquals("ئىنگلىزچە-ئۇيغۇرچە", main.getTitle());
		// The quick list is the same view after the dictionary changes, so the local variable
		// still refers to it.
		quick.performItemClick(quick.getChildAt(0), 0, 0);
		Phone.idle();
		quick.getChildAt(0).findViewById(R.id.quick_btnSpeek).performClick();
		Phone.idle();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The test calls onInit itself with SUCCESS, the only status on which Speeker sets English
		// and speaks its text.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("school", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void detailedSearchGoesThroughEveryDictionaryOfTheLanguage() {
		choose(main, "tr-uy");
		search(main, "kitap");
		ListView detailed = list(main, R.id.main_lstDetailedResult);
		assertEquals(2, detailed.getCount());
		// The dictionary count line is expected to begin with 3, while the list holds two rows.
		assertTrue(((TextView) main.findViewById(R.id.main_txtDetailedDictcount)).getText().toString().startsWith("3 "));
		View row = detailed.getChildAt(1);
		// Row 1 comes from the tr-en dictionary; its translation, its bracketed comment and its
		// dictionary name are checked.
		assertEquals("book", ((TextView) row.findViewById(R.id.detail_txtTranslation)).getText().toString());
		assertEquals("[noun]", ((TextView) row.findViewById(R.id.detail_txtComment)).getText().toString());
		assertEquals("تۈركچە-ئىنگلىزچە", ((TextView) row.findViewById(R.id.detail_txtDictName)).getText().toString());

		choose(main, "en-uy");
		search(main, "turkey");
		assertEquals("turkey", detailed.getItemAtPosition(1).toString());

		search(main, "zzz");
		// A word that no dictionary holds gives an alert with this message instead of result rows.
		assertEquals("مەزكۇر سۆز ھېچقايسى لۇغەتتىن تېپىلمىدى.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void starAddsAndRemovesTheFavorite() {
		choose(main, "tr-uy");
		search(main, "kitap");
		DictDataBaseManager db = new DictDataBaseManager(main);
		list(main, R.id.main_lstDetailedResult).getChildAt(0).findViewById(R.id.favorite_button).performClick();
		// favoriteState reads the database directly: 1 after the first star tap, 0 after the
		// second one removes it.
		assertEquals(1, db.favoriteState("kitap"));
		list(main, R.id.main_lstDetailedResult).getChildAt(0).findViewById(R.id.favorite_button).performClick();
		assertEquals(0, db.favoriteState("kitap"));
	}

	@Test
	public void tappedTranslationShowsFullScreen() {
		choose(main, "tr-uy");
		search(main, "kitap");
		list(main, R.id.main_lstDetailedResult).getChildAt(0).findViewById(R.id.detail_txtTranslation).performClick();
		// The tap only records an intent; building FullScreenActivity from that intent shows what
		// it received as keyword, bracketed comment and translation.
		FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("kitap", ((TextView) full.findViewById(R.id.key_word_fullscreen)).getText().toString());
		assertEquals("[ئىسىم]", ((TextView) full.findViewById(R.id.comment_fullscreen)).getText().toString());
		assertEquals("كىتاب", ((TextView) full.findViewById(R.id.translation_fullscreen)).getText().toString());
	}

	@Test
	public void startupSearchTakesTheExtraOrClipboardTextFound() {
		choose(main, "tr-uy");
		// A search extra in the start intent fills the keyword field, and its suggestions follow
		// at once.
		MainActivity fromHistory = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("search", "kitap")).setup().get();
		assertEquals("kitap", ((EditText) fromHistory.findViewById(R.id.main_edtKeyword)).getText().toString());
		assertEquals("kitap", suggestions(fromHistory).get(0));

		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Without an extra, clipboard text is expected to be used only when it is found: kalem
		// fills the field, while zzz leaves it empty.
		clipboard.setPrimaryClip(ClipData.newPlainText("", "kalem"));
		MainActivity found = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("kalem", ((EditText) found.findViewById(R.id.main_edtKeyword)).getText().toString());
		clipboard.setPrimaryClip(ClipData.newPlainText("", "zzz"));
		MainActivity notFound = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("", ((EditText) notFound.findViewById(R.id.main_edtKeyword)).getText().toString());
	}

	@Test
	public void viewsAndEventsGoToAnalyticsAndClosedKeyboardSendsOne() {
		choose(main, "tr-uy");
		type(main, "kitap");
		View root = main.findViewById(R.id.CustomLinearLayout);
		// Halving the root's height counts as the keyboard opening in
		// SoftKeyboardIsShown.onSizeChanged, and doubling it back counts as closing; the close
		// must send the Search event labelled with the typed word.
		root.layout(0, 0, root.getWidth(), root.getHeight() / 2);
		root.layout(0, 0, root.getWidth(), root.getHeight() * 2);
		// Analytics calls are checked through the log lines written under the GoogleAnalytics tag.
		String logs = ShadowLog.getLogsForTag("GoogleAnalytics").toString();
		assertTrue(logs, logs.contains("view MainPage"));
		assertTrue(logs, logs.contains("event Search/Soft keyboard/kitap"));
	}

	@Test
	public void reshaperShapesTheTitleAndTranslations() {
		// The flag is global, so it is reset in finally to keep the other tests unshaped.
		Global.use_reshaper = true;
		try {
			choose(main, "tr-uy");
			search(main, "kitap");
		} finally {
			Global.use_reshaper = false;
		}
		String title = main.getTitle().toString();
		assertFalse(title.equals("تۈركچە-ئۇيغۇرچە"));
		// Shaped text holds characters from the Arabic Presentation Forms-B block, U+FE70 to
		// U+FEFF, which the plain title and translation strings do not use.
		assertTrue(title, title.chars().anyMatch(c -> c >= 0xFE70 && c <= 0xFEFF));
		String translation = ((TextView) list(main, R.id.main_lstDetailedResult).getChildAt(0).findViewById(R.id.detail_txtTranslation)).getText().toString();
		assertTrue(translation, translation.chars().anyMatch(c -> c >= 0xFE70 && c <= 0xFEFF));
	}
}
