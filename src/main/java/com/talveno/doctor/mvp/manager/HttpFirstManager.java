/*
 * Declares a data request taking a URL, parameter map and activity, reporting results to an
 * OnHttpDataListener.
 */
package com.talveno.doctor.mvp.manager;

import com.talveno.doctor.app.BaseActivity;

import java.util.Map;

public interface HttpFirstManager {
    void getFirstHttpData(String url, Map maps, BaseActivity baseActivity,
                          OnHttpDataListener onHttpDataListener);

}
