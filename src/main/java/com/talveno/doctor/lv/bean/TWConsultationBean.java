/*
 * Nests a consult-list entry under DataBean. ListsBean holds only string fields, read through
 * getters with no setters.
 */
package com.talveno.doctor.lv.bean;

public class TWConsultationBean {

    public static class DataBean {

        /**
         * One picture-text consult: the patient, the last message, its time and the unread total.
         */
        public static class ListsBean {
            private String patientname;
            private String patientpic;
            private String content;
            private String time;
            /**
             * The unread total arrives as a string; convert it before comparing with zero.
             */
            private String total;

            public String getPatientname() {
                return patientname;
            }

            public String getPatientpic() {
                return patientpic;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
