/*
 * Feeds the daily record list from KarkardRoozanehPresenter. The row count and view types come
 * from the presenter, and header rows and item rows get separate holders. Binding a row wires its
 * clicks to presenter actions. It then hands the presenter an anonymous HeaderView or ItemView
 * that writes into that holder, and asks the presenter to push the row's state through it. The
 * callbacks apply the drawables that the constructor loads once.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.calendar.PersianDateUtils;
import compat.ColorResolver;
import app.model3.RowType;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private KarkardRoozanehPresenter presenter;
    private Drawable noneDrawable;
    private Drawable removeDrawable;
    private Drawable allDrawable;
    private Drawable betweenDrawable;
    private Drawable stateInvisibleDrawable;
    private Drawable stateGreenDrawable;
    private Drawable stateBlueDrawable;
    private Drawable stateRedDrawable;


    KarkardAdapter(Activity activity, KarkardRoozanehPresenter  presenter) {
        this.activity = activity;
        this.presenter = presenter;


        // Two sets of names share resources. allDrawable and stateGreenDrawable both load
        // state_green, removeDrawable and stateRedDrawable both load state_red, and noneDrawable
        // and stateInvisibleDrawable both load state_none. Only betweenDrawable is used by the
        // header alone.
        this.stateGreenDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_green);
        this.stateBlueDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_blue);
        this.stateRedDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_red);
        this.stateInvisibleDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_none);
        this.allDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_green);
        this.removeDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_red);
        this.noneDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_none);
        this.betweenDrawable = ColorResolver.getDrawable(activity,DrawableRes.state_between);

    }

    /**
     * These static accessors let the anonymous callbacks read the enclosing adapter's fields.
     */
    static Drawable getNoneDrawable(KarkardAdapter adapter) {
        return adapter.noneDrawable;
    }

    static Drawable getStateInvisibleDrawable(KarkardAdapter adapter) {
        return adapter.stateInvisibleDrawable;
    }

    static Drawable getStateRedDrawable(KarkardAdapter adapter) {
        return adapter.stateRedDrawable;
    }

    static Drawable getAllDrawable(KarkardAdapter adapter) {
        return adapter.allDrawable;
    }

    private void bindHeader(HeaderHolder holder) {
        // A tap on the header applies every pending change at once through the presenter.
        holder.container.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick (android.view.View view) {
                getPresenter(KarkardAdapter.this).applyAllChanges();

                }
            }
         );



        // Installed before updateHeaderImage in onBindViewHolder so that call can set this
        // header's image. The all, between, remove and none callbacks map to the green, between,
        // red and none drawables.
        presenter.setHeaderView(new KarkardRoozanehInterface.HeaderView() {
            @Override
            public void setImageAll() {

                holder.image.setImageDrawable(getAllDrawable(KarkardAdapter.this));

            }

            @Override
            public void setImageBetween() {
                holder.image.setImageDrawable(getBetweenDrawable(KarkardAdapter.this));

            }

            @Override
            public void setImageNone() {
                holder.image.setImageDrawable(getNoneDrawable(KarkardAdapter.this));

            }

            @Override
            public void setImageRemove() {
                holder.image.setImageDrawable(getRemoveDrawable(KarkardAdapter.this));

            }
        });
    }

    private void bindItem(ItemHolder holder, int position) {

        // Each listener keeps the position it was given at bind time, so it acts on that row index
        // until the holder is bound again. Tapping the row or the contact name applies the row
        // change. The stage name opens stage selection, and the clear button clears the row state.
        holder.itemLayout.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick (android.view.View view) {
                        getPresenter(KarkardAdapter.this).applyRowChange(position);
                    }
                }
        );

        holder.contactName.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick (android.view.View view) {
                        getPresenter(KarkardAdapter.this).applyRowChange(position);
                    }
                }
        );



        holder.marhaleName.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick (android.view.View view) {
                        getPresenter(KarkardAdapter.this).startMarhaleSelect(position);
                    }
                }
        );
        holder.clearButton.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick (android.view.View view) {
                        getPresenter(KarkardAdapter.this).clearRowState(position);
                    }
                }
        );



        // Set just before presenter.bindRow(position) in onBindViewHolder, so the presenter holds
        // this holder's callbacks when bindRow runs for the same position.
        presenter.setItemView(new KarkardRoozanehInterface.ItemView() {
            @Override
            public void invisibleClearMarhaleSakht() {
                holder.clearButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void invisibleState() {
                holder.stateIcon.setBackground(getStateInvisibleDrawable(KarkardAdapter.this));
            }

            @Override
            public void setNaamMarhaleSakht(String title) {
                holder.marhaleName.setText(title);
            }

            @Override
            public void setNameMokhatab(String title) {
                holder.contactName.setText(title);
            }

            @Override
            public void setTime(long timeLong) {
                holder.timeText.setText(PersianDateUtils.formatDuration(timeLong));
            }

            @Override
            public void setTimeZero() {
                // Shows an empty string rather than a formatted zero duration.
                holder.timeText.setText("");
            }



            @Override
            public void showStateBlue() {
                holder.stateIcon.setBackground(getStateBlueDrawable(KarkardAdapter.this));
            }

            @Override
            public void showStateGreen() {
                holder.stateIcon.setBackground(getStateGreenDrawable(KarkardAdapter.this));
            }

            @Override
            public void showStateRed() {
                holder.stateIcon.setBackground(getStateRedDrawable(KarkardAdapter.this));
            }

            @Override
            public void visibleClearMarhaleSakht() {
                holder.clearButton.setVisibility(View.VISIBLE);
            }
        });

    }

    static Drawable getBetweenDrawable(KarkardAdapter adapter) {

        return adapter.betweenDrawable;
    }

    static Drawable getStateBlueDrawable(KarkardAdapter adapter) {
        return adapter.stateBlueDrawable;
    }

    static Drawable getRemoveDrawable(KarkardAdapter adapter) {
        return adapter.removeDrawable;
    }

    static Drawable getStateGreenDrawable(KarkardAdapter adapter) {
        return adapter.stateGreenDrawable;
    }

    /**
     * Lets the click listeners reach the presenter at tap time.
     */
    static KarkardRoozanehPresenter getPresenter(KarkardAdapter adapter) {
        return adapter.presenter;
    }

    @Override
    public int getItemCount () {
        // Delegated so the list length always follows the presenter's current rows.
        return presenter.getRowCount();

    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getRowViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is asked of the presenter again rather than taken from the holder. It matches
        // the holder from onCreateViewHolder only while the presenter's type for this position has
        // not changed.
        if (presenter.getRowViewType(position) == RowType.ITEM.getIndex()) {
            bindItem((ItemHolder) holder, position);
            presenter.bindRow(position);
        } else  if (presenter.getRowViewType(position) == RowType.HEADER.getIndex()) {
            bindHeader((HeaderHolder) holder);
            presenter.updateHeaderImage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // RowType indexes serve as the int view types, matching the values getItemViewType
        // returns.
        if (viewType == RowType.HEADER.getIndex()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.row_karkard_header , parent, false);
            return new HeaderHolder(v);

        } else if (viewType == RowType.ITEM.getIndex()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.row_karkard_item, parent, false);
            return new ItemHolder(v);
        }

        return null;
    }


    /**
     * Looks up the item row's widgets once per created holder, so a rebind only changes their
     * content.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        DCTextView contactName;
        RelativeLayout clearButton;
        DCTextView marhaleName;
        LinearLayout itemLayout;
        ImageView stateIcon;
        DCTextView timeText;

        ItemHolder(View view) {
            super(view);

            contactName = view.findViewById(IdRes.contact_name);
            clearButton = view.findViewById(IdRes.clear_button);
            marhaleName = view.findViewById(IdRes.marhale_name);
            itemLayout = view.findViewById(IdRes.item_layout);
            stateIcon = view.findViewById(IdRes.state_icon);
            timeText = view.findViewById(IdRes.time_text);

        }
    }

    /**
     * Header row widgets: the clickable container, and the image that the HeaderView callbacks
     * set.
     */
    public class HeaderHolder  extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;

        HeaderHolder(View view) {
            super(view);
            container = view.findViewById(IdRes.header_container);
            image = view.findViewById(IdRes.header_image);
        }
    }
}
