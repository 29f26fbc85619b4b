/*
 * Drives a list with a filter row for dates, mahal and sabt konandeh pickers, plus header and item
 * rows for the pardakht and daryaft groups, which share layouts. The adapter keeps no list data.
 * The presenter supplies the item count, each position's view type, and every text, icon and
 * visibility. On each bind the adapter wraps the holder's widgets in an anonymous
 * FilterAddTankhahInterface view, hands that to the presenter, and then asks it to update that
 * position. Every click is forwarded back to the presenter.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import adapter.ViewType;
import androidx.core.content.ContextCompat;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCTextView;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive untyped and each bind branch casts to
 * the holder type that onCreateViewHolder built for the same view-type value. If the two methods
 * disagree on a type, the cast throws ClassCastException.
 */
public class FilterAdapter extends RecyclerView.Adapter
{
    private Activity activity;
    private FilterAddTankhahPresenter presenter;
    /**
     * Loaded once in the constructor and shared by every item row, so binding a row only swaps a
     * drawable reference instead of loading it again.
     */
    private Drawable iconHesabBanki;
    private Drawable iconSandogh;
    private Drawable iconKharjCheck;

    /**
     * Needs a live Activity, since the three icons are loaded here and the activity is later used
     * to inflate layouts and resolve strings.
     */
    FilterAdapter(Activity activity, FilterAddTankhahPresenter presenter)
    {
        this.activity = activity;
        this.presenter = presenter;

        this.iconHesabBanki = ContextCompat.getDrawable(activity, DrawableRes.ic_hesab_banki);
        this.iconSandogh = ContextCompat.getDrawable(activity, DrawableRes.ic_sandogh);
        this.iconKharjCheck = ContextCompat.getDrawable(activity, DrawableRes.ic_kharj_check);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Delegated so that the presenter's position-to-type mapping is the one source for both
        // holder creation and binding.
        return presenter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // Each branch first gives the presenter a view wrapping this holder and then calls the
        // matching update method for the position. That wrapper is the presenter's only handle on
        // these widgets, so the update must come after it. A type matching no branch binds nothing
        // and leaves whatever the recycled holder last showed.
        if (presenter.getItemViewType(position) == ViewType.FILTER.getValue())
        {
            bindFilter((FilterViewHolder) holder);
            presenter.updateFilterView();
        }

        else if (presenter.getItemViewType(position) == ViewType.HEADER_PARDAKHT.getValue())
        {
            // Both header types share HeaderViewHolder and updateHeaderView. The presenter chooses
            // the pardakht or daryaft texts through the HeaderView methods.
            bindHeader((HeaderViewHolder) holder, position);
            presenter.updateHeaderView(position);
        }

        else if (presenter.getItemViewType(position) == ViewType.ITEM_PARDAKHT.getValue())
        {
            bindItem((ItemViewHolder) holder, position);
            presenter.updateItemView(position);
        }

        else if (presenter.getItemViewType(position) == ViewType.HEADER_DARYAFT.getValue())
        {
            bindHeader((HeaderViewHolder) holder, position);
            presenter.updateHeaderView(position);
        }

        else if (presenter.getItemViewType(position) == ViewType.ITEM_DARYAFT.getValue())
        {
            // Item rows of both groups use ItemViewHolder and updateItemView, so any difference
            // between the groups is decided by the presenter.
            bindItem((ItemViewHolder) holder, position);
            presenter.updateItemView(position);
        }
    }

