package android.app.wallpaper;

/** Empty API 36 class that Robolectric's ShadowWallpaperManager names; android-all 15 lacks it. */
public final class WallpaperDescription {
}
