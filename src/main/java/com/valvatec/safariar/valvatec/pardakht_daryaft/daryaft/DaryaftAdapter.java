/*
 * Shows the Tarakonesh Evlavo rows and one sum row in a RecyclerView, while DaryaftPresenter owns
 * all row data. On each bind the adapter wires the holder's listeners, registers a view callback
 * that writes into that holder, and then asks the presenter to push the row's values through it.
 * Edits flow back as presenter calls keyed by the row index captured at bind time. Tapping the sum
 * row asks the presenter for a new row, and a delete goes through a confirmation dialog.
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

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import app.model.RowType;

/**
 * Lists the Tarakonesh Evlavo rows and a sum row. Count, view types and values all come from the
 * presenter, and the adapter holds no list of its own.
 */
public class DaryaftAdapter extends RecyclerView.Adapter{

    /**
     * Used to inflate layouts, read string resources and host the confirm dialog.
     */
    private Activity activity;
    /**
     * Source of the row count, view types and values, and receiver of every edit.
     */
    private DaryaftPresenter presenter;

    DaryaftAdapter(Activity activity, DaryaftPresenter presenter){
        this.activity = activity;
        this.presenter = presenter;
    }


    /**
     * Every listener captures position as it was at this bind, so edits, selection and delete act
     * on that row index until the holder is bound again.
     */
    private void bindItem(TarakoneshItemHolder holder, int position){

        holder.countEdit.setOnChangeText(()->this.onCountChanged(position, holder));

        holder.priceEdit.setOnChangeText(()->this.onPriceChanged(position,holder));

        holder.layout.setOnClickListener(view -> onSelectAbzarClicked(position, view));

        holder.deleteButton.setOnClickListener(view -> onConfirmDeleteClicked(position, view));


        // This must be registered before onBindViewHolder calls bindTarakoneshEvlavoItem, so that
        // the values the call sends land in this holder.
        presenter.setItemTarakoneshEvlavoView(new DaryaftInterface.ItemTarakoneshEvlavoView() {
            @Override
            public void setHintMablagh(String string) {
                holder.priceEdit.setHint(activity.getString(StringRes.mablagh)+"("+string+")");
            }

            @Override
            public void setMablagh(String price) {
                holder.priceEdit.setText(price);
            }

            @Override
            public void setNaamAbzar(String text) {
                holder.nameText.setText(text);
            }

            @Override
            public void setTedad(String num) {
                holder.countEdit.setText(num);
            }


        });

    }

    /**
     * Registers a lambda sum view tied to this holder; onBindViewHolder calls
     * updateSumTarakoneshEvlavo only after this, so the sum text reaches this holder.
     */
    private void bindSum(TarakoneshSumHolder holder){
        holder.container.setOnClickListener(view -> onSumClicked(view));


        presenter.setSumTarakoneshView((s, s1) -> updateSumText(holder, s, s1));

    }


    /**
     * Both edit handlers send the field's getNumberString value, not its raw text, to the
     * presenter.
     */
    private void onCountChanged(int rowIndex, TarakoneshItemHolder holder){
        presenter.setTarakoneshEvlavoSecondary(rowIndex, holder.countEdit.getNumberString());
    }

    private void onPriceChanged(int rowIndex, TarakoneshItemHolder holder){
        presenter.setTarakoneshEvlavoValue(rowIndex, holder.priceEdit.getNumberString());
    }

    private void onSelectAbzarClicked(int rowIndex, View view){
       presenter.selectAbzar(rowIndex);
    }

    /**
     * The dialog opens only while presenter.isSumRowVisible() is true; otherwise the click does
     * nothing. Only yes removes the row, at the index captured when the holder was bound.
     */
    private void onConfirmDeleteClicked(int rowIndex, View view){
        if(presenter.isSumRowVisible()){
            ConfirmDialog dialog= new ConfirmDialog(activity, activity.getString(StringRes.confirm_delete));
            dialog.setCancelItem(new CancelItem() {
                @Override
                public void yes() {

                    presenter.removeTarakoneshEvlavo(rowIndex);

                }

                @Override
                public void no() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Tapping the sum row's container asks the presenter for a new row.
     */
    private void onSumClicked(View view){
        presenter.addTarakoneshEvlavo();

    }


    /**
     * The text is the label, three spaces, then both values split by one space: with s "120" and
     * s1 "X" it is the sum label followed by "   120 X".
     */
    private void updateSumText(TarakoneshSumHolder holder, String s, String s1){
        holder.sumText.setText(activity.getString(StringRes.sum_tarakonesh_evlavo).concat("   "+s+" "+s1));
    }

    @Override
    public int getItemCount() {
       return presenter.getTarakoneshEvlavoCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getTarakoneshViewType(position);
    }

    /**
     * The view type is asked again here rather than taken from the holder; a type that is neither
     * ITEM nor SUM gets no binding at all.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (presenter.getTarakoneshViewType(position) == RowType.ITEM.getValue()){
            bindItem((TarakoneshItemHolder) holder, position);
            presenter.bindTarakoneshEvlavoItem(position);
        } else
        if (presenter.getTarakoneshViewType(position) == RowType.SUM.getValue()){
            bindSum((TarakoneshSumHolder) holder);
            presenter.updateSumTarakoneshEvlavo();
        }

    }

    /**
     * Only ITEM gets the item layout; any other view type falls through to the sum layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==RowType.ITEM.getValue()){
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_tarakonesh_evlavo,parent,false);
            return new TarakoneshItemHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_sum_tarakonesh_evlavo,parent,false);
        return new TarakoneshSumHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout; bindItem reuses them on each bind.
     */
    public class TarakoneshItemHolder extends RecyclerView.ViewHolder{

        ImageButton deleteButton;
        DCEditText priceEdit;
        DCEditText countEdit;
        DCTextView nameText;
        RelativeLayout layout;

        TarakoneshItemHolder(View itemView) {
            super(itemView);

            deleteButton = itemView.findViewById(IdRes.btn_delete_tarakonesh);
            priceEdit = itemView.findViewById(IdRes.edit_mablagh_tarakonesh);
            countEdit = itemView.findViewById(IdRes.edit_tedad_tarakonesh);
            nameText = itemView.findViewById(IdRes.text_naam_abzar);
            layout = itemView.findViewById(IdRes.layout_select_abzar);

        }
    }

    /**
     * Holds the add-row container and the sum label.
     */
    public class TarakoneshSumHolder extends RecyclerView.ViewHolder{

        LinearLayout container;
        DCTextView sumText;

        TarakoneshSumHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(IdRes.layout_add_tarakonesh);
            sumText = itemView.findViewById(IdRes.text_sum_tarakonesh);
        }
    }

}
