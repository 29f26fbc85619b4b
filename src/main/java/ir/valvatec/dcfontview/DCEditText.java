package ir.valvatec.dcfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvatec.safariar.valvatec.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit text whose typeface, JSON key and number format come from the DCView XML attributes. Its
 * watcher rewrites the digits after every edit (format 1: Persian digits, 2: Persian digits grouped
 * by thousands, other values: text unchanged) and then tells the OnChangeText listener. Its
 * attributes are read through the app's R (aapt 1 cannot give them the ids in ResourceIds).
 */
public class DCEditText extends AppCompatEditText {

    public interface OnChangeText {
        void onChange();
    }

    private String nameJson = "";
    private NumWatcher numWatcher;

    public DCEditText(Context context) {
        super(context);
        makeCustomFont(context, null);
    }

    public DCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeCustomFont(context, attrs);
    }

    public DCEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        makeCustomFont(context, attrs);
    }

    public void makeCustomFont(Context context, AttributeSet attributeSet) {
        int format = 0;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DCView);
            try {
                setFont(context, obtainStyledAttributes.getString(R.styleable.DCView_textFont));
                setNameJson(obtainStyledAttributes.getString(R.styleable.DCView_name_json));
                format = obtainStyledAttributes.getInt(R.styleable.DCView_format, 0);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        numWatcher = new NumWatcher(this, null, format);
        addTextChangedListener(numWatcher);
    }

    public void setFont(Context context, String str) {
        setTypeface(CashFont.getInstance().getTypeFace(context, str));
    }

    public void setOnChangeText(OnChangeText onChangeText) {
        numWatcher.setOnChangeText(onChangeText);
    }

    /** The digits of the text as Latin digits, without separators. */
    public String getNumberString() {
        return Utils.getNumber(String.valueOf(getText()));
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(getNameJson(), getText());
        return jsonObject;
    }

    public String getNameJson() {
        return this.nameJson;
    }

    public void setNameJson(String str) {
        this.nameJson = str;
    }
}
