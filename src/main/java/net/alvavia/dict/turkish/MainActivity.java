/*
 * Runs the main screen of a dictionary app. Typing drives a list of prefix suggestions. The search
 * button, or a suggestion's more button, runs a detailed lookup across the enabled dictionaries
 * that share the keyword language. A grid and a context menu switch the current dictionary. A
 * ViewFlipper holds three pages, and the code assumes they sit in the order dictionary grid, quick
 * list, detailed results, because it moves between them only with showNext and showPrevious. State
 * is shared through Global (dictionary list, current dictionary, searchers cached by identity
 * name), Configs (install paths) and this activity's searcher field. When no installed dictionary
 * folder is found, onCreate unpacks a bundled zip on a worker thread and then offers a restart.
 */
package net.alvavia.dict.turkish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.Utils.Statistics;
import net.dalratia.android.dict.logic.DictManager;
import net.dalratia.android.dict.logic.DictSearcherSparse;
import net.dalratia.android.dict.logic.DotNetToJavaStringHelper;
import net.dalratia.android.dict.logic.Record;
import net.dalratia.android.dict.logic.RefObject;
import net.dalratia.android.dict.tool.ArabicUtilities;
import net.dalratia.android.dict.tool.LanguageDetector;

public class MainActivity extends Activity implements SoftKeyboardIsShown.Listener {
	/**
	 * Flips between the grid page and the quick page as text is typed or cleared; the detailed
	 * page sits one step further on.
	 */
	private ListView quickListView = null;
	private ListView detailedSearchListView = null;
	private ViewFlipper vf = null;
	private Button btnDictSelect = null;
	private Button btnSearch = null;
	private EditText txtkeyword = null;
	private SharedPreferences prefs = null;
	/**
	 * Searcher for Global.current_dictionary; the quick list and its adapter read it. It stays
	 * null until a dictionary opens, and quickSearch then shows an empty list.
	 */
	private DictSearcherSparse searcher = null;
	private DictManager manager = null;
	/**
	 * Folder that holds the dictionary files. It is either the installed path from checkSDCard or
	 * the first external mount, which unzipDataPack writes under.
	 */
	private String rootDirectory = "";
	public ProgressBar mProgress;
	DictDataBaseManager dbManager;
	ProgressDialog progressBar;

	/**
	 * While true, bindDictIcons gives every dictionary the default active and inactive icons and
	 * returns before checking identities.
	 */
	static boolean USE_DEFAULT_ICON_FOR_ALL_DICT = true;

