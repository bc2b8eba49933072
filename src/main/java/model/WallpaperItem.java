package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper row: its category, its row id, its image url (a local file path for downloads) and
 * its favourite flag ("yes" or "no").
 * Parcelable, so whole lists travel to the viewer as an intent extra.
 */
public class WallpaperItem implements Parcelable {
    public String category;
    public int id;
    public String image;
    public String favourite;

    public WallpaperItem(String category, int id, String url, String favourite) {
        this.category = category;
        this.id = id;
        this.image = url;
        this.favourite = favourite;
    }

    protected WallpaperItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readString(), in.readString());
    }

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeString(favourite);
    }
}
