/*
 * Drives an editable list of line items followed by one sum row, with every value held in
 * PardakhtPresenter. The row count and types come from the presenter. An ITEM row carries amount,
 * description and quantity fields, two stage and two part selectors each with a clear button, and
 * a remove button. The sum row shows the total and adds a new item when tapped. Binding wires each
 * widget to a presenter call that carries the row position, then registers a view so the presenter
 * can push values back into the same holder. Removal goes through a ConfirmDialog whose yes
 * handler is RizeAghlamCancelListener.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringIds;

import app.model.RowType;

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

public class RizeAghlamAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private PardakhtPresenter presenter;

    RizeAghlamAdapter(Activity activity, PardakhtPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Static accessors used by the anonymous row view in bindItem, to read string resources, and
     * by RizeAghlamCancelListener, to reach the presenter.
     */
    static Activity getActivity(RizeAghlamAdapter adapter) {
        return adapter.activity;
    }

    static PardakhtPresenter getPresenter(RizeAghlamAdapter adapter) {
        return adapter.presenter;
    }

    /**
     * Holder for one item row. Its views are looked up once here, so bindItem only attaches
     * listeners and writes values.
     */
    public class RizeAghlamItemHolder extends RecyclerView.ViewHolder {
        ImageButton removeButton;
        DCEditText amountField;
        DCEditText sharhField;
        DCEditText meghdarField;
        RelativeLayout selectMarahel1Layout;
        RelativeLayout selectMarahel2Layout;
        RelativeLayout selectAjza1Layout;
        RelativeLayout selectAjza2Layout;
        DCTextView marhaleSakht1Text;
        DCTextView marhaleSakht2Text;
        DCTextView ajzaSakht1Text;
        DCTextView ajzaSakht2Text;
        View separatorView;
        LinearLayout clearMarhaleSakht1Layout;
        LinearLayout clearAjzaSakht1Layout;
        LinearLayout clearMarhaleSakht2Layout;
        LinearLayout clearAjzaSakht2Layout;

        RizeAghlamItemHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(IdRes.removeRizeAghlam);
            amountField = itemView.findViewById(IdRes.rizeAghlamMablagh);
            sharhField = itemView.findViewById(IdRes.rizeAghlamSharh);
            meghdarField = itemView.findViewById(IdRes.meghdar);
            selectMarahel1Layout = itemView.findViewById(IdRes.layoutSelectMarhale1);
            selectMarahel2Layout = itemView.findViewById(IdRes.layoutSelectMarhale2);
            selectAjza1Layout = itemView.findViewById(IdRes.layoutSelectAjza1);
            selectAjza2Layout = itemView.findViewById(IdRes.layoutSelectAjza2);
            marhaleSakht1Text = itemView.findViewById(IdRes.marhaleSakht1);
            marhaleSakht2Text = itemView.findViewById(IdRes.marhaleSakht2);
            ajzaSakht1Text = itemView.findViewById(IdRes.ajzaSakht1);
            ajzaSakht2Text = itemView.findViewById(IdRes.ajzaSakht2);
            separatorView = itemView.findViewById(IdRes.rizeAghlamDivider);
            clearMarhaleSakht1Layout = itemView.findViewById(IdRes.clearMarhaleSakht1);
            clearAjzaSakht1Layout = itemView.findViewById(IdRes.clearAjzaSakht1);
            clearMarhaleSakht2Layout = itemView.findViewById(IdRes.clearMarhaleSakht2);
            clearAjzaSakht2Layout = itemView.findViewById(IdRes.clearAjzaSakht2);
        }

    }

    /**
     * Holder for the trailing row. Its container acts as the add button and totalText shows the
     * total.
     */
    public class RizeAghlamSumHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        DCTextView totalText;

        RizeAghlamSumHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.layoutAddRizeAghlam);
            totalText = itemView.findViewById(IdRes.rizeAghlamSum);
        }

    }

    /**
     * The presenter's type for a position must be the same at creation and at binding, because
     * onBindViewHolder casts the holder based on it.
     */
    @Override
    public int getItemViewType(int position) {
        return presenter.rizeAghlamViewType(position);
    }

    @Override
    public int getItemCount() {
        return presenter.rizeAghlamRowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM gets the item layout. Every other type, SUM included, becomes a sum row.
        if (viewType == RowType.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemRizeAghlam, parent, false);
            return new RizeAghlamItemHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemRizeAghlamSum, parent, false);
        return new RizeAghlamSumHolder(view);
    }

    /**
     * Each listener keeps the position passed in at bind time, so a callback reports the row this
     * holder showed when it was last bound. Listeners are attached before setItemRizeAghlamView,
     * and onBindViewHolder calls bindRizeAghlamItem only after this method returns.
     */
    private void bindItem(RizeAghlamItemHolder itemHolder, int position) {

        // The amount is read with getNumberString, while description and quantity below are sent
        // as raw text through getText().toString().
        itemHolder.amountField.setOnChangeText(() -> {
            onMablaghChanged(position, itemHolder);
        });
        itemHolder.sharhField.setOnChangeText(()->{
            onSharhChanged(position,itemHolder);
        });
        itemHolder.meghdarField.setOnChangeText(()->{
            onMeghdarChanged(position,itemHolder);
        });
        // The four selector layouts open presenter pickers for stage 1, stage 2, part 1 and part
        // 2. The four clear layouts below reset the matching choice for this position.
        itemHolder.selectMarahel1Layout.setOnClickListener(v -> {
            onSelectMarhale1Click(position, v);
        });
        itemHolder.selectMarahel2Layout.setOnClickListener(v2 -> {
            onSelectMarhale2Click(position, v2);
        });
        itemHolder.selectAjza1Layout.setOnClickListener(v3 -> {
            onSelectAjza1Click(position, v3);
        });
        itemHolder.selectAjza2Layout.setOnClickListener(v4 -> {
            onSelectAjza2Click(position, v4);
        });
        itemHolder.clearMarhaleSakht1Layout.setOnClickListener(v5 -> {
            onClearMarhale1Click(position, v5);
        });
        itemHolder.clearMarhaleSakht2Layout.setOnClickListener(v6 -> {
            onClearMarhale2Click(position, v6);
        });
        itemHolder.clearAjzaSakht1Layout.setOnClickListener(v7 -> {
            onClearAjza1Click(position, v7);
        });
        itemHolder.clearAjzaSakht2Layout.setOnClickListener(v8 -> {
            onClearAjza2Click(position, v8);
        });
        // The remove button opens a confirmation dialog rather than calling the presenter
        // directly.
        itemHolder.removeButton.setOnClickListener(v9 -> {
            showCancelDialog(position, v9);
        });
        // Row view tied to this holder. The presenter uses it to fill the fields, toggle the clear
        // buttons, and show or hide the second stage and second part selectors.
        presenter.setItemRizeAghlamView(new PardakhtInterface.ItemRizeAghlamView() {
            @Override
            public void setTextSharh(String meghdar) {
                itemHolder.sharhField.setText(meghdar);
            }

            @Override
            public void setTextMeghdar(String meghdar) {
                itemHolder.meghdarField.setText(meghdar);
            }

            @Override
            public void setTextMablagh(String findMablagh) {
                itemHolder.amountField.setText(findMablagh);
            }

            @Override
            public void showClearMarhaleSakht1() {
                itemHolder.clearMarhaleSakht1Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearMarhaleSakht1() {
                itemHolder.clearMarhaleSakht1Layout.setVisibility(View.GONE);
            }

            @Override
            public void showClearAjzaSakht2() {
                itemHolder.clearAjzaSakht2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAjzaSakht2() {
                itemHolder.clearAjzaSakht2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showClearMarhaleSakht2() {
                itemHolder.clearMarhaleSakht2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearMarhaleSakht2() {
                itemHolder.clearMarhaleSakht2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showClearAjzaSakht1() {
                itemHolder.clearAjzaSakht1Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAjzaSakht1() {
                itemHolder.clearAjzaSakht1Layout.setVisibility(View.GONE);
            }

            @Override
            public void setTextAjzasakht1(String sakht) {
                itemHolder.ajzaSakht1Text.setText(sakht);
            }

            @Override
            public void setTextAjzasakht2(String sakht) {
                itemHolder.ajzaSakht2Text.setText(sakht);
            }

            @Override
            public void setTextMarhalesakht1(String sakht) {
                itemHolder.marhaleSakht1Text.setText(sakht);
            }

            @Override
            public void setTextMarhalesakht2(String sakht) {
                itemHolder.marhaleSakht2Text.setText(sakht);
            }

            @Override
            public void hideLayoutSelectAjza2() {
                itemHolder.selectAjza2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutSelectAjza2() {
                itemHolder.selectAjza2Layout.setVisibility(View.VISIBLE);

            }

            @Override
            public void hideLayoutSelectMarahel2() {
                itemHolder.selectMarahel2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutSelectMarahel2() {
                itemHolder.selectMarahel2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void setHintMablagh(String toman) {
                // Example: with the unit "Rial", the hint becomes the hintMablagh text followed by
                // "(Rial)", with no space before the bracket.
                itemHolder.amountField.setHint(getActivity(RizeAghlamAdapter.this).getString(StringIds.hintMablagh)+"("+toman+")");
            }
        });
    }

    /**
     * The sum view is a lambda because SumRizeAghlamView has one method. A tap anywhere on the
     * container asks the presenter to append an item.
     */
    private void bindSum(RizeAghlamSumHolder itemHolder) {
        itemHolder.container.setOnClickListener(v -> {
            onAddClick(v);
        });
        presenter.setSumRizeAghlamView((sum, rial) -> {
            updateSum(itemHolder, sum, rial);
        });
    }

    private void onClearMarhale2Click(int position, View v6) {
        presenter.clearRizeAghlamMarahel2(position);
    }

    private void onClearAjza1Click(int position, View v7) {
        presenter.clearRizeAghlamAjza1(position);
    }

    private void onClearAjza2Click(int position, View v8) {
        presenter.clearRizeAghlamAjza2(position);
    }

    /**
     * A new dialog is built on every tap. RizeAghlamCancelListener keeps this adapter and the
     * position so its yes handler can call removeRizeAghlam.
     */
    private void showCancelDialog(int position, View v9) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity,activity.getString(StringIds.removeItemConfirm));
        confirmDialog.setCancelItem(new RizeAghlamCancelListener(this,position));
        confirmDialog.show();
    }

    /**
     * Reads the field when the callback fires, so the presenter receives the current contents
     * rather than the text at bind time.
     */
    private void onMablaghChanged(int position, RizeAghlamItemHolder itemHolder) {
        presenter.setRizeAghlamItemMablagh(position,itemHolder.amountField.getNumberString());
    }

    private void onSharhChanged(int position,RizeAghlamItemHolder itemHolder){
        presenter.setRizeAghlamItemSharh(position,itemHolder.sharhField.getText().toString());
    }

    private void onMeghdarChanged(int position, RizeAghlamItemHolder itemHolder) {
        presenter.setRizeAghlamItemMeghdar(position,itemHolder.meghdarField.getText().toString());
    }

    private void onSelectMarhale1Click(int position, View v) {
        presenter.openMarahelSakht1(position);
    }

    private void onSelectMarhale2Click(int position, View v2) {
        presenter.openMarahelSakht2(position);
    }

    private void onSelectAjza1Click(int position, View v3) {
        presenter.openAjzaSakht1(position);
    }

    private void onSelectAjza2Click(int position, View v4) {
        presenter.openAjzaSakht2(position);
    }

    private void onClearMarhale1Click(int position, View v5) {
        presenter.clearRizeAghlamMarahel1(position);
    }

    private void onAddClick(View v) {
        presenter.addRizeAghlamItem();
    }

    private void updateSum(RizeAghlamSumHolder sumRow, String sum,String valueIn) {
        // Example: with sum "1,500" and unit "Toman", the label is the sumRizeAghlam text, three
        // spaces, "1,500", one space and "Toman".
        String message = activity.getString(StringIds.sumRizeAghlam).concat("   "+sum + " " +valueIn);
        sumRow.totalText.setText(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is asked for twice, checked against ITEM and then SUM. Any other type is left
        // unbound.
        if(presenter.rizeAghlamViewType(position) == RowType.ITEM.getValue()){
            bindItem((RizeAghlamItemHolder) holder, position);
            // Runs after bindItem, so the presenter fills the row through the view just
            // registered.
            presenter.bindRizeAghlamItem(position);
        }else if(presenter.rizeAghlamViewType(position)== RowType.SUM.getValue()){
            bindSum((RizeAghlamSumHolder) holder);
            // The sum view is registered before the total is recomputed, so updateSum receives the
            // new value for this row.
            presenter.updateRizeAghlamSum();
        }
    }
}
