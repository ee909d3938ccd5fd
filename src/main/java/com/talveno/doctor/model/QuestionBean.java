/*
 * Holds a name with a selected flag; the name is fixed at construction, while the flag can be
 * changed through setSelect.
 */
package com.talveno.doctor.model;

public class QuestionBean {

    private String name;
    private boolean select;

    public QuestionBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
