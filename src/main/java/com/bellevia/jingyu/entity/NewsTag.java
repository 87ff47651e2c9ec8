/*
 * Carries a news channel's id and display name and makes it Parcelable so it can ride in a Bundle.
 * The Parcel constructor reads the two strings in the order writeToParcel writes them: id first,
 * then name.
 */
package com.bellevia.jingyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news channel. It travels to NewsListFragment in the fragment arguments under TAG.
 */
public class NewsTag implements Parcelable {

    public static final String TAG = "news_tag";

    private String tagId;

    private String tagName;

    public NewsTag() {
    }

    /**
     * Must mirror writeToParcel. Swapping these two reads would put the channel name into tagId.
     */
    protected NewsTag(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    public static final Creator<NewsTag> CREATOR = new Creator<NewsTag>() {
        @Override
        public NewsTag createFromParcel(Parcel in) {
            return new NewsTag(in);
        }

        @Override
        public NewsTag[] newArray(int size) {
            return new NewsTag[size];
        }
    };
}
