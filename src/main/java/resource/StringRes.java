package resource;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class StringRes {
    private StringRes() {
    }

    public static final int messageFeatureAdvance = R.string.messageFeatureAdvance;
}
