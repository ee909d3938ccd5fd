/*
 * Nests a page value and a list of records; each record holds strings, one UserInfo and a list of
 * Medicine entries. No constructors are declared, so all fields start null until assigned.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PrescribeRecordModel {

    public String page;
    public List<PrescribeRecord> list;

    public static class PrescribeRecord {

        public String medicStatus;
        public String revisitId;
        public String courierNum;
        public String isrecord;
        public UserInfo userInfo;

        public static class UserInfo {

            public String pic;
            public String name;
            public String sex;
            public String isvip;
            public String age;
            public String medictime;

        }

        public List<Medicine> medicArry;

        public static class Medicine {

            public String status;
            public String title;

        }

    }

}
