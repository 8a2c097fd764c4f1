/*
 * Holds mutable static strings shared across the app; installedDIctInfoFile equals dictionaFolder
 * plus dictInfoFileName, and the other four start null.
 */
package net.alvavia.dict.turkish;

public class Configs {

	public static String  installedDIctInfoFile="/SYS_AMBAR/dict_tr/dicts.inf";
	public static String  dictionaFolder="/SYS_AMBAR/dict_tr/";
	public static String dictInfoFileName="dicts.inf";
	
	public static String  installedDIctInfoFile_new;
	public static String  dictionaFolder_new;
	public static String changedword;
	public static String compare;
	
}
