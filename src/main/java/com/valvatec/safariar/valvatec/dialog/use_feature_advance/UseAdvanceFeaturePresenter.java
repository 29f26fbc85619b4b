/*
 * Holds the plan list and decides what each row and button does. loadItems fills the list from
 * PremiumPlanRepository, then pushes the hint and a refresh to the main view. bindItem writes one
 * record into whichever ItemView was set last. Both buy actions open purchase and then dismiss.
 * setMainView must run before any click or load.
 */
package com.valvatec.safariar.valvatec.dialog.use_feature_advance;

import app.database.gen.TaskRecord;

import perches.PerchesType;

import app.data2.PremiumPlanRepository;

import app.util.PersianNumbers;

import java.util.ArrayList;
import java.util.List;

public class UseAdvanceFeaturePresenter {
    private UseAdvanceFeatureInterface.ItemView itemView;
    private UseAdvanceFeatureInterface.MainView mainView;

    private List items = new ArrayList<>();

    private String hint;

    UseAdvanceFeaturePresenter(String hint) {
        this.hint = hint;
    }

    public void onCancelClick() {
        mainView.dismissDialog();
    }

    void onBuyClick() {
        mainView.startPerches(PerchesType.ERTEGHA_BE_HERFEI.getValue(), true, 0L);
        mainView.dismissDialog();
    }

    public void onItemBuyClick(int position) {
        // Items are stored untyped and cast to TaskRecord here and in bindItem, so the list must
        // hold only that type.
        mainView.startPerches(PerchesType.ERTEGHA_BE_HERFEI.getValue(), true, ((TaskRecord) items.get(position)).getOwnerId());
        mainView.dismissDialog();
    }

    public int getItemCount() {
        return items.size();
    }

    public void bindItem(int position) {
        TaskRecord planeModel = (TaskRecord) items.get(position);

        itemView.setNaam(planeModel.getTitle());

        try {
            // The price is three record fields summed, then integer-divided by 10. For example,
            // 100 + 200 + 705 = 1005 gives 100 before separators are added. If anything throws,
            // the price is left blank.
            itemView.setMablagh(PersianNumbers.formatWithSeparators((planeModel.getRemindAt() + planeModel.getModifiedAt() + planeModel.getCreatedAt()) / 10L));
        } catch (Exception e) {
            e.printStackTrace();
            itemView.setMablagh("");
        }

        // The discount line appears only when the due value is positive; zero or a negative value
        // hides it.
        if (planeModel.getDueAt() > 0L) {
            itemView.showDiscount();
            itemView.setDiscount(planeModel.getTitle(), PersianNumbers.toPersianDigits(planeModel.getDueAt()));
        } else
            itemView.hideDiscount();
    }

    public void setItemView(UseAdvanceFeatureInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void setMainView(UseAdvanceFeatureInterface.MainView mainView) {
        this.mainView = mainView;
    }

    public void loadItems() {
        items = PremiumPlanRepository.loadAllPlans();
        mainView.setTextHint(hint);
        mainView.notifyAdapter();
    }
}
