/*
 * Static helpers shared across screens. They show alert and about dialogs, whose text goes through
 * ArabicUtilities.reshape when Global.use_reshaper is set. They also do an in-place byte
 * transform, pick localized UI text, find a dictionary in Global.Dictionaries by identity name,
 * and save the chosen dictionary to preferences.
 */
package net.alvavia.dict.turkish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.tool.ArabicUtilities;

public class Helper {


	public static void showDialog(Context context, String title, String message)
	{
		android.app.AlertDialog.Builder dialogBuilder = new   android.app.AlertDialog.Builder(context);
		

		// Strings are reshaped before they reach the builder. The button label goes through the
		// same switch, so all text in the dialog is handled the same way.
		if (Global.use_reshaper) {
			title = ArabicUtilities.reshape(title);
			message = ArabicUtilities.reshape(message);
		}
		dialogBuilder.setTitle(title);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setMessage(message);
		if (Global.use_reshaper)
			dialogBuilder.setPositiveButton(ArabicUtilities.reshape("تاقاش"), null);
		else
			dialogBuilder.setPositiveButton("تاقاش", null);
		
		dialogBuilder.create().show();
		
	}

	public static void showAbout(Context context, String title, String message)
	{
		android.app.AlertDialog.Builder dialogBuilder = new   android.app.AlertDialog.Builder(context);
		

		if (Global.use_reshaper) {
			title = ArabicUtilities.reshape(title);
			message = ArabicUtilities.reshape(message);
		}
		dialogBuilder.setTitle(title);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setMessage(message);
		// This is the only difference from showDialog: the app icon is added.
		dialogBuilder.setIcon(R.drawable.dicticon);
		if (Global.use_reshaper)
			dialogBuilder.setPositiveButton(ArabicUtilities.reshape("تاقاش"), null);
		else
			dialogBuilder.setPositiveButton("تاقاش", null);
		
		dialogBuilder.create().show();
		
	}


	
	/**
	 * Offset used by getByte: the key byte is at index pos - 2, and the transform starts at index
	 * pos - 1.
	 */
	private static int pos = 2;

	/**
	 * Changes the array in place and returns that same array. With pos = 2, value[0] is the key,
	 * and every byte from index 1 on is XORed with it. For example, {5, 3, 6} becomes {5, 6, 3},
	 * and a second pass restores it. A one-byte array comes back unchanged.
	 */
	public static byte[] getByte(byte[] value) {
		byte xor;

		if (value.length == 0)
			return value;
		xor = value[pos - 2];

		for (int i = pos - 1; i < value.length; i++)
			value[i] = (byte) (value[i] ^ xor);

		return value;
	}

	
	public static byte[] getByteV2(byte[] value) {

		return value;
	}

	
	/**
	 * Only id 1 is handled, and any other id returns an empty string. A language code other than
	 * uy, ch or en falls back to the uy string.
	 */
	public static String getUIText(Context context, int id)	{
		String result="";
		if (id == 1) {
			if (Global.Current_UI_lang.compareTo("uy")==0) result = context.getString(R.string.string_1_uy);
			else if (Global.Current_UI_lang.compareTo("ch")==0) result = context.getString(R.string.string_1_ch);
			else if (Global.Current_UI_lang.compareTo("en")==0) result = context.getString(R.string.string_1_en); 
			else result = context.getString(R.string.string_1_uy);
		}
		return result;
	}	
	
	/**
	 * Returns the first dictionary whose identity name equals identity. Returns null when nothing
	 * matches or the list is empty or not loaded.
	 */
	public static Dictionary getDictionaryByidentity(String identity) {
		Dictionary result = null;
		if (Global.Dictionaries != null && Global.Dictionaries.size() != 0) {
			for(Dictionary item: Global.Dictionaries ) {
				if (item.getIdentityName().compareTo( identity)==0)
				{
					result=item;
					break;
				}
			}
		}
		
		return result;
	}
	
	public static void writePreference(SharedPreferences prefs,  String dictIdentity) {
		 SharedPreferences.Editor editor = prefs.edit();
		 editor.putString("current_dict", dictIdentity);		 
		 // commit writes synchronously and reports whether it succeeded, unlike apply.
		 editor.commit();
	}
	
}
