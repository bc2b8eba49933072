package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;

/**
 * Shares the tapped downloaded wallpaper through a system chooser.
 */
public final class ShareWallpaperClickListener implements View.OnClickListener {
    public final MyWallpaperAdapter adapter;
    public final int position;

    public ShareWallpaperClickListener(MyWallpaperAdapter myWallpaperAdapter, int position) {
        this.adapter = myWallpaperAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyWallpaperAdapter myWallpaperAdapter = this.adapter;
        int position = this.position;
        // For downloads, image holds a local file path, not a URL.
        String path = myWallpaperAdapter.items.get(position).image;
        Activity activity = myWallpaperAdapter.activity;
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(path)));
        File file = new File(path);
        // A content URI from the app's FileProvider, with read access granted to the receiver;
        // a file URI may not leave the app from Android N on.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The same URI goes in EXTRA_STREAM, which is where receiving apps read the shared
        // content.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser makes the user pick the target app each time.
        startContextActivity(activity, Intent.createChooser(intent, "Share Image using"));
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
