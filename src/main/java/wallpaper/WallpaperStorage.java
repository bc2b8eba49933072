/*
 * Holds the folder where SaveImageTask writes saved wallpapers, a subfolder of Download on
 * external storage.
 */
package wallpaper;

import android.os.Environment;

public final class WallpaperStorage {

    public static String saveDirectory = Environment.getExternalStorageDirectory().toString() + "/" + "Download" + "/" + "M3gan Wallpaper";

}
