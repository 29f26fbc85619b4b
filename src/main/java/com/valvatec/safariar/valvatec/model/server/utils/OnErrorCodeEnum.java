package com.valvatec.safariar.valvatec.model.server.utils;

import android.content.Context;

import com.valvatec.safariar.valvatec.R;

/**
 * Failures of a server call that carry no message of the server's own. getMessage turns each one
 * into display text from string resources.
 */
public enum OnErrorCodeEnum {
    TIME_OUT, KHATA_DAR_ERTEBAT, KHATA_DAR_SERVER, KHATA_DAR_PARS_KARDAN,
    KHATA_DAR_DOWNLOAD_AXS, AXS_BA_MOAFAGHYAT_DOWNLOAD_SHOD, AXS_GHABLAN_DOWNLOAD_SHODE_ASAT,
    NOT_FIND_PROJECT_TO_SYNC;

    public String getMessage(Context context) {
        switch (this) {
            case TIME_OUT:
                return context.getString(R.string.server_time_out);
            case KHATA_DAR_ERTEBAT:
                return context.getString(R.string.server_khata_dar_ertebat);
            case KHATA_DAR_SERVER:
                return context.getString(R.string.server_khata_dar_server);
            case KHATA_DAR_PARS_KARDAN:
                return context.getString(R.string.server_khata_dar_pars_kardan);
            case KHATA_DAR_DOWNLOAD_AXS:
                return context.getString(R.string.server_khata_dar_download_axs);
            case AXS_BA_MOAFAGHYAT_DOWNLOAD_SHOD:
                return context.getString(R.string.server_axs_download_shod);
            case AXS_GHABLAN_DOWNLOAD_SHODE_ASAT:
                return context.getString(R.string.server_axs_ghablan_download_shode);
            case NOT_FIND_PROJECT_TO_SYNC:
                return context.getString(R.string.server_not_find_project_to_sync);
        }
        return "";
    }

    /**
     * The code for a failed Volley call that has no readable answer from the server.
     */
    static OnErrorCodeEnum fromVolleyError(com.android.volley.VolleyError error) {
        if (error instanceof com.android.volley.TimeoutError)
            return TIME_OUT;
        if (error instanceof com.android.volley.NoConnectionError)
            return KHATA_DAR_ERTEBAT;
        if (error instanceof com.android.volley.ParseError)
            return KHATA_DAR_PARS_KARDAN;
        return KHATA_DAR_SERVER;
    }
}
