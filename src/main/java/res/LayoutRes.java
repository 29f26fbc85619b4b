package res;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int fragment_bedehi_va_avorde = R.layout.fragment_bedehi_va_avorde;
}
