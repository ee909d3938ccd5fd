/*
 * Stores and loads MainChartMessage objects as rows of the MAIN_CHART_MESSAGE SQLite table for
 * greenDAO, keyed by the sender's user id string. createTable and dropTable manage the schema.
 * bindValues writes an entity's eleven fields into a prepared statement by column position, and
 * readEntity reads them back from a cursor starting at an offset. The column order is shared by
 * the Properties ordinals, the CREATE TABLE text, the one-based bind positions and the zero-based
 * cursor offsets, so all four must change together. Because the key is a string the entity already
 * carries, an insert keeps that id and not the SQLite row id.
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

import com.talveno.doctor.model.MainChartMessage;

/**
 * DAO for table "MAIN_CHART_MESSAGE".
 */
public class MainChartMessageDao extends AbstractDao<MainChartMessage, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "MAIN_CHART_MESSAGE";

    /**
     * Properties of entity MainChartMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true. Each ordinal is the zero-based
         * column position that readEntity adds to its offset.
         */
        public final static Property SenderUserId = new Property(0, String.class, "senderUserId", true, "SENDER_USER_ID");
        public final static Property ObjectName = new Property(1, String.class, "objectName", false, "OBJECT_NAME");
        public final static Property Extra = new Property(2, String.class, "extra", false, "EXTRA");
        public final static Property SendContent = new Property(3, String.class, "sendContent", false, "SEND_CONTENT");
        public final static Property ConversationType = new Property(4, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property SendUserHeadImage = new Property(5, String.class, "sendUserHeadImage", false, "SEND_USER_HEAD_IMAGE");
        public final static Property SendUserName = new Property(6, String.class, "sendUserName", false, "SEND_USER_NAME");
        /**
         * The three primitive columns (sendTime, isRead, noReadNumber) are NOT NULL in the table
         * and are always bound, unlike the nullable text columns.
         */
        public final static Property SendTime = new Property(7, long.class, "sendTime", false, "SEND_TIME");
        public final static Property TargetId = new Property(8, String.class, "targetId", false, "TARGET_ID");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property NoReadNumber = new Property(10, int.class, "noReadNumber", false, "NO_READ_NUMBER");
    }


    public MainChartMessageDao(DaoConfig config) {
        super(config);
    }

    public MainChartMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_CHART_MESSAGE\" (" + //
                "\"SENDER_USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: senderUserId
                "\"OBJECT_NAME\" TEXT," + // 1: objectName
                "\"EXTRA\" TEXT," + // 2: extra
                "\"SEND_CONTENT\" TEXT," + // 3: sendContent
                "\"CONVERSATION_TYPE\" TEXT," + // 4: conversationType
                "\"SEND_USER_HEAD_IMAGE\" TEXT," + // 5: sendUserHeadImage
                "\"SEND_USER_NAME\" TEXT," + // 6: sendUserName
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 7: sendTime
                "\"TARGET_ID\" TEXT," + // 8: targetId
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"NO_READ_NUMBER\" INTEGER NOT NULL );"); // 10: noReadNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CHART_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainChartMessage entity) {
        // Null strings are skipped, not bound, so clearing first stops a reused statement from
        // keeping the previous entity's value in that slot; a cleared slot binds as SQL NULL.
        stmt.clearBindings();
        // The first seven text columns in table order. Element i binds to parameter i + 1, so this
        // array's order must match columns 1 through 7 exactly.
        String[] values = {entity.getSenderUserId(), entity.getObjectName(), entity.getExtra(), entity.getSendContent(),
                entity.getConversationType(), entity.getSendUserHeadImage(), entity.getSendUserName()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
        // Parameter 8 is SEND_TIME, bound every time because the field is a primitive long.
        stmt.bindLong(8, entity.getSendTime());
        // Parameter 9 is TARGET_ID, left unbound (NULL after clearBindings) when the entity has no
        // target id.
        if (entity.getTargetId() != null) {
            stmt.bindString(9, entity.getTargetId());
        }
        // The boolean is stored as INTEGER 1 or 0. readEntity turns any nonzero value back into
        // true.
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getNoReadNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainChartMessage entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first selected column, at offset + 0. SQL NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MainChartMessage readEntity(Cursor cursor, int offset) {
        // Creates an empty entity, then fills it through the three-argument overload.
        MainChartMessage entity = new MainChartMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MainChartMessage entity, int offset) {
        // Each text column checks isNull first, so SQL NULL becomes a Java null instead of
        // depending on what getString returns for NULL.
        entity.setSenderUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setObjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConversationType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendUserHeadImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Columns declared NOT NULL are read directly, with no null check.
        entity.setSendTime(cursor.getLong(offset + 7));
        entity.setTargetId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored 1 gives true and 0 gives false.
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
        entity.setNoReadNumber(cursor.getInt(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(MainChartMessage entity, long rowId) {
        // The row id is ignored. The key is the sender id the entity already holds, so nothing
        // changes after an insert.
        return entity.getSenderUserId();
    }

    @Override
    public String getKey(MainChartMessage entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getSenderUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainChartMessage entity) {
        // Unlike getKey, this reads from the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getSenderUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this table in place.
        return true;
    }

}
