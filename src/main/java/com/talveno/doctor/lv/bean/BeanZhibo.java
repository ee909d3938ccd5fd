/*
 * Holds a parsed lecture-schedule response: an operate status string and a list of days. Each day
 * has its date, its time and its lecture entries. All fields are strings or nested lists, read
 * through getters only.
 */
package com.talveno.doctor.lv.bean;

import java.util.List;

/**
 * The lecture list grouped by day: each DataBean is one day with its lectures in lists.
 */
public class BeanZhibo {

    private String operate;
    private List<DataBean> data;

    public String getOperate() {
        return operate;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One day of the schedule. date and time are kept as the strings received.
     */
    public static class DataBean {
        private String date;
        private String time;
        private List<ListsBean> lists;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One lecture: its id, the presenting doctor's id, name and picture, the title, the status
         * and the opening time, all as strings with no parsing here.
         */
        public static class ListsBean {
            private String obsid;
            private String doctorid;
            private String doctorname;
            private String doctorpic;
            private String title;
            private String status;
            private String opentime;

            public String getObsid() {
                return obsid;
            }

            public String getDoctorid() {
                return doctorid;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getDoctorpic() {
                return doctorpic;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public String getOpentime() {
                return opentime;
            }
        }
    }
}
