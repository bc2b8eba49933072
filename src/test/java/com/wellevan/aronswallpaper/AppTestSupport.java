package com.wellevan.aronswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.wallpaper.ui.WallpaperFragment;

/** Shared steps of the tests: waiting for the app's loaders, reaching fragments, rows and colours. */
final class AppTestSupport {

    /** Lets the paused main looper and the clock run until the condition holds (at most 10 s real time). */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Taps the grid's thumbnail and starts the viewer from the intent it sent. */
    static menu_setwallpaper openViewer(MainActivity launcher, WallpaperFragment grid, int position) {
        row(grid.wallList, position).findViewById(R.id.wallIV).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(menu_setwallpaper.class, intent).setup().get();
    }

    /** The set-wallpaper options dialog, once it shows. */
    static AlertDialog optionsDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.setHomeWall) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The row's view once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The centre pixel of a bitmap, or 0 when there is none. */
    static int centreColour(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of a shipped placeholder image, named by its file:///android_asset/ url. */
    static int assetColour(String url) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()))) {
            return centreColour(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int centreColour(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? centreColour(((BitmapDrawable) drawable).getBitmap()) : 0;
    }
}
