package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class DimenRes {
    private DimenRes() {
    }

    public static final int barUnit = R.dimen.barUnit;
    public static final int chartHeight = R.dimen.chartHeight;
    public static final int labelOffset = R.dimen.labelOffset;
}