    /**
     * Listeners are set again on every bind, replacing the ones left on a recycled holder.
     */
    private void bindFilter(FilterViewHolder holder)
    {
        holder.layoutAzTarikh.setOnClickListener(this::onAzTarikhClick);
        holder.clearAzTarikh.setOnClickListener(this::onClearAzTarikhClick);
        // The to-date layout is wired to onSearchClick, which calls presenter.selectToDate.
        holder.layoutTaTarikh.setOnClickListener(this::onSearchClick);
        holder.clearTaTarikh.setOnClickListener(this::onClearTaTarikhClick);
        holder.layoutMahal.setOnClickListener(this::onMahalClick);
        // The mahal clear button goes to onClearMahalClick, which calls presenter.clearAllFilters.
        holder.clearMahal.setOnClickListener(this::onClearMahalClick);
        holder.layoutSabtKonandeh.setOnClickListener(this::onSabtKonandehClick);
        holder.clearSabtKonandeh.setOnClickListener(this::onClearSabtKonandehClick);

        presenter.setFilterView(new FilterAddTankhahInterface.FilterView()
        {
            @Override
            public void setNameSabtKonandeh(String nameSabtKonandeh)
            {
                holder.textSabtKonandeh.setText(nameSabtKonandeh);
            }

            @Override
            public void hideLayoutSabtKonandeh()
            {
                holder.layoutSabtKonandeh.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutSabtKonandeh()
            {
                holder.layoutSabtKonandeh.setVisibility(View.VISIBLE);
            }

            @Override
            public void setNameMahal(String mahal)
            {
                holder.textMahal.setText(mahal);
            }

            @Override
            public void setTextAzTarikh(String text)
            {
                // Date strings are passed through PersianDateFormatter.formatDateWithStatus with
                // the activity as context. The separate Empty methods set an empty string
                // directly, without the formatter.
                holder.textAzTarikh.setText(PersianDateFormatter.formatDateWithStatus(activity, text));
            }

            @Override
            public void setTextTaTarikh(String text)
            {
                holder.textTaTarikh.setText(PersianDateFormatter.formatDateWithStatus(activity, text));
            }

            @Override
            public void setTextTaTarikhEmpty()
            {
                holder.textTaTarikh.setText("");
            }

            @Override
            public void setTextAzTarikhEmpty()
            {
                holder.textAzTarikh.setText("");
            }

            @Override
            public void showClearAzTarikh()
            {
                // Hidden clear buttons use GONE, so they take no room in the filter row.
                holder.clearAzTarikh.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAzTarikh()
            {
                holder.clearAzTarikh.setVisibility(View.GONE);
            }

            @Override
            public void showClearTaTarikh()
            {
                holder.clearTaTarikh.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearTaTarikh()
            {
                holder.clearTaTarikh.setVisibility(View.GONE);
            }

            @Override
            public void showClearMahal()
            {
                holder.clearMahal.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearMahal()
            {
                holder.clearMahal.setVisibility(View.GONE);
            }

            @Override
            public void showClearSabtKonandeh()
            {
                holder.clearSabtKonandeh.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearSabtKonandeh()
            {
                holder.clearSabtKonandeh.setVisibility(View.GONE);
            }
        });
    }

    private void bindHeader(HeaderViewHolder holder, final int position)
    {
        // The click passes the position captured at this bind to toggleSelectAll, leaving it to
        // the presenter to work out which group that header belongs to.
        holder.layoutHeader.setOnClickListener(v -> onHeaderClick(position, v));

        presenter.setHeaderView(new FilterAddTankhahInterface.HeaderView()
        {
            @Override
            public void setTextHeaderPardakht()
            {
                // The group title is resolved with getString, while the action text below uses
                // setText with a resource id. Both resolve against the activity's resources.
                holder.textHeader.setText(activity.getString(ResourceIds2.header_pardakht));
            }

            @Override
            public void setTextHeaderDaryaft()
            {
                holder.textHeader.setText(activity.getString(ResourceIds2.header_daryaft));
            }

            @Override
            public void setTitleCancelSelectAllPardakht()
            {
                holder.textAction.setText(ResourceIds2.cancel_select_all_pardakht);
            }

            @Override
            public void setTitleCancelSelectAllDaryaft()
            {
                holder.textAction.setText(ResourceIds2.cancel_select_all_daryaft);
            }

            @Override
            public void setTitleSelectAllPardakht()
            {
                holder.textAction.setText(ResourceIds2.select_all_pardakht);
            }

            @Override
            public void setTitleSelectAllDaryaft()
            {
                holder.textAction.setText(ResourceIds2.select_all_daryaft);
            }

            @Override
            public void hideTextTedadHeader()
            {
                // Only a hide method exists, so this adapter never makes the count text visible
                // again on a recycled header.
                holder.textTedad.setVisibility(View.GONE);
            }
        });
    }

    private void bindItem(ItemViewHolder holder, final int position)
    {
        // A tap anywhere on the row toggles the item at the captured position. The checkbox is set
        // only through valueCheckBox, so it reflects the presenter's selection state.
        holder.layoutItem.setOnClickListener(v -> onItemClick(position, v));

        presenter.setItemView(new FilterAddTankhahInterface.ItemView()
        {
            @Override
            public void setTarikh(String tarikh)
            {
                holder.textTarikh.setText(tarikh);
            }

            @Override
            public void setMablagh(String mablagh)
            {
                holder.textMablagh.setText(mablagh);
            }

            @Override
            public void setNameSabtKonandeh(String nameSabtKonandeh)
            {
                holder.textSabtKonandeh.setText(nameSabtKonandeh);
            }

            @Override
            public void setNameResource(String nameResource)
            {
                holder.textResource.setText(nameResource);
            }

            @Override
            public void setIcSandogh()
            {
                // The three icon setters reuse the shared drawables loaded in the constructor.
                holder.imageIcon.setImageDrawable(iconSandogh);
            }

            @Override
            public void setIcHesabBanki()
            {
                holder.imageIcon.setImageDrawable(iconHesabBanki);
            }

            @Override
            public void setIcKharjCheck()
            {
                holder.imageIcon.setImageDrawable(iconKharjCheck);
            }

            @Override
            public void setResourceCheck(String resource)
            {
                // Builds the label from the check_title string, a " - " separator and the resource
                // text with its digits converted by PersianNumbers. For resource "12", the label
                // is the title, then " - ", then the Persian-digit form of 12.
                holder.textResource.setText(activity.getString(ResourceIds2.check_title) + " - " + PersianNumbers.toPersianDigitsString(resource));
            }

            @Override
            public void valueCheckBox(boolean select)
            {
                holder.checkBox.setChecked(select);
            }

            @Override
            public void setSharh(String sharh)
            {
                holder.textSharh.setText(sharh);
            }

            @Override
            public void showLayoutMahal()
            {
                holder.layoutMahal.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutMahal()
            {
                holder.layoutMahal.setVisibility(View.GONE);
            }

            @Override
            public void showSabtKonandeh()
            {
                holder.layoutSabtKonandeh.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSabtKonandeh()
            {
                holder.layoutSabtKonandeh.setVisibility(View.GONE);
            }

            @Override
            public void showDashView()
            {
                holder.dashView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideDashView()
            {
                holder.dashView.setVisibility(View.GONE);
            }

            @Override
            public void invisibleIcImage()
            {
                // INVISIBLE keeps the status image's space in the layout, unlike the GONE used for
                // other hidden parts, so row contents do not shift when the image is hidden.
                holder.imageStatus.setVisibility(View.INVISIBLE);
            }

            @Override
            public void visibleIcImage()
            {
                holder.imageStatus.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onHeaderClick(int position, View view)
    {
        presenter.toggleSelectAll(position);
    }

    private void onAzTarikhClick(View view)
    {
        presenter.selectFromDate();
    }

    private void onClearAzTarikhClick(View view)
    {
        presenter.clearFromDate();
    }

    private void onSearchClick(View view)
    {
        presenter.selectToDate();
    }

    private void onClearTaTarikhClick(View view)
    {
        presenter.clearToDate();
    }

    private void onMahalClick(View view)
    {
        presenter.selectMahal();
    }

    private void onClearMahalClick(View view)
    {
        presenter.clearAllFilters();
    }

    private void onSabtKonandehClick(View view)
    {
        presenter.selectSabtKonandeh();
    }

    private void onClearSabtKonandehClick(View view)
    {
        presenter.clearPerson();
    }

    private void onItemClick(int position, View view)
    {
        presenter.toggleItem(position);
    }

    @Override
    public int getItemCount()
    {
        // Comes from the presenter, so a change in its data only shows after a notify call, which
        // goes through the activity's MainView.
        return presenter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both header types inflate the same header layout, and both item types inflate the same
        // row layout. The final else covers ITEM_DARYAFT and any other value, so every type gets a
        // holder even if onBindViewHolder binds nothing for it.
        if (viewType == ViewType.FILTER.getValue())
        {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_add_tankhah_filter, parent, false);
            return new FilterViewHolder(view);
        }

        else if (viewType == ViewType.HEADER_PARDAKHT.getValue())
        {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_add_tankhah_header, parent, false);
            return new HeaderViewHolder(view);
        }

        else if (viewType == ViewType.ITEM_PARDAKHT.getValue())
        {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_add_tankhah_row, parent, false);
            return new ItemViewHolder(view);
        }

        else if (viewType == ViewType.HEADER_DARYAFT.getValue())
        {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_add_tankhah_header, parent, false);
            return new HeaderViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_add_tankhah_row, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Looks up the four header widgets once per holder, so binding makes no findViewById calls.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        DCTextView textHeader;
        DCTextView textTedad;
        DCTextView textAction;
        RelativeLayout layoutHeader;

        HeaderViewHolder(View itemView)
        {
            super(itemView);

            textHeader = itemView.findViewById(IdRes.text_header);
            textTedad = itemView.findViewById(IdRes.text_tedad_header);
            textAction = itemView.findViewById(IdRes.text_select_all);
            layoutHeader = itemView.findViewById(IdRes.layout_header);
        }
    }

    /**
     * Widgets are found by id once, at creation, and are written only by the ItemView wrapper
     * built in bindItem.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        DCCheckBox checkBox;
        LinearLayout layoutItem;
        DCTextView textSabtKonandeh;
        LinearLayout layoutSabtKonandeh;
        DCTextView textTarikh;
        DCTextView textSharh;
        DCTextView textMablagh;
        View dashView;
        ImageView imageStatus;
        ImageView imageIcon;
        DCTextView textResource;
        LinearLayout layoutMahal;

        ItemViewHolder(View itemView)
        {
            super(itemView);

            textSabtKonandeh = itemView.findViewById(IdRes.text_item_sabt_konandeh);
            layoutSabtKonandeh = itemView.findViewById(IdRes.layout_item_sabt_konandeh);
            layoutItem = itemView.findViewById(IdRes.layout_item);
            checkBox = itemView.findViewById(IdRes.check_box_item);
            textTarikh = itemView.findViewById(IdRes.text_item_tarikh);
            textSharh = itemView.findViewById(IdRes.text_item_sharh);
            textMablagh = itemView.findViewById(IdRes.text_item_mablagh);
            imageStatus = itemView.findViewById(IdRes.image_item_status);
            imageIcon = itemView.findViewById(IdRes.image_item_resource);
            textResource = itemView.findViewById(IdRes.text_item_resource);
            dashView = itemView.findViewById(IdRes.view_item_dash);
            layoutMahal = itemView.findViewById(IdRes.layout_item_mahal);
        }
    }

    /**
     * Fields come in four groups (clear button, value text and tappable layout) for sabt konandeh,
     * to-date, mahal and from-date.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout clearSabtKonandeh, clearTaTarikh, clearMahal, clearAzTarikh;
        DCTextView textSabtKonandeh, textMahal, textAzTarikh, textTaTarikh;
        LinearLayout layoutSabtKonandeh, layoutTaTarikh, layoutMahal, layoutAzTarikh;

        FilterViewHolder(View itemView)
        {
            super(itemView);
            clearSabtKonandeh = itemView.findViewById(IdRes.layout_clear_sabt_konandeh);
            textSabtKonandeh = itemView.findViewById(IdRes.text_sabt_konandeh);
            layoutSabtKonandeh = itemView.findViewById(IdRes.layout_sabt_konandeh);
            clearMahal = itemView.findViewById(IdRes.layout_clear_mahal);
            textMahal = itemView.findViewById(IdRes.text_mahal);
            layoutMahal = itemView.findViewById(IdRes.layout_mahal);
            layoutAzTarikh = itemView.findViewById(IdRes.layout_az_tarikh);
            layoutTaTarikh = itemView.findViewById(IdRes.layout_ta_tarikh);
            textAzTarikh = itemView.findViewById(IdRes.text_az_tarikh);
            textTaTarikh = itemView.findViewById(IdRes.text_ta_tarikh);
            clearAzTarikh = itemView.findViewById(IdRes.layout_clear_az_tarikh);
            clearTaTarikh = itemView.findViewById(IdRes.layout_clear_ta_tarikh);
        }
    }
}
