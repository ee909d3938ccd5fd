/*
 * Receives a result object, a completion signal, or a bare failure from a data request.
 */
package com.talveno.doctor.mvp.manager;

public  interface OnHttpDataListener {
    void onSuccess(Object object);

    void onFinish();
    void onFailed();
}
