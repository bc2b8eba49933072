/*
 * Opens menu_setwallpaper when a thumbnail in WallpaperFragmentAdapter's grid is tapped and the
 * network is connected; otherwise it shows a short toast. It passes the adapter's whole list, the
 * tapped index and "isDelete" as "no". It launches through the fragment with request code 10 so
 * the result returns to that fragment, then calls AdHelper.showAd.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.wellevan.aronswallpaper.menu_setwallpaper;
import com.safedk.android.utils.Logger;

import ads.AdHelper;

import java.util.ArrayList;

import wallpaper.WallpaperUtils;

public final class WallpaperViewClickListener implements View.OnClickListener {
    public final WallpaperFragmentAdapter adapter;
    public final int position;

    public WallpaperViewClickListener(WallpaperFragmentAdapter wallpaperFragmentAdapter, int position) {
        this.adapter = wallpaperFragmentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragmentAdapter wallpaperFragmentAdapter = this.adapter;
        int position = this.position;

        // getActivity returns null while the fragment is detached, and the same call feeds the
        // intent, the ad and the toast.
        if (WallpaperUtils.isNetworkConnected(wallpaperFragmentAdapter.fragment.getActivity())) {
            Intent intent = new Intent(wallpaperFragmentAdapter.fragment.getActivity(), menu_setwallpaper.class);
            // The raw cast works only while items is an ArrayList, which holds when the list came
            // through the adapter's constructor; WallpaperItem must be Parcelable to go into the
            // intent.
            intent.putParcelableArrayListExtra("wallpapers", (ArrayList) wallpaperFragmentAdapter.items);
            intent.putExtra("position", position);
            intent.putExtra("isDelete", "no");
            // Code 10 is the same value FavoriteWallpaperClickListener and
            // DeleteWallpaperClickListener use for their launches.
            startFragmentActivityForResult(wallpaperFragmentAdapter.fragment, intent, 10);
            AdHelper.showAd(wallpaperFragmentAdapter.fragment.getActivity());
            return;
        }
        Toast.makeText(wallpaperFragmentAdapter.fragment.getActivity(), "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
    }

    // Logs the call for SafeDK, then starts the activity for a result
    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
