/*
 * Describes a chat-history row like HistoryMessageOnlineBean's, but read-only and with content
 * typed as a String, so content that arrives as a JSON object does not fit this field. The outer
 * class and DataBean only nest ChatlistBean and hold no fields of their own.
 */
package com.talveno.doctor.lv.bean;

public class HistoryMessageOnlineBean22 {

    public static class DataBean {

        /**
         * One chat row. position is "left", "right" or "middle"; objectName the message type.
         */
        public static class ChatlistBean {
            private String position;
            private String objectName;
            private String userHeaderUrl;
            /**
             * Send time as a long, while isShowTime stays a string flag.
             */
            private long sendTime;
            private String isShowTime;
            /**
             * A plain String, unlike the Object-typed content in HistoryMessageOnlineBean.
             */
            private String content;
            private String imageUrl;
            /**
             * Duration is a string here as well, so callers convert it before any arithmetic.
             */
            private String duration;
            private String customTipsContent;
            private String customTitleContent;

            public String getPosition() {
                return position;
            }

            public String getObjectName() {
                return objectName;
            }

            public String getUserHeaderUrl() {
                return userHeaderUrl;
            }

            public long getSendTime() {
                return sendTime;
            }

            public String getIsShowTime() {
                return isShowTime;
            }

            public String getContent() {
                return content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getDuration() {
                return duration;
            }

            public String getCustomTipsContent() {
                return customTipsContent;
            }

            public String getCustomTitleContent() {
                return customTitleContent;
            }
        }
    }
}
