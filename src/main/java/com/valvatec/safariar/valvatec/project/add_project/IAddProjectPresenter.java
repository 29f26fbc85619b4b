/*
 * Declares the presenter contract for the project form screen, tied to a view type V that extends
 * AddProjectInterface.MainView. The view forwards UI events through the click and change methods.
 * Values picked in other screens come back through the receive methods: project type, province,
 * city, currency unit, date and source project.
 */
package com.valvatec.safariar.valvatec.project.add_project;

import com.valvatec.safariar.valvatec.base.IBasePresenter;
import com.valvatec.safariar.valvatec.data.model.CodeHesabdariItem;
import com.valvatec.safariar.valvatec.utils.calendar.date.ShamsiDate;

public interface IAddProjectPresenter<V extends AddProjectInterface.MainView> extends IBasePresenter<V> {

    void onStart(long projectId);
    void clickNoeProject();
    void changeNaamProject(String naam);
    void receiveTypeProject(CodeHesabdariItem codeHesabdariItem);
    void clickOstanShahr();
    /**
     * The province and city each arrive as an id plus a display name, so the presenter can show
     * the name without looking it up.
     */
    void receiveOstan(long idOstan,String nameOstan);
    void receiveShahr(long idShahr,String nameShahr);
    void clickLayoutUnit();
    void receiveUnitMoney(long idUnit, String nameUnit);
    void clickSelectTarikh();
    void receiveTarikhProject(ShamsiDate shamsi);
    void clickClearTarikh();
    void clickCopyProject();
    void receiveCopyProject(long idProject);

    void confirmCancelClick();

    void clickCancel();
    void clickConfirm();

    void clickClearCopyProject();

    void clickCopyAbzar();
    void clickCopyAjza();
    void clickCopyHesabBanki();
    void clickCopyMarahel();
    void clickCopySandogh();
    void clickCopyContact();

    void acceptCopyProject();
    void rejectCopyProject();

    void changeSharhProject(String sharh);
}
