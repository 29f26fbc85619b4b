package ir.dorravo.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import ir.dorravo.sdk.NoProguard;

import java.util.Map;

/**
 * This class is used to map the response if something is returned from
 * server Casted from Json to this.
 */

public class ConfigModel implements NoProguard {
    /**
     * Gson maps these from the named JSON keys. A key missing from the response leaves its field
     * null.
     */
    @SerializedName("timestamp")
    public Long serverTimestamp;
    @SerializedName("miscellaneous")
    public Map<String, String> SDKConfig;
}
