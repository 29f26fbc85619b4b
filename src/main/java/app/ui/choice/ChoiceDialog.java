/*
 * Builds a titled dialog with one row per option, inflated when the dialog is created, and passes
 * a tapped option to a single OnOneItemSelectInterface listener. Every setter below stores into
 * the same field, so the last one called wins. The click handler calls the listener with no null
 * check, so a listener must be set before any row is tapped. A tap never dismisses the dialog.
 */
package app.ui.choice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_one_item.OnOneItemSelectInterface;

import context.OptionItem;

import java.util.List;
import java.util.Objects;

/**
 * Lists options under a title. A tap hands the option to the listener; the caller closes the
 * dialog.
 */
public class ChoiceDialog extends Dialog {

    private final List<OptionItem> items;
    private final String title;
    /**
     * Shared by all seven setters; setting it again replaces the earlier listener.
     */
    private OnOneItemSelectInterface listener;

    public ChoiceDialog(Context context, List<OptionItem> items, String title) {
        super(context);
        this.items = items;
        this.title = title;
    }

    public void setOnSelectListener(OnOneItemSelectInterface listener) {
        this.listener = listener;
    }

    /**
     * Alias of setOnSelectListener, as are the remaining setters.
     */
    public void setOnItemSelectedListener(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    public void setOnOptionSelectedListener(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    public void setOnItemSelected(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    public void setOnItemClick(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    public void setOnSelectItem(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    public void setOnChoiceListener(OnOneItemSelectInterface listener) {
        setOnSelectListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choice);
        // requireNonNull fails at once if the dialog has no window. The dim of 0.2 lightly darkens
        // the screen behind.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.choice_title)).setText(title);
        LinearLayout list = findViewById(R.id.choice_list);
        for (OptionItem item : items) {
            // attachToRoot is false, so inflate returns the row itself and uses list only for
            // layout params. Passing true would return the parent and break the TextView cast, and
            // addView below would add the row twice.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_option, list, false);
            row.setText(item.getLabel());
            // Each lambda captures its own item, so a tap passes that row's option. The listener
            // is read at tap time, so one set after show still takes effect.
            row.setOnClickListener(v -> listener.onOneItemSelect(item));
            list.addView(row);
        }
    }
}
