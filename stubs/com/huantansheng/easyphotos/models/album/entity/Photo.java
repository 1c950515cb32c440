// Stand-in for EasyPhotos' picked-photo entry (EasyPhotos is not served): the file path, its MIME type and
// whether it is selected; parcelable so a picked list can ride in an Intent.
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String path;
    public String type;
    public boolean selected;

    public Photo(String path, String type) {
        this.path = path;
        this.type = type;
    }

    protected Photo(Parcel in) {
        path = in.readString();
        type = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
