/*
 * Describes one video entry with seven private strings behind getters and setters; VideoData keeps
 * these entries in its list. Either build it with all seven values at once or start empty and fill
 * it through the setters. No setter checks its input, so any string or null is stored as given.
 */
package com.talveno.doctor.model;

public class VideoBean {

    private String videoid;
    private String vname;
    private String link;
    private String theless;
    private String view;
    private String color;
    private String playes;
    /**
     * Argument order is videoid, vname, link, theless, view, color, playes, which matches the
     * field order.
     */
    public VideoBean(String videoid, String vname, String link, String theless, String view, String color, String playes) {
        this.videoid = videoid;
        this.vname = vname;
        this.link = link;
        this.theless = theless;
        this.view = view;
        this.color = color;
        this.playes = playes;
    }

    /**
     * Leaves all seven fields null.
     */
    public VideoBean() {
        super();
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    /**
     * Returns the link exactly as stored; nothing checks its form.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTheless() {
        return theless;
    }

    public void setTheless(String theless) {
        this.theless = theless;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPlayes() {
        return playes;
    }

    public void setPlayes(String playes) {
        this.playes = playes;
    }
}