	/**
	 * show_alert holds this lock while it starts the installer and shows the dialog. The worker
	 * enters it after unpacking, so its UI-thread result is not posted before show() has returned.
	 */
	private static final Object sInstallerStateLock = new Object();
	checkSDCard csc;
	TextView copying_info;
	/**
	 * Last non-blank prefix typed; it labels the scroll and soft-keyboard statistics events and
	 * stays empty until the first search.
	 */
	protected String forStatistics = "";
	Statistics gs;
	boolean sdcardready;
	/**
	 * Set on each text edit and cleared by the next scroll-state change, so one scroll event is
	 * reported per edit.
	 */
	protected boolean textChanged;
	/**
	 * Set by a scroll-state change and cleared by the keyboard callback, which sends no keyboard
	 * event while it is set.
	 */
	protected boolean scrolling;
	ImageView im_delete;
	RelativeLayout delete_all_button_layout;
	/**
	 * Keyword of the last detailed search started from the search button or a suggestion's more
	 * button. Every favorite star in the detailed list toggles this keyword.
	 */
	String click_search_more_text;
	/**
	 * Builds the screen, finds or installs the dictionary folder, loads the dictionary list, opens
	 * the last used dictionary and wires every listener. A keyword from the intent, or matching
	 * clipboard text, starts a search at the end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		dbManager = new DictDataBaseManager(this);
		// Clipboard text is read before the views are set up and used only at the end, if
		// startupSearch finds it in a dictionary.
		String clipboard_text="";
		ClipboardManager clip_board = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		if(clip_board.getText()!=null){
			clipboard_text = clip_board.getText().toString();
		}
		
		gs = new Statistics(this);
		gs.sendView("MainPage");

		// The custom root layout reports keyboard visibility to onSoftKeyboardShown.
		SoftKeyboardIsShown keyboardLayout = (SoftKeyboardIsShown)findViewById(R.id.CustomLinearLayout);
		keyboardLayout.setListener(this);
		txtkeyword = (EditText) findViewById(R.id.main_edtKeyword);
		
		// Must run after gs is created because it sends an event, and before the dictionary list
		// is read because it sets Global.last_dictionary_identity.
		initialPreferences();
		csc = new checkSDCard();

		// A null path means no installed folder was found. The first external mount then becomes
		// the root, the Configs paths are built by appending the folder and info file names, and
		// the installer starts. With no mounts, rootDirectory stays empty and nothing is
		// installed.
		String dict_path = csc.getDictFile();
		if (dict_path == null) {
				Iterator<String> iterator = checkSDCard.getExternalMounts()
						.iterator();
				if (iterator.hasNext()) {
					String dir = iterator.next();
					rootDirectory = dir;
					File f = new File(rootDirectory);
					f.mkdirs();
					Configs.dictionaFolder_new = rootDirectory
							+ Configs.dictionaFolder;
					Configs.installedDIctInfoFile_new = Configs.dictionaFolder_new
							+ Configs.dictInfoFileName;
					show_alert();
				}
		} else {
			// An installed folder is used as the dictionary folder itself, with no folder name
			// appended.
			rootDirectory = dict_path;
			Configs.dictionaFolder_new = rootDirectory;
			Configs.installedDIctInfoFile_new = rootDirectory
					+ Configs.dictInfoFileName;

		}

		quickListView = (ListView) findViewById(R.id.main_lstQuickResult);
		detailedSearchListView = (ListView) findViewById(R.id.main_lstDetailedResult);
		vf = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		btnDictSelect = (Button) findViewById(R.id.main_btnSelectDict);
		delete_all_button_layout = (RelativeLayout) findViewById(R.id.search_word_rl);
		btnSearch = (Button) findViewById(R.id.main_btnSearch);
		im_delete = (ImageView) findViewById(R.id.main_delete);
		// Both buttons stay hidden until text is typed; onTextChanged toggles them.
		btnSearch.setVisibility(View.GONE);
		im_delete.setVisibility(View.GONE);

		// Each onCreate starts with an empty searcher cache, which later lookups fill by identity
		// name.
		Global.searchers = new Hashtable<String, DictSearcherSparse>();
		manager = new DictManager();
		// The serialized list takes priority. The default list is used, and saved, only when
		// nothing could be deserialized. Without an installed folder nothing is read: the pack
		// is still being written, or there is no storage, and the restart reads it.
		ArrayList<Dictionary> dictsTemp = dict_path == null ? null : manager.Deserialize();
		if (dictsTemp == null && dict_path != null) {
			dictsTemp = manager.getDictionaries();
			if (dictsTemp != null)
				manager.Serialize(dictsTemp);
		}

		// fiil dicts.
		if (dictsTemp == null) {
			// With no dictionary list, the keyword field and selector are disabled, so no search
			// can run without a searcher.
			txtkeyword.setEnabled(false);
			btnDictSelect.setEnabled(false);
		} else {
			Global.Dictionaries = dictsTemp;
			// Restores the dictionary saved in preferences by identity name. When it is not found,
			// the else branch makes the first dictionary current and saves it, but opens no
			// searcher.
			Global.current_dictionary = Helper.getDictionaryByidentity(Global.last_dictionary_identity);
			if (Global.current_dictionary != null) {
				String title;

				if (Global.use_reshaper)
					title = ArabicUtilities.reshape(Global.current_dictionary
							.GetFullName(Global.Current_UI_lang));
				else
					title = Global.current_dictionary
							.GetFullName(Global.Current_UI_lang);
				
				setTitle(title);

					// If the index cannot be opened, an error dialog is shown and input is
					// disabled, leaving searcher null.
					try {
					searcher = new DictSearcherSparse(
							Global.current_dictionary.getIndexFileName(),
							Global.current_dictionary.getOffsetLength(), false);
					Global.searchers.put(
							Global.current_dictionary.getIdentityName(), searcher);
				} catch (Exception e) {
					Helper.showDialog(this,
							"لۇغەت ھۆججىتى يۈتكەن. باشقا لۇغەت تاللاڭ.", "خاتالىق");
					btnSearch.setEnabled(false);
					txtkeyword.setEnabled(false);
				}
			}
			else {
				Global.current_dictionary = Global.Dictionaries.get(0);
				Global.last_dictionary_identity = Global.current_dictionary.getIdentityName();
				Helper.writePreference(prefs, Global.current_dictionary.getIdentityName());
			}

			// The grid lists only enabled dictionaries. A click reads the Dictionary from the
			// ViewHolder tag that DictListAdapter.getView sets.
			GridView gridview = (GridView) findViewById(R.id.gridview_dict_list);
			gridview.setAdapter(new DictListAdapter(MainActivity.this,
					R.layout.dict_item, Global.getEnabledDictionaries()));
			gridview.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					final Dictionary dict = ((ViewHolder) v.getTag()).Dict;
					String dictname = dict.GetFullName("en");
					gs.sendEvent("Settings", "Select Dict", dictname, 0);
					try {
						// A false return, meaning the index could not be opened, becomes an
						// exception so one catch shows the error.
						if (!setCurrentDictionary(dict)) throw new IOException();
					} catch (Exception ex) {
						String title = "خاتالىق", message = "مەزكۇر لۇغەت ھۆججىتى يۈتكەن";
						Helper.showDialog(v.getContext(), title, message);
					}
				}
			});
		}
		// A plain click on the selector button opens the dictionary context menu built by
		// onCreateContextMenu.
		registerForContextMenu(btnDictSelect);
		btnDictSelect.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				btnDictSelect.showContextMenu();
			}
		});

		btnSearch.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The blank check uses untrimmed text. History gets the lowercased text with
				// today's date, and the search gets the trimmed text. History is written before
				// the search, so it is kept even when the search throws. click_search_more_text is
				// updated only after a successful search.
				if (!DotNetToJavaStringHelper.isNullOrEmpty(txtkeyword.getText()
								.toString()))
					try {
						dbManager.insertHistory(txtkeyword.getText().toString().toLowerCase(), getCurrentTime());
						detailedSearch(txtkeyword.getText().toString().trim());
						gs.sendEvent("Search", "Cilick Search Button", txtkeyword.getText().toString(), 0);
						click_search_more_text = txtkeyword.getText().toString();
					} catch (Exception e) {
						Helper.showDialog(MainActivity.this,
								"لۇغەت ھۆججىتى يۈتكەن بولۇشى مۇمكىن.", "خاتالىق");
					}
			}
		});
		
			// Every edit toggles the buttons, may switch dictionary by detected language, and
			// reruns the quick search from the first page.
			txtkeyword.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					
					int visibility;
					if (s.toString().length() != 0) visibility = View.VISIBLE;
					else visibility = View.GONE;
					textChanged = true;
					
					btnSearch.setVisibility(visibility);
					im_delete.setVisibility(visibility);
					
						
					String prefix = s.toString();
					
					// Both Configs fields mirror the current text so other code can read it.
					Configs.changedword = prefix;
					Configs.compare = prefix;
					// Empty text returns to the grid page: one step back from the quick list, or
					// two steps back from the detailed page.
					if (s.toString().length() == 0) {
						if (vf.getCurrentView().getId() == R.id.main_lstQuickResult) 
							vf.showPrevious();
						if (vf.getCurrentView().getId() == R.id.main_lstDetailedResultHolder) {
							vf.showPrevious();
							vf.showPrevious();
						}
					} else if (!DotNetToJavaStringHelper.isNullOrEmpty(prefix.trim())){ 
						// The clear icon is placed by detected language: for "uy" it sits right of
						// the selector with a left margin, otherwise left of the search button.
						// Its size is 40×40 pixels.
						final String lang = LanguageDetector.getSingleton().Detect(prefix);
						RelativeLayout.LayoutParams layoutParams;
						im_delete.setImageDrawable(getResources().getDrawable(R.drawable.delete));				
						if(lang.equals("uy")){
							layoutParams = new RelativeLayout.LayoutParams( 40, 40);
							layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
							layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.main_btnSelectDict);
							layoutParams.setMargins(10, 0, 0, 0);
							delete_all_button_layout.removeView(im_delete);
							delete_all_button_layout.addView(im_delete,layoutParams);
						}
						else {
							layoutParams = new RelativeLayout.LayoutParams( 40, 40);
							layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
							layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.main_btnSearch);
							layoutParams.setMargins(0, 0, 10, 0);
							delete_all_button_layout.removeView(im_delete);
							delete_all_button_layout.addView(im_delete,layoutParams);
						}
						
						// When the detected language differs from the current keyword language,
						// each enabled dictionary with that language is made current in turn. The
						// last match in list order wins: if indexes 1 and 3 match, index 3 ends
						// current. With no match the current dictionary stays, but the event is
						// still sent.
						if (lang.compareTo(Global.current_dictionary.getKeywordLanguage()) != 0) {
							for (int i = 0; i < Global.Dictionaries.size(); i++) {
								if (Global.Dictionaries.get(i).getEnabled() &&
									Global.Dictionaries.get(i).getKeywordLanguage().compareTo(lang) == 0) {
									setCurrentDictionary(Global.Dictionaries.get(i));
								}
							}
							
							String aotuDetected_dict = Global.current_dictionary.toString();
							gs.sendEvent("Search", "Language Detected Dict", aotuDetected_dict, 0);
							Log.e("Auto selected dict: ", aotuDetected_dict);
						}
						forStatistics = prefix;
						// A fresh search: next is false and no adapter is passed, so the list gets
						// a new adapter.
						quickSearch(prefix, false, null);
					}
				}

				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
			});

		// Marks the tapped row as the one showing its tool panel; only one row shows it at a time,
		// and notify redraws the rows.
		quickListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((QuickSearchadapter) parent.getAdapter()).show(position);
				((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
				String search_result = parent.getItemAtPosition(position).toString();
				gs.sendEvent("Search", "Click List", search_result, 0);
			}
		});

		// Loads the next page only when the last row is visible, the row count is an exact
		// multiple of Global.suggest_count (the last page was full), and fewer than 100 rows
		// exist. With suggest_count 20 and 40 rows, it fetches more; with 45 rows it stops because
		// the last page was short.
		quickListView.setOnScrollListener(new OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (totalItemCount == 0)
					return;
				if (firstVisibleItem + visibleItemCount != totalItemCount)
					return;
				if (totalItemCount % Global.suggest_count != 0)
					return;
				if (totalItemCount >= 100) // maximum 100 result
					return;
				Adapter adapter = quickListView.getAdapter();
				if (adapter == null)
					return;
				Object obj = quickListView.getAdapter().getItem(
						totalItemCount - 1);
				if (obj == null)
					return;
				Record record = (Record) obj;
				// Paging continues from the last row's keyword. quickSearch skips that first
				// result because it is already shown, and appends to the existing adapter.
				quickSearch(record.Keyword, true, (QuickSearchadapter) adapter);
			}

			// Reports a scroll event only for the first scroll after a text change.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrolling = true;
				if (textChanged && forStatistics != "") {
					String keyword = forStatistics;
					gs.sendEvent("Search", "List Scroll", keyword, 0);
				}
				textChanged = false;
			}
		});
		
		// Clearing the text fires onTextChanged with empty text, which flips back to the grid
		// page.
		im_delete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				txtkeyword.setText("");
			}
		});
		
		// setText fires the text watcher, which already runs a quick search. The call after it
		// searches again and also sends the Change Dict event.
		if(getIntent().getExtras()!=null) {
			txtkeyword.setText(getIntent().getExtras().getString("search"));
			quickSearch();
		}
		else {
			try {
				// Clipboard text is put in the field only when some dictionary contains it;
				// exceptions, such as a null searcher, are printed and ignored.
				if(!clipboard_text.equals("")){
					if(startupSearch(clipboard_text)){
						txtkeyword.setText(clipboard_text);
						quickSearch();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Reports whether keyword exists in the current dictionary or in another enabled dictionary
	 * with the same keyword language. result2 keeps the first of their lookups that found it.
	 * Searchers it opens are cached in Global.searchers. Throws if a searcher cannot be opened.
	 */
	boolean startupSearch(String keyword) throws Exception {
		boolean startup_search_result = false;
		Record[] result = null, result2 = null;
		RefObject<Integer> segmentIndex = new RefObject<Integer>(-1), innerIndex = new RefObject<Integer>(-1);
		// Uses this.searcher, so a current dictionary must already be open.
		result = searcher.Lookup(keyword, segmentIndex, innerIndex);
		for (int i = 0; i < Global.Dictionaries.size(); i++) {
			Dictionary dict = Global.Dictionaries.get(i);
			if (!dict.getEnabled() ||
				dict.getIdentityName().compareTo(Global.current_dictionary.getIdentityName()) == 0 ||
				dict.getKeywordLanguage().compareTo(
						Global.current_dictionary.getKeywordLanguage()) != 0)
				continue;
			
			// Opens and caches a searcher for each other matching dictionary even when no lookup
			// follows. A failing constructor throws out of the method.
			DictSearcherSparse searcherTemp =
					Global.searchers.get(dict.getIdentityName());
			if (searcherTemp == null) {
				String indexFile = dict.getIndexFileName();
				int offset = dict.getOffsetLength();
				searcherTemp = new DictSearcherSparse(indexFile, offset, false);
				Global.searchers.put(dict.getIdentityName(), searcherTemp);
			}
			if (searcherTemp == null)
				continue;
			RefObject<Integer> tempSegmentIndex = new RefObject<Integer>(-1) , tempInnerIndex = new RefObject<Integer>(-1) ;
			// result2 is set by the first other matching dictionary's lookup. Once it is non-null,
			// later dictionaries get no lookup, even if that first result was empty.
			if (result2 == null)
				result2 = searcherTemp.Lookup(keyword, tempSegmentIndex, tempInnerIndex);
			
		}
		// True when either the current dictionary or that one other dictionary returned at least
		// one record.
		if ((result != null && result.length > 0) || (result2 != null && result2.length > 0))
			startup_search_result = true;
		return startup_search_result;
	}
	/**
	 * When Global.dirty is set, the grid is rebuilt from the enabled dictionaries so changes made
	 * on other screens show up.
	 */
	public void onResume()
	{
		super.onResume();

		if (Global.dirty) {

			GridView gridview = (GridView) findViewById(R.id.gridview_dict_list);
			gridview.setAdapter(new DictListAdapter(MainActivity.this,
					R.layout.dict_item, Global.getEnabledDictionaries()));
		}

	}
	/**
	 * Holds the last value computed by getCurrentTime; it is returned unchanged if parsing fails,
	 * or 0 before any success.
	 */
	long time;
	/**
	 * Formats now as a date only and parses it back, giving the start of today in the default time
	 * zone as epoch milliseconds. History and favorite entries from one day therefore share one
	 * timestamp.
	 */
	public long getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateandTime = sdf.format(new Date());
		try {
			time=sdf.parse(currentDateandTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Builds a header view with a right-aligned title, then adds one checkable item per enabled
	 * dictionary and checks the current one.
	 */
	@SuppressLint("ResourceAsColor")
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		String title = "يۆنىلىش تاللاڭ";
		RelativeLayout rl = new RelativeLayout(MainActivity.this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView tv = new TextView(MainActivity.this);
		tv.setText(title);
		rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.dict_context));
		rl.addView(tv, lp);
		if (Global.use_reshaper)
			title = ArabicUtilities.reshape(title);
		
		menu.setHeaderView(rl);

		for (int i = 0; i < Global.Dictionaries.size(); i++)
		{
			if (Global.Dictionaries.get(i).getEnabled()) {
				String name;
				if (Global.use_reshaper)
					name = ArabicUtilities.reshape(Global.Dictionaries.get(i)
							.GetFullName(Global.Current_UI_lang));
				else
					name = Global.Dictionaries.get(i).GetFullName(
							Global.Current_UI_lang);
					
				// Item id and order are the index into Global.Dictionaries, which
				// onContextItemSelected uses to find the dictionary. Skipped disabled entries
				// leave gaps in the ids.
				MenuItem item = menu.add(0, i, i, name);
				item.setCheckable(true);

				if (Global.Dictionaries.get(i).getIdentityName()
						.compareTo(Global.current_dictionary.getIdentityName()) == 0)
					item.setChecked(true);
				else
					item.setChecked(false);
			}
		}
	}

