/*
 * Holds mid, name and company strings plus an isSelected flag, which the no-argument constructor
 * sets false; toString quotes the three strings, so a null name prints as name='null'.
 */
package com.talveno.doctor.model.medicineQueryModel;

public class LevelModelThree {
    public LevelModelThree() {
        isSelected=false;
    }

    public LevelModelThree(String mid, String name,String company,boolean isSelected) {
        this.mid = mid;
        this.name = name;
        this.company=company;
        this.isSelected=isSelected;
    }

    public String mid;
    public String name;
    public String company;
    public boolean isSelected;

    @Override
    public String toString() {
        return "LevelModelThree{" +
                "mid='" + mid + '\'' +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
