package com.prirero.android.models.block.common.select.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * One item of a select block's list; its id is the block's input value once picked.
 */
public class SelectableContent implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("icon_url")
    private String iconUrl;

    public SelectableContent() {
    }

    protected SelectableContent(Parcel in) {
        id = in.readString();
        title = in.readString();
        iconUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectableContent> CREATOR = new Creator<SelectableContent>() {
        @Override
        public SelectableContent createFromParcel(Parcel in) {
            return new SelectableContent(in);
        }

        @Override
        public SelectableContent[] newArray(int size) {
            return new SelectableContent[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectableContent that = (SelectableContent) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(iconUrl, that.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, iconUrl);
    }
}
