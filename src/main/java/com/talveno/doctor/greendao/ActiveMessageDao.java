/*
 * Maps ActiveMessage objects to rows of ACTIVE_MESSAGE: an INTEGER primary key "_id" followed by
 * eleven TEXT columns. The same column order is used by Properties, createTable, values, the bind
 * indices and the cursor offsets, so a new column has to be added at the same position in each.
 * Inserts bind the fields, let SQLite assign _id when it is null, and then write the new row id
 * back into the entity.
 */
package com.talveno.doctor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.talveno.doctor.model.ActiveMessage;

/**
 * DAO for table "ACTIVE_MESSAGE".
 */
public class ActiveMessageDao extends AbstractDao<ActiveMessage, Long> {

    public static final String TABLENAME = "ACTIVE_MESSAGE";

    /**
     * Properties of entity ActiveMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; the ordinal matches the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Openurl = new Property(3, String.class, "openurl", false, "OPENURL");
        public final static Property Pushtype = new Property(4, String.class, "pushtype", false, "PUSHTYPE");
        public final static Property Readed = new Property(5, String.class, "readed", false, "READED");
        public final static Property Messagekey = new Property(6, String.class, "messagekey", false, "MESSAGEKEY");
        public final static Property Messageid = new Property(7, String.class, "messageid", false, "MESSAGEID");
        public final static Property Historyid = new Property(8, String.class, "historyid", false, "HISTORYID");
        public final static Property Effectivetime = new Property(9, String.class, "effectivetime", false, "EFFECTIVETIME");
        public final static Property SendTime = new Property(10, String.class, "sendTime", false, "SEND_TIME");
        public final static Property Ids = new Property(11, String.class, "ids", false, "IDS");
    }


    public ActiveMessageDao(DaoConfig config) {
        super(config);
    }

    public ActiveMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"OPENURL\" TEXT," + // 3: openurl
                "\"PUSHTYPE\" TEXT," + // 4: pushtype
                "\"READED\" TEXT," + // 5: readed
                "\"MESSAGEKEY\" TEXT," + // 6: messagekey
                "\"MESSAGEID\" TEXT," + // 7: messageid
                "\"HISTORYID\" TEXT," + // 8: historyid
                "\"EFFECTIVETIME\" TEXT," + // 9: effectivetime
                "\"SEND_TIME\" TEXT," + // 10: sendTime
                "\"IDS\" TEXT);"); // 11: ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Likewise, ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiveMessage entity) {
        // Clears earlier bindings so a null field of this entity is written as NULL rather than a
        // value left from the previous row.
        stmt.clearBindings();
        // A null id leaves _id unbound; as an INTEGER PRIMARY KEY column it then gets a new row id
        // from SQLite.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQLite parameters count from 1 and slot 1 is _id, so values[i] goes to slot i +
                // 2: title (values[0]) at 2, ids (values[10]) at 12.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiveMessage entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Order must match columns 1 to 11 of the table.
     */
    private static String[] values(ActiveMessage entity) {
        return new String[]{entity.getTitle(), entity.getContent(), entity.getOpenurl(), entity.getPushtype(),
                entity.getReaded(), entity.getMessagekey(), entity.getMessageid(), entity.getHistoryid(),
                entity.getEffectivetime(), entity.getSendTime(), entity.getIds()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset
        // itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActiveMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity; each column that is SQL NULL becomes a null field.
        ActiveMessage entity = new ActiveMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // openurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pushtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // readed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // messagekey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // historyid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // effectivetime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sendTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActiveMessage entity, int offset) {
        // Overwrites every field of an existing entity from the same column layout, including
        // nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPushtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReaded(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessagekey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHistoryid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEffectivetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIds(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActiveMessage entity, long rowId) {
        // Writes the id SQLite chose back into the entity, so a later update or delete can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActiveMessage entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActiveMessage entity) {
        // An entity whose id is still null counts as having no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the DAO update rows of this table in place.
        return true;
    }

}
