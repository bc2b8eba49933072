/*
 * Hides the progress row and then shows an ad for whichever screen the context is. For a
 * menu_setwallpaper it calls UnityAds.show with that activity's interstitial unit id and show
 * listener. For any other context it calls menu_croping's showAdAndExit.
 */
package wallpaper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevan.aronswallpaper.menu_croping;
import com.wellevan.aronswallpaper.menu_setwallpaper;
import com.unity3d.ads.UnityAds;

public final class HideProgressRunnable implements Runnable {

    public final LinearLayout progressLayout;
    public final Context context;

    public HideProgressRunnable(LinearLayout progressLayout, Context context) {
        this.progressLayout = progressLayout;
        this.context = context;
    }

    @Override
    public final void run() {
        progressLayout.setVisibility(View.GONE);
        showAdFor(context);
    }

    public static void showAdFor(Context context) {
        if(context instanceof menu_setwallpaper){
            menu_setwallpaper activity = (menu_setwallpaper) context;

            UnityAds.show(activity, activity.interstitialAdUnitId, activity.showListener);
        }else{
            // Every context that is not a menu_setwallpaper is cast to menu_croping, so any other
            // type throws ClassCastException here.
            menu_croping activity = (menu_croping) context;

            activity.showAdAndExit();
        }
    }
}
