/*
 * Holds a oneid, a name and an isSelected flag; the no-argument constructor sets the flag false
 * explicitly, and toString prints all three with both strings in single quotes.
 */
package com.talveno.doctor.model.medicineQueryModel;

public class LevelModelOne {
    public LevelModelOne() {
        isSelected=false;
    }

    public LevelModelOne(String oneid, String name,boolean isSelected) {
        this.oneid = oneid;
        this.name = name;
        this.isSelected=isSelected;
    }

    public String oneid;
    public String name;
    public boolean isSelected;

    @Override
    public String toString() {
        return "LevelModelOne{" +
                "oneid='" + oneid + '\'' +
                ", name='" + name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
