/*
 * Republishes view ids from the app's R under the same names, so callers can reference them
 * through this class, and the private constructor keeps it from being instantiated. Fields are
 * kept in ASCII order, which puts viewDash before view_pager because an uppercase letter sorts
 * ahead of an underscore.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Ids {
    private Ids() {
    }

    public static final int close_layout = R.id.close_layout;
    public static final int hint_text = R.id.hint_text;
    /**
     * image_1 to image_4, image_layout_1 to image_layout_4 and remove_image_1 to remove_image_4
     * form three sets numbered 1 to 4 that share one numbering.
     */
    public static final int image_1 = R.id.image_1;
    public static final int image_2 = R.id.image_2;
    public static final int image_3 = R.id.image_3;
    public static final int image_4 = R.id.image_4;
    public static final int image_layout_1 = R.id.image_layout_1;
    public static final int image_layout_2 = R.id.image_layout_2;
    public static final int image_layout_3 = R.id.image_layout_3;
    public static final int image_layout_4 = R.id.image_layout_4;
    public static final int login_button = R.id.login_button;
    public static final int register_button = R.id.register_button;
    public static final int remove_image_1 = R.id.remove_image_1;
    public static final int remove_image_2 = R.id.remove_image_2;
    public static final int remove_image_3 = R.id.remove_image_3;
    public static final int remove_image_4 = R.id.remove_image_4;
    public static final int save_layout = R.id.save_layout;
    public static final int submit_button = R.id.submit_button;
    /**
     * tag1 through tag7 are seven separate ids; nothing here gathers them into an array, so each
     * is read by its own name.
     */
    public static final int tag1 = R.id.tag1;
    public static final int tag2 = R.id.tag2;
    public static final int tag3 = R.id.tag3;
    public static final int tag4 = R.id.tag4;
    public static final int tag5 = R.id.tag5;
    public static final int tag6 = R.id.tag6;
    public static final int tag7 = R.id.tag7;
    public static final int textAbzar = R.id.textAbzar;
    public static final int textHeaderTitle = R.id.textHeaderTitle;
    public static final int textMablagh = R.id.textMablagh;
    public static final int textTedad = R.id.textTedad;
    public static final int title_edit = R.id.title_edit;
    public static final int title_text = R.id.title_text;
    public static final int topic_layout = R.id.topic_layout;
    public static final int topic_text = R.id.topic_text;
    public static final int viewDash = R.id.viewDash;
    public static final int view_pager = R.id.view_pager;
}
