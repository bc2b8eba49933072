/*
 * Saves the downloaded wallpaper as a PNG file in a background task. onPreExecute shows a
 * non-cancelable loading dialog. doInBackground writes the bitmap into
 * WallpaperStorage.saveDirectory under the image URL's last path segment. onPostExecute closes the
 * dialog, then either shows a failure toast or hands the file to the media scanner and shows an
 * interstitial ad.
 */
package wallpaper;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.wellevan.aronswallpaper.R;
import com.wellevan.aronswallpaper.menu_setwallpaper;
import com.unity3d.ads.UnityAds;

import animation.AnimationHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveImageTask extends AsyncTask<Void, Void, Void> {

    public final Context context;

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null until the task is
     * executed.
     */
    public AlertDialog progressDialog;

    public final Bitmap bitmap;

    public final String imagePath;

    /**
     * Set in doInBackground; read in onPostExecute only when saved is true.
     */
    public File file;

    /**
     * Stays false when any exception or OutOfMemoryError occurs before compress returns, which
     * sends onPostExecute down the failure-toast path.
     */
    public boolean saved;

    public SaveImageTask(final menu_setwallpaper menuSetWallpaper, final Bitmap bitmap, final String imagePath) {

        this.context = menuSetWallpaper;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
    }

    @Override
    public final Void doInBackground(final Void... min) {

        try {
            Bitmap image = bitmap;

            String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);

            // mkdirs creates any missing parent folders too. If it cannot, the FileOutputStream
            // below throws and the catch leaves saved false.
            File dir = new File(WallpaperStorage.saveDirectory);
            if (!dir.exists())
                dir.mkdirs();

            file = new File(dir, filename);
            FileOutputStream fOut = new FileOutputStream(file);

            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            saved = image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (final Exception ex) {
            ex.printStackTrace();

        } catch (final OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void res) {

        super.onPostExecute(res);
        // Dismissed before the saved check so the loading dialog closes on both the success and
        // the failure path.
        progressDialog.dismiss();
        if (!saved) {
            Toast.makeText(context, "Wallpaper not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // The saved file itself is handed to the media scanner, so the gallery lists it.
        MediaScannerConnection.scanFile(this.context, new String[]{file.toString()}, null, null);
        // The constructor accepts only a menu_setwallpaper, so this cast matches the object passed
        // in.
        menu_setwallpaper activity = (menu_setwallpaper) context;

        UnityAds.show(activity, activity.interstitialAdUnitId, activity.showListener);


    }



    @Override
    public final void onPreExecute() {
        super.onPreExecute();


        LayoutInflater inflater = LayoutInflater.from(context);
        View layout_dialog = inflater.inflate(R.layout.dialog_loading, null);
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context);
        alert_builder.setView(layout_dialog);
        CardView alertLay = layout_dialog.findViewById(R.id.alertLay);

        // getWindow is used only after create, because the builder has no window to style before
        // then.
        progressDialog = alert_builder.create();

        // The transparent window background leaves only the CardView from the layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        progressDialog.setCancelable(false);
        // The show animation runs on the card after the dialog is on screen, over 400 ms with
        // ease-in-out timing.
        AnimatorSet set = AnimationHelper.createShowAnimation(alertLay);
        set.setDuration(400);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
}
