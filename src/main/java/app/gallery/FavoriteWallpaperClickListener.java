/*
 * Opens menu_setwallpaper when a thumbnail in the favourites list is tapped and the network is
 * connected; otherwise it shows a short toast. It sends the favourites list, the tapped index and
 * "isDelete" as "no", and starts through the fragment with request code 10 so the fragment's
 * onActivityResult receives the result. It then calls AdHelper.showAd.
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

public final class FavoriteWallpaperClickListener implements View.OnClickListener {

    public final FavoritesFragmentAdapter adapter;
    public final int position;

    public FavoriteWallpaperClickListener(FavoritesFragmentAdapter favoritesFragmentAdapter, int position) {
        this.adapter = favoritesFragmentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavoritesFragmentAdapter favoritesFragmentAdapter = this.adapter;
        int position = this.position;
        // fragment.getActivity() is read for the check, the intent, the ad and the toast, and it
        // returns null while the fragment is not attached.
        if (WallpaperUtils.isNetworkConnected(favoritesFragmentAdapter.fragment.getActivity())) {
            Intent intent = new Intent(favoritesFragmentAdapter.fragment.getActivity(), menu_setwallpaper.class);
            // The list handed over is the adapter's current favourites, so the index matches the
            // order the user saw at bind time.
            intent.putParcelableArrayListExtra("wallpapers", (ArrayList) favoritesFragmentAdapter.items);
            intent.putExtra("position", position);
            intent.putExtra("isDelete", "no");
            // Starting from the fragment rather than its activity routes the result back to the
            // fragment.
            startFragmentActivityForResult(favoritesFragmentAdapter.fragment, intent, 10);
            AdHelper.showAd(favoritesFragmentAdapter.fragment.getActivity());
            return;
        }
        Toast.makeText(favoritesFragmentAdapter.fragment.getActivity(), "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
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
