/*
 * Decides whether the given path exists and has at least 50 MB free, logging total and available
 * sizes under the SYS_AMBAR tag; a missing path returns false.
 */
package net.alvavia.dict.turkish;

import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class CheckSDSpace {

	public static boolean isAvailable(String datapath)
	{
		boolean res=false;
		File sdcard_file = new File(datapath);
		
		if (!sdcard_file.exists()) {
			res = false;
		} else {
			StatFs stat = new StatFs(sdcard_file.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getAvailableBlocks();
			// Integer division truncates to whole megabytes: 4096-byte blocks times 12800 free
			// blocks give 52428800 bytes, exactly 50, which passes the check below.
			long total=((blockSize*totalBlocks)/1024)/1024;
			long avail=((blockSize*availableBlocks)/1024)/1024;
			Log.d(datapath+"/SYS_AMBAR", "* * * * * * * * * *");
			Log.d("SYS_AMBAR", "Total: " + total + " Mb");
			Log.d("SYS_AMBAR", "Available: " + avail + " Mb");

			if (avail < 50) {
				Log.d("SYS_AMBAR", "No space left on SDCARD...");
				res = false;
				Log.d("SYS_AMBAR", "* * * * * * * * * *");
			} else {
				res = true;
			}
		}
		
		return res;
	}
}
