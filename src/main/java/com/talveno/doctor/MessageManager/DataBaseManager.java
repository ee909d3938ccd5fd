/*
 * Turns an incoming instant message into four text fields and stores them as a row in a local
 * SQLite table. sendMessage reads the JSON "extra" payload of the message content into fields on
 * the one shared instance. save then inserts those fields into the "message" table, so it writes
 * whatever the latest sendMessage parsed.
 */
package com.talveno.doctor.MessageManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.utils.db.DatabaseHelper;

import io.rong.imlib.model.Message;

public class DataBaseManager {
    private static final DataBaseManager dataBaseManagersingle = new DataBaseManager();
    private String key, messageText, sendTime, customData;
    private Message message;

    public Message getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Stores the message and parses it straight away, then returns the shared instance so a call
     * to save can follow in the same chain.
     */
    public DataBaseManager sendMessage(Message message) {
        this.message = message;
        parse();
        return dataBaseManagersingle;
    }

    private DataBaseManager() {
    }
    private void parse() {
        // Round-trips the content through JSON to reach its "extra" entry. That entry is a string
        // that must hold a JSON object whose keys match the ExtraModel field names.
        JSONObject jsonObject = JSON.parseObject(JSONObject.toJSONString(message.getContent()));
        ExtraModel extraModel = JSON.parseObject(jsonObject.getString("extra"), ExtraModel.class);
        key = extraModel.key;
        messageText = extraModel.messageText;
        sendTime = extraModel.sendTime;
        customData = extraModel.customData;
    }

    public static DataBaseManager getInstance() {
        return dataBaseManagersingle;
    }

    public void save(Context context) {
        // Opens the database anew on each call and closes the helper after the single insert.
        DatabaseHelper helper = new DatabaseHelper(context, "hsmmsg.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("key",key);
        cv.put("messageText",messageText);
        cv.put("sendTime",sendTime);
        cv.put("customData",customData);
        db.insert("message", null, cv);
        helper.close();
    }
}
