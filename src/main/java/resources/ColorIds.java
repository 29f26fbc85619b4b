package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class ColorIds {
    private ColorIds() {
    }

    public static final int activeColor = R.color.activeColor;
    public static final int inactiveColor = R.color.inactiveColor;
}
