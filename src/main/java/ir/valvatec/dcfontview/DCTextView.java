/*
 * A text view whose typeface and JSON key are read from DCView layout attributes at inflation,
 * with CashFont resolving the font name to a Typeface. getJsonObject wraps the displayed text
 * under that key, matching the shape DCButton produces, so callers can merge results from several
 * views into one form payload.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class DCTextView extends AppCompatTextView {

    /**
     * Stays empty when the view is constructed in code, since makeCustomFont skips null
     * attributes.
     */
    private String nameJson = "";

    public DCTextView(Context context) {
        super(context);
        makeCustomFont(context, (AttributeSet) null);
    }

    public DCTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        makeCustomFont(context, attributeSet);
    }

    public DCTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        makeCustomFont(context, attributeSet);
    }

    private void onTextChangedFormatPersian(String str) {
        Utils.persianString(str);
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // getText returns whatever is currently displayed, so the value reflects later setText
        // calls, not the layout text.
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
                // Applied before the name is read; the font name may come back null when textFont
                // is absent.
                setFont(context, obtainStyledAttributes.getString(ResourceIds.styleable.DCView_textFont));
                // A layout without name_json sets the key to null.
                setNameJson(obtainStyledAttributes.getString(ResourceIds.styleable.DCView_name_json));
            } finally {
                // Invalidate and requestLayout make the new typeface take effect; recycle must
                // come last since the TypedArray is unusable afterwards.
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
