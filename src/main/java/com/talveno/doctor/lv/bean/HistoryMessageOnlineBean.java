/*
 * Models one parsed page of an online revisit's chat history. The top level holds the operate
 * status and a DataBean with the page, the revisit status, the isallow flag and the chat rows.
 * Each ChatlistBean row has both getters and setters, so rows can also be built or changed in code
 * after parsing. The nested DataBean is separate from the top-level DataBean class in this
 * package.
 */
package com.talveno.doctor.lv.bean;

import java.util.List;

/**
 * One page of an online revisit's chat history, plus the revisit's status and whether the doctor
 * may still chat (isallow "Y").
 */
public class HistoryMessageOnlineBean {

    private String operate;
    private DataBean data;

    public String getOperate() {
        return operate;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The page number and the status are kept as strings, exactly as received.
     */
    public static class DataBean {
        private String page;
        private String status;
        private String isallow;
        /**
         * The chat rows in the order received; null if the response has no chatlist.
         */
        private List<ChatlistBean> chatlist;

        public String getPage() {
            return page;
        }

        public String getStatus() {
            return status;
        }

        public String getIsallow() {
            return isallow;
        }

        public List<ChatlistBean> getChatlist() {
            return chatlist;
        }

        /**
         * One chat row. position is "left", "right" or "middle"; objectName the message type.
         * content is text for text messages and a JSON object for the custom cards.
         */
        public static class ChatlistBean {
            private String position;
            private String objectName;
            private String userHeaderUrl;
            /**
             * Send time as a long, while the other row fields are strings.
             */
            private long sendTime;
            /**
             * A string flag, not a boolean, so callers compare its text.
             */
            private String isShowTime;
            /**
             * Typed Object so that both text and JSON-object content parse into one field. Callers
             * check the runtime type before casting.
             */
            private Object content;
            private String imageUrl;
            /**
             * Audio payload for voice rows, kept as a string.
             */
            private String wavAudioData;
            /**
             * Kept as a string; callers convert it if they need a number.
             */
            private String duration;
            private String customTipsContent;
            private String customTitleContent;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getObjectName() {
                return objectName;
            }

            public void setObjectName(String objectName) {
                this.objectName = objectName;
            }

            public String getUserHeaderUrl() {
                return userHeaderUrl;
            }

            public void setUserHeaderUrl(String userHeaderUrl) {
                this.userHeaderUrl = userHeaderUrl;
            }

            public long getSendTime() {
                return sendTime;
            }

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }

            public String getIsShowTime() {
                return isShowTime;
            }

            public void setIsShowTime(String isShowTime) {
                this.isShowTime = isShowTime;
            }

            public Object getContent() {
                return content;
            }

            /**
             * Accepts only a String, so rows built in code always carry text content, while parsed
             * rows may hold an object.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getWavAudioData() {
                return wavAudioData;
            }

            public void setWavAudioData(String wavAudioData) {
                this.wavAudioData = wavAudioData;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getCustomTipsContent() {
                return customTipsContent;
            }

            public void setCustomTipsContent(String customTipsContent) {
                this.customTipsContent = customTipsContent;
            }

            public String getCustomTitleContent() {
                return customTitleContent;
            }

            public void setCustomTitleContent(String customTitleContent) {
                this.customTitleContent = customTitleContent;
            }
        }
    }
}
