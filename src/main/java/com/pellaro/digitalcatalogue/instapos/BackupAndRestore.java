/*
 * Copies the app's two SQLite databases, dcinstapos and dc, and its default shared-preferences
 * file into an InstaPOS folder under the app's external files directory, and restore copies them
 * back the other way. Both methods handle the files in the same order and report the outcome as a
 * boolean. copyFile does the byte transfer through FileChannels and rejects an empty or missing
 * source. An IOException in any copy returns false at once, while other errors in the second and
 * third steps are printed and handled as noted there.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.os.Environment;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupAndRestore {

	final static String TARGET_BASE_PATH = "/sdcard/appname/voices/";

	public static boolean backupDatatoSDCard() {

		try {

			File data = Environment.getDataDirectory();
			
			/*
			 * for backup data base
			 */
			File currentDB = null;
			File backupDB = null;
			String currentDBPath = "";
			String backupDBPath = "";

			currentDBPath = "/data/"+UILApplication.getAppContext().getPackageName()+"/databases/dcinstapos";
			backupDBPath = "InstaPOS";


			// Only the file name of the built path is used; getDatabasePath resolves "dcinstapos"
			// inside the app's own database directory.
			currentDB = UILApplication.getAppContext().getDatabasePath(new File(currentDBPath).getName());
			// All three files go to <external files dir>/InstaPOS, created on demand.
			File exportDir	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupDBPath);
			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			backupDB = new File(exportDir, currentDB.getName());
			try {
				// Opening and closing the database first makes sure its file exists before it is
				// copied.
				UILApplication.getAppContext().openOrCreateDatabase(currentDB.getName(), 0, null).close();
				backupDB.createNewFile();
				// Any failure here, including an empty source rejected by copyFile, ends the whole
				// backup with false before the other files are copied.
				copyFile(currentDB, backupDB);
			} catch (IOException e) {
				return false;
			}

/*
 * for backup data base
 */
			File currentDB1 = null;
			File backupDB1 = null;
			String currentDBPath1 = "";
			String backupDBPath1 = "";
			try {


				// Same steps for the "dc" database, which is not opened beforehand; a missing file
				// has length 0, so copyFile throws and the method returns false.
				currentDBPath1 = "/data/"+UILApplication.getAppContext().getPackageName()+"/databases/dc";
				backupDBPath1 = "InstaPOS";


				currentDB1 = UILApplication.getAppContext().getDatabasePath(new File(currentDBPath1).getName());
				File exportDir1	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupDBPath1);
				if (!exportDir1.exists()) {
					exportDir1.mkdirs();
				}
				backupDB1 = new File(exportDir1, currentDB1.getName());
				try {
					backupDB1.createNewFile();
					copyFile(currentDB1, backupDB1);
				} catch (IOException e) {
					return false;
				}

			}catch (Exception ex){
				// Errors other than IOException in this step are printed and the backup continues
				// with the preferences file.
				ex.printStackTrace();
			}
/*
 * for backup shared preferences
 */
			File currentSP = null;
			File backupSP = null;
			String currentSPPath = "";
			String backupSPPath = "";
			try {

				String id=UILApplication.getAppContext().getPackageName();
				currentSPPath = "/data/"+UILApplication.getAppContext().getPackageName()+"/shared_prefs/"+id+"_preferences.xml";
				backupSPPath = "InstaPOS";


				// Resolves <data dir>/shared_prefs/<package>_preferences.xml; getDataDir needs API
				// level 24 or higher.
				currentSP = new File(UILApplication.getAppContext().getDataDir(), "shared_prefs/" + new File(currentSPPath).getName());
				File exportDirSP	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupSPPath);
				if (!exportDirSP.exists()) {
					exportDirSP.mkdirs();
				}
				backupSP = new File(exportDirSP, currentSP.getName());
				try {
					backupSP.createNewFile();
					copyFile(currentSP, backupSP);
					// Returns true once the preferences file has been copied.
					return true;
				} catch (IOException e) {
					return false;
				}

			}catch (Exception ex){
				ex.printStackTrace();
				// A non-IO error in the preferences step still reports true.
				return true;
			}
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Mirrors backupDatatoSDCard with source and destination swapped, copying each file from the
	 * InstaPOS folder over the live one.
	 */
	public static boolean restoreDataFromSDCard() {

		try {
			File data = Environment.getDataDirectory();
			/*
			 * for recover data base
			 */
			File currentDB = null;
			File backupDB = null;
			String currentDBPath = "";
			String backupDBPath = "";

			currentDBPath = "/data/"+UILApplication.getAppContext().getPackageName()+"/databases/dcinstapos";
			backupDBPath = "InstaPOS";

			currentDB = UILApplication.getAppContext().getDatabasePath(new File(currentDBPath).getName());
			File exportDir	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupDBPath);
			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			backupDB = new File(exportDir, currentDB.getName());

			try {
				// createNewFile makes an empty backup file if none exists; copyFile then rejects
				// it as empty, so the method returns false before the live database is
				// overwritten.
				backupDB.createNewFile();
				copyFile(backupDB,currentDB);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			/*
			 * for recover data base
			 */
			File currentDB1 = null;
			File backupDB1 = null;
			String currentDBPath1 = "";
			String backupDBPath1 = "";
			try {



				currentDBPath1 = "/data/"+UILApplication.getAppContext().getPackageName()+"/databases/dc";
				backupDBPath1 = "InstaPOS";

				currentDB1 = UILApplication.getAppContext().getDatabasePath(new File(currentDBPath1).getName());
				File exportDir1	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupDBPath1);
				if (!exportDir1.exists()) {
					exportDir1.mkdirs();
				}
				backupDB1 = new File(exportDir1, currentDB1.getName());

				try {
					backupDB1.createNewFile();
					// An empty or missing backup of "dc" returns false here, after dcinstapos has
					// already been restored.
					copyFile(backupDB1,currentDB1);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}

			}catch (Exception ex){
				ex.printStackTrace();
			}

			/*
			 * for recover shared preference
			 */
			File currentSP = null;
			File backupSP = null;
			String currentSPPath = "";
			String backupSPPath = "";
			try {


				String id=UILApplication.getAppContext().getPackageName();
				currentSPPath = "/data/"+UILApplication.getAppContext().getPackageName()+"/shared_prefs/"+id+"_preferences.xml";
				backupSPPath = "InstaPOS";

				currentSP = new File(UILApplication.getAppContext().getDataDir(), "shared_prefs/" + new File(currentSPPath).getName());
				File exportDirSP	= new File(UILApplication.getAppContext().getExternalFilesDir(null), backupSPPath);
				if (!exportDirSP.exists()) {
					exportDirSP.mkdirs();
				}
				backupSP = new File(exportDirSP, currentSP.getName());

				try {
					backupSP.createNewFile();
					// Overwrites the live preferences XML with the backup copy and returns true on
					// success.
					copyFile(backupSP,currentSP);
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}

			}catch (Exception ex){
				ex.printStackTrace();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		// Checked before anything is opened, so a missing or zero-length source throws without
		// creating or truncating dst.
		if (src.length() == 0) throw new IOException("nothing to copy in " + src);
		FileChannel inChannel = new FileInputStream(src).getChannel();
		FileChannel outChannel = null;
		try {
			outChannel = new FileOutputStream(dst).getChannel();
			// Transfers from position 0 up to the source size in one call; the finally block
			// closes both channels even when it throws.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}
}
