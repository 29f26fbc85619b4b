/*
 * Maps the presenter's single mixed list onto RecyclerView rows of five layouts: an info block, a
 * summary block, a filter header, and for each of the pardakht and daryaft lists a header and item
 * rows. The presenter owns count, view type and content; on each bind the adapter registers a
 * callback object wired to that row's holder and then asks the presenter to bind the position, so
 * the presenter fills the row through that callback. Clicks and text edits in rows go straight
 * back to presenter methods. Icons and the two colours are resolved once in the constructor and
 * reused for every row.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import compat.ColorResolver;
import app.resources.DrawableRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import adapter.ItemViewType;
import app.util.PersianNumbers;
import app.calendar2.PersianDateFormatter;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class TankhahAdapter extends RecyclerView.Adapter {

    /**
     * Context for inflating layouts and reading strings.
     */
    private Activity activity;
    private AddTankhahPresenter presenter;

    /**
     * Loaded once; the same Drawable instance is set on every item row that shows that icon.
     */
    private Drawable hesabBankiIcon;
    private Drawable sandoghIcon;
    private Drawable kharjCheckIcon;

    /**
     * Resolved once so the KholaseView colour calls need no resource lookup on each bind.
     */
    private int colorBlack;
    private int colorRed;

    /**
     * Needs the same presenter the activity holds, because every count, type and row value is read
     * from it.
     */
    TankhahAdapter(Activity activity, AddTankhahPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        hesabBankiIcon = ColorResolver.getDrawable(activity, DrawableRes.ic_hesab_banki);
        sandoghIcon = ColorResolver.getDrawable(activity, DrawableRes.ic_sandogh);
        kharjCheckIcon = ColorResolver.getDrawable(activity, DrawableRes.ic_kharj_check);

        colorBlack = ColorResolver.getColor(activity, ColorRes.black);
        colorRed = ColorResolver.getColor(activity, ColorRes.red);
    }

    /**
     * Registers a HeaderView wired to this holder; onBindViewHolder calls presenter.bindHeader
     * right after, so the presenter's texts and counts land on this row. The method serves both
     * the pardakht and the daryaft header, and bindHeader receives only the position to tell them
     * apart.
     */
    private void bindHeaderViewHolder(final HeaderViewHolder holder, int position) {

        // Captures the bind-time position, which the presenter uses to know which header's
        // select-all was tapped.
        holder.layoutSelectAll.setOnClickListener(view -> onItemSelectClick(position, view));

        presenter.setHeaderView(new AddTankhahInterface.HeaderView() {
            @Override
            public void setTedadSelect(int selectedCount, int countItems) {

                // Example: selectedCount 3 and countItems 10 give 3 in Persian digits, the
                // label_selected_of text, 10 in Persian digits and the label_items text, joined by
                // single spaces.
                holder.textCountSelected.setText(
                        PersianNumbers.toPersianDigits(selectedCount) + " "
                                + activity.getString(StringRes.label_selected_of) + " "
                                + PersianNumbers.toPersianDigits(countItems) + " "
                                + activity.getString(StringRes.label_items)
                );
            }

            @Override
            public void setTextHeaderDaryaft() {
                // Header text and select-all title are chosen by the presenter through these
                // calls, not by view type.
                holder.textHeader.setText(activity.getString(StringRes.header_daryaft));
            }

            @Override
            public void setTextHeaderPardakht() {
                holder.textHeader.setText(activity.getString(StringRes.header_pardakht));
            }

            @Override
            public void setTitleCancelSelectAllDaryaft() {
                // These four use the setText(int) overload, so the view resolves the string
                // resource id itself.
                holder.textSelectAll.setText(StringRes.cancel_select_all_daryaft);
            }

            @Override
            public void setTitleCancelSelectAllPardakht() {
                holder.textSelectAll.setText(StringRes.cancel_select_all_pardakht);
            }

            @Override
            public void setTitleSelectAllDaryaft() {
                holder.textSelectAll.setText(StringRes.select_all_daryaft);
            }

            @Override
            public void setTitleSelectAllPardakht() {
                holder.textSelectAll.setText(StringRes.select_all_pardakht);
            }

        });

    }

    /**
     * The filter row gets no presenter callback and no bind call; it only forwards taps.
     */
    private void bindFilterViewHolder(final FilterViewHolder holder) {
        holder.layoutFilter.setOnClickListener(view -> onFilterClick(view));

    }

    /**
     * Wires both date rows to the presenter and registers an InfoView for this holder just before
     * onBindViewHolder runs presenter.bindInfo.
     */
    private void bindInfoViewHolder(final InfoViewHolder holder) {

        holder.layoutDate.setOnClickListener(view -> onAzTarikhClick(view));

        holder.layoutTaTarikh.setOnClickListener(view -> onTaTarikhClick(view));

        presenter.setInfoView(new AddTankhahInterface.InfoView() {
            @Override
            public void hideLayoutShomareTankhah() {
                // Layout and divider switch visibility together here and in
                // showLayoutShomareTankhah.
                holder.layoutShomareTankhah.setVisibility(View.GONE);
                holder.shomareTankhahDivider.setVisibility(View.GONE);
            }

            @Override
            public void setAztarikh(String tarikh) {
                // The raw date string is turned into display text by PersianDateFormatter with the
                // activity as context.
                holder.textAztarikh.setText(PersianDateFormatter.formatDateWithStatus(activity, tarikh));
            }

            @Override
            public void setSharh(String sharh) {
                holder.editSharh.setText(sharh);
            }

            @Override
            public void setShomareTankhah(String shomareTankhah) {
                holder.editShomareTankhah.setText(shomareTankhah);
            }

            @Override
            public void setTaTarikh(String tarikh) {
                holder.textTaTarikh.setText(PersianDateFormatter.formatDateWithStatus(activity, tarikh));
            }

            @Override
            public void showLayoutShomareTankhah() {
                holder.layoutShomareTankhah.setVisibility(View.VISIBLE);
                holder.shomareTankhahDivider.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * Registers an ItemView bound to this holder before onBindViewHolder calls
     * presenter.bindItem(position); pardakht and daryaft items share this method and holder type.
     */
    private void bindItemViewHolder(ItemViewHolder holder, final int position) {


        // Tapping the row root reports the bind-time position to presenter.onItemClick; the
        // checkbox itself is set only through valueCheckBox.
        holder.layoutItemRoot.setOnClickListener(view -> onItemClick(position, view));

        presenter.setItemView(new AddTankhahInterface.ItemView() {
            @Override
            public void hideDashView() {
                holder.viewDash.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutMahal() {
                holder.layoutMahal.setVisibility(View.GONE);
            }

            @Override
            public void hideSabtKonandeh() {
                holder.layoutSabtKonandeh.setVisibility(View.GONE);
            }

            @Override
            public void invisibleIcImage() {
                // INVISIBLE keeps the icon's space in the layout, unlike the GONE used by the
                // other hide methods.
                holder.imageCheckIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void setIcHesabBanki() {
                // The three icon setters pick one of the drawables loaded in the constructor.
                holder.imageIcon.setImageDrawable(hesabBankiIcon);
            }

            @Override
            public void setIcKharjCheck() {
                holder.imageIcon.setImageDrawable(kharjCheckIcon);
            }

            @Override
            public void setIcSandogh() {
                holder.imageIcon.setImageDrawable(sandoghIcon);
            }

            // Amount, date and description arrive as finished strings; these setters show them as
            // given.
            @Override
            public void setMablagh(String mablaghString) {
                holder.textMablagh.setText(mablaghString);
            }

            @Override
            public void setNameResource(String s) {
                holder.textResource.setText(s);
            }

            @Override
            public void setNameSabtKonandeh(String s) {
                holder.textSabtKonandehName.setText(s);
            }

            @Override
            public void setResourceCheck(String s) {
                // Example: s "1234" shows the label_check text, " - ", then 1234 in Persian
                // digits.
                holder.textResource.setText(activity.getString(StringRes.label_check) + " - " + PersianNumbers.toPersianDigitsString(s));
            }

            @Override
            public void setSharh(String sharh) {
                holder.textSharh.setText(sharh);
            }

            @Override
            public void setTarikh(String tarikh) {
                holder.textTarikh.setText(tarikh);
            }

            @Override
            public void showDashView() {
                holder.viewDash.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutMahal() {
                holder.layoutMahal.setVisibility(View.VISIBLE);
            }

            @Override
            public void showSabtKonandeh() {
                holder.layoutSabtKonandeh.setVisibility(View.VISIBLE);
            }

            // Sets the checkbox from presenter state, so a recycled row's old check mark is
            // overwritten whenever the presenter calls it during bind.
            @Override
            public void valueCheckBox(boolean b) {
                holder.checkBox.setChecked(b);
            }

            @Override
            public void visibleIcImage() {
                holder.imageCheckIcon.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Registers a KholaseView for this holder just before presenter.bindKholase; colours use the
     * values resolved in the constructor.
     */
    private void bindKholaseViewHolder(final KholaseViewHolder holder) {

        presenter.setKholaseView(new AddTankhahInterface.KholaseView() {
            @Override
            public void mandeAzGhablBlack() {
                holder.textMandehAzGhabl.setTextColor(colorBlack);
            }

            @Override
            public void mandeAzGhablRed() {
                holder.textMandehAzGhabl.setTextColor(colorRed);
            }

            @Override
            public void mandeBlack() {
                holder.textSumMandeh.setTextColor(colorBlack);
            }

            @Override
            public void mandeRed() {
                holder.textSumMandeh.setTextColor(colorRed);
            }


            @Override
            public void setMandehAzGhabl(String s) {
                holder.textMandehAzGhabl.setText(s);
            }

            @Override
            public void setSumDaryaft(String s) {
                holder.textSumDaryaft.setText(s);
            }

            @Override
            public void setSumMandeh(String s) {
                holder.textSumMandeh.setText(s);
            }

            @Override
            public void setSumPardakht(String toTonConvert) {
                holder.textSumPardakht.setText(toTonConvert);
            }

            @Override
            public void setTypeAmount(String getTypeAmount) {
                // One unit label is copied into all four amount captions of the summary row.
                holder.textTypeAmountA.setText(getTypeAmount);
                holder.textTypeAmountB.setText(getTypeAmount);
                holder.textTypeAmountC.setText(getTypeAmount);
                holder.textTypeAmountD.setText(getTypeAmount);
            }
        });


    }

    /**
     * Used by header rows; the position identifies which header's select-all was pressed.
     */
    private void onItemSelectClick(int position, View view) {
        presenter.onSelectAllClick(position);
    }

    private void onFilterClick(View view) {
        presenter.onFilterClick();
    }

    private void onAzTarikhClick(View view) {
        presenter.onStartDateClick();
    }

    private void onTaTarikhClick(View view) {
        presenter.onEndDateClick();
    }

    private void onItemClick(int position, View view) {
        presenter.onItemClick(position);
    }

    /**
     * Count and types come from the presenter, so it must be ready before the RecyclerView first
     * lays out.
     */
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    /**
     * Each branch casts holder to the class onCreateViewHolder made for the same type, and a type
     * with no branch binds nothing. For every type except the filter header the callback is
     * registered before the presenter's bind call, so it already points at this holder when the
     * presenter fills the row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (presenter.getItemViewType(position) == ItemViewType.INFO_TANKHAH.getType()) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            bindInfoViewHolder(infoViewHolder);
            presenter.bindInfo();
        } else if (presenter.getItemViewType(position) == ItemViewType.KHOLASE.getType()) {
            KholaseViewHolder kholaseViewHolder = (KholaseViewHolder) holder;
            bindKholaseViewHolder(kholaseViewHolder);
            presenter.bindKholase();
        } else if (presenter.getItemViewType(position) == ItemViewType.HEADER_FILTER.getType()) {
            // No presenter bind for the filter header; it has nothing for the presenter to fill.
            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            bindFilterViewHolder(filterHolder);
        } else if (presenter.getItemViewType(position) == ItemViewType.HEADER_PARDAKHT.getType()) {
            HeaderViewHolder headerPardakhtViewHolder = (HeaderViewHolder) holder;
            bindHeaderViewHolder(headerPardakhtViewHolder, position);
            presenter.bindHeader(position);
        } else if (presenter.getItemViewType(position) == ItemViewType.ITEM_PARDAKHT.getType()) {
            ItemViewHolder itemPardakhtViewHolder = (ItemViewHolder) holder;
            bindItemViewHolder(itemPardakhtViewHolder, position);
            presenter.bindItem(position);
        } else if (presenter.getItemViewType(position) == ItemViewType.HEADER_DARYAFT.getType()) {
            HeaderViewHolder headerDaryaftViewHolder = (HeaderViewHolder) holder;
            bindHeaderViewHolder(headerDaryaftViewHolder, position);
            presenter.bindHeader(position);
        } else if (presenter.getItemViewType(position) == ItemViewType.ITEM_DARYAFT.getType()) {
            ItemViewHolder itemDaryaftViewHolder = (ItemViewHolder) holder;
            bindItemViewHolder(itemDaryaftViewHolder, position);
            presenter.bindItem(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Pardakht and daryaft headers share one layout and holder class, as do their item rows;
        // the final else inflates an item row for ITEM_DARYAFT and for any type not matched above.
        if (viewType == ItemViewType.INFO_TANKHAH.getType()) {

            // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
            View infoTankhahView = LayoutInflater.from(activity).inflate(LayoutRes.item_info_tankhah, parent, false);
            return new InfoViewHolder(infoTankhahView);

        } else if (viewType == ItemViewType.KHOLASE.getType()) {

            View kholaseView = LayoutInflater.from(activity).inflate(LayoutRes.item_kholase_tankhah, parent, false);
            return new KholaseViewHolder(kholaseView);
        } else if (viewType == ItemViewType.HEADER_FILTER.getType()) {

            View filterView = LayoutInflater.from(activity).inflate(LayoutRes.item_header_filter_tankhah, parent, false);
            return new FilterViewHolder(filterView);
        } else if (viewType == ItemViewType.HEADER_PARDAKHT.getType()) {

            View headerView = LayoutInflater.from(activity).inflate(LayoutRes.item_header_tankhah, parent, false);
            return new HeaderViewHolder(headerView);
        } else if (viewType == ItemViewType.ITEM_PARDAKHT.getType()) {

            View itemView = LayoutInflater.from(activity).inflate(LayoutRes.item_tankhah, parent, false);
            return new ItemViewHolder(itemView);

        } else if (viewType == ItemViewType.HEADER_DARYAFT.getType()) {

            View headerView = LayoutInflater.from(activity).inflate(LayoutRes.item_header_tankhah, parent, false);
            return new HeaderViewHolder(headerView);

        } else {

            View itemView = LayoutInflater.from(activity).inflate(LayoutRes.item_tankhah, parent, false);
            return new ItemViewHolder(itemView);

        }

    }

    /**
     * Holder for the filter header; only its tap area is used.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutFilter;

        FilterViewHolder(View pView) {
            super(pView);
            layoutFilter = pView.findViewById(IdRes.layout_filter);
        }
    }

    /**
     * Holder for the info row; its text-change hooks are set once at creation and forward every
     * edit to the presenter, independent of binding.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layoutShomareTankhah;
        RelativeLayout layoutDate;
        DCTextView textAztarikh;
        RelativeLayout layoutTaTarikh;
        DCTextView textTaTarikh;
        DCEditText editSharh;
        View shomareTankhahDivider;
        DCEditText editShomareTankhah;

        InfoViewHolder(View pView) {
            super(pView);

            layoutShomareTankhah = pView.findViewById(IdRes.layout_shomare_tankhah);
            layoutDate = pView.findViewById(IdRes.layout_az_tarikh);
            textAztarikh = pView.findViewById(IdRes.text_az_tarikh);
            layoutTaTarikh = pView.findViewById(IdRes.layout_ta_tarikh);
            textTaTarikh = pView.findViewById(IdRes.text_ta_tarikh);
            editSharh = pView.findViewById(IdRes.edit_sharh);
            shomareTankhahDivider = pView.findViewById(IdRes.divider_shomare_tankhah);
            editShomareTankhah = pView.findViewById(IdRes.edit_shomare_tankhah);

            // Each change sends the whole current text of the field, not just the edited part.
            editSharh.setOnChangeText(() -> onSharhChanged());

            editShomareTankhah.setOnChangeText(() -> onShomareTankhahChanged());

        }

        private void onSharhChanged() {
            // getText is required non-null, so a null Editable throws instead of sending an empty
            // description.
            presenter.onDescriptionChanged(Objects.requireNonNull(editSharh.getText()).toString());
        }

        private void onShomareTankhahChanged() {
            // Passes the field's getNumberString value, not its raw text.
            presenter.onNumberChanged(editShomareTankhah.getNumberString());
        }
    }

    /**
     * The four type-amount captions all receive the same text from setTypeAmount.
     */
    public class KholaseViewHolder extends RecyclerView.ViewHolder {

        DCTextView textMandehAzGhabl;
        DCTextView textSumDaryaft;
        DCTextView textSumPardakht;
        DCTextView textSumMandeh;
        DCTextView textTypeAmountA;
        DCTextView textTypeAmountB;
        DCTextView textTypeAmountC;
        DCTextView textTypeAmountD;

        KholaseViewHolder(View pView) {
            super(pView);

            textMandehAzGhabl = pView.findViewById(IdRes.text_mandeh_az_ghabl);
            textSumDaryaft = pView.findViewById(IdRes.text_sum_daryaft);
            textSumPardakht = pView.findViewById(IdRes.text_sum_pardakht);
            textSumMandeh = pView.findViewById(IdRes.text_sum_mandeh);
            textTypeAmountA = pView.findViewById(IdRes.text_type_amount_a);
            textTypeAmountB = pView.findViewById(IdRes.text_type_amount_b);
            textTypeAmountC = pView.findViewById(IdRes.text_type_amount_c);
            textTypeAmountD = pView.findViewById(IdRes.text_type_amount_d);

        }
    }

    /**
     * Shared by pardakht and daryaft item rows; visibility of viewDash, layoutMahal and
     * layoutSabtKonandeh is switched per bind by the presenter through ItemView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        DCTextView textSabtKonandehName;
        LinearLayout layoutSabtKonandeh;
        LinearLayout layoutItemRoot;
        DCCheckBox checkBox;

        DCTextView textTarikh;
        DCTextView textSharh;
        DCTextView textMablagh;
        ImageView imageCheckIcon;
        ImageView imageIcon;
        DCTextView textResource;
        View viewDash;
        LinearLayout layoutMahal;

        ItemViewHolder(View pView) {
            super(pView);

            textSabtKonandehName = pView.findViewById(IdRes.text_sabt_konandeh_name);
            layoutSabtKonandeh = pView.findViewById(IdRes.layout_sabt_konandeh);
            layoutItemRoot = pView.findViewById(IdRes.layout_item_root);
            checkBox = pView.findViewById(IdRes.check_box);

            textTarikh = pView.findViewById(IdRes.text_tarikh);
            textSharh = pView.findViewById(IdRes.text_sharh);
            textMablagh = pView.findViewById(IdRes.text_mablagh);
            imageCheckIcon = pView.findViewById(IdRes.image_check_icon);
            imageIcon = pView.findViewById(IdRes.image_icon);
            textResource = pView.findViewById(IdRes.text_resource);
            viewDash = pView.findViewById(IdRes.view_dash);
            layoutMahal = pView.findViewById(IdRes.layout_mahal);

        }

    }

    /**
     * Shared by both list headers; textHeader shows which list it heads, textCountSelected the
     * selection count and textSelectAll the select-all toggle label.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        DCTextView textHeader;
        DCTextView textCountSelected;
        DCTextView textSelectAll;
        RelativeLayout layoutSelectAll;

        HeaderViewHolder(View pView) {

            super(pView);

            textHeader = pView.findViewById(IdRes.text_header);
            textCountSelected = pView.findViewById(IdRes.text_count_selected);
            textSelectAll = pView.findViewById(IdRes.text_select_all);
            layoutSelectAll = pView.findViewById(IdRes.layout_select_all);

        }

    }

}
