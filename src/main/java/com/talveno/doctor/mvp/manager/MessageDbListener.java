/*
 * Declares operations on stored ActiveMessage records: loading all, updating one, and deleting one
 * with a callback.
 */
package com.talveno.doctor.mvp.manager;

import com.talveno.doctor.model.ActiveMessage;

public interface MessageDbListener {
     void loadAllData  (OnHttpDataListener OnHttpDataListener);
     void updateData(ActiveMessage message);
     void deleteData(ActiveMessage message, OnHttpDataListener OnHttpDataListener);
}
