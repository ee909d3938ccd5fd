/*
 * Holds one DAO per table for a single session, each built from its own copy of the master's
 * config with the chosen identity scope; clear empties the cached entities of both scopes.
 */
package com.talveno.doctor.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.model.MainChartMessage;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig activeMessageDaoConfig;
    private final DaoConfig mainChartMessageDaoConfig;

    private final ActiveMessageDao activeMessageDao;
    private final MainChartMessageDao mainChartMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so initIdentityScope sets up a cache for this session only, not on
        // the master's shared config; get returns null for an unregistered DAO class, and
        // DaoMaster registers both.
        activeMessageDaoConfig = daoConfigMap.get(ActiveMessageDao.class).clone();
        activeMessageDaoConfig.initIdentityScope(type);

        mainChartMessageDaoConfig = daoConfigMap.get(MainChartMessageDao.class).clone();
        mainChartMessageDaoConfig.initIdentityScope(type);

        activeMessageDao = new ActiveMessageDao(activeMessageDaoConfig, this);
        mainChartMessageDao = new MainChartMessageDao(mainChartMessageDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic methods.
        registerDao(ActiveMessage.class, activeMessageDao);
        registerDao(MainChartMessage.class, mainChartMessageDao);
    }
    
    public void clear() {
        // After this, loads read fresh objects from the database instead of cached ones.
        activeMessageDaoConfig.clearIdentityScope();
        mainChartMessageDaoConfig.clearIdentityScope();
    }

    public ActiveMessageDao getActiveMessageDao() {
        return activeMessageDao;
    }

    public MainChartMessageDao getMainChartMessageDao() {
        return mainChartMessageDao;
    }

}
