/*
 * Holds six strings: title, contenta, imgurl, contentb, width and height; width and height are
 * kept as text, not numbers, and nothing here checks or parses any of them.
 */
package com.talveno.doctor.model.medicineQueryModel;

public class MedicineDetail {
    public String title;
    public String contenta;
    public String imgurl;
    public String contentb;
    public String width;
    public String height;

    public MedicineDetail() {
    }

    public MedicineDetail(String title, String contenta, String imgurl, String contentb, String width, String height) {
        this.title = title;
        this.contenta = contenta;
        this.imgurl = imgurl;
        this.contentb = contentb;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null value shows as 'null' and can be told
        // apart from missing output.
        return "MedicineDetail{" +
                "title='" + title + '\'' +
                ", contenta='" + contenta + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", contentb='" + contentb + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
