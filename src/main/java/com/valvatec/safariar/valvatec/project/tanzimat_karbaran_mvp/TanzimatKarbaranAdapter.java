/*
 * Renders the presenter's flattened list of active, pending and inactive members plus their
 * section headers in a RecyclerView. Item count and row type come straight from the presenter, and
 * onCreateViewHolder picks a layout and holder per type. On bind, the adapter wires the row's
 * click listener and registers a small per-row view object with the presenter, then asks the
 * presenter to push that row's text and background into it. Header rows carry no data and are
 * never bound. Two arrays of six preloaded backgrounds serve the active and pending rows.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import app.resources.DrawableRes;
import app.resources.ResourceIds;
import listing.ItemViewType;
import compat.ColorResolver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TanzimatKarbaranAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to resolve the background drawables.
     */
    private Activity activity;
    private TanzimatKarbaranPresenter presenter;

    /**
     * Indexed by the value the presenter passes to setBackground, computed as groupId % 6, which
     * is why each array holds exactly six entries.
     */
    private Drawable[] activeBackgrounds;
    private Drawable[] pendingBackgrounds;

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * سازنده
     * ══════════════════════════════════════════════════════════════════════════════
     */
    TanzimatKarbaranAdapter(Activity activity, TanzimatKarbaranPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        // آماده‌سازی بک‌گراندهای کاربران فعال
        int activeBackgroundCount = 6;
        activeBackgrounds = new Drawable[activeBackgroundCount];
        // Drawables are resolved once here, so rows of one kind with the same index share the same
        // Drawable object.
        activeBackgrounds[0] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_1);
        activeBackgrounds[1] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_2);
        activeBackgrounds[2] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_3);
        activeBackgrounds[3] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_4);
        activeBackgrounds[4] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_5);
        activeBackgrounds[5] = ColorResolver.getDrawable(activity, DrawableRes.bg_active_6);

        // آماده‌سازی بک‌گراندهای کاربران در انتظار
        int pendingBackgroundCount = 6;
        pendingBackgrounds = new Drawable[pendingBackgroundCount];
        pendingBackgrounds[0] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_1);
        pendingBackgrounds[1] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_2);
        pendingBackgrounds[2] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_3);
        pendingBackgrounds[3] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_4);
        pendingBackgrounds[4] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_5);
        pendingBackgrounds[5] = ColorResolver.getDrawable(activity, DrawableRes.bg_pending_6);
    }

    /**
     * تعداد آیتم‌ها
     */
    @Override
    public int getItemCount() {
        // Includes up to two header rows besides the members themselves.
        return presenter.countItems();
    }

    /**
     * نوع ViewType هر آیتم
     */
    @Override
    public int getItemViewType(int position) {
        // The presenter derives the type from the position and its current active, pending and
        // inactive counts.
        return presenter.itemViewType(position);
    }

    /**
     * ایجاد ViewHolder متناسب با نوع آیتم
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ItemViewType.ITEM_ACTIVE.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karbaran_tanzimat, parent, false);
            return new KarbaranItemHolder(view);

        } else if (viewType == ItemViewType.ITEM_INACTIVE.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karbaran_tanzimat_simple, parent, false);
            return new KarbaranSimpleHolder(view);

        } else if (viewType == ItemViewType.ITEM_PENDING.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karbaran_tanzimat_alt, parent, false);
            return new KarbaranAltItemHolder(view);

        } else if (viewType == ItemViewType.ITEM_HEADER_PENDONG.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_header_pending, parent, false);
            return new HeaderPendingViewHolder(view);

        } else {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_header_inactive, parent, false);
            return new HeaderInactiveViewHolder(view);
        }
    }

    /**
     * بایند کردن داده به ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the presenter instead of read from the holder; both header
        // types fall through every branch, so header rows get no binding.
        int viewType = presenter.itemViewType(position);

        if (viewType == ItemViewType.ITEM_ACTIVE.getCode()) {
            // Order matters: bindActiveViewHolder registers this holder's view with the presenter,
            // and bindActiveItem then writes into whichever view was registered last, so swapping
            // the calls would fill the previously bound row.
            bindActiveViewHolder((KarbaranItemHolder) holder, position);
            presenter.bindActiveItem(position);

        } else if (viewType == ItemViewType.ITEM_INACTIVE.getCode()) {
            bindInactiveViewHolder((KarbaranSimpleHolder) holder, position);
            presenter.bindInactiveItem(position);

        } else if (viewType == ItemViewType.ITEM_PENDING.getCode()) {
            bindPendingViewHolder((KarbaranAltItemHolder) holder, position);
            presenter.bindPendingItem(position);
        }
    }

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * توابع بایند ViewHolder ها
     * ══════════════════════════════════════════════════════════════════════════════
     */

    /**
     * بایند ViewHolder کاربران فعال
     */
    private void bindActiveViewHolder(KarbaranItemHolder holder, int position) {
        // The position is captured at bind time; each reload ends in notifyDataSetChanged, which
        // rebinds rows and replaces these listeners with fresh positions.
        holder.actionsLayout.setOnClickListener(view -> onRemoveActiveClicked(position, view));

        // A new anonymous view is made per bind and targets this holder only; the presenter keeps
        // just the latest one in activeView.
        presenter.setActiveView(new TanzimatKarbaranInterface.ItemActiveView() {
            @Override
            public void setNaamKarbar(String summary) {
                holder.fullNameText.setText(summary);
            }

            @Override
            public void setSummeryNaam(String summary) {
                holder.titleText.setText(summary);
            }

            @Override
            public void setBackground(int index) {
                // index is groupId % 6 from the presenter, e.g. group id 14 gives 2 and so the
                // third active background.
                holder.rootLayout.setBackground(activeBackgrounds[index]);
            }
        });
    }

    /**
     * بایند ViewHolder کاربران در انتظار
     */
    private void bindPendingViewHolder(KarbaranAltItemHolder holder, int position) {
        // The pending flag is carried through to the confirm dialog so that deletion maps the
        // position with the pending-row offset.
        holder.actionsLayout.setOnClickListener(view -> onRemovePendingClicked(position, view));

        presenter.setPendingView(new TanzimatKarbaranInterface.ItemPendingView() {
            @Override
            public void setNaamKarbar(String s) {
                holder.fullNameText.setText(s);
            }

            @Override
            public void setSummeryNaam(String s) {
                holder.titleText.setText(s);
            }

            @Override
            public void setBackground(int i) {
                // Same six-way choice as for active rows, taken from the pending set.
                holder.rootLayout.setBackground(pendingBackgrounds[i]);
            }
        });
    }

    /**
     * بایند ViewHolder کاربران غیرفعال
     */
    private void bindInactiveViewHolder(KarbaranSimpleHolder holder, int position) {
        // On inactive rows, actionsLayout is both the clickable return control and the element shown
        // or hidden through showIcReturn and hideIcReturn.
        holder.actionsLayout.setOnClickListener(view -> onComeBackClicked(position, view));

        // Whether the return control is visible is decided in bindInactiveItem from the
        // presenter's canEdit flag.
        presenter.setInactiveView(new TanzimatKarbaranInterface.ItemInactiveView() {
            @Override
            public void setNaamKarbar(String s) {
                // In this holder the name goes to titleText and the summary to fullNameText, unlike
                // the active and pending holders.
                holder.titleText.setText(s);
            }

            @Override
            public void setSummeryNaam(String s) {
                holder.fullNameText.setText(s);
            }

            @Override
            public void showIcReturn() {
                holder.actionsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideIcReturn() {
                holder.actionsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * توابع رویداد ViewHolder ها
     * ══════════════════════════════════════════════════════════════════════════════
     */

    /**
     * رویداد حذف کاربر فعال
     */
    private void onRemoveActiveClicked(int position, View view) {
        // Opens the confirm dialog instead of removing the user at once.
        presenter.onRemoveActiveUser(position);
    }

    /**
     * رویداد بازگشت به پروژه
     */
    private void onComeBackClicked(int position, View view) {
        // Sends the come-back action immediately, with no confirm dialog.
        presenter.onComeBackToProject(position);
    }

    /**
     * رویداد حذف کاربر در انتظار
     */
    private void onRemovePendingClicked(int position, View view) {
        // Also goes through the confirm dialog, flagged as pending.
        presenter.onRemovePendingUser(position);
    }
}
