package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Drawables {
    private Drawables() {
    }

    public static final int default_image = R.drawable.default_image;
    public static final int read_background = R.drawable.read_background;
    public static final int sending_indicator = R.drawable.sending_indicator;
    public static final int unread_background = R.drawable.unread_background;
}
