/*
 * Hosts the launcher's four tabs. A ViewPager pages between one fragment per tab, and a TabLayout
 * mirrors those pages as tabs titled from TAB_TITLES. A separate button starts the downloads
 * screen. The tab count, the titles and the fragment order line up only by index.
 */
package com.wellevan.aronswallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.FavouriteFragment;
import app.wallpaper.ui.PopularFragment;
import app.wallpaper.ui.WallpaperFragment;

/**
 * Launcher: the wallpapers, popular, categories and favourites tabs, and the way to the downloads
 * screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Order matters: index i titles the fragment that getItem returns for position i, and the
     * array's length is the page count.
     */
    public static final String[] TAB_TITLES = {"Wallpapers", "Popular", "Categories", "Favourites"};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the tab on screen, and the other
        // fragments stay at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new WallpaperFragment();
                    case 1:
                        return new PopularFragment();
                    case 2:
                        return new CategoryFragment();
                    // Position 3, and any higher position, gets the favourites fragment; getCount
                    // keeps positions between 0 and 3.
                    default:
                        return new FavouriteFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        findViewById(R.id.openDownloads).setOnClickListener(view -> startActivity(new Intent(this, menu_download.class)));
    }
}
