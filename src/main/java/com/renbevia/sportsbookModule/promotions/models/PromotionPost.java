/*
 * Holds one promotion as Jackson fills it from JSON and carries it between activities through
 * Android's Parcel mechanism. writeToParcel writes the four strings in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order to rebuild the
 * object in the details screen.
 */
package com.renbevia.sportsbookModule.promotions.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One promotion: title, date text, image URL and HTML content. It is passed to the details screen
 * as a Parcelable extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionPost implements Parcelable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("date")
    private String date;
    @JsonProperty("image")
    private String image;
    @JsonProperty("content")
    private String content;

    public PromotionPost() {
    }

    /**
     * Reads must follow the exact order of writeToParcel (title, date, image, content); swapping
     * two reads would silently swap those fields on the receiving side.
     */
    protected PromotionPost(Parcel in) {
        title = in.readString();
        date = in.readString();
        image = in.readString();
        content = in.readString();
    }

    /**
     * Android finds this static field by name to recreate instances, or arrays of them, from a
     * Parcel.
     */
    public static final Creator<PromotionPost> CREATOR = new Creator<PromotionPost>() {
        @Override
        public PromotionPost createFromParcel(Parcel in) {
            return new PromotionPost(in);
        }

        @Override
        public PromotionPost[] newArray(int size) {
            return new PromotionPost[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(image);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
