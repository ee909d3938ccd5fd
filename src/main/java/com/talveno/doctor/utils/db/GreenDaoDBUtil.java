/*
 * Lazily builds one shared greenDAO session over hsm.db; synchronized ensures concurrent first
 * callers create it only once.
 */
package com.talveno.doctor.utils.db;

import com.talveno.doctor.app.App;
import com.talveno.doctor.greendao.DaoMaster;
import com.talveno.doctor.greendao.DaoSession;

/**
 * The app's greenDAO session over hsm.db, opened on first use.
 */
public class GreenDaoDBUtil {
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // changes, so stored rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getInstance(), "hsm.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