	/**
	 * The item id is the list index set in onCreateContextMenu. On success the search button is
	 * shown and the current text is searched again in the new dictionary.
	 */
	public boolean onContextItemSelected(MenuItem item)
	{
		final Dictionary dict = Global.Dictionaries.get(item.getItemId());
		try {
			if (!setCurrentDictionary(dict)) throw new IOException();
			String dictname = dict.GetFullName("en");
			gs.sendEvent("Settings", "Select Dict", dictname, 0);
				btnSearch.setVisibility(View.VISIBLE);
				quickSearch();
		} catch (Exception ex) {
			String title = "خاتالىق", message = "مەزكۇر لۇغەت ھۆججىتى يۈتكەن";
			Helper.showDialog(MainActivity.this, title, message);
		}
		return true;
	}

	/**
	 * Opens a new searcher before changing anything. If opening fails it returns false and leaves
	 * the current dictionary, searcher and UI as they were.
	 */
	private boolean setCurrentDictionary(Dictionary dict)
	{
		DictSearcherSparse searcherTemp;
		try {
			String indexFile = dict.getIndexFileName();
			int offset = dict.getOffsetLength();
			searcherTemp = new DictSearcherSparse(indexFile, offset, false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// From here on the switch cannot fail: it updates state, title, input, grid icons and the
		// saved preference.
		Global.current_dictionary = dict;
		this.searcher = searcherTemp;
		
		// An existing cache entry is kept, so Global.searchers may hold an earlier searcher for
		// this identity than this.searcher. The detailed adapter reads the cache, while the quick
		// adapter reads this.searcher.
		if (Global.searchers.get(dict.getIdentityName()) == null)
			Global.searchers.put(dict.getIdentityName(), searcher);
		
       setTitle( Global.use_reshaper?ArabicUtilities.reshape(dict.GetFullName(Global.Current_UI_lang)):
       		dict.GetFullName(Global.Current_UI_lang) );       
		btnSearch.setEnabled(true);
		txtkeyword.setEnabled(true);
		updateDictIcons();	
		Helper.writePreference(prefs, dict.getIdentityName());
		return true;
	}

	/**
	 * Inflates the main menu; onPrepareOptionsMenu sets the titles before each display.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = new MenuInflater(this);
		mi.inflate(R.menu.mainmenu, menu);
		return true;
	}

	public boolean  onKeyDown(int keyCode, KeyEvent event) {
		// Back steps from the detailed page to the quick list; elsewhere it leaves as usual.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// check what views are open and close them.
			if(vf.getCurrentView().getId()==R.id.main_lstDetailedResultHolder){
				vf.showPrevious();
				btnSearch.setVisibility(View.VISIBLE);
				return true;
			}
			 
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onPrepareOptionsMenu(Menu menu){
		int i = 0;
		for (i = 0; i < menu.size(); i++)
		{
			if (Global.use_reshaper)
				menu.getItem(i).setTitle(
						ArabicUtilities.reshape(menu.getItem(i).getTitle()
								.toString()));
			else
				menu.getItem(i).setTitle("hello");

		}
		String manage_title = "";
		String setting_title = "";
		String favorite_title = "";
		String about_title = "";
		String histury_title = "";
		if (Global.use_reshaper) {
			manage_title = ArabicUtilities.reshape(this.getString(R.string.menu_title_manage));
			setting_title = ArabicUtilities.reshape(this.getString(R.string.menu_title_setting));
			favorite_title = ArabicUtilities.reshape(this.getString(R.string.menu_title_favorite));
			about_title = ArabicUtilities.reshape(this.getString(R.string.menu_title_about));
			histury_title = ArabicUtilities.reshape(this.getString(R.string.menu_title_history));
		} else {
			manage_title = this.getString(R.string.menu_title_manage);
			setting_title = this.getString(R.string.menu_title_setting);
			favorite_title = this.getString(R.string.menu_title_favorite);
			about_title = this.getString(R.string.menu_title_about);
			histury_title = this.getString(R.string.menu_title_history);
		}
		
		// Sets the five known menu items from string resources, reshaped when use_reshaper is set.
		for (i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			int id = item.getItemId();
			if (id == R.id.menu_item_setting)
				item.setTitle(setting_title);
			else if (id == R.id.menu_item_about)
				item.setTitle(about_title);
			else if (id == R.id.menu_item_manage)
				item.setTitle(manage_title);
			else if (id == R.id.menu_item_favorite)
				item.setTitle(favorite_title);
			else if (id == R.id.menu_item_history)
				item.setTitle(histury_title);
		}
		return true;
	}

	/**
	 * Writes the dictionary list back only when Global.dirty is set, so enabled-state changes made
	 * elsewhere are kept.
	 */
	public void onDestroy() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		prefs.edit().commit();
		if (Global.dirty)
			manager.Serialize(Global.Dictionaries);
		super.onDestroy();
	}

	/**
	 * Items with submenus are ignored. Favorites and history are started for a result with request
	 * code 1.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (!item.hasSubMenu())
		{
			int id = item.getItemId();
			if (id == R.id.menu_item_setting) {
				gs.sendView("Settings");
				startActivity(new Intent(MainActivity.this, EditPreferences.class));
			} else if (id == R.id.menu_item_about) {
				gs.sendView("About");
				Intent i = new Intent();
				i.setClass(MainActivity.this, About.class);
				startActivity(i);
			} else if (id == R.id.menu_item_manage) {
				gs.sendView("DictManager");
				startActivity(new Intent(MainActivity.this, DictManagerActivity.class));
			} else if (id == R.id.menu_item_favorite) {
				Intent intent=new Intent();
				intent.setClass(MainActivity.this,DictFavorite.class);
				startActivityForResult(intent, 1);

			} else if (id == R.id.menu_item_history) {
				Intent intent=new Intent();
				intent.setClass(MainActivity.this,DictSearchHistory.class);
				startActivityForResult(intent, 1);
			}
		}
		return true;
	}
	
	/**
	 * Gathers records for keyword from the current dictionary and from each other enabled
	 * dictionary with the same keyword language. records and dicts are parallel lists: dicts[i] is
	 * the dictionary of records[i], and the adapter uses it to find the searcher. Searcher
	 * failures propagate to the caller.
	 */
	private void detailedSearch(String keyword) throws Exception {		
		ArrayList<Dictionary> dicts = new ArrayList<Dictionary>();
		ArrayList<Record> records = new ArrayList<Record>();
		int foundDictCount = 0;
		Record[] result = null;
		RefObject<Integer> segmentIndex = new RefObject<Integer>(-1), 
							innerIndex = new RefObject<Integer>(-1);           

		// Uses this.searcher; a null searcher throws, and callers turn that into an error dialog.
		result =searcher.Lookup(keyword, segmentIndex, innerIndex);
		if (result != null && result.length > 0) {
			int ii = 0;
			for (Record item : result) {
				ii++;
				// Within each dictionary's block, the first record shows the keyword and the last
				// shows the dictionary name. With 3 results the keyword flags are true, false,
				// false and the name flags are false, false, true; a single result gets both
				// flags.
				if (ii == 1)
					item.setKeyWord(true); 
				else
					item.setKeyWord(false);
				
				if (ii < result.length) { 
					item.setDictName(false);
					records.add(item);
					dicts.add(Global.current_dictionary);
				} else if (ii == result.length) {
					item.setDictName(true);
					records.add(item);
					dicts.add(Global.current_dictionary);
				}
			}
			// The current dictionary is counted only when it returned records.
			foundDictCount++;
		}
		
		for (int i = 0; i < Global.Dictionaries.size(); i++) {
			Dictionary dict = Global.Dictionaries.get(i);
			if (!dict.getEnabled() ||
				dict.getIdentityName().compareTo(Global.current_dictionary.getIdentityName()) == 0 ||
				dict.getKeywordLanguage().compareTo(
						Global.current_dictionary.getKeywordLanguage()) != 0)
				continue;
			
			DictSearcherSparse searcherTemp =
					Global.searchers.get(dict.getIdentityName());
			// Opens and caches a searcher for dictionaries not yet opened; the cache entry is what
			// the detailed adapter later reads.
			if (searcherTemp == null) {
				String indexFile = dict.getIndexFileName();
				int offset = dict.getOffsetLength();
				searcherTemp = new DictSearcherSparse(indexFile, offset, false);
				Global.searchers.put(dict.getIdentityName(), searcherTemp);
			}
			if (searcherTemp == null)
				continue;
			RefObject<Integer> tempSegmentIndex = new RefObject<Integer>(-1) , tempInnerIndex = new RefObject<Integer>(-1) ;
			result=searcherTemp.Lookup(keyword, tempSegmentIndex, tempInnerIndex);
			if (result != null && result.length > 0) {
				int ii = 0;
				for(Record item : result) {
					ii++;
					if (ii == 1)
						item.setKeyWord(true); 
					else
						item.setKeyWord(false);
					
					if (ii < result.length) { 
						item.setDictName(false);
						records.add(item);
						dicts.add(dict);
					} else {
						item.setDictName(true);
						records.add(item);
						dicts.add(dict);
					}
				}
			}
			// every searched dictionary is counted, even without results
			foundDictCount++;
		}
	
		// With no records a notice dialog is shown, and the page and the old list stay as they
		// were.
		if (records == null || records.size() == 0) {
			Helper.showDialog(this, "ئەسكەرتىش", "مەزكۇر سۆز ھېچقايسى لۇغەتتىن تېپىلمىدى.");
		} else {
			DetailedSearchadapter adapter = new DetailedSearchadapter(MainActivity.this, records, dicts);
			detailedSearchListView.setAdapter(adapter);

			// Reports how many dictionaries were searched. If the current dictionary found nothing
			// and two others were searched, the count is 2.
			String info = String.format("%s دانە لۇغەتتىن ئىزدەلدى.", foundDictCount);
		    int gravity = Gravity.LEFT;
		    if (Global.use_directional)
		    	gravity = Gravity.RIGHT;
			if (Global.use_reshaper)
				info = ArabicUtilities.reshape(info);
			((TextView)this.findViewById(R.id.main_txtDetailedDictcount)).setText(info);
			((TextView)this.findViewById(R.id.main_txtDetailedDictcount)).setGravity(gravity);
			
			// Flips forward only from the quick list page; when the detailed page is already
			// showing, only its adapter is replaced.
			int id = vf.getCurrentView().getId();
			if (id == R.id.main_lstQuickResult){
				vf.showNext();
			}
		}
	}
	/**
	 * Renders detailed results. Each row takes its definition from the searcher cached for its own
	 * dictionary, and the keyword and name flags set by detailedSearch group the rows into blocks.
	 */
	class DetailedSearchadapter extends ArrayAdapter<Record> {

		private RelativeLayout.LayoutParams lpRight = null;
		
		private RelativeLayout.LayoutParams lpLeft = null;

		private ArrayList<Record> items=null;		
		private ArrayList<Dictionary>dicts=null;
		Intent intent;
		Context cxt;
		/**
		 * items and dicts must be the same length and aligned by index, as detailedSearch builds
		 * them.
		 */
		DetailedSearchadapter(Context _cxt, ArrayList<Record> items, ArrayList<Dictionary>dicts) {
			super(MainActivity.this, R.layout.detailed_search_item, R.id.detail_txtKeyword, items);
			this.items = items;
			this.dicts = dicts;
			cxt = _cxt;
		}

		/**
		 * Text sizes come from the font size setting: keyword plus 2, translation as set, comment
		 * minus 2.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			RelativeLayout rlKeyWord = (RelativeLayout)row.findViewById(R.id.rLayoutKeyword_detailed);
			final LinearLayout llComment = (LinearLayout)row.findViewById(R.id.lLayoutComment_detailed);
			LinearLayout layout =(LinearLayout)row.findViewById(R.id.linearLayout);
			final TextView keywordText = (TextView)row.findViewById(R.id.detail_txtKeyword);
			final TextView commentText = (TextView)row.findViewById(R.id.detail_txtComment);
			final TextView transilationText = (TextView)row.findViewById(R.id.detail_txtTranslation);
			ImageView im_favorite = (ImageView)row.findViewById(R.id.favorite_button);
			final TextView dictionaryName = (TextView)row.findViewById(R.id.detail_txtDictName);
			
			//Set the textSize for all TextView from Settings
			keywordText.setTextSize(Global.Result_fontsize+2);
			transilationText.setTextSize(Global.Result_fontsize);
			commentText.setTextSize(Global.Result_fontsize-2);

			try {
				final Record record = items.get(position);
				String definition = Global.searchers.get(dicts.get(position).getIdentityName()).
						GetDefinition(record);
				// A tab splits the definition. With two or more parts, the first is the comment
				// and the second the translation; with one part, it is the translation and the
				// comment is empty. For example, "n.\tbook" shows "book" with "[n.]".
				String[] elems = definition.split("\\t");
				String translation = "";
				if (elems.length > 1)
					translation = elems[1];
				else
					translation = elems[0];

				String comment = "";
				if (elems.length> 1)
					comment = elems[0];
				// An identity ending in "uy" puts the comment block on the right and the keyword
				// block on the left. The translation is reshaped and right-aligned when those
				// settings are on.
				if(dicts.get(position).getIdentityName().endsWith("uy")){
                  lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                  lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                  lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                  lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                  
                  llComment.setLayoutParams(lpRight);
				  rlKeyWord.setLayoutParams(lpLeft);
				  if (Global.use_reshaper)
					  transilationText.setText( ArabicUtilities.reshape( translation) );
				  else
					  transilationText.setText( translation);					
				  if (Global.use_directional)
					  transilationText.setGravity( Gravity.RIGHT); 
				} else
					transilationText.setText(translation);
				
				
				commentText.setText(comment.length() > 0 ? String.format("[%s]", comment) : "");
				String dictName = dicts.get(position).GetFullName(Global.Current_UI_lang);
				int gravity = Gravity.NO_GRAVITY;
				// The dictionary name is reshaped and right-aligned only when the UI language is
				// "uy"; otherwise it is left-aligned.
				if (Global.Current_UI_lang.compareTo("uy") == 0) {
					if (Global.use_reshaper)
						dictName = ArabicUtilities.reshape(dictName);
					if (Global.use_directional)
						gravity = Gravity.RIGHT;
				} else
					gravity = Gravity.LEFT;

				// Only the last record of each dictionary's block shows the dictionary name.
				if(!items.get(position).show_dict_name){
					dictionaryName.setVisibility(View.GONE);
				}else{
					dictionaryName.setVisibility(View.VISIBLE);
					dictionaryName.setText(dictName);
					dictionaryName.setGravity(gravity);
				}
				
				
				// An identity starting with "uy" reverses the layout, with the keyword on the
				// right and the comment on the left.
				if(dicts.get(position).getIdentityName().startsWith("uy")) {
					lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					
					llComment.setLayoutParams(lpLeft);
                    rlKeyWord.setLayoutParams(lpRight);
					
					
					if (Global.use_reshaper) {
						if(items.get(position).show_key_word){
							keywordText.setVisibility(View.VISIBLE);
							keywordText.setText( ArabicUtilities.reshape(record.Keyword));
						}else{
							keywordText.setVisibility(View.GONE);
						}
						
					} else {
						// In this branch the favorite star shows only on keyword rows.
						// favoriteState 0 selects the not-favorite icon, and any other value the
						// favorite icon.
						if(items.get(position).show_key_word){
							keywordText.setVisibility(View.VISIBLE);
							im_favorite.setVisibility(View.VISIBLE);
							
							if(dbManager.favoriteState(record.Keyword)==0)
								im_favorite.setImageDrawable(getResources().getDrawable(R.drawable.menu_icon_nfavorite));
							else
								im_favorite.setImageDrawable(getResources().getDrawable(R.drawable.menu_icon_favorite));
		
							keywordText.setText(record.Keyword);
						}else{
							keywordText.setVisibility(View.GONE);
							im_favorite.setVisibility(View.INVISIBLE);
						}
					}
					
					if (Global.use_directional) {
					    if (lpRight == null) {
	                        lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	                        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	                        lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	                        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                    }
						keywordText.setLayoutParams(lpRight);
						commentText.setLayoutParams(lpLeft);
					}
				} else {
					// For other identities the keyword row gets the star icon, but its visibility
					// is not set here.
					if(items.get(position).show_key_word){ 
						keywordText.setVisibility(View.VISIBLE);
						keywordText.setText(record.Keyword);
						if(dbManager.favoriteState(record.Keyword)==0)
							im_favorite.setImageDrawable(getResources().getDrawable(R.drawable.menu_icon_nfavorite));
						else
							im_favorite.setImageDrawable(getResources().getDrawable(R.drawable.menu_icon_favorite));
					}else{
						keywordText.setVisibility(View.GONE);
					}
				}
			} catch (IOException e) {
				// A failed definition read is logged, and the row is still returned.
				Log.d("Error", e.getMessage());
			}
			
			//Show FullScreenActivity when we click on TransilationText
			transilationText.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                	
                	// Passes the texts as displayed (reshaped, with the comment in brackets) to
                	// FullScreenActivity under "key_word", "comment" and "translation".
                	intent=new Intent(cxt,FullScreenActivity.class);
                    
                    // Now you should start a new Activity with a parameter
                    intent.putExtra("key_word", keywordText.getText().toString());
                    intent.putExtra("comment", commentText.getText().toString());
                    intent.putExtra("translation", transilationText.getText().toString());
                    intent.setClass(MainActivity.this, FullScreenActivity.class);
                    startActivity(intent);
                }});
			
			String str = transilationText.getText().toString();
			int startSelection=transilationText.getSelectionStart();
			int endSelection=transilationText.getSelectionEnd();
			  
			im_favorite.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					
					// Toggles the keyword of the last detailed search, not this row's keyword,
					// stored lowercased with today's date. notifyDataSetChanged then redraws the
					// star icons.
					String str = click_search_more_text;
					int i = dbManager.favoriteState(str);
					if(i == 0){
						dbManager.insertFavorite(str.toLowerCase(), getCurrentTime());
					}else{
						dbManager.deleteFromFavorite(str.toLowerCase());
					}
				
					notifyDataSetChanged();
				}
			});
			
			if(transilationText.isSelected()){
			    str.substring(startSelection, endSelection);
			}
			
			return row;
		}
	}

	/**
	 * Renders quick suggestions with the current searcher and an optional tool panel holding the
	 * speak and more buttons.
	 */
	class QuickSearchadapter extends ArrayAdapter<Record> {

		private RelativeLayout.LayoutParams lpRight = null;
		private RelativeLayout.LayoutParams lpLeft = null;
		private LinearLayout.LayoutParams lpRightL = null;
		private LinearLayout.LayoutParams lpLeftL = null;
		/**
		 * Captured when the adapter is built, so the keyword-side layout follows the dictionary
		 * that was current then. The translation side and speak button read
		 * Global.current_dictionary each time a row is drawn.
		 */
		private String currentIdentity = Global.current_dictionary.getIdentityName();
		
		private ArrayList<Record> items=null;
		/**
		 * Row whose tool panel is shown; -1 shows none. It is set by show() from the list's click
		 * handler.
		 */
		private int showToolPosition = -1;
		QuickSearchadapter(Context contenxt, ArrayList<Record> items) {
			super(contenxt, R.layout.quick_search_item, R.id.quick_txtKeyword, items);
			this.items=items ;
		}

		public void show(int position) {
			showToolPosition = position;
		}

		
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			View row = super.getView(position, convertView, parent);

			LinearLayout llKeyWord = (LinearLayout)row.findViewById(R.id.lLayoutKeyword_quick);
			LinearLayout llComment = (LinearLayout)row.findViewById(R.id.lLayoutComment_quick);
			TextView keywordText = (TextView)row.findViewById(R.id.quick_txtKeyword);
			TextView commentText = (TextView)row.findViewById(R.id.quick_txtComment);
			TextView transilationText = (TextView)row.findViewById(R.id.quick_txtTranslation);
			RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.quick_layToolPabel);
			Button speekButton = (Button)layout.findViewById(R.id.quick_btnSpeek);
			Button searchMore = (Button)layout.findViewById(R.id.quick_btnMore);
			
			//Set the textSize for all TextView from Settings
			keywordText.setTextSize(Global.Result_fontsize+2);
			transilationText.setTextSize(Global.Result_fontsize);
			commentText.setTextSize(Global.Result_fontsize-2);

			try {
				// Only the row chosen with show() displays its tool panel; every other row hides
				// it, including recycled ones.
				layout.setVisibility(position==showToolPosition?View.VISIBLE:View.GONE);
				
				searchMore.setTextSize(Global.Result_fontsize+2);

				final Record record = items.get(position);
				// Records must come from this.searcher; the same searcher that produced them reads
				// their definitions.
				String definition = searcher.GetDefinition(record);
				String[] elems = definition.split("\\t");
				String translation = "";
				if (elems.length > 1)
					translation = elems[1];
				else
					translation = elems[0];

				String comment = "";
				if (elems.length > 1)
					comment = elems[0];
                  
				// Same tab split as the detailed list. An identity ending in "uy" puts the keyword
				// left and the comment right.
				if (Global.current_dictionary.getIdentityName().endsWith("uy")) {
                    lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                    lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                    lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

					llKeyWord.setLayoutParams(lpLeft);
					llComment.setLayoutParams(lpRight); 
                    if (Global.use_reshaper) transilationText.setText( ArabicUtilities.reshape( translation) );
                    else transilationText.setText( translation);
					if (Global.use_directional)  transilationText.setGravity( Gravity.RIGHT);
					
				} else
					transilationText.setText(translation);
				commentText.setText(comment.length() > 0 ? String.format("[%s]", comment) : "");
				
				// An identity starting with "uy" puts the keyword right and the comment left, and
				// reshapes the keyword when use_reshaper is set.
				if (currentIdentity .startsWith("uy")) {
                    
                    lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                    lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
                    lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    
					llComment.setLayoutParams(lpLeft);
					llKeyWord.setLayoutParams(lpRight);
					if (Global.use_reshaper)
						keywordText.setText( ArabicUtilities.reshape(record.Keyword));
					else
						keywordText.setText(record.Keyword);
					
					if (Global.use_directional) {
					    if (lpRight == null) {
	                        lpRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	                        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	                        lpLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	                        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                    }
					    keywordText.setLayoutParams(lpRight);
                        commentText.setLayoutParams(lpLeft);
					}
				} else keywordText.setText(record.Keyword);

				// The speak button appears only for identities starting with "en", and its tag
				// carries the keyword to speak. For other identities its visibility is not set
				// here.
				if (Global.current_dictionary.getIdentityName().startsWith("en")) {
					speekButton.setVisibility(View.VISIBLE);
					speekButton.setTag(record.Keyword);
					speekButton.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							String text = (String) arg0.getTag();
							gs.sendEvent("Search", "Speach", text, 0);
							new Speeker(MainActivity.this, text);
						}
					});
				}

