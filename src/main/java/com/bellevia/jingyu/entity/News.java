/*
 * Carries one news item's id, title, source, label, image addresses and layout style, and flattens
 * it into a Parcel so it can ride in an Intent. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, with the image list second to last and style last. CREATOR
 * rebuilds each instance through that constructor.
 */
package com.bellevia.jingyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One news item. It travels to NewsDetailActivity in the intent under TAG.
 */
public class News implements Parcelable {

    public static final String TAG = "news";

    /**
     * 文章 id
     */
    private String aid;

    private String title;

    /**
     * 来源
     */
    private String source;

    private String label;

    /**
     * 单张缩略图地址
     */
    private String iconUrls;

    /**
     * 三张图地址
     */
    private List<String> iconPics;

    /**
     * 0 或 1 单张图，3 三张图
     */
    private int style;

    public News() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same spot in
     * both methods, or every later field is read from the wrong slot.
     */
    protected News(Parcel in) {
        aid = in.readString();
        title = in.readString();
        source = in.readString();
        label = in.readString();
        iconUrls = in.readString();
        // Pairs with writeStringList. A null list that was written comes back as null, not as an
        // empty list.
        iconPics = in.createStringArrayList();
        style = in.readInt();
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrls() {
        return iconUrls;
    }

    public List<String> getIconPics() {
        return iconPics;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aid);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(label);
        dest.writeString(iconUrls);
        dest.writeStringList(iconPics);
        dest.writeInt(style);
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
