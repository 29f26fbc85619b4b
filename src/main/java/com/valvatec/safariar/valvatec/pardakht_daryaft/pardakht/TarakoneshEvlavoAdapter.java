/*
 * Drives an editable list of goods transactions followed by a sum row, keeping every value in
 * PardakhtPresenter. An item row has count and amount fields, a tool selector and a remove button.
 * The sum row shows the total and appends a row when tapped. Each bind first wires the widgets to
 * presenter calls carrying the row position, then registers an ItemTarakoneshEvlavoView so the
 * presenter can write values back into that holder. Row types are compared against ColumnType
 * values.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringIds;

import app.model.ColumnType;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class TarakoneshEvlavoAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private PardakhtPresenter presenter;

    TarakoneshEvlavoAdapter(Activity activity, PardakhtPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Static accessors used by the anonymous row view, to read string resources, and by
     * TarakoneshEvlavoCancelListener, to reach the presenter.
     */
    static Activity getActivity(TarakoneshEvlavoAdapter adapter) {
        return adapter.activity;
    }

    static PardakhtPresenter getPresenter(TarakoneshEvlavoAdapter adapter) {
        return adapter.presenter;
    }

    public class TarakoneshEvlavoItemHolder extends RecyclerView.ViewHolder {

        ImageButton removeButton;
        DCEditText amountField;
        DCEditText countField;
        DCTextView nameText;
        RelativeLayout selectAbzarLayout;

        TarakoneshEvlavoItemHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(IdRes.removeTarakonesh);
            amountField = itemView.findViewById(IdRes.tarakoneshMablagh);
            countField = itemView.findViewById(IdRes.tarakoneshTedad);
            nameText = itemView.findViewById(IdRes.tarakoneshNaamAbzar);
            selectAbzarLayout = itemView.findViewById(IdRes.layoutSelectAbzar);
        }

    }

    public class TarakoneshEvlavoSumHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        DCTextView totalText;

        TarakoneshEvlavoSumHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.layoutAddTarakonesh);
            totalText = itemView.findViewById(IdRes.tarakoneshSum);
        }

    }

    /**
     * The presenter's type for a position must be the same at creation and at binding, because
     * onBindViewHolder casts the holder based on it.
     */
    @Override
    public int getItemViewType(int position) {
        return presenter.tarakoneshViewType(position);
    }

    @Override
    public int getItemCount() {
        return presenter.tarakoneshRowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ColumnType.ITEM gets the item layout. Any other type becomes a sum row.
        if (viewType == ColumnType.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemTarakoneshEvlavo, parent, false);
            return new TarakoneshEvlavoAdapter.TarakoneshEvlavoItemHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemTarakoneshEvlavoSum, parent, false);
        return new TarakoneshEvlavoAdapter.TarakoneshEvlavoSumHolder(view);
    }

    /**
     * Listeners keep the bind-time position. The view registered last in this method lets
     * bindTarakoneshItem, called right after in onBindViewHolder, fill this holder.
     */
    private void bindItem(TarakoneshEvlavoItemHolder itemHolder, int position) {

        // Both count and amount are read with getNumberString when they change. The count is
        // passed to setTarakoneshItemMeghdar.
        itemHolder.countField.setOnChangeText(() -> {
            onTedadChanged(position, itemHolder);
        });
        itemHolder.amountField.setOnChangeText(() -> {
            onMablaghChanged(position, itemHolder);
        });
        itemHolder.selectAbzarLayout.setOnClickListener(v -> {
            onSelectAbzarClick(position, v);
        });
        itemHolder.removeButton.setOnClickListener(v2 -> {
            showCancelDialog(position, v2);
        });
        presenter.setItemTarakoneshEvlavoView(new PardakhtInterface.ItemTarakoneshEvlavoView() {
            @Override
            public void setNaamAbzar(String name) {
                itemHolder.nameText.setText(name);
            }

            @Override
            public void setTedad(String tedad) {
                itemHolder.countField.setText(tedad);
            }

            @Override
            public void setMablagh(String meghdar) {
                itemHolder.amountField.setText(meghdar);
            }

            @Override
            public void setHintMablagh(String toman) {
                // Example: with the unit "Rial", the hint is the hintMablagh text followed by
                // "(Rial)".
                itemHolder.amountField.setHint(getActivity(TarakoneshEvlavoAdapter.this).getString(StringIds.hintMablagh) + "(" + toman + ")");
            }
        });
    }

    private void onTedadChanged(int position, TarakoneshEvlavoItemHolder itemHolder) {
        presenter.setTarakoneshItemMeghdar(position, itemHolder.countField.getNumberString());
    }

    private void onMablaghChanged(int position, TarakoneshEvlavoItemHolder itemHolder) {
        presenter.setTarakoneshItemMablagh(position, itemHolder.amountField.getNumberString());
    }

    private void onSelectAbzarClick(int position, View v0) {
        presenter.openAbzarSelect(position);
    }

    /**
     * The row is removed only when the dialog's yes is chosen, through
     * TarakoneshEvlavoCancelListener. Choosing no leaves the row in place.
     */
    private void showCancelDialog(int position, View v0) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, activity.getString(StringIds.removeItemConfirm));
        confirmDialog.setCancelItem(new TarakoneshEvlavoCancelListener(this, position));
        confirmDialog.show();
    }

    /**
     * A tap on the sum row's container appends a transaction. The lambda implements the
     * single-method SumTarakoneshEvlavoView.
     */
    private void bindSum(TarakoneshEvlavoSumHolder itemHolder) {
        itemHolder.container.setOnClickListener(v -> {
            onAddClick(v);
        });
        presenter.setSumTarakoneshEvlavoView((sum, rial) -> {
            updateSum(itemHolder, sum, rial);
        });
    }

    private void onAddClick(View v) {
        presenter.addTarakoneshItem();
    }

    private void updateSum(TarakoneshEvlavoSumHolder sumRow, String sum, String valueIn) {
        // Example: with sum "2,000" and unit "Rial", the label is the sumTarakoneshEvlavo text,
        // three spaces, "2,000", a space and "Rial".
        String message = activity.getString(StringIds.sumTarakoneshEvlavo).concat("   " + sum + " " + valueIn);
        sumRow.totalText.setText(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is asked for twice. Any type other than ITEM or SUM is left unbound.
        if (presenter.tarakoneshViewType(position) == ColumnType.ITEM.getValue()) {
            bindItem((TarakoneshEvlavoItemHolder) holder, position);
            presenter.bindTarakoneshItem(position);
        } else if (presenter.tarakoneshViewType(position) == ColumnType.SUM.getValue()) {
            bindSum((TarakoneshEvlavoSumHolder) holder);
            // The sum view is registered before updateTarakoneshSum, so the recomputed total
            // reaches this row.
            presenter.updateTarakoneshSum();
        }
    }
}
