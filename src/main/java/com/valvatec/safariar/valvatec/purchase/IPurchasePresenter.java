/*
 * Declares the presenter for the purchase flow. onStart sets the mode, the project, a permission
 * flag and an account id. An expandable list groups time options by plan type, with group and
 * child counts and bind methods. Further methods take the form fields, the volume and user
 * sliders, the discount code, and each page's submit and back buttons.
 */
package com.valvatec.safariar.valvatec.purchase;

import com.valvatec.safariar.valvatec.base.IBasePresenter;
import com.valvatec.safariar.valvatec.data.model.CodeHesabdariItem;

public interface IPurchasePresenter<V extends PurchaseInterface.MainView> extends IBasePresenter<V> {

    /**
     * All four start values arrive in a single call, so the presenter has them before any list is
     * bound.
     */
    void onStart(int mode, long idProject, boolean permission, long idAccount);
    void setItemParentTimeView(PurchaseInterface.ItemParentTimeView itemView);
    void setItemTimeView(PurchaseInterface.ItemTimeView itemView);
    int getItemCountNoeTarh();
    /**
     * Child counts are asked per group, so groupPosition has to lie within getItemCountNoeTarh.
     */
    int getItemCountTime(int groupPosition);
    void onBindItemTime(int groupPosition, int childPosition);
    void onBindParentItemTime(int groupPosition);
    void clickLayoutSwitchUseWallet();
    void clickSubmitNewProject();
    void clickSelectOstanShahr();
    void receiveTypeProject(CodeHesabdariItem codeHesabdariItem);
    void receiveOstan(long idOstan, String NameOstan);
    void receiveShahr(long idShahr, String nameShahr);
    void clickLayoutUnit();
    void receiveUnitMoney(long idUnit, String nameUnit);
    void clickNoeProject();
    void changeNameProject(String name);
    void clickMotaleGhavanin();
    void clickItemTime(int groupPosition, int childPosition);
    void clickOtherFeatureInfoPage();
    /**
     * The volume and user sliders each pass their raw progress int as it changes.
     */
    void changeProgressVolume(int progress);
    void changeProgressUser(int progress);
    void clickSubmitInfoPage();
    void clickTaghireTarhVaShakhsiSaziEnkhanManabe();
    void clickTaghireTarhVaShakhsiSazi();
    void clickBackInfoPage();
    void clickSubmitNoeTarh();
    void clickSubmitEntekhabTarh();
    void clickSubmitTaiidTarh();
    void clickBackDataPage();
    void clickRefrshButtonInitPage();
    void clickSubmitCodeTakhfif();
    void changeCodeTakhfif(String code);
    void clickConfirmBack();
    void clickBackActivity();
}
