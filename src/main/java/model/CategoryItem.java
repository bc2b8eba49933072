package model;

/**
 * One wallpaper category: its name, its image url and how many wallpapers it holds, as text.
 */
public class CategoryItem {
    public String name;
    public String image;
    public String count;

    public CategoryItem(String name, String image, String count) {
        this.name = name;
        this.image = image;
        this.count = count;
    }
}
