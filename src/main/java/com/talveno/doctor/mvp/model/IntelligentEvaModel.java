/*
 * Evaluation entry made of string lists plus a nested zjtjyw object that holds two lists of
 * FywBean, each a name with prompt strings.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class IntelligentEvaModel {

    public List<String> effects;
    public List<String> name;
    public List<String> symptoms;
    public List<String> suggestions;
    public List<String> check;
    public List<String> history;
    public ZjtjywBean zjtjyw;

    /**
     * ZjtjywBean and FywBean are inner, not static, classes, so creating one with new needs an
     * enclosing instance.
     */
    public  class ZjtjywBean {

        /**
         * name : 碳酸氢钠
         * prompt : ["小苏打","重碳酸钠","苏打"]
         */

        public List<FywBean> fyw;
        public List<FywBean> yw;

        public  class FywBean {

            public String name;
            public List<String> prompt;
        }
    }

}
