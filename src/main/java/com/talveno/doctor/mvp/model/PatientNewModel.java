/*
 * Patient row data with int stages, patientid and lastid, many string fields, a list of
 * RecentEvaColorModel entries and two booleans, each exposed through a plain getter and setter
 * pair with no checks.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PatientNewModel {
    /**
     * stages, patientid and lastid are ints, so they default to 0 rather than null when they are
     * never set.
     */
    public int stages;
    public String name;
    public String pic;
    public String tokenid;
    public int patientid;
    public int lastid;
    public String sex;
    public String age;
    /**
     * eva_arr is stored and returned by reference, so a list changed through the getter changes
     * this object too.
     */
    public List<RecentEvaColorModel> eva_arr;
    public String input;
    public String isfocus;
    public String isvip;
    public String tips;
    public String comment;
    /**
     * psqi_num, gad_num and phq_num are kept as strings, so any numeric comparison must parse them
     * first.
     */
    public String psqi_num;
    public String gad_num;
    public String phq_num;
    /**
     * once and havemore both start false: once by the boolean default, havemore by its explicit
     * initializer.
     */
    public boolean once;
    public String isevaluate;
    public boolean havemore = false;
    /**
     * aidiag, isevaluate, isfocus and isvip are strings, not booleans, so callers must compare
     * their text.
     */
    public String aidiag;

    public int getPatientid() {
        return patientid;
    }

    public void setPatientid(int patientid) {
        this.patientid = patientid;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public int getLastid() {
        return lastid;
    }

    public void setLastid(int lastid) {
        this.lastid = lastid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPsqi_num() {
        return psqi_num;
    }

    public void setPsqi_num(String psqi_num) {
        this.psqi_num = psqi_num;
    }

    public String getGad_num() {
        return gad_num;
    }

    public void setGad_num(String gad_num) {
        this.gad_num = gad_num;
    }

    public String getPhq_num() {
        return phq_num;
    }

    public void setPhq_num(String phq_num) {
        this.phq_num = phq_num;
    }

    public List<RecentEvaColorModel> getEva_arr() {
        return eva_arr;
    }

    /**
     * Stores the given list itself; a null argument clears the field.
     */
    public void setEva_arr(List<RecentEvaColorModel> eva_arr) {
        this.eva_arr = eva_arr;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(String isevaluate) {
        this.isevaluate = isevaluate;
    }

    /**
     * The two boolean properties use the is prefix for their getters, isHavemore and isOnce, while
     * all the others use get.
     */
    public boolean isHavemore() {
        return havemore;
    }

    public void setHavemore(boolean havemore) {
        this.havemore = havemore;
    }

    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public String getAidiag() {
        return aidiag;
    }

    public void setAidiag(String aidiag) {
        this.aidiag = aidiag;
    }
}
