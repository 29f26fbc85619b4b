package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Layouts {
    private Layouts() {
    }

    public static final int activity_add_bazkhord = R.layout.activity_add_bazkhord;
    public static final int itemKholaseAbzar = R.layout.item_kholase_abzar;
    public static final int itemKholaseHeader = R.layout.item_kholase_header;
    public static final int slide_help_new_user_activity = R.layout.slide_help_new_user_activity;
    public static final int start_page_activity = R.layout.start_page_activity;
}
