/*
 * A button whose typeface and JSON key come from DCView layout attributes, with CashFont supplying
 * the Typeface for the named font. getJsonObject then reports the button's current text under that
 * key, so a form can collect values from several such views.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import org.json.JSONException;
import org.json.JSONObject;

public class DCButton extends AppCompatButton {

    /**
     * Key used by getJsonObject; stays empty for a button built in code, because makeCustomFont
     * then reads nothing.
     */
    private String nameJson = "";

    public DCButton(Context context) {
        super(context);
        makeCustomFont(context, null);
    }

    public DCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeCustomFont(context, attrs);
    }

    public DCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        makeCustomFont(context, attrs);
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // One entry only: with name_json "title" and text "OK", the object maps title to OK.
        jsonObject.put(getNameJson(), getText());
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
                // If the layout omits name_json, getString returns null and that null replaces the
                // empty default.
                setNameJson(obtainStyledAttributes.getString(ResourceIds.styleable.DCView_name_json));
            } finally {
                // Runs even if setFont throws; recycle comes last because the TypedArray must not
                // be read after it.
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
