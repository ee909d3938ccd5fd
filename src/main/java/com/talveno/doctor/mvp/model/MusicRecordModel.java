/*
 * Parcelable record of a url, a length and a time plus an isPlay flag, so instances can travel in
 * a Parcel.
 */
package com.talveno.doctor.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicRecordModel implements Parcelable {
    public String url;
    public String length;
    public String time;
    public boolean isPlay;

    public MusicRecordModel() {
    }

    public MusicRecordModel(String url, String length, String time){
        this.url = url;
        this.length = length;
        this.time = time;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order;
     * adding or reordering a field means changing both, or the values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.length);
        dest.writeString(this.time);
        // isPlay travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
    }

    protected MusicRecordModel(Parcel in) {
        this.url = in.readString();
        this.length = in.readString();
        this.time = in.readString();
        // Any nonzero byte reads back as true.
        this.isPlay = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MusicRecordModel> CREATOR = new Parcelable.Creator<MusicRecordModel>() {
        @Override
        public MusicRecordModel createFromParcel(Parcel source) {
            return new MusicRecordModel(source);
        }

        @Override
        public MusicRecordModel[] newArray(int size) {
            return new MusicRecordModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
