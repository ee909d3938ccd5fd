/*
 * Holds six public strings, set directly or by the six-argument constructor, and prints all of
 * them through toString.
 */
package com.talveno.doctor.mvp.model;

public class VideoMeetingModel {
    public String nickName;
    public String roomId;
    public String port;
    public String address;
    public String imageUrl;
    public String status;

    public VideoMeetingModel() {
    }

    public VideoMeetingModel(String nickName, String roomId, String port, String address, String imageUrl, String status) {
        this.nickName = nickName;
        this.roomId = roomId;
        this.port = port;
        this.address = address;
        this.imageUrl = imageUrl;
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds text such as VideoMeetingModel{nickName='a', roomId='b', ...}; a null field
        // prints as the word null inside the quotes, because string concatenation turns null into
        // "null".
        return "VideoMeetingModel{" +
                "nickName='" + nickName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", port='" + port + '\'' +
                ", address='" + address + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
