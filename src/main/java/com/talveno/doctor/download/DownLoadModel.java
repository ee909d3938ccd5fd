package com.talveno.doctor.download;

import java.io.Serializable;
import java.util.List;

/**
 * The newest app version: v is the version name ("1.2.3"), content the lines of its change log
 * and download the APK's url.
 */
public class DownLoadModel implements Serializable {

    public String v;
    public List<String> content;
    public String download;

    public DownLoadModel() {
    }
}
