/*
 * Carries one notification's title, text, kind of push, push JSON, request code and trigger time,
 * and lets Android pass it between components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must always change together.
 */
package com.talveno.doctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification to show now or at triggerTime: its title and text, the kind of push
 * (classType), the push's JSON and the request code that keeps notifications apart.
 */
public class NotificationModel implements Parcelable {

    private String title;
    private String content;
    private String classType;
    private String josn;
    private int requestCode;
    private long triggerTime;

    public NotificationModel(String title, String content, String classType, String josn, int requestCode) {
        // Delegates with a trigger time of 0, which is the value this class uses when no time is
        // given.
        this(title, content, classType, josn, requestCode, 0);
    }

    public NotificationModel(String title, String content, String classType, String josn, int requestCode, long triggerTime) {
        this.title = title;
        this.content = content;
        this.classType = classType;
        this.josn = josn;
        this.requestCode = requestCode;
        this.triggerTime = triggerTime;
    }

    /**
     * Reads four strings, then the int, then the long, mirroring writeToParcel; adding or
     * reordering a field on only one side would shift every value after it.
     */
    protected NotificationModel(Parcel in) {
        title = in.readString();
        content = in.readString();
        classType = in.readString();
        josn = in.readString();
        requestCode = in.readInt();
        triggerTime = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(classType);
        dest.writeString(josn);
        dest.writeInt(requestCode);
        dest.writeLong(triggerTime);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getClassType() {
        return classType;
    }

    public String getJosn() {
        return josn;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public long getTriggerTime() {
        return triggerTime;
    }
}
