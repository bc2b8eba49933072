/*
 * Opens menu_setwallpaper for a wallpaper from MyWallpaperAdapter, passing the full list, the
 * tapped index and "isDelete" set to "yes". It starts the screen for a result with request code
 * 10, so the adapter's activity can react when it returns, and then calls AdHelper.showAd. Unlike
 * the other thumbnail listeners, it does not check the network first.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellevan.aronswallpaper.menu_setwallpaper;
import com.safedk.android.utils.Logger;

import ads.AdHelper;

import java.util.ArrayList;

public final class DeleteWallpaperClickListener implements View.OnClickListener {
    public final MyWallpaperAdapter adapter;
    public final int position;

    public DeleteWallpaperClickListener(MyWallpaperAdapter myWallpaperAdapter, int position) {
        this.adapter = myWallpaperAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyWallpaperAdapter myWallpaperAdapter = this.adapter;
        int position = this.position;
        Intent intent = new Intent(myWallpaperAdapter.activity, menu_setwallpaper.class);
        intent.putParcelableArrayListExtra("wallpapers", (ArrayList) myWallpaperAdapter.items);
        intent.putExtra("position", position);
        intent.putExtra("isDelete", "yes");
        // The adapter's activity sees request code 10 in onActivityResult for this launch.
        startActivityForResult(myWallpaperAdapter.activity, intent, 10);
        AdHelper.showAd(myWallpaperAdapter.activity);
    }

    // Logs the call for SafeDK, then starts the activity for a result
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
