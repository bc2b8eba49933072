/*
 * Shows an image in a crop view and runs two ad SDKs alongside it. The image URL comes from the
 * launching intent's "image_url" extra. It is loaded twice: once straight into the crop view and
 * once through Glide as a bitmap. Unity Ads is initialized first, and InitListener then loads the
 * placement named by adUnitId. AppLovin initialization creates and loads a MAX interstitial whose
 * callbacks come back to this activity. showAdAndExit shows the Unity placement and leaves the
 * screen, and AdShowListener reloads the placement after each completed show.
 */
package com.wellevan.aronswallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class menu_croping extends AppCompatActivity implements MaxAdViewAdListener {
    public CropImageView cropView;
    /**
     * Holds the same string that is parsed as a URI for the crop view and passed to Glide as the
     * load source.
     */
    public String imageUrl;
    public MaxInterstitialAd interstitialAd;
    /**
     * Unity placement id, shared by the load in InitListener, the reload in AdShowListener and the
     * show in showAdAndExit.
     */
    public String adUnitId = "Interstitial_Android";
    public String unityGameId = "YOUR_UNITY_GAME_ID";
    /**
     * The listeners are created at field initialization, so they already exist when onCreate
     * passes them to the Unity SDK.
     */
    public InitListener initListener = new InitListener();
    public AdLoadListener loadListener = new AdLoadListener();
    public AdShowListener showListener = new AdShowListener();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Initialization is asynchronous, and InitListener.onInitializationComplete starts the
        // first placement load once it finishes.
        UnityAds.initialize(getApplicationContext(), unityGameId, false, initListener);
        setContentView(R.layout.menu_crop);
        // The mediation provider is set before initializeSdk, so the SDK starts with it already
        // configured.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new OnSdkInitializedListener());
        Intent intent = getIntent();
        this.imageUrl = intent.getStringExtra("image_url");
        this.cropView = (CropImageView) findViewById(R.id.CropImageView);
        // The crop view decodes the URI in the background while Glide fetches the same image.
        // Whichever bitmap is set last is the one shown.
        this.cropView.setImageUriAsync(Uri.parse(this.imageUrl));
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.imageUrl);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Replaces whatever image the crop view holds with the Glide result.
                menu_croping.this.cropView.setImageBitmap(resource);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
        // Both click listeners receive this activity so they can act on it.
        findViewById(R.id.cropWallpaper).setOnClickListener(new callbacks.CropWallpaperClickListener(this));
        findViewById(R.id.backIV).setOnClickListener(new callbacks.CropBackClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 203 is handled. The result is read from the "CROP_IMAGE_EXTRA_RESULT"
        // parcelable extra, and a null intent yields a null result.
        if (requestCode == 203) {
            CropImage.ActivityResult result = intent != null ? (CropImage.ActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;

            if (resultCode == Activity.RESULT_OK) {
                // Only getClass() is called on the result, and its return value is discarded in
                // both branches.
                result.getClass();
            } else if (resultCode == 204) {
                result.getClass();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every MAX callback is empty, so load, display, click, hide and failure events leave the
     * activity's state untouched and trigger no retry.
     */
    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {}

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {}

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdExpanded(MaxAd ad) {}

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdCollapsed(MaxAd ad) {}

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError error) {}

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {}

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {}

    /**
     * Connects Unity initialization to the first placement load. If initialization fails, no load
     * is ever requested.
     */
    private final class InitListener implements IUnityAdsInitializationListener {
        InitListener() {
        }

        @Override // com.unity3d.ads.IUnityAdsInitializationListener
        public void onInitializationComplete() {
            // Loads the placement named by adUnitId, with AdLoadListener, whose callbacks are
            // empty, receiving the outcome.
            UnityAds.load(menu_croping.this.adUnitId, menu_croping.this.loadListener);
        }

        @Override // com.unity3d.ads.IUnityAdsInitializationListener
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        }
    }

    /**
     * Reacts only to a finished show. Start, click and failure events are ignored.
     */
    private final class AdShowListener implements IUnityAdsShowListener {
        AdShowListener() {
        }

        @Override // com.unity3d.ads.IUnityAdsShowListener
        public void onUnityAdsShowStart(String str) {
        }

        @Override // com.unity3d.ads.IUnityAdsShowListener
        public void onUnityAdsShowClick(String str) {
        }

        @Override // com.unity3d.ads.IUnityAdsShowListener
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        }

        @Override // com.unity3d.ads.IUnityAdsShowListener
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // The completion state is not checked, so a show that ends in any completion state
            // produces this toast.
            Toast.makeText(menu_croping.this, "Successfully Applied Wallpaper", Toast.LENGTH_SHORT).show();
            // Requests a fresh load, so a later show of the same placement has content available.
            UnityAds.load(menu_croping.this.adUnitId, menu_croping.this.loadListener);
        }
    }

    /**
     * Creates the interstitial only after the AppLovin SDK reports it is ready, so interstitialAd
     * stays null until this runs.
     */
    private final class OnSdkInitializedListener implements AppLovinSdk.SdkInitializationListener {
        OnSdkInitializedListener() {
        }

        @Override
        public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
            menu_croping.this.interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", menu_croping.this);
            // Passes the activity itself as the listener, so the interstitial's events reach the
            // empty MAX callbacks above.
            menu_croping.this.interstitialAd.setListener(menu_croping.this);
            menu_croping.this.interstitialAd.loadAd();
        }
    }

    /**
     * Calls super.onBackPressed right after starting the show, without waiting for any
     * AdShowListener callback.
     */
    public final void showAdAndExit() {
        UnityAds.show(this, this.adUnitId, this.showListener);
        super.onBackPressed();
    }
}
