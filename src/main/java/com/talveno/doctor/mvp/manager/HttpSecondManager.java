/*
 * Declares a second request of the same shape, so one class can offer two distinct fetches.
 */
package com.talveno.doctor.mvp.manager;

import com.talveno.doctor.app.BaseActivity;

import java.util.Map;

public interface HttpSecondManager {
    void getSecondHttpData(String url, Map maps, BaseActivity baseActivity,
                           OnHttpDataListener onHttpDataListener);

}
