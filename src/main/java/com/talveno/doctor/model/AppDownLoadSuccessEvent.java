/*
 * Event object that carries the Uri of a completed download in a public field.
 */
package com.talveno.doctor.model;

import android.net.Uri;

public class AppDownLoadSuccessEvent {
    public Uri path;
    public AppDownLoadSuccessEvent(Uri _path){
        path=_path;
    }
}
