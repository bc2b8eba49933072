/*
 * Static helpers for the wallpaper screens. Once a bitmap is loaded, WallpaperBitmapTarget opens
 * either showSetOptionsDialog (API N and up) or showSetWallpaperDialog (older devices). The
 * options dialog gives its three listeners one shared dialog and two shared rows: option and
 * progress. The class also checks permissions and network state, and picks random distinct items.
 */
package wallpaper;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.wellevan.aronswallpaper.R;

import animation.AnimationHelper;
import model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class WallpaperUtils extends Activity {

    /**
     * Write and read access to external storage, in the varargs form hasMissingPermissions
     * accepts.
     */
    public static String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Older-device path: a plain yes-only dialog. Cancelable, so back or an outside tap closes it
     * without setting anything.
     */
    public static void showSetWallpaperDialog(Context context, final Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Set this image as wallpaper?")
                .setCancelable(true)
                .setPositiveButton("yes", new SetWallpaperClickListener(context, bitmap));
        builder.create().show();
    }

    /**
     * Offers home, lock or both, inflated from dialog_set_wallpaper.
     */
    public static void showSetOptionsDialog(Context context, final Bitmap bitmap) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_set_wallpaper, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        CardView alertLay = view.findViewById(R.id.alertLay);

        LinearLayout setHomeWall = view.findViewById(R.id.setHomeWall);
        LinearLayout setLockWall = view.findViewById(R.id.setLockWall);
        LinearLayout setBoth = view.findViewById(R.id.setBoth);
        // The option row and the progress row are shared by all three listeners, so whichever is
        // tapped hides the options and shows progress in the same dialog.
        LinearLayout linearLayout = view.findViewById(R.id.lyt_option);
        LinearLayout progressLayout = view.findViewById(R.id.lyt_progress);
        // The dialog is created before the listeners are attached so each one gets this same
        // instance to lock and dismiss.
        AlertDialog alertDialog = builder.create();

        setHomeWall.setOnClickListener(new HomeWallpaperClickListener(alertDialog, linearLayout, progressLayout, context, bitmap));
        setLockWall.setOnClickListener(new LockWallpaperClickListener(alertDialog, linearLayout, progressLayout, context, bitmap));
        setBoth.setOnClickListener(new BothWallpaperClickListener(alertDialog, linearLayout, progressLayout, context, bitmap));

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The card gets the same 400 ms ease-in-out show animation that SaveImageTask uses for its
        // loading card.
        AnimatorSet set = AnimationHelper.createShowAnimation(alertLay);
        set.setDuration(400);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

    }

    // Draws six random picks and keeps only the distinct ones
    public static ArrayList pickRandomItems(List items) {
        ArrayList tempArray = new ArrayList();
        // There are six draws with duplicates dropped, so the result holds 1 to 6 items. For
        // example, indices 3,1,3,5,1,2 give items 3,1,5,2 in draw order. An empty list makes
        // nextInt(0) throw IllegalArgumentException.
        for (int i = 0; i < 6; i++) {
            WallpaperItem item = (WallpaperItem) items.get(new Random().nextInt(items.size()));
            // Duplicates are detected with WallpaperItem's equals through ArrayList.contains.
            if (!tempArray.contains(item)) {
                tempArray.add(item);
            }
        }
        return tempArray;
    }


    /**
     * Returns true at the first permission not granted; with no permissions passed it returns
     * false.
     */
    public static boolean hasMissingPermissions(FragmentActivity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether an active network exists and is connected; with no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Activity activity) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();

    }

}
