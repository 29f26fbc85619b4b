package com.valvatec.safariar.valvatec.model.server.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, made by MyApplication. The system property backend.url, when set
 * (for example http://127.0.0.1:8080), takes the place of the backend's hosts
 * (https://backend.example, api.example, server.example, sync.example) in every URL the queue
 * sends; unset, URLs go out as written.
 */
public class NewRequestQue {
    public static final String BACKEND_URL_PROPERTY = "backend.url";

    private static RequestQueue requestQueue;

    public static synchronized void initialize(Context context) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(NewRequestQue::rewriteUrl));
    }

    public static void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    static String rewriteUrl(String url) {
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend == null || backend.isEmpty())
            return url;
        return url.replaceFirst("^https://(backend|api|server|sync)\\.example", backend.replaceAll("/+$", ""));
    }
}
