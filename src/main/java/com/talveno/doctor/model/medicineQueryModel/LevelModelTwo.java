/*
 * Holds a twoid, a name and an isSelected flag, false after the no-argument constructor; toString
 * quotes both strings, so twoid 5 with a null name prints twoid='5', name='null'.
 */
package com.talveno.doctor.model.medicineQueryModel;

public class LevelModelTwo {
    public String twoid;
    public String name;
    public boolean isSelected;

    public LevelModelTwo() {
        isSelected=false;
    }

    public LevelModelTwo(String twoid, String name, boolean isSelected) {
        this.twoid = twoid;
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "LevelModelTwo{" +
                "twoid='" + twoid + '\'' +
                ", name='" + name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
