/*
 * On a thumbnail tap from CategoryAdapter, opens menu_setwallpaper with the whole wallpaper list,
 * the tapped index and an "isDelete" flag of "no", then calls AdHelper.showAd. Without a
 * connection it only shows a toast. The list and index together let the next screen start at the
 * tapped wallpaper.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wellevan.aronswallpaper.menu_setwallpaper;
import com.safedk.android.utils.Logger;

import ads.AdHelper;

import java.util.ArrayList;

import wallpaper.WallpaperUtils;

public final class CategoryWallpaperClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryWallpaperClickListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        int position = this.position;
        if (WallpaperUtils.isNetworkConnected((Activity) categoryAdapter.context)) {
            Intent intent = new Intent(categoryAdapter.context, menu_setwallpaper.class);
            // The cast works while items is an ArrayList, which holds when it came through
            // CategoryAdapter's constructor; WallpaperItem has to be Parcelable for the list to be
            // written into the intent.
            intent.putParcelableArrayListExtra("wallpapers", (ArrayList) categoryAdapter.items);
            intent.putExtra("position", position);
            // The flag is a string, "no" here and "yes" from DeleteWallpaperClickListener, so the
            // receiver compares text rather than a boolean.
            intent.putExtra("isDelete", "no");
            startContextActivity(categoryAdapter.context, intent);
            // showAd runs only on the connected path, right after the start call.
            AdHelper.showAd(categoryAdapter.context);
            return;
        }
        Toast.makeText(categoryAdapter.context, "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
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
