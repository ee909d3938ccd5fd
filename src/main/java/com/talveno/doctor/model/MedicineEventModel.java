package com.talveno.doctor.model;

/**
 * The drug category chosen on one level of the drug query: its id and its title.
 */
public class MedicineEventModel {
    public String id;
    public String title;

    public MedicineEventModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return "MedicineEventModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
