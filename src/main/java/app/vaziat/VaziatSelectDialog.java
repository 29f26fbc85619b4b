/*
 * Builds one checkbox per option when created, ticking those whose key matches any key in
 * selectedItems, and stores the boxes in checkBoxes in the same order as items. On confirm it
 * walks items and checkBoxes by their shared index and collects the ticked options into a new list
 * in the items' order. It then passes that list to the single listener and dismisses. Cancel only
 * dismisses, and the listener must be set before confirm is tapped.
 */
package app.vaziat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_several_item.OnSeveralItemSelectedInterface;

import context.OptionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lets the user tick several options; the ones already selected (same key) start ticked. Confirm
 * hands the ticked options to the listener and closes the dialog.
 */
public class VaziatSelectDialog extends Dialog {

    private final List<OptionItem> items;
    private final List<OptionItem> selectedItems;
    private final String title;
    /**
     * Index i holds the box for items.get(i); onConfirmClick relies on this pairing, so both lists
     * must be filled together and in the same order.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private OnSeveralItemSelectedInterface listener;

    public VaziatSelectDialog(Context context, List<OptionItem> items, List<OptionItem> selectedItems, String title) {
        super(context);
        this.items = items;
        this.selectedItems = selectedItems;
        this.title = title;
    }

    public void setOnSelectListener(OnSeveralItemSelectedInterface listener) {
        this.listener = listener;
    }

    public void setOnVaziatSelectedListener(OnSeveralItemSelectedInterface listener) {
        setOnSelectListener(listener);
    }

    /**
     * Linear search comparing keys with equals, so a selected entry matches even when it is a
     * different object. For example, selected keys {2, 5} against an item with key 5 give true.
     * Each call makes one pass over selectedItems.
     */
    private boolean isSelected(OptionItem item) {
        for (OptionItem selected : selectedItems) {
            if (selected.getKey().equals(item.getKey()))
                return true;
        }
        return false;
    }

    private void onConfirmClick(View view) {
        List<OptionItem> result = new ArrayList<>();
        // An empty items list gives an empty result, which is still sent to the listener.
        for (int i = 0; i < items.size(); i++) {
            if (checkBoxes.get(i).isChecked())
                result.add(items.get(i));
        }
        // The listener receives a new list built on this click, not the selectedItems passed in.
        listener.onSelected(result);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vaziat_select);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.vaziat_title)).setText(title);
        LinearLayout list = findViewById(R.id.vaziat_list);
        for (OptionItem item : items) {
            CheckBox row = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_check, list, false);
            row.setText(item.getLabel());
            row.setChecked(isSelected(item));
            checkBoxes.add(row);
            list.addView(row);
        }
        findViewById(R.id.vaziat_confirm).setOnClickListener(this::onConfirmClick);
        // Cancel closes the dialog without calling the listener, so the caller's selection stays
        // as it was.
        findViewById(R.id.vaziat_cancel).setOnClickListener(v -> dismiss());
    }
}
