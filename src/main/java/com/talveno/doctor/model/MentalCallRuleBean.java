/*
 * Holds a usermental string and a list of call rules. Each rule carries week, repeat, id, start
 * time, end time and price as strings. The nested RulesBean is Parcelable, so rules can travel
 * inside Intents and Bundles. Its Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.talveno.doctor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MentalCallRuleBean {


    /**
     * rules : [{"callprice":"0.01","callstart":"17:25","week":"1","id":"202106140725100392","repeat":"1","callend":"18:25"}]
     * usermental : 0
     */

    public String usermental;
    /**
     * Null until assigned; getRules returns this same list reference, so callers share and can
     * change it.
     */
    public List<RulesBean> rules;

    public String getUsermental() {
        return usermental;
    }



    public List<RulesBean> getRules() {
        return rules;
    }

    /**
     * Declares only the Parcel constructor, so there is no no-argument constructor in source, and
     * all six fields are public.
     */
    public static class RulesBean implements Parcelable {
        /**
         * callprice : 0.05
         * week : 2
         * repeat : 1
         * id : 202102230436240018
         * callstart : 16:20
         * callend : 23:50
         */

        public String week;
        public String repeat;
        public String id;
        public String callstart;
        public String callend;
        public String callprice;

        /**
         * The read order must stay week, repeat, id, callstart, callend, callprice to match
         * writeToParcel. Because all six are strings, a mismatch would silently swap values
         * instead of failing.
         */
        protected RulesBean(Parcel in) {
            week = in.readString();
            repeat = in.readString();
            id = in.readString();
            callstart = in.readString();
            callend = in.readString();
            callprice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract the Parcel constructor above reads back; keep both
            // lists in step when adding a field.
            dest.writeString(week);
            dest.writeString(repeat);
            dest.writeString(id);
            dest.writeString(callstart);
            dest.writeString(callend);
            dest.writeString(callprice);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        /**
         * Android looks up the static CREATOR field by name to rebuild RulesBean from a Parcel;
         * newArray sizes typed arrays when a list of rules is unparcelled.
         */
        public static final Creator<RulesBean> CREATOR = new Creator<RulesBean>() {
            @Override
            public RulesBean createFromParcel(Parcel in) {
                return new RulesBean(in);
            }

            @Override
            public RulesBean[] newArray(int size) {
                return new RulesBean[size];
            }
        };

        public String getWeek() {
            return week;
        }

        public String getId() {
            return id;
        }


        public String getRepeat() {
            return repeat;
        }

        public String getCallstart() {
            return callstart;
        }

        public String getCallend() {
            return callend;
        }

        /**
         * callend is the only rule field with a setter; the other fields change only through
         * direct field access.
         */
        public void setCallend(String callend) {
            this.callend = callend;
        }

        public String getCallprice() {
            return callprice;
        }

    }
}
