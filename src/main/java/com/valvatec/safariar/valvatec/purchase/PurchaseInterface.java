/*
 * Declares the view contracts of the purchase screens. MainView covers the whole page.
 * ItemParentTimeView and ItemTimeView cover rows in the nested list: PurchaseParentAdapter and
 * PurchaseItemAdapter implement them anonymously on each bind and hand them to
 * PremiumPurchasePresenter, which then writes row text and state through them. Amounts, dates and
 * counts cross these contracts as ready-made strings, so formatting happens before the view is
 * called.
 */
package com.valvatec.safariar.valvatec.purchase;

import android.content.Context;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.valvatec.safariar.valvatec.base.IBaseView;

import context.OptionItem;

import java.util.List;

public interface PurchaseInterface {

    /**
     * Page contract for the purchase flow. Only getActivityResult and getContext return values,
     * and every other member is a void command that the caller pushes to the screen.
     */
    interface MainView extends IBaseView {
        /**
         * Returns the AndroidX launcher the caller uses to start an Intent and receive its result.
         */
        ActivityResultLauncher<Intent> getActivityResult();

        Context getContext();

        /**
         * The hide and show pairs below each toggle one section of the confirmation step. Callers
         * decide which combination is visible.
         */
        void hideLayoutUseWalletTaiidTarh();

        void showLayoutUseWalletTaiidTarh();

        void hideLayoutUseDiscountTaiidTarh();

        void showLayoutUseDiscountTaiidTarh();

        void hideLayoutUseMandehEtebarTaiidTarh();

        void showLayoutUseMandehEtebarTaiidTarh();

        /**
         * Each of these setters receives an amount that is already formatted and only displays it.
         */
        void showMablaghUseWalletTaiddTarh(String value);

        void showMablaghUseDiscountTaiidTarh(String value);

        void showMablaghUseMandehEtebarTaiddTarh(String value);

        void setMablaghWalletTaiidTarh(String value);

        void hideLayoutChoseWallet();

        void showLayoutChoseWallet();

        void hideLayoutSelectTimeTarh();

        void showLayoutSelectTimeTarh();

        /**
         * Sets the wallet switch from code, so the screen can match state that the caller holds.
         */
        void setValueSwitchUserWallet(boolean isChecked);

        void setTotalAmount(String amount);

        void setTitleAddedAmount(String value);

        void setAddedAmount(String value);

        void setTitleCalculateManabe(String value);

        void setMablaghManabe(String value);

        void setCodeTakhfif(String value);

        void setTitleCodeTakhfif(String value);

        /**
         * Overloaded: the one-string form and the two-string form fill the same summary line.
         */
        void setTedadkarbarTedadHajm(String value);

        void setTedadkarbarTedadHajm(String value1, String value2);

        void warningEnterCodeTakhfif();

        void setTitleChoseCodetakhfif(String value);

        void setTitleChoseCodetakhfifDefault();

        void setTextButtonChoseCodeTakhfifSubmit();

        void setTextButtonChoseCodeTakhfifDelete();

        void setTextSubmitEmalCodeTakhfif();

        void setTextSubmitTaiidVaPadakhtNahaii();

        /**
         * Each setter checks or unchecks one copy option, six in all, and shows the caller's
         * state.
         */
        void setValueCheckCopyAbzar(boolean value);

        void setValueCheckCopyMarahel(boolean value);

        void setValueCheckCopyAjza(boolean value);

        void setValueCheckCopyContact(boolean value);

        void setValueCheckCopyHesabBanki(boolean value);

        void setValueCheckCopySandogh(boolean value);

        /**
         * startListProjectForCopy opens the project picker. Once a project has been picked, the
         * caller uses setNameCopyProject and the clear and detail toggles.
         */
        void startListProjectForCopy();

        void showClearCopyProject();

        void hideClearCopyProject();

        void setNameCopyProject(String value);

        void showDetailCopy();

        void hideDetailCopy();

        void hideSelectOstan();

        void showSelectOstan();

        void startOstanActivity();

        void setNameShahr(String value);

        void hideSelectUser();

        void showSelectUser();

        void setTextSelectUser(String value);

        /**
         * The user seek bar hint takes an int, while the volume hint below takes a String.
         */
        void setHintSeekbarUser(int value);

        void setTextUnit(String value);

        void setTextSelectVolume(String value);

        void setHintSeekbarVolume(String value);

        void messageSelectNoeTarh();

        /**
         * Receives the OptionItem list the user chooses from.
         */
        void startNoeProject(List<OptionItem> list);

        void setTitleErteghaBeHerfeiTaiidTarh();

        void setTitleErteghaEmkanatTaiidTarh();

        void setMablaghGhabelePardakhtTaiidTarh(String value);

        /**
         * Takes two already formatted strings for the plan's date line.
         */
        void setTarikhTarhTaiidTarh(String value1, String value2);

        void hideViewTaiidTarh();

        void showViewTaiidTarh();

        void hideViewEntekhabTarh();

        void showViewEntekhabTarh();

        /**
         * The init view has three states: loading, error and page. Callers show one and hide the
         * others.
         */
        void hideViewErrorInit();

        void showViewErrorInit();

        void hideViewLoadingInit();

        void showViewLoadingInit();

        void showViewPageInit();

        void hideViewPageInit();

        void setSubTitlePageData(String value);

