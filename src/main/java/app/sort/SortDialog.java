/*
 * Untitled dialog that builds one radio row per option, checks the row whose key matches the
 * starting selection, and checks one of two order buttons. Clicks on rows and order buttons only
 * update selectedItem and sortOrder. Confirm then passes both to the listener, which must be set
 * beforehand, and dismisses.
 */
package app.sort;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_one_item_with_soodi_nozoli_dialog.OnOneItemSelectSortInterface;

import app.domain.SortOrder;
import context.OptionItem;

import java.util.List;
import java.util.Objects;

/**
 * Picks the sort field and the direction (ascending or descending). Confirm hands both to the
 * listener and closes the dialog.
 */
public class SortDialog extends Dialog {

    private final List<OptionItem> items;
    /**
     * Both start from the constructor's values and change with each click, so confirming without
     * any click returns the starting choice, null included.
     */
    private OptionItem selectedItem;
    private SortOrder sortOrder;
    private OnOneItemSelectSortInterface listener;

    public SortDialog(Context context, List<OptionItem> items, OptionItem selectedItem, SortOrder sortOrder) {
        super(context);
        this.items = items;
        this.selectedItem = selectedItem;
        this.sortOrder = sortOrder;
    }

    public void setOnSortSelectedListener(OnOneItemSelectSortInterface listener) {
        this.listener = listener;
    }

    public void setOnSortListener(OnOneItemSelectSortInterface listener) {
        setOnSortSelectedListener(listener);
    }

    private void onConfirmClick(View view) {
        listener.onOneItemSelect(selectedItem, sortOrder);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        RadioGroup group = findViewById(R.id.sort_list);
        for (int i = 0; i < items.size(); i++) {
            OptionItem item = items.get(i);
            // Inflated against the group to get its layout params but not attached, because
            // addView below attaches it.
            RadioButton row = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_radio, group, false);
            // Every row inflates from the same layout, so each gets a fresh id that lets the
            // RadioGroup tell rows apart.
            row.setId(View.generateViewId());
            row.setText(item.getLabel());
            group.addView(row);
            // Checked after addView so the group already tracks the row. Keys are compared with
            // equals, and a null or unmatched selectedItem leaves every row unchecked.
            row.setChecked(selectedItem != null && item.getKey().equals(selectedItem.getKey()));
            row.setOnClickListener(v -> selectedItem = item);
        }
        RadioButton soodi = findViewById(R.id.sort_soodi);
        RadioButton nozoli = findViewById(R.id.sort_nozoli);
        // A sortOrder that is neither SOODI nor NOZOLI, such as null, leaves both buttons
        // unchecked.
        soodi.setChecked(sortOrder == SortOrder.SOODI);
        nozoli.setChecked(sortOrder == SortOrder.NOZOLI);
        soodi.setOnClickListener(v -> sortOrder = SortOrder.SOODI);
        nozoli.setOnClickListener(v -> sortOrder = SortOrder.NOZOLI);
        findViewById(R.id.sort_confirm).setOnClickListener(this::onConfirmClick);
    }
}
