/*
 * Republishes string ids from R under the same names, listed in ASCII order; the private
 * constructor stops instantiation.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class StringIds {
    private StringIds() {
    }

    public static final int allStatus = R.string.allStatus;
    public static final int cancel = R.string.cancel;
    public static final int confirm_terms_error2 = R.string.confirm_terms_error2;
    /**
     * hintMablagh and the other camelCase fields here match their R.string names exactly, so the
     * field name finds the resource directly.
     */
    public static final int hintMablagh = R.string.hintMablagh;
    public static final int iran = R.string.iran;
    public static final int kholaseItemsTitle = R.string.kholaseItemsTitle;
    public static final int login_error = R.string.login_error;
    public static final int recommended_code_error = R.string.recommended_code_error;
    public static final int removeItemConfirm = R.string.removeItemConfirm;
    public static final int shomare_telphone_error = R.string.shomare_telphone_error;
    public static final int submit = R.string.submit;
    public static final int sumRizeAghlam = R.string.sumRizeAghlam;
    public static final int sumTarakoneshEvlavo = R.string.sumTarakoneshEvlavo;
    /**
     * wait_a_moment and wait_a_moment2, like confirm_terms_error2, are distinct resources, so
     * editing one text leaves the other unchanged.
     */
    public static final int wait_a_moment = R.string.wait_a_moment;
    public static final int wait_a_moment2 = R.string.wait_a_moment2;
}
