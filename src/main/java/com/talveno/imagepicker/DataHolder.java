/*
 * Keeps objects in one process-wide map keyed by string, so one screen can save a large list under
 * an id and another can retrieve the same reference without passing it through an Intent.
 */
package com.talveno.imagepicker;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间传递大数据用，避免 Intent 传输过大的列表
 */
public class DataHolder {
    private static DataHolder mInstance;
    private Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        if (mInstance == null) {
            synchronized (DataHolder.class) {
                if (mInstance == null) {
                    mInstance = new DataHolder();
                }
            }
        }
        return mInstance;
    }

    public void save(String id, Object object) {
        data.put(id, object);
    }

    /**
     * Returns null when nothing was saved under the id.
     */
    public Object retrieve(String id) {
        return data.get(id);
    }
}
