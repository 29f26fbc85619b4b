/*
 * Checks that text has at least 5 characters and returns either a localized error message or the
 * literal "SUCCESS".
 */
package app.util;

import android.content.Context;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

public abstract class TextValidator {

    public static boolean isLongEnough(String input) {
        // Counts UTF-16 units, and a null input throws.
        return input.length() >= 5;
    }

    public static String validateInput(String input) {
        Context context = MyApplication.getAppContext();
        String message = context.getString(ResourceIds2.error_min_length);

        boolean status = isLongEnough(input);

        if (!status) {
            return message;
        } else {
            return "SUCCESS";
        }
    }
}
