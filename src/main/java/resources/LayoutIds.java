package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_register = R.layout.activity_register;
}
