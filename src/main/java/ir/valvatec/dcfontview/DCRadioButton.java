/*
 * A radio button configured from DCView layout attributes with a CashFont typeface and a JSON key.
 * getJsonObject reports its checked state under that key. DCRadioGroup reads the key through
 * getNameJson to name whichever button is selected, so each button in a group needs a distinct
 * name_json for that to tell them apart.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.json.JSONException;
import org.json.JSONObject;

public class DCRadioButton extends AppCompatRadioButton {

    /**
     * Returned by DCRadioGroup.getCheckedName when this button is the checked one; empty for
     * buttons created in code.
     */
    private String nameJson = "";

    public DCRadioButton(Context context) {
        super(context);
        makeCustomFont(context, (AttributeSet) null);
    }

    public DCRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        makeCustomFont(context, attributeSet);
    }

    public DCRadioButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        makeCustomFont(context, attributeSet);
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With name_json "male" and this button selected, the object maps male to true.
        jsonObject.put(getNameJson(), isChecked());
        return jsonObject;
    }

    public String getNameJson() {
        return this.nameJson;
    }

    public void makeCustomFont(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.DCView);
            try {
                setFont(context, obtainStyledAttributes.getString(ResourceIds.styleable.DCView_textFont));
                // getString yields null when name_json is missing from the layout.
                setNameJson(obtainStyledAttributes.getString(ResourceIds.styleable.DCView_name_json));
            } finally {
                // Always runs, so the TypedArray is recycled even if reading the font fails.
                invalidate();
                requestLayout();
                obtainStyledAttributes.recycle();
            }
        }
    }

    public void setFont(Context context, String str) {
        setTypeface(CashFont.getInstance().getTypeFace(context, str));
    }

    public void setNameJson(String str) {
        this.nameJson = str;
    }
}
