package ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

/**
 * Shows the Unity interstitial over the screen that has just opened the viewer.
 */
public final class AdHelper {

    public static void showAd(Context context) {
        UnityAds.show((Activity) context, "Interstitial_Android", null);
    }
}
