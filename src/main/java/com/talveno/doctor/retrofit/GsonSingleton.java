package com.talveno.doctor.retrofit;

import com.google.gson.Gson;

public class GsonSingleton {
    private static Gson singleton;

    public static Gson get() {
        if (singleton == null) {
            synchronized (GsonSingleton.class) {
                singleton = new Gson();
            }
        }
        return singleton;
    }


}
