/*
 * Republishes string ids from R under identical names, in ASCII order, which puts the capitalised
 * Motavajeh_shodam and Start ahead of every lowercase name; the private constructor stops
 * instantiation.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class Strings {
    private Strings() {
    }

    public static final int Motavajeh_shodam = R.string.Motavajeh_shodam;
    public static final int Start = R.string.Start;
    /**
     * add_bazkhord_title comes before address because an underscore sorts ahead of a lowercase
     * letter.
     */
    public static final int add_bazkhord_title = R.string.add_bazkhord_title;
    public static final int address = R.string.address;
    public static final int cancel_message = R.string.cancel_message;
    public static final int default_topic = R.string.default_topic;
    public static final int email = R.string.email;
    public static final int fax = R.string.fax;
    public static final int mobile = R.string.mobile;
    public static final int note = R.string.note;
    public static final int selectType = R.string.selectType;
    public static final int telephone = R.string.telephone;
    public static final int titleAbzar = R.string.titleAbzar;
    /**
     * txt_hint_slide_0 to txt_hint_slide_6 are seven separate ids numbered from zero, not an
     * array, so a caller picks each by its own field.
     */
    public static final int txt_hint_slide_0 = R.string.txt_hint_slide_0;
    public static final int txt_hint_slide_1 = R.string.txt_hint_slide_1;
    public static final int txt_hint_slide_2 = R.string.txt_hint_slide_2;
    public static final int txt_hint_slide_3 = R.string.txt_hint_slide_3;
    public static final int txt_hint_slide_4 = R.string.txt_hint_slide_4;
    public static final int txt_hint_slide_5 = R.string.txt_hint_slide_5;
    public static final int txt_hint_slide_6 = R.string.txt_hint_slide_6;
}
