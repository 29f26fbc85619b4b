package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class IntegerIds {
    private IntegerIds() {
    }

    public static final int foreignPhoneLength = R.integer.foreignPhoneLength;
    public static final int localPhoneLength = R.integer.localPhoneLength;
}