        /**
         * Both title setters come in two forms: one uses fixed text and the other takes text from
         * the caller.
         */
        void setTitlePageDataTamdidTarh(String value);

        void setTitlePageDataTamdidTarh();

        void setTitlePageDataErteghaEmkanat();

        void setTitlePageDataErteghaBeHerfei();

        void setTitlePageDataErteghaBeHerfei(String value);

        void setTitlePageDataKharidEshterakHerfei();

        void startConfirmBack();

        /**
         * The send dialog is shown before a server request and dismissed when it ends, so the two
         * calls are expected in pairs.
         */
        void dismissDialogSendToServer();

        void showDialogSendToServer();

        /**
         * Step indicator colouring: each step has a circle, left and right dashes and a text
         * colour. Done, Undone, Active and Inactive variants let the caller mark progress when
         * moving forward or back.
         */
        void setRightDashColorDoneTaiidTarh();

        void setLeftDashColorDoneEntekhabTarh();

        void setCircleColorDoneEntekhabTarh();

        void setRightDashColorDoneEntekhabTarh();

        void setRightDashColorDoneEntekhabManabe();

        void setCircleColorDoneEntekhabManabe();

        void setLeftDashColorDoneEntekhabManabe();

        void setCircleColorDoneTaiidTarh();

        void setDashColorDoneNewProject();

        void setTextColorInactiveTaiidTarh();

        void setTextColorActiveTaiidTarh();

        void setTextColorInactiveNewProject();

        void setTextColorActiveNewProject();

        void showErrorConnectionCafeBazar();

        void showViewDataPage();

        void hideViewDataPage();

        void setTitlePageDataNewProject();

        void showViewPageNewProject();

        void hideViewPageNewProject();

        void setDashColorUndoneNewProject();

        void hideStepEntekhabTarh();

        void showStepEntekhabTarh();

        void hideStepNewProject();

        void showStepNewProject();

        void setNameTarhErteghaEmkanat();

        void setNameTarh(String value);

        void setTextColorActiveEntekhabTarh();

        void setRightDashColorUndoneEntekhabTarh();

        void setLeftDashColorUndoneEntekhabTarh();

        void setLeftDashColorUndoneEntekhabManabe();

        void setTextColorActiveEntekhabManabe();

        void startWarningSelectCorrectPlan();

        void startWarningSelectCorrectPlanVolume();

        /**
         * Takes the id used to open the second-level picker.
         */
        void startShahr(long idShahr);

        void showRightDashEntekhabManabe();

        void showRightDashEntekhabTarh();

        void setShomareVolume1();

        void setShomareVolume2();

        /**
         * Asks the view to redraw its list after the data behind it has changed.
         */
        void notifyAdapterNoeTarh();

        void hideViewEntekhabManabe();

        void showViewEntekhabManabe();

        void hideRightDashEntekhabTarh();

        void hideRightDashEntekhabManabe();

        void setTextCenterGravityEntekhabTarh();

        void setTextRightGravityEntekhabTarh();

        /**
         * Title setters come in Unlimited and plain variants, so the caller chooses one per plan
         * type.
         */
        void setTextTitleUserErteghaEmkanatUnlimited();

        void setTextTitleUserErteghaEmkanat();

        void setTextTitleUserErteghaBeHerfeiUnlimited();

        void setTextTitleUserErteghaBeHerfei();

        void setTextTitleVolumeErteghaEmkanatUnlimited();

        void setTextTitleVolumeErteghaEmkanat();

        void setTextTitleVolumeErteghaBeHerfeiUnlimited();

        void setTextTitleVolumeErteghaBeHerfei();

        void startSelectUnit();

        /**
         * Min and max labels for the two seek bars, passed as display strings.
         */
        void setMaxTextSeekBarUser(String value);

        void setMinTextSeekBarUser(String value);

        void setMaxTextSeekBarVolume(String value);

        void setMinTextSeekBarVolume(String value);

        void setTextColorInactiveEntekhabTarh();

        void setTextBazgashtBeEntekhabTarh();

        void setRightDashColorUndoneEntekhabManabe();

        void setTextBazgashtBeEntekhabManabe();

        void setNoeProject(String value);

        void setCircleColorUndoneEntekhabManabe();

        void setCircleColorUndoneTaiidTarh();

        void setCircleColorUndoneEntekhabTarh();

        void setTextColorInactiveEntekhabManabe();

        void setRightDashColorUndoneTaiidTarh();

        void setTextCenterGravityEntekhabManabe();

        void setTextRightGravityEntekhabManabe();

        /**
         * Sets how many steps each seek bar has, which limits the positions the user can pick.
         */
        void setTedadItemSeekBarVolume(int size);

        void setTedadItemSeekBarUser(int size);
    }

    /**
     * One group header row. PurchaseParentAdapter implements it over the bound ParentViewHolder.
     */
    interface ItemParentTimeView {

        void setTitle(String title);

        void setDescription(String description);
    }

    /**
     * One selectable row inside a group. PurchaseItemAdapter implements it over the bound
     * ItemViewHolder, and the two background calls mark selection.
     */
    interface ItemTimeView {
        void setBackgroundSelect();

        void setBackgroundUnselect();

        void setNaam(String value);

        void setMablagh(String value);

        /**
         * Both strings are put into a sentence built from string resources.
         */
        void setDiscount(String value, String value2);

        void showDiscount();

        void hideDiscount();
    }
}
