/*
 * Handles a tap on a category tile from FolderAdapter. If the network is up, it opens
 * menu_daftarkategori with the tapped category's name under the "folder" extra; otherwise it shows
 * a short toast. The adapter's context is cast to Activity for the network check.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wellevan.aronswallpaper.menu_daftarkategori;
import com.safedk.android.utils.Logger;

import wallpaper.WallpaperUtils;

public final class CategoryFolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public CategoryFolderClickListener(FolderAdapter folderAdapter, int position) {
        this.adapter = folderAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FolderAdapter folderAdapter = this.adapter;
        int position = this.position;
        // FolderAdapter's constructor takes a FragmentActivity, so this cast holds for any context
        // set through it.
        if (WallpaperUtils.isNetworkConnected((Activity) folderAdapter.context)) {
            Intent intent = new Intent(folderAdapter.context, menu_daftarkategori.class);
            // The name is passed, not the list index, so the next screen identifies the category
            // by that string.
            intent.putExtra("folder", folderAdapter.items.get(position).name);
            startContextActivity(folderAdapter.context, intent);
            // Returning here keeps the no-connection toast from showing after a launch.
            return;
        }
        Toast.makeText(folderAdapter.context, "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
    }

    // Logs the call for SafeDK, then starts the activity
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
