/*
 * Holds a list of diagnosis options, each with an id, a title and a Y flag marking selection.
 * Every field has a setter, so choices can be changed in place on the parsed beans.
 */
package com.talveno.doctor.model;

import java.util.List;

public class List2Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One diagnosis option; ischoice is "Y" when it is chosen.
     */
    public static class DataBean {
        private String rid;
        private String title;
        /**
         * A string flag, not a boolean, so callers compare its text.
         */
        private String ischoice;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIschoice() {
            return ischoice;
        }

        public void setIschoice(String ischoice) {
            // Changes only this bean; nothing in this class sends or saves the choice.
            this.ischoice = ischoice;
        }
    }
}
