/*
 * A check box that takes its typeface, JSON key and a button_shape value from DCView layout
 * attributes when inflated from XML. getJsonObject reports the checked state as a boolean under
 * that key, so it can be merged with values from the other DC views into one form result.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import org.json.JSONException;
import org.json.JSONObject;

public class DCCheckBox extends AppCompatCheckBox {

    /**
     * Remains the empty string when the view is created in code with no attributes.
     */
    private String nameJson = "";

    public DCCheckBox(Context context) {
        super(context);
        makeCustomFont(context, (AttributeSet) null);
    }

    public DCCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        makeCustomFont(context, attributeSet);
    }

    public DCCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        makeCustomFont(context, attributeSet);
    }

    private void setShape(int i) {
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The value is a boolean, not the label text: with name_json "agree" and the box ticked,
        // the object maps agree to true.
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
                // An absent name_json attribute gives null here, replacing the empty default.
                setNameJson(obtainStyledAttributes.getString(ResourceIds.styleable.DCView_name_json));
                // button_shape falls back to 0 when the layout leaves it out.
                setShape(obtainStyledAttributes.getInteger(ResourceIds.styleable.DCView_button_shape, 0));
            } finally {
                // The finally block redraws and relayouts after the new typeface, then recycles
                // the TypedArray even when setFont throws.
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
