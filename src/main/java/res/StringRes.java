package res;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class StringRes {
    private StringRes() {
    }

    public static final int darhal_mohasebe = R.string.darhal_mohasebe;
    public static final int is_calculating = R.string.is_calculating;
    public static final int no_detail_to_show = R.string.no_detail_to_show;
    public static final int use_advance_feature = R.string.use_advance_feature;
}
