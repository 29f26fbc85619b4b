package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Drawables {
    private Drawables() {
    }

    public static final int active_tag = R.drawable.active_tag;
    public static final int default_image = R.drawable.default_image;
    public static final int ic_capture = R.drawable.ic_capture;
    public static final int inactive_tag = R.drawable.inactive_tag;
}
