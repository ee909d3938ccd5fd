/*
 * Wraps the nested DataBean, one research project, whose pid and title strings can be read and
 * set; the outer class has no fields.
 */
package com.talveno.doctor.model;

public class FzBean {

    /**
     * One research project.
     */
    public static class DataBean {
        private String pid;
        private String title;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
