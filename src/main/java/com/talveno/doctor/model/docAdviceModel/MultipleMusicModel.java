/*
 * Serializable holder of four public strings, musicId, musicName, desc and show; show is kept as
 * text like the others, not as a boolean.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class MultipleMusicModel implements Serializable {
    public String musicId;
    public String musicName;
    public String desc;
    public String show;

    public MultipleMusicModel() {
    }

    public MultipleMusicModel(String musicId, String musicName, String desc, String show) {
        this.musicId = musicId;
        this.musicName = musicName;
        this.desc = desc;
        this.show = show;
    }
}
