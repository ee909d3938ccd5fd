/*
 * Lazily creates one Gson shared by the converters and interceptors, using double-checked locking.
 * volatile makes the published instance visible across threads.
 */
package com.talveno.doctor.retrofit;

import com.google.gson.Gson;

public class GsonSingleton {
    private static volatile Gson singleton;

    public static Gson get() {
        if (singleton == null) {
            synchronized (GsonSingleton.class) {
                if (singleton == null) {
                    singleton = new Gson();
                }
            }
        }
        return singleton;
    }


}
