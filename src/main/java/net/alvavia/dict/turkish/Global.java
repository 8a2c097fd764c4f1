/*
 * Process-wide static state shared by the screens. It holds the loaded dictionaries, the current
 * dictionary and the last identity, searchers keyed by string, and display settings such as font
 * size, UI language and text-shaping switches.
 */
package net.alvavia.dict.turkish;

import java.util.ArrayList;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.logic.DictSearcherSparse;

public class Global {
	public static ArrayList<Dictionary> Dictionaries = null;
	public static int Result_fontsize = 12;
	public static String Current_UI_lang = "uy";
	public static boolean use_reshaper = false;
	public static boolean use_directional = false;
	public static String last_dictionary_identity = null;
	public static Dictionary current_dictionary = null;
	public static java.util.Dictionary<String, DictSearcherSparse> searchers = null;
	public static int suggest_count = 6;
	public static boolean dirty = false;
	
	/**
	 * Counts the enabled entries first so the result is sized exactly, then copies them in their
	 * original order. For example, five dictionaries with three enabled give a three-item list.
	 * Returns null, not an empty list, when Dictionaries is not loaded.
	 */
	public static ArrayList<Dictionary> getEnabledDictionaries(){
		ArrayList<Dictionary> temp = null;
		int count = 0;
		if (Dictionaries != null) {
			for (Dictionary item: Dictionaries) {
				if (item.getEnabled())
					count++; 
			}
			temp = new ArrayList<Dictionary>(count);
			for (Dictionary item: Dictionaries) {
				if (item.getEnabled())
					temp.add(item); 
			}
		}
		return temp;
	}
}
