package net.alvavia.dict.turkish;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the dictionaries on external storage, or the storage to install them on.
 */
public class checkSDCard {

	/**
	 * The installed dictionary folder, storage root plus Configs.dictionaFolder with its trailing
	 * slash, or null when storage is not mounted or the folder is not there.
	 */
	public String getDictFile() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		String path = Environment.getExternalStorageDirectory().getPath() + Configs.dictionaFolder;
		return new File(path).isDirectory() ? path : null;
	}

	/**
	 * The mounted external storage roots with room for the dictionary pack (CheckSDSpace).
	 */
	public static ArrayList<String> getExternalMounts() {
		ArrayList<String> mounts = new ArrayList<String>();
		String root = Environment.getExternalStorageDirectory().getPath();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& CheckSDSpace.isAvailable(root))
			mounts.add(root);
		return mounts;
	}
}
