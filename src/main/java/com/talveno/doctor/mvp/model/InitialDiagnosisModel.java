/*
 * Stores eight item fields as "Y" or "N" text plus a groupname, and lets callers read or change an
 * item by its field name through reflection. addItem, removeItem and toggleItem all end in
 * setItem; isSelected and getItemSelections only read.
 */
package com.talveno.doctor.mvp.model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InitialDiagnosisModel {

    /**
     * item1 : Y
     * item2 : N
     * item3 : Y
     * item4 : N
     * item5 : Y
     * item6 : N
     * item7 : Y
     * item8 : N
     * groupname : 首次诊断
     */

    public String item1;
    public String item2;
    public String item3;
    public String item4;
    public String item5;
    public String item6;
    public String item7;
    public String item8;
    public String groupname;

    /**
     * Builds eight booleans in item1 to item8 order; only the exact text "Y" counts as true, so
     * null, "N" or "y" all give false.
     */
    public List<Boolean> getItemSelections() {
        List<String> items = Arrays.asList(item1, item2, item3, item4, item5, item6, item7, item8);
        List<Boolean> selections = new ArrayList<>();
        for (String item : items) {
            selections.add("Y".equals(item));
        }
        return selections;
    }

    public boolean addItem(String key) {
        return setItem(key,"Y");
    }

    public boolean removeItem(String key) {
        return setItem(key,"N");
    }

    /**
     * A null key throws before the try block. Otherwise a key must be item plus one digit, so
     * item9 passes the pattern but has no field; getField throws, the trace is printed and false
     * is returned.
     */
    private boolean setItem(String key,String value) {
        if (!key.matches("item\\d")) {
            return false;
        }
        boolean result= false;
        try {
            Field field=getClass().getField(key);
            field.set(this,value);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads before writing: a selected item becomes "N", and anything else, null included, becomes
     * "Y".
     */
    public boolean toggleItem(String key){
            if (isSelected(key)){
                return removeItem(key);
            }else {
                return addItem(key);
            }
    }

    /**
     * Uses the same checks as setItem, so a bad key reads as unselected instead of failing.
     */
    public boolean isSelected(String key) {
        if (!key.matches("item\\d")) {
            return false;
        }

        boolean result= false;
        try {
            Field field=getClass().getField(key);
            result = "Y".equals(field.get(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