				// The tag carries this row's keyword into the click handler, which stores it as
				// the favorite target before searching.
				searchMore.setTag(record.Keyword);
				searchMore.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						click_search_more_text = (String)arg0.getTag();
						
						// A failed detailed search shows an error; history is recorded either way.
						try {
							detailedSearch( click_search_more_text );
						} catch (Exception ex) {
							Helper.showDialog(MainActivity.this,
									"خاتالىق", "لۇغەت ھۆججىتى يۈتكەن بولۇشى مۇمكىن.");
						}
						dbManager.insertHistory(click_search_more_text.toLowerCase(), getCurrentTime());
					}
				});
			} catch (IOException e) { e.printStackTrace(); }
			
			return row;
		}
	}

	/**
	 * Searches the field's current text from the first page and sends a Change Dict event when the
	 * text is not empty.
	 */
	private void quickSearch() {
		EditText editText = (EditText)findViewById(R.id.main_edtKeyword);
		String keyword = editText.getText().toString();
		if (!keyword.equals("")){ 
			gs.sendEvent("Search", "Change Dict", keyword, 0);
			btnSearch.setVisibility(View.VISIBLE);
		}
		if (!DotNetToJavaStringHelper.isNullOrEmpty(keyword))
			quickSearch(keyword, false, null);
	}

	/**
	 * Fills the quick list with up to Global.suggest_count records starting at prefix. When next
	 * is true, it appends them to the given adapter instead of replacing the list.
	 */
	private void quickSearch(String prefix, boolean next, QuickSearchadapter adapter) {
		// Moves to the quick list page from either neighbour: back from the detailed page, or
		// forward from the grid.
		View view = vf.getCurrentView();
		if (view.getId() == R.id.main_lstDetailedResultHolder)
			vf.showPrevious();
		else if (view.getId() == R.id.gridview_dict_list)
			vf.showNext();
		if (searcher == null)
			quickListView.setAdapter(null);
		else {
			try {
				RefObject<Integer> segmentIndex = new RefObject<Integer>(-1);
				RefObject<Integer> innerIndex = new RefObject<Integer>(-1);
				searcher.Lookup(prefix, segmentIndex, innerIndex);
				// segmentIndex and innerIndex, as filled in by Lookup, position the key iterator.
				// The fourth argument is true for a fresh search and false when paging.
				DictSearcherSparse.NextKeys nextKeys = searcher.NextKeys(segmentIndex.argvalue, innerIndex.argvalue, prefix, !next, false);
				if (nextKeys != null) {
					int counter = 0;
					ArrayList<Record> records1 = new ArrayList<Record>(Global.suggest_count);
					// When paging, the first key returned is the prefix row already at the end of
					// the list, so it is skipped. With suggest_count 20, a fresh search shows keys
					// 0–19; paging from row 19 skips it and appends keys 20–39.
					if (next)
						nextKeys.next();
					while (true) {
						Record record = nextKeys.next();
						if (record == null || (counter == Global.suggest_count))
							break;
						records1.add(record);
						counter++;
					}
					// A new adapter is built only for a fresh search; paging always passes the
					// adapter from the scroll listener.
					if (adapter == null) 
						adapter = new QuickSearchadapter(quickListView.getContext(), records1);
					// add() appends to the adapter's list and refreshes the view, so the visible
					// list grows in place.
					if (next) {
						for (Record record1 : records1)
							adapter.add(record1);
					} else quickListView.setAdapter(adapter);
				} else quickListView.setAdapter(null);
			} catch (IOException e) {
				// A read error leaves an empty list rather than stale results.
				quickListView.setAdapter(null);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the result font size and last dictionary identity from default preferences and sends
	 * the identity as an event.
	 */
	private void initialPreferences() {
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// The font size is stored as a string and parsed with Integer.valueOf, so a non-numeric
		// value throws here.
		Global.Result_fontsize = Integer.valueOf(prefs.getString("result_fontsize",
				getString(R.string.result_fontsize_default)));
		// "jp-uy" is the identity used when none has been saved.
		Global.last_dictionary_identity = prefs.getString("current_dict", "jp-uy");
		gs.sendEvent("Settings", "Last Closed Dict", Global.last_dictionary_identity, 0);
	}

	/**
	 * Updates only the grid cells that currently exist; cells created later get the right icon in
	 * DictListAdapter.getView.
	 */
	private void updateDictIcons() {
		GridView gridview = (GridView) findViewById(R.id.gridview_dict_list);
		for (int i = 0; i < gridview.getChildCount(); i++) {
			// The active icon goes to the cell whose Dict is the same object as
			// Global.current_dictionary.
			ViewHolder holder = (ViewHolder) gridview.getChildAt(i).getTag();
			holder.imageView.setImageResource(holder.Dict == Global.current_dictionary ?
					holder.IconActive : holder.IconDeactive);
		}
	}

	/**
	 * Shows a non-cancelable dialog with a progress bar while the bundled pack is unpacked in the
	 * background.
	 */
	public void show_alert() {

		Dialog dia = new Dialog(this);
		dia.setContentView(R.layout.alert);
		dia.setTitle(R.string.dict_source);
		dia.setCancelable(false);
		// The installer thread starts inside this block; its completion waits for the lock, so it
		// cannot dismiss the dialog before show() runs.
		synchronized (sInstallerStateLock) {

		runInstaller(dia);
		dia.show();
		}

	}

	/**
	 * Keeps the dialog's progress bar in mProgress, which the completion code hides. If opening
	 * the raw resource fails, the error is printed, no thread starts and the dialog stays up.
	 */
	private void runInstaller(Dialog dia) {

		mProgress = (ProgressBar) dia.findViewById(R.id.pb);
		try {

			// Reads the pack from the app's raw resources as a stream for the worker.
			AssetFileDescriptor dataPackFd = getResources().openRawResourceFd(R.raw.dict_tr);
			InputStream stream = dataPackFd.createInputStream();
			new Thread(new unzipper(stream, dia, mProgress,copying_info)).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries the pack stream, dialog, progress bar and text view to the worker thread.
	 */
	private class unzipper implements Runnable {
		public InputStream stream;
		Dialog dia;
		ProgressBar pb;
		TextView tv;

		public unzipper(InputStream is, Dialog m_dia, ProgressBar _pb, TextView _tv) {
			stream = is;
			dia = m_dia;
			pb = _pb;
			tv = _tv;
		}

		/**
		 * Runs off the UI thread. The restart prompt appears after success; a failure shows an
		 * error instead.
		 */
		public void run() {
			final boolean installed = unzipDataPack(stream, pb, dia);
			// Empty block: it only waits until show_alert has released the lock.
			synchronized (sInstallerStateLock) {
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// Hides mProgress, the same bar that runInstaller passed to this worker as pb.
					mProgress.setVisibility(View.GONE);
					dia.dismiss();
					if (!installed) {
						Helper.showDialog(MainActivity.this,
								"خاتالىق", "لۇغەت ھۆججىتى يۈتكەن بولۇشى مۇمكىن.");
						return;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setIcon( android.R.drawable.ic_dialog_info);
					builder.setTitle(R.string.restart);
					builder.setMessage(R.string.complete);
					builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							// Relaunches the app's own launch activity with CLEAR_TOP; the new
							// onCreate then finds the installed folder.
							Intent i = getBaseContext().getPackageManager()
									.getLaunchIntentForPackage(
											getBaseContext().getPackageName());
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					});
					AlertDialog alert = builder.create();
					alert.show();

				}
			});
		}
	}

	/**
	 * Writes each file entry under rootDirectory/SYS_AMBAR, keeping its relative path, and creates
	 * parent folders as needed. A directory entry only creates Configs.dictionaFolder_new. Returns
	 * true after the last entry and false on any IOException.
	 */
	private boolean unzipDataPack(InputStream stream, ProgressBar pb, Dialog dia) {
		
		// 16 KiB copy buffer shared by every entry.
		byte[] buf = new byte[16384];
		ZipInputStream zis = new ZipInputStream(stream);
		FileOutputStream out = null;
		
		try{
			ZipEntry entry = zis.getNextEntry();
			while (entry!=null){
				if(!entry.isDirectory()){
					pb.setMax(100);
					
					long dict_size = entry.getSize();
					String name = entry.getName();
					
					// The path is made canonical, then split at its last "/" into folder and file
					// name. With root "/mnt/x" and entry "a/b.idx", the folder is
					// "/mnt/x/SYS_AMBAR/a" and the name is "b.idx".
					String outputPath = new File(rootDirectory + "/SYS_AMBAR/" + name).getCanonicalPath();
					name = outputPath.substring(outputPath.lastIndexOf("/") + 1);
					outputPath = outputPath.substring(0, outputPath.lastIndexOf("/"));
					
					// mkdirs creates any missing parent folders for the entry.
					new File(outputPath).mkdirs();
					
					File outputFile = new File(outputPath, name);
					outputFile.createNewFile(); 
					out = new FileOutputStream(outputFile);
					int numread = 0, written = 0, state=0;
					while ((numread=zis.read(buf))>0){ 
						written +=numread;
						// Percent of the current entry written so far, computed in long so
						// written*100 cannot overflow int on large files. For example,
						// 1,048,576 of 4,194,304 bytes gives 25. Max is set to 100 for each entry,
						// so the bar starts over per file.
						state= (int)(written *100L/dict_size);
						pb.setProgress(state);
						out.write(buf, 0, numread);
					}
					// Each entry's stream is closed before the next entry is read. If an exception
					// occurs, the finally block closes the one that was open.
					out.close();
				}else{
					new File(Configs.dictionaFolder_new).mkdir();
				}
				entry = zis.getNextEntry();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Close errors are ignored, so the true or false result is decided only by the copy
			// loop.
			try { if (out != null) out.close(); zis.close(); } catch (IOException e) { }
		}
		return false;
	}

	/**
	 * True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as not ready.
	 * The result is also kept in sdcardready.
	 */
	public boolean checkExternalStorage() {
		Boolean isSDPresent = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			sdcardready = true;
		} else
			sdcardready = false;
		return sdcardready;
	}
	/**
	 * Per-cell cache of the grid's views and icon resource ids. Dict is the dictionary the grid's
	 * click handler reads back from the tag.
	 */
	static class ViewHolder {
		TextView textView;
		ImageView imageView;
		int IconActive;
		int IconDeactive;
		Dictionary Dict;
	}
	/**
	 * Grid adapter that inflates its own layout per dictionary cell and marks the current
	 * dictionary with the active icon.
	 */
	class DictListAdapter extends ArrayAdapter<Dictionary> {

		private LayoutInflater inflater;

		private int layoutId;

		public DictListAdapter(Context context, int layoutId, ArrayList<Dictionary> objects) {
			// Resource id 0 is passed because getView inflates layoutId itself and never uses the
			// base layout.
			super(context, 0, objects);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutId = layoutId;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new cell is inflated only when none is recycled; a recycled cell reuses the
			// ViewHolder stored in its tag.
			if (null == convertView) {
				convertView = inflater.inflate(layoutId, parent, false);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.textview);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else holder = (ViewHolder) convertView.getTag();
			Dictionary dict = getItem(position);
			bindDictIcons(dict, holder);
			
			holder.textView.setText(dict.GetFullNameDefault());
			// Current means the same object as Global.current_dictionary, not an equal identity
			// name.
			holder.imageView.setImageResource(dict == Global.current_dictionary ?
					holder.IconActive : holder.IconDeactive);
			// A disabled dictionary's cell is made invisible but keeps its slot in the grid.
			convertView.setVisibility(dict.getEnabled() ? View.VISIBLE : View.INVISIBLE);

			return convertView;
		}
		
		/**
		 * Stores the dictionary in the holder and picks its icon pair; a null dictionary or holder
		 * leaves the holder untouched.
		 */
		private void bindDictIcons(Dictionary dict, ViewHolder holder)
		{
			if (dict == null || holder == null) return;
			String dictIdentity = dict.getIdentityName();
			holder.Dict = dict;
			
			// While the flag is set, every dictionary gets the default pair and the identity
			// checks below never run.
			if (USE_DEFAULT_ICON_FOR_ALL_DICT) {
				holder.IconActive = R.drawable.dict_icon_default_active;
				holder.IconDeactive = R.drawable.dict_icon_default_deactive;
				return;
			}

			if (dictIdentity.compareTo("en-uy") == 0) {
				holder.IconActive = R.drawable.dict_icon_default_active;
				holder.IconDeactive = R.drawable.dict_icon_default_deactive;
			}
			if (dictIdentity.compareTo("uy-en") == 0) {
				holder.IconActive = R.drawable.dict_icon_default_active;
				holder.IconDeactive = R.drawable.dict_icon_default_deactive;
			}
			else {
				holder.IconActive = R.drawable.dict_icon_default_active;
				holder.IconDeactive = R.drawable.dict_icon_default_deactive;
			}
		}
	}

	/**
	 * Sends a keyboard event when the keyboard hides, no scroll has happened since the last
	 * callback, and a non-empty prefix has been typed. It then clears scrolling.
	 */
	@Override
	public void onSoftKeyboardShown(boolean isShowing) {
		String keyword = forStatistics;
		if (!scrolling && !isShowing && keyword != "" && keyword != null) {
			gs.sendEvent("Search", "Soft keyboard", keyword, 0);
		}
		scrolling = false;
	}

}
