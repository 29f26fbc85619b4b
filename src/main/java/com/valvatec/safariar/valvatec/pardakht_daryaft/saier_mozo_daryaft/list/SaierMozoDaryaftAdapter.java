/*
 * RecyclerView adapter that keeps no list of its own; the item count and each row's content come
 * from SaierMozoDaryaftPresenter. On every bind it attaches click, long-click and menu listeners
 * carrying the position. It then hands the presenter a new ItemView wrapping that holder and calls
 * presenter.bindItem, so the presenter fills the row through that ItemView. A plain click goes to
 * onItemClick, while a long press and the menu icon both go to onItemMenuClick.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SaierMozoDaryaftAdapter extends  RecyclerView.Adapter {

  private Activity context;
  private SaierMozoDaryaftPresenter presenter;
  private Drawable saierDrawable;

    SaierMozoDaryaftAdapter(Activity context, SaierMozoDaryaftPresenter presenter) {

        this.context = context;
        this.presenter = presenter;
        // Loaded once and shared by every row's icon.
        saierDrawable=ContextCompat.getDrawable(context, DrawableRes.icSaierMozo);
    }

    //adapter holder class
    public class ItemViewHolder extends RecyclerView.ViewHolder {

      public LinearLayout itemLayout;
      public ImageView iconView;
      public DCTextView nameText;
      public LinearLayout menuLayout;

      public ItemViewHolder(@NonNull View itemView) {
          super(itemView);
          itemLayout=itemView.findViewById(IdRes.layoutItem);
          iconView=itemView.findViewById(IdRes.imgIcon);
          nameText=itemView.findViewById(IdRes.txtName);
          menuLayout=itemView.findViewById(IdRes.layoutMenu);
      }
  }

    //Listeners
      private void onItemClick(int position,View view){

          presenter.onItemClick(position);

      }
      /**
       * Returning true consumes the long press, so releasing it does not also fire the item
       * click.
       */
      private boolean onItemLongClick(int position,View view){

          presenter.onItemMenuClick(position);

        return true;
      }
      private void onMenuClick(int position,View view){

          presenter.onItemMenuClick(position);

      }


    //bind listeners
    private void bindItemView(ItemViewHolder itemViewHolder,int position){
      itemViewHolder.itemLayout.setOnClickListener(v -> onItemClick(position,v));
      itemViewHolder.itemLayout.setOnLongClickListener(v -> onItemLongClick(position,v));
      itemViewHolder.menuLayout.setOnClickListener(v -> onMenuClick(position,v));
      // Set before presenter.bindItem runs; bindItem takes only a position and relies on this
      // ItemView to reach the row's views, so keep this order.
      presenter.setItemView(new SaierMozoDaryaftInterface.ItemView() {
          @Override
          public void hideLayoutMenu() {
              itemViewHolder.menuLayout.setVisibility(View.GONE);
          }

          @Override
          public void setDrawableSaier() {
              itemViewHolder.iconView.setImageDrawable(saierDrawable);
          }

          @Override
          public void setName(String name) {
              itemViewHolder.nameText.setText(name);
          }

          @Override
          public void showLayoutMenu() {
              itemViewHolder.menuLayout.setVisibility(View.VISIBLE);
          }
      });
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    /**
     * Every row uses the default view type, so one layout is inflated and the cast in
     * onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder,position);
        presenter.bindItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(ResourceIds.itemSaierMozoDaryaft,parent,false);
        return new ItemViewHolder(view);
    }

}
