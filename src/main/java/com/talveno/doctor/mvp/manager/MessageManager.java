/*
 * Serves stored ActiveMessage rows through a GreenDAO DAO, running each call on the caller's
 * thread and reporting results via onSuccess.
 */
package com.talveno.doctor.mvp.manager;

import com.talveno.doctor.greendao.ActiveMessageDao;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;

import java.util.Collections;
import java.util.List;

public class MessageManager implements MessageDbListener {

    private ActiveMessageDao activeMessageDao ;
    public MessageManager(){
          activeMessageDao= GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
    }

    @Override
    public void loadAllData(final OnHttpDataListener OnHttpDataListener) {
        List<ActiveMessage> versionIfs = activeMessageDao
                .loadAll();
        // Reversed so the rows come out in the opposite of load order; for example, stored A, B, C
        // arrive as C, B, A.
        Collections.reverse(versionIfs);
        OnHttpDataListener.onSuccess(versionIfs);
    }

    @Override
    public void updateData(ActiveMessage message) {
        // Every update sets readed to "1" before saving, whatever else the caller changed.
        message.setReaded("1");
        activeMessageDao.update(message);
    }

    @Override
    public void deleteData(ActiveMessage message, final OnHttpDataListener OnHttpDataListener) {
        activeMessageDao.delete(message);
        // After deletion the listener gets the remaining row count as an Integer, not the list.
        OnHttpDataListener.onSuccess((activeMessageDao
                .loadAll().size()));
    }


}
