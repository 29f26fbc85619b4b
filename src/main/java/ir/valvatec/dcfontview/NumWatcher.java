/*
 * A TextWatcher that rewrites an EditText's content through a numeric filter chosen by format,
 * then moves the cursor to keep it next to what was typed. beforeTextChanged records the cursor
 * and the filtered old text; afterTextChanged filters the new text, writes it back, shifts the
 * cursor by the length change and notifies the optional callback.
 */
package ir.valvatec.dcfontview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumWatcher implements TextWatcher {
    private EditText editText;
    private int format;
    private DCEditText.OnChangeText onChangeText;
    private String oldString;
    private int selPos;

    NumWatcher(EditText editText, DCEditText.OnChangeText onChangeText, int format) {
        this.editText = editText;
        this.onChangeText = onChangeText;
        this.format = format;
    }

    // format 1: Persian digits only; format 2: Persian digits grouped by thousands
    private String myFilter(String str) {
        int i = this.format;
        // Any format other than 1 or 2 leaves the text unchanged.
        return i == 1 ? Utils.persianString(Utils.getNumber(str)) : i == 2 ? Utils.persianString(Utils.separate3(Utils.trimzero(Utils.getNumber(str)))) : str;
    }

    public void afterTextChanged(Editable editable) {
        // setText below would fire this watcher again and recurse; detaching first prevents that.
        this.editText.removeTextChangedListener(this);
        String myFilter = myFilter(editable.toString());
        this.editText.setText(myFilter);
        // Both lengths are of filtered text. With format 2, old text 1,234 (length 5) and cursor
        // at 5, typing a digit gives 12,345 (length 6), so the cursor moves to 6, past the
        // inserted separator.
        int length = this.selPos + (myFilter.length() - this.oldString.length());
        // Deleting several characters near the start can make the shift larger than the cursor
        // position.
        if (length < 0) {
            length = 0;
        }
        this.editText.setSelection(length);
        DCEditText.OnChangeText onChangeText = this.onChangeText;
        if (onChangeText != null) {
            onChangeText.onChange();
        }
        this.editText.addTextChangedListener(this);
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.selPos = this.editText.getSelectionStart();
        // Filtered so it compares like with like against the new filtered text in
        // afterTextChanged.
        this.oldString = myFilter(charSequence.toString());
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void setOnChangeText(DCEditText.OnChangeText onChangeText) {
        this.onChangeText = onChangeText;
    }
}
