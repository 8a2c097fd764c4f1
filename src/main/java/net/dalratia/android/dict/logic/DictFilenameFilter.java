package net.dalratia.android.dict.logic;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name ends with the extension given to OnlyExt, in any case.
 */
public class DictFilenameFilter implements FilenameFilter {
	private String ext = "";

	public void OnlyExt(String ext) {
		this.ext = "." + ext.toLowerCase();
	}

	public boolean accept(File dir, String name) {
		return name.toLowerCase().endsWith(ext);
	}
}
