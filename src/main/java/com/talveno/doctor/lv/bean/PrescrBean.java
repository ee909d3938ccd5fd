/*
 * Holds a parsed prescription response: the operate status and a DataBean with the patient's name,
 * age and sex, the diagnosis, the doctor's name, total and amount strings, and the list of
 * medicines. Every field is a string or a nested bean, read through getters only, with no setters.
 */
package com.talveno.doctor.lv.bean;

import java.util.List;

/**
 * A prescription sheet: the patient, the diagnosis, the doctor who signs it and its medicines.
 */
public class PrescrBean {

    private String operate;
    private DataBean data;

    public String getOperate() {
        return operate;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PatientBean patient;
        private String diagnose;
        private String doctorname;
        /**
         * total and amount stay strings as received; callers convert them if they need numbers.
         */
        private String total;
        private String amount;
        private List<ListBean> list;

        public PatientBean getPatient() {
            return patient;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getTotal() {
            return total;
        }

        public String getAmount() {
            return amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Age and sex are strings, so no numeric range or fixed set of values is enforced here.
         */
        public static class PatientBean {
            private String realname;
            private String age;
            private String sex;

            public String getRealname() {
                return realname;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }
        }

        /**
         * One prescribed medicine: title, count (tips), spec (subtitle) and usage (content).
         */
        public static class ListBean {
            /**
             * Each medicine row carries its own id string alongside its display fields.
             */
            private String prescribeid;
            private String title;
            private String tips;
            private String subtitle;
            private String content;

            public String getPrescribeid() {
                return prescribeid;
            }

            public String getTitle() {
                return title;
            }

            public String getTips() {
                return tips;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
