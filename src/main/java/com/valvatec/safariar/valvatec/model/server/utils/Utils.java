package com.valvatec.safariar.valvatec.model.server.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the backend's requests.
 */
public class Utils {

    public static Map<String, String> buildAcceptHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * accessToken is the whole header value, token type and token ("Bearer abc").
     */
    public static Map<String, String> buildAuthHeaders(String accessToken) {
        Map<String, String> headers = buildAcceptHeaders();
        headers.put("Authorization", accessToken);
        return headers;
    }
}
