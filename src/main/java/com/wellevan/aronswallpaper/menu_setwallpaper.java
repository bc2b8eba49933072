/*
 * Shows the wallpapers passed in the intent in a ViewPager and acts on whichever page is current:
 * currentImage maps the pager's index into the list, and each button's handler reads it. The Unity
 * Ads SDK is initialized on create; when initialization completes an interstitial load starts, and
 * each completed show starts another. The result is set before anything else, so the caller gets
 * it both when the user backs out and when the delete button finishes the screen.
 */
package com.wellevan.aronswallpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;

import app.gallery.PreviewPagerAdapter;
import model.WallpaperItem;
import wallpaper.LoadImageClickListener;
import wallpaper.ScaleFadePageTransformer;

/**
 * Viewer: pages through the "wallpapers" extra from "position", and sets, downloads, crops or (with
 * "isDelete" "yes") deletes the current one. It always answers result code 10, so the screen that
 * opened it reloads.
 */
public class menu_setwallpaper extends AppCompatActivity implements IUnityAdsInitializationListener, IUnityAdsShowListener {
    public ArrayList<WallpaperItem> wallpapers;
    public ViewPager wallpaperPager;
    public String interstitialAdUnitId = "Interstitial_Android";
    public IUnityAdsShowListener showListener = this;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.menu_setwallpaper);
        setResult(10);
        UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", false, this);
        Intent intent = getIntent();
        this.wallpapers = intent.getParcelableArrayListExtra("wallpapers");
        this.wallpaperPager = findViewById(R.id.wallpaperPager);
        this.wallpaperPager.setAdapter(new PreviewPagerAdapter(this, this.wallpapers));
        this.wallpaperPager.setPageTransformer(true, new ScaleFadePageTransformer());
        // Without a "position" extra the pager opens at page 0; the adapter is set first, so the
        // index refers to pages that exist.
        this.wallpaperPager.setCurrentItem(intent.getIntExtra("position", 0));

        findViewById(R.id.setWall).setOnClickListener(view -> {
            // The loading dialog is shown first and handed to LoadImageClickListener together with
            // the current url, and that listener then runs on the same click.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_loading).show();
            new LoadImageClickListener(dialog, this, currentImage()).onClick(view);
        });
        findViewById(R.id.downloadWall).setOnClickListener(new WallpaperPageHolder(this));
        // The crop screen receives the current page's url as its "image_url" extra.
        findViewById(R.id.cropWall).setOnClickListener(view -> startActivity(new Intent(this, menu_croping.class).putExtra("image_url", currentImage())));
        View delete = findViewById(R.id.deleteWall);
        // Only an exact "yes" shows the delete control; a missing extra gives null, which equals
        // does not match.
        delete.setVisibility("yes".equals(intent.getStringExtra("isDelete")) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(view -> {
            // The current image is used as a local file path, as the downloads screen supplies;
            // finish then returns result 10 to that screen, which rescans its directory.
            new File(currentImage()).delete();
            finish();
        });
    }

    /**
     * Looks up the pager's index in the wallpapers list, so the list and the adapter's pages must
     * keep the same order.
     */
    public final String currentImage() {
        return this.wallpapers.get(this.wallpaperPager.getCurrentItem()).image;
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public void onInitializationComplete() {
        // Loading starts only after the SDK reports initialization, and it uses the same placement
        // id that AdHelper shows.
        UnityAds.load(this.interstitialAdUnitId, new AdLoadListener());
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Each completed show starts a new load, so an ad can be ready for the next show.
        UnityAds.load(this.interstitialAdUnitId, new AdLoadListener());
    }
}
