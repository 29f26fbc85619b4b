/*
 * Renders a project list whose rows are owned entirely by ProjectListPresenter. Item count and
 * view type come from the presenter, and each row type gets its own holder and layout. Binding
 * works in two steps: the adapter passes the presenter a small view object that writes into the
 * holder, then calls the matching presenter update method for that row. Clicks on rows and buttons
 * become presenter calls that carry the bound position where one is needed. Badge backgrounds and
 * colours are resolved once in the constructor and copied for each view when they are applied.
 */
package com.valvatec.safariar.valvatec.project.list_project;

import compat.ColorResolver;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import model.ItemViewType;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class ProjectAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ProjectListPresenter presenter;
    /**
     * Resolved once at construction and reused on every bind. They are never set on a view
     * directly, only through copies made by newBackground.
     */
    private Drawable activeBackground;
    private Drawable inactiveBackground;
    private int activeTextColor;
    private int inactiveTextColor;

    ProjectAdapter(Activity activity, ProjectListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        this.activeBackground = ColorResolver.getDrawable(activity, DrawableRes.bg_project_herfei);
        this.inactiveBackground = ColorResolver.getDrawable(activity, DrawableRes.bg_project_herfei_inactive);
        this.activeTextColor = ColorResolver.getColor(activity, ColorRes.text_project_herfei);
        this.inactiveTextColor = ColorResolver.getColor(activity, ColorRes.text_project_herfei_inactive);
    }

    /**
     * No list is kept here. Count and types are read from the presenter on every call, so changes
     * there show only once notifyAdapter triggers a rebind.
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
     * Header, archive-header and empty-archive rows match no branch here and keep whatever their
     * layout shows. Each of the other four types gets a bind step followed by a presenter update.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (presenter.getItemViewType(position) == ItemViewType.ITEM.getValue()) {
            bindItemViewHolder((ItemViewHolder) holder, position);
            // Runs after bindItemViewHolder, so when the update runs, the most recent ItemView
            // handed to the presenter is this holder's.
            presenter.updateItemMenu(position);
        } else if (presenter.getItemViewType(position) == ItemViewType.CURRENT_ITEM.getValue()) {
            bindCurrentItemViewHolder((CurrentItemViewHolder) holder);
            presenter.updateCurrentItem();
        } else if (presenter.getItemViewType(position) == ItemViewType.ADD.getValue()) {
            bindAddViewHolder((AddViewHolder) holder);
            presenter.updatePremiumIcon();
        } else if (presenter.getItemViewType(position) == ItemViewType.ITEM_ARCHIVE.getValue()) {
            bindArchiveItemViewHolder((ArchiveItemViewHolder) holder, position);
            presenter.updateArchiveItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout. Three static layouts share HeaderViewHolder because
        // none of them needs bound views.
        if (viewType == ItemViewType.ITEM.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.item_project, parent, false);
            return new ItemViewHolder(v);
        } else if (viewType == ItemViewType.CURRENT_ITEM.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.item_current_project, parent, false);
            return new CurrentItemViewHolder(v);
        } else if (viewType == ItemViewType.HEADER_SAIER_ITEM.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.header_other_project, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == ItemViewType.ADD.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.item_add_project, parent, false);
            return new AddViewHolder(v);
        } else if (viewType == ItemViewType.HEADER_Archive_list.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.header_archive_list, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == ItemViewType.EMPTY_ARCHIVE.getValue()) {
            View v = LayoutInflater.from(activity).inflate(ResourceIds.item_empty_archive, parent, false);
            return new HeaderViewHolder(v);
        } else {
            // Any type not matched above, including ITEM_ARCHIVE, falls through to the archive row
            // layout.
            View v = LayoutInflater.from(activity).inflate(ResourceIds.item_archive_project, parent, false);
            return new ArchiveItemViewHolder(v);
        }
    }

    /**
     * Has no fields and is used only for rows that onBindViewHolder skips.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the txt_nameProject and btn_projectMenu ids but stores them as txt_title and
     * btn_menu.
     */
    class ArchiveItemViewHolder extends RecyclerView.ViewHolder {
        DCTextView txt_title;
        LinearLayout btn_menu;

        ArchiveItemViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(IdRes.txt_nameProject);
            btn_menu = itemView.findViewById(IdRes.btn_projectMenu);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        DCTextView txt_nameProject;
        DCTextView txt_projectHerfei;
        LinearLayout btn_projectMenu;
        LinearLayout layout_shareLabel;

        ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.container);
            txt_nameProject = itemView.findViewById(IdRes.txt_nameProject);
            txt_projectHerfei = itemView.findViewById(IdRes.txt_projectHerfei);
            btn_projectMenu = itemView.findViewById(IdRes.btn_projectMenu);
            layout_shareLabel = itemView.findViewById(IdRes.layout_shareLabel);
        }
    }


    /**
     * Adds three action sections to the ItemViewHolder views; each section is a layout plus a text
     * view that takes the click.
     */
    class CurrentItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        DCTextView txt_nameProject;
        DCTextView txt_projectHerfei;
        LinearLayout btn_projectMenu;
        LinearLayout layout_shareLabel;
        LinearLayout layout_gereftaneEtela3atAbGhavi;
        DCTextView txt_gereftaneEtela3atAbGhavi;
        LinearLayout layout_updatePlane;
        DCTextView txt_updatePlane;
        LinearLayout layout_erteghaEmkanat;
        DCTextView txt_erteghaEmkanat;

        CurrentItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.container);
            txt_nameProject = itemView.findViewById(IdRes.txt_nameProject);
            txt_projectHerfei = itemView.findViewById(IdRes.txt_projectHerfei);
            btn_projectMenu = itemView.findViewById(IdRes.btn_projectMenu);
            layout_shareLabel = itemView.findViewById(IdRes.layout_shareLabel);
            layout_gereftaneEtela3atAbGhavi = itemView.findViewById(IdRes.layout_gereftaneEtela3atAbGhavi);
            txt_gereftaneEtela3atAbGhavi = itemView.findViewById(IdRes.txt_gereftaneEtela3atAbGhavi);
            layout_updatePlane = itemView.findViewById(IdRes.layout_updatePlane);
            txt_updatePlane = itemView.findViewById(IdRes.txt_updatePlane);
            layout_erteghaEmkanat = itemView.findViewById(IdRes.layout_erteghaEmkanat);
            txt_erteghaEmkanat = itemView.findViewById(IdRes.txt_erteghaEmkanat);
        }
    }

    /**
     * container is the btn_addItem view and img_bg is img_premium. The presenter shows or hides
     * img_bg through AddView.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView img_bg;

        AddViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.btn_addItem);
            img_bg = itemView.findViewById(IdRes.img_premium);

        }
    }

    private void bindAddViewHolder(AddViewHolder holder) {
        // Clicking the add row calls the presenter's onNewProjectClick.
        holder.container.setOnClickListener(this::onAddClick);

        presenter.setAddView(new ProjectInterface.AddView() {
            @Override
            public void showIcPremium() {
                holder.img_bg.setVisibility(View.VISIBLE);
            }

            @Override
            public void goneIcPremium() {
                holder.img_bg.setVisibility(View.GONE);
            }
        });
    }

    //Handle Normal Item
    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // position is captured when the row is bound, so if rows shift without a rebind, clicks
        // report the old position. Any list change therefore needs notifyAdapter.
        holder.container.setOnClickListener((v) -> onItemClick(position, v));

        holder.btn_projectMenu.setOnClickListener((v) -> onItemMenuClick(position
                , v));


        presenter.setItemView(new ProjectInterface.ItemView() {

            @Override
            public void setTextNameProject(String text) {
                holder.txt_nameProject.setText(text);
            }

            @Override
            public void setViewProjectHerfei() {
                // newBackground gives this view its own Drawable instead of sharing the cached one
                // across rows.
                holder.txt_projectHerfei.setBackground(newBackground(activeBackground));
                holder.txt_projectHerfei.setTextColor(activeTextColor);
                holder.txt_projectHerfei.setText(activity.getString(ResourceIds2.label_project_herfei));
            }

            @Override
            public void setViewProjectHerfeiGhaireFaal() {
                holder.txt_projectHerfei.setBackground(newBackground(inactiveBackground));
                holder.txt_projectHerfei.setTextColor(inactiveTextColor);
                holder.txt_projectHerfei.setText(activity.getString(ResourceIds2.label_project_herfei_ghaire_faal));
            }

            @Override
            public void showLabelShare() {
                holder.layout_shareLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLabelShare() {
                holder.layout_shareLabel.setVisibility(View.GONE);
            }

            @Override
            public void goneMenuView() {
                holder.btn_projectMenu.setVisibility(View.GONE);
            }

            @Override
            public void showMenuView() {
                holder.btn_projectMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLableProject() {
                holder.txt_projectHerfei.setVisibility(View.VISIBLE);
            }

            @Override
            public void goneLableProject() {
                holder.txt_projectHerfei.setVisibility(View.GONE);
            }
        });
    }


    //Handle Current Item
    private void bindCurrentItemViewHolder(CurrentItemViewHolder holder) {
        // The menu button calls onCurrentMenuClick, txt_erteghaEmkanat calls
        // onErteghaBeHerfeiClick, txt_gereftaneEtela3atAbGhavi calls onErteghaClick and
        // txt_updatePlane calls onTamdidClick. None of these pass a position, because there is a
        // single current row.
        holder.btn_projectMenu.setOnClickListener(this::onCurrentProjectClick);

        holder.txt_erteghaEmkanat.setOnClickListener(this::onCurrentShareClick);

        holder.txt_gereftaneEtela3atAbGhavi.setOnClickListener(this::onCurrentMenuClick);

        holder.txt_updatePlane.setOnClickListener(this::onUpdatePlaneClick);


        presenter.setCurrentItemView(new ProjectInterface.CurrentItemView() {
            @Override
            public void setTextNameProject(String text) {
                holder.txt_nameProject.setText(text);
            }

            @Override
            public void hideLableShare() {
                holder.layout_shareLabel.setVisibility(View.GONE);
            }

            @Override
            public void setTextErteghaBeProjectHerfei() {
                holder.txt_erteghaEmkanat.setText(activity.getString(ResourceIds2.ertegha_be_project_herfei));
            }

            @Override
            public void setTextKharidEshterakHerfei() {
                holder.txt_erteghaEmkanat.setText(activity.getString(ResourceIds2.kharid_eshterak_herfei));
            }

            // The method names and layout ids do not line up one to one. The Tamdid calls toggle
            // layout_updatePlane, the Kharid calls toggle layout_erteghaEmkanat, and the
            // ErteghaEmkanat calls toggle layout_gereftaneEtela3atAbGhavi.
            @Override
            public void showLayoutTamdid() {
                holder.layout_updatePlane.setVisibility(View.VISIBLE);
            }

            @Override
            public void goneLayoutTamdid() {
                holder.layout_updatePlane.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutKharid() {
                holder.layout_erteghaEmkanat.setVisibility(View.VISIBLE);
            }

            @Override
            public void goneLayoutKharid() {
                holder.layout_erteghaEmkanat.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutErteghaEmkanat() {
                holder.layout_gereftaneEtela3atAbGhavi.setVisibility(View.VISIBLE);
            }

            @Override
            public void goneLayoutErteghaEmkanat() {
                holder.layout_gereftaneEtela3atAbGhavi.setVisibility(View.GONE);
            }

            @Override
            public void setViewProjectHerfei() {
                holder.txt_projectHerfei.setBackground(newBackground(activeBackground));
                holder.txt_projectHerfei.setTextColor(activeTextColor);
                holder.txt_projectHerfei.setText(activity.getString(ResourceIds2.label_project_herfei));
            }


            @Override
            public void setViewProjectHerfeiGhaireFaal() {
                holder.txt_projectHerfei.setBackground(newBackground(inactiveBackground));
                holder.txt_projectHerfei.setTextColor(inactiveTextColor);
                holder.txt_projectHerfei.setText(activity.getString(ResourceIds2.label_project_herfei_ghaire_faal));
            }

            // Standard uses the inactive background and colour, with its own label text.
            @Override
            public void setViewProjectStandard() {
                holder.txt_projectHerfei.setBackground(newBackground(inactiveBackground));
                holder.txt_projectHerfei.setTextColor(inactiveTextColor);
                holder.txt_projectHerfei.setText(activity.getString(ResourceIds2.label_project_standard));
            }

            @Override
            public void showLableShare() {
                holder.layout_shareLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindArchiveItemViewHolder(ArchiveItemViewHolder holder, int position) {
        // Only the menu button is clickable on an archive row, and it sends the bound position to
        // the presenter's onItemLongClick. ItemArchiveView has a single method, so a lambda sets
        // the title.
        holder.btn_menu.setOnClickListener((v) -> onArchiveItemClick(position, v));
        presenter.setItemArchiveView((title) -> setArchiveTitle(holder, title));
    }


    private void onAddClick(View view) {
        presenter.onNewProjectClick();
    }

    private void onCurrentProjectClick(View view) {
        presenter.onCurrentMenuClick();
    }

    private void onCurrentShareClick(View view) {
        presenter.onErteghaBeHerfeiClick();
    }

    private void onCurrentMenuClick(View view) {
        presenter.onErteghaClick();
    }

    private void onUpdatePlaneClick(View view) {
        presenter.onTamdidClick();
    }

    private void onItemClick(int position, View v) {
        presenter.onItemClick(position);
    }

    private void onItemMenuClick(int pos, View view) {
        presenter.onItemMenuClick(pos);
    }

    private void onArchiveItemClick(int pos, View view) {
        presenter.onItemLongClick(pos);
    }

    /**
     * Static because it needs only the holder, not any adapter state.
     */
    private static void setArchiveTitle(ArchiveItemViewHolder holder, String title) {
        holder.txt_title.setText(title);
    }

    /**
     * Returns a fresh Drawable built from the cached one's ConstantState, so each view gets its
     * own instance. A Drawable holds a single callback, so one instance set on several views would
     * report only to the last. A null input stays null, and a drawable without a constant state is
     * returned as is and shared.
     */
    private static Drawable newBackground(Drawable cached) {
        Drawable.ConstantState state = cached == null ? null : cached.getConstantState();
        return state != null ? state.newDrawable() : cached;
    }
}
