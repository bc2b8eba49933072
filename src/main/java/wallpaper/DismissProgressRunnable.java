package wallpaper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Closes the progress dialog of the pre-N set flow, then shows the ad as HideProgressRunnable does.
 */
public final class DismissProgressRunnable implements Runnable {

    public final ProgressDialog progressDialog;
    public final Context context;

    public DismissProgressRunnable(ProgressDialog progressDialog, Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        HideProgressRunnable.showAdFor(context);
    }
}
