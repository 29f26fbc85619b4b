package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Strings {
    private Strings() {
    }

    public static final int contact_us_title = R.string.contact_us_title;
    public static final int copied_to_clipboard = R.string.copied_to_clipboard;
    public static final int firebase_title = R.string.firebase_title;
}
