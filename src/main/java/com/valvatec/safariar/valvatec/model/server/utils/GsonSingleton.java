package com.valvatec.safariar.valvatec.model.server.utils;

import com.google.gson.Gson;

/**
 * The one Gson that turns the request classes into JSON bodies and the answers into response
 * classes.
 */
public class GsonSingleton {
    private static GsonSingleton instance;
    private final Gson gson = new Gson();

    public static synchronized GsonSingleton getInstance() {
        if (instance == null)
            instance = new GsonSingleton();
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
