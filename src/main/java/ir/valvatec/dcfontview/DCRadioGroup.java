/*
 * A radio group that reports the JSON name of its checked button rather than its view id.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class DCRadioGroup extends RadioGroup {

    public DCRadioGroup(Context context) {
        super(context);
    }

    public DCRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public String getCheckedName() {
        // Requires a checked child that is a DCRadioButton.
        return ((DCRadioButton) findViewById(getCheckedRadioButtonId())).getNameJson();
    }
}
