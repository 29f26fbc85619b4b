/*
 * Shows the Rize Aghlam rows and one sum row in a RecyclerView, with DaryaftPresenter holding all
 * row data. Each item row carries amount, description and quantity fields, two stage and two part
 * pickers with clear buttons, and a delete button. On bind the adapter wires these controls to
 * presenter calls keyed by the bound position, registers a view that writes into that holder, and
 * then has the presenter push the row's values. The sum row shows the total and, when tapped, asks
 * the presenter to add a row.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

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

import java.util.Objects;

import app.model.RowType;

public class RizeAghlamAdapter extends RecyclerView.Adapter{

    /**
     * Inflates layouts and reads the mablagh and sum labels.
     */
    private Activity activity;
    /**
     * Supplies the count, view types and row values, and takes every edit, pick, clear and delete.
     */
    private DaryaftPresenter presenter;

    RizeAghlamAdapter(Activity activity, DaryaftPresenter presenter){
        this.activity= activity;
        this.presenter = presenter;
    }


    /**
     * Wires all twelve controls first, each listener capturing this bind's position, then
     * registers the row view; bindRizeAghlamItem runs only after this returns, so its values land
     * in this holder.
     */
    private void bindItem(RizeItemHolder holder, int position){

        holder.amountEdit.setOnChangeText(()->onAmountChanged(position, holder));

        holder.descriptionEdit.setOnChangeText(()->onSharhChanged(position,holder));

        holder.quantityEdit.setOnChangeText(()->onQuantityChanged(position, holder));

        holder.layoutSelectStage1.setOnClickListener(view -> onSelectStage1Clicked(position, view));

        holder.layoutSelectStage2.setOnClickListener(view -> onSelectStage2Clicked(position, view));

        holder.layoutSelectPart1.setOnClickListener(view->onSelectPart1Clicked(position, view));

        holder.layoutSelectPart2.setOnClickListener(view->onSelectPart2Clicked(position, view));

        holder.clearStage1Button.setOnClickListener(view -> onClearStage1Clicked(position, view));

        holder.clearStage2Button.setOnClickListener(view -> onClearStage2Clicked(position, view) );

        holder.clearPart1Button.setOnClickListener(view->onClearPart1Clicked(position, view));

        holder.clearPart2Button.setOnClickListener(view->onClearPart2Clicked(position, view));

        holder.deleteButton.setOnClickListener(view -> onDeleteClicked(position, view));


        // Each show and hide pair switches one control between View.VISIBLE and View.GONE, so a
        // hidden picker or clear button also gives up its space in the row.
        presenter.setItemRizeAghlamView(new DaryaftInterface.ItemRizeAghlamView() {
            @Override
            public void hideClearAjzaSakht1() {
                holder.clearPart1Button.setVisibility(View.GONE);
            }

            @Override
            public void hideClearAjzaSakht2() {
                holder.clearPart2Button.setVisibility(View.GONE);
            }

            @Override
            public void hideClearMarhaleSakht1() {
                holder.clearStage1Button.setVisibility(View.GONE);
            }

            @Override
            public void hideClearMarhaleSakht2() {
                holder.clearStage2Button.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutSelectAjza2() {
                holder.layoutSelectPart2.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutSelectMarahel2() {
                holder.layoutSelectStage2.setVisibility(View.GONE);
            }

            @Override
            public void setHintMablagh(String hintMablagh) {
                // The hint is the mablagh label plus the value in parentheses: a value "X" gives
                // the label followed by "(X)".
                holder.amountEdit.setHint(activity.getString(StringRes.mablagh)+"("+hintMablagh+")");
            }

            @Override
            public void setTextAjzasakht1(String caption) {
                holder.part1Text.setText(caption);
            }

            @Override
            public void setTextAjzasakht2(String caption) {
                holder.part2Text.setText(caption);
            }

            @Override
            public void setTextMablagh(String valueMablaghFloat) {
                holder.amountEdit.setText(valueMablaghFloat);
            }

            @Override
            public void setTextMarhalesakht1(String caption) {
                holder.stage1Text.setText(caption);
            }

            @Override
            public void setTextMarhalesakht2(String caption) {
                holder.stage2Text.setText(caption);
            }

            @Override
            public void setTextMeghdar(String s) {
                holder.quantityEdit.setText(s);
            }

            @Override
            public void setTextSharh(String valueSharh) {
                holder.descriptionEdit.setText(valueSharh);
            }

            @Override
            public void showClearAjzaSakht1() {
                holder.clearPart1Button.setVisibility(View.VISIBLE);
            }

            @Override
            public void showClearAjzaSakht2() {
                holder.clearPart2Button.setVisibility(View.VISIBLE);
            }

            @Override
            public void showClearMarhaleSakht1() {
                holder.clearStage1Button.setVisibility(View.VISIBLE);
            }

            @Override
            public void showClearMarhaleSakht2() {
                holder.clearStage2Button.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutSelectAjza2() {
                holder.layoutSelectPart2.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutSelectMarahel2() {
                holder.layoutSelectStage2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Registers a lambda sum view tied to this holder before onBindViewHolder calls
     * updateSumRizeAghlam.
     */
    private void bindSum(RizeSumHolder holder){
        holder.container.setOnClickListener(view -> onSumClicked(view));


        presenter.setSumRizeAghlamView((s, s1) -> updateSumText(holder, s, s1));
    }


    /**
     * Each clear handler passes only the row index; which presenter method it calls is the only
     * thing that tells the four clear buttons apart.
     */
    private void onClearStage2Clicked(int position, View view) {
        presenter.clearRizeAghlamMarahelSakht2(position);
    }

    private void onClearPart1Clicked(int position, View view) {
        presenter.clearRizeAghlamItem(position);
    }

    private void onClearPart2Clicked(int position, View view) {
        presenter.clearRizeAghlamAjza(position);
    }

    /**
     * The row is removed at once. The Tarakonesh Evlavo list asks for confirmation first.
     */
    private void onDeleteClicked(int position, View view) {
        presenter.removeRizeAghlam(position);
    }


    /**
     * The amount goes through getNumberString, while description and quantity below send their raw
     * text.
     */
    private void onAmountChanged(int rowIndex, RizeItemHolder holder){
        presenter.setRizeAghlamValue(rowIndex, holder.amountEdit.getNumberString());
    }

    /**
     * Objects.requireNonNull throws NullPointerException if getText returns null, instead of
     * sending the text "null".
     */
    private void onSharhChanged(int rowIndex, RizeItemHolder holder){
        presenter.setRizeAghlamSharh(rowIndex, Objects.requireNonNull(holder.descriptionEdit.getText()).toString());
    }

    private void onQuantityChanged(int rowIndex, RizeItemHolder holder){
        presenter.setRizeAghlamQuantity(rowIndex, Objects.requireNonNull(holder.quantityEdit.getText()).toString());
    }

    /**
     * Each picker handler forwards the row index alone; the clicked View is not passed on.
     */
    private void onSelectStage1Clicked(int rowIndex, View view){
        presenter.selectMarahelSakht1(rowIndex);
    }

    private void onSelectStage2Clicked(int rowIndex, View view){
        presenter.selectMarahelSakht2(rowIndex);
    }

    private void onSelectPart1Clicked(int rowIndex, View view){
        presenter.selectAjzaSakht1(rowIndex);
    }


    private void onSelectPart2Clicked(int rowIndex, View view){
        presenter.selectAjzaSakht2(rowIndex);
    }

    private void onClearStage1Clicked(int rowIndex, View view){
        presenter.clearRizeAghlamMarahel(rowIndex);
    }

    /**
     * A tap on the sum container requests a new row rather than acting on an existing one.
     */
    private void onSumClicked(View view){
        presenter.addRizeAghlam();

    }

    /**
     * With s "120" and s1 "X" the text is the sum label followed by three spaces and "120 X".
     */
    private void updateSumText(RizeSumHolder holder, String s, String s1){
        holder.sumText.setText(activity.getString(StringRes.sum_rize_aghlam).concat("   "+s+" "+s1));
    }

    /**
     * Row count and per-position view type both come from the presenter, so the two must agree for
     * each position below the count.
     */
    @Override
    public int getItemCount() {
        return presenter.getRizeAghlamCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getRizeAghlamViewType(position);
    }

    /**
     * The type is read again from the presenter rather than from the holder; a position that is
     * neither ITEM nor SUM is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (presenter.getRizeAghlamViewType(position) == RowType.ITEM.getValue()){
            bindItem((RizeItemHolder) holder, position);
            presenter.bindRizeAghlamItem(position);
        } else
        if (presenter.getRizeAghlamViewType(position) == RowType.SUM.getValue()){
            bindSum((RizeSumHolder) holder);
            presenter.updateSumRizeAghlam();
        }

    }

    /**
     * Only ITEM gets the item layout; every other view type gets the sum layout, so the casts in
     * onBindViewHolder hold only while both methods read the same type for a position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==RowType.ITEM.getValue()){
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_rize_aghlam,parent,false);
            return new RizeItemHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_sum_rize_aghlam,parent,false);
        return new RizeSumHolder(view);
    }

    /**
     * Finds the row's controls once per inflated layout; bindItem then reattaches listeners to the
     * same views on every bind.
     */
    public class RizeItemHolder extends RecyclerView.ViewHolder{

        ImageButton deleteButton;
        DCEditText amountEdit;
        DCEditText descriptionEdit;
        DCEditText quantityEdit;
        RelativeLayout layoutSelectStage1;
        RelativeLayout layoutSelectStage2;
        RelativeLayout layoutSelectPart1;
        RelativeLayout layoutSelectPart2;
        DCTextView stage1Text;
        DCTextView stage2Text;
        DCTextView part1Text;
        DCTextView part2Text;
        View divider;
        /**
         * The clear controls are LinearLayouts used as buttons, so only click listeners and
         * visibility are set on them.
         */
        LinearLayout clearStage1Button;
        LinearLayout clearPart1Button;
        LinearLayout clearStage2Button;
        LinearLayout clearPart2Button;



        RizeItemHolder(View itemView) {
            super(itemView);

            deleteButton = itemView.findViewById(IdRes.btn_delete_rize);
            amountEdit = itemView.findViewById(IdRes.edit_mablagh_rize);
            descriptionEdit = itemView.findViewById(IdRes.edit_sharh_rize);
            quantityEdit = itemView.findViewById(IdRes.edit_meghdar_rize);
            layoutSelectStage1= itemView.findViewById(IdRes.layout_select_marhale1);
            layoutSelectStage2 = itemView.findViewById(IdRes.layout_select_marhale2);
            layoutSelectPart1 = itemView.findViewById(IdRes.layout_select_ajza1);
            layoutSelectPart2 = itemView.findViewById(IdRes.layout_select_ajza2);
            stage1Text = itemView.findViewById(IdRes.text_marhale1);
            stage2Text = itemView.findViewById(IdRes.text_marhale2);
            part1Text = itemView.findViewById(IdRes.text_ajza1);
            part2Text = itemView.findViewById(IdRes.text_ajza2);
            divider = itemView.findViewById(IdRes.divider_rize);
            clearStage1Button = itemView.findViewById(IdRes.btn_clear_marhale1);
            clearPart1Button = itemView.findViewById(IdRes.btn_clear_ajza1);
            clearStage2Button = itemView.findViewById(IdRes.btn_clear_marhale2);
            clearPart2Button = itemView.findViewById(IdRes.btn_clear_ajza2);

        }
    }

    /**
     * Holds the add-row container and the total label.
     */
    public class RizeSumHolder extends RecyclerView.ViewHolder{

        LinearLayout container;
        DCTextView sumText;

        RizeSumHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(IdRes.layout_add_rize);
            sumText = itemView.findViewById(IdRes.text_sum_rize);
        }
    }
}
