package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class FragmentAnim {
    private FragmentAnim() {
    }

    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
}
