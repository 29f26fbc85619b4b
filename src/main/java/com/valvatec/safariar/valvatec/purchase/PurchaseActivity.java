/*
 * Runs a multi-step purchase screen as a passive view: a PremiumPurchasePresenter built in
 * onCreate receives every click, text change, seek-bar move and back press, and calls back into
 * the MainView methods below to swap pages, recolor the step indicator and fill in labels and
 * amounts. onCreate binds views, caches colors and wires listeners before it calls presenter.init
 * with four Intent extras, so the setters find their fields ready. OstanActivity, ShahrActivity,
 * UnitMoneyActivity and ProjectActivity are started for a result, and onActivityResult maps each
 * request code back to a presenter call. The activity keeps only view references and resolved
 * colors.
 */
package com.valvatec.safariar.valvatec.purchase;

import app.calendar2.PersianDateFormatter;
import app.ui.choice.ChoiceDialog;
import compat.ColorResolver;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.dialog.ErrorDialog;
import perches.PerchesType;
import app.ui.LoadingDialog;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import context.OptionItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.ostan.OstanActivity;
import com.valvatec.safariar.valvatec.project.shahr.ShahrActivity;
import com.valvatec.safariar.valvatec.project.unit_money.UnitMoneyActivity;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

/**
 * Implements every PurchaseInterface.MainView callback as a one-step view change. None of these
 * callbacks decides what to show; that choice belongs to the presenter, which calls them in
 * whatever combination a step needs.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseInterface.MainView {

    /**
     * Created once in onCreate with this activity as its view, and shared with the adapter built
     * in setupListeners, so list rows and screen buttons report to the same presenter instance.
     */
    private PremiumPurchasePresenter presenter;
    /**
     * Built in setupListeners around the presenter; notifyAdapterNoeTarh is the only refresh path
     * shown here.
     */
    private PurchaseParentAdapter adapter;
    /**
     * A single dialog instance reused by showDialogSendToServer and dismissDialogSendToServer, so
     * paired show and dismiss calls act on the same window.
     */
    private LoadingDialog loadingDialog;

    private RelativeLayout btnBack;
    private DCTextView textTitlePageData;
    private DCTextView textSubtitlePageData;
    /**
     * Together with stepChoseTarhProject, this container holds one stage of the step indicator;
     * the presenter hides or shows whole stages through the showStep and hideStep methods.
     */
    private LinearLayout stepNewProject;
    private LinearLayout stepChoseTarhProject;
    private DCTextView textStepNumberNewProject;
    private DCTextView viewDashNewProject;
    private DCTextView textStepNumberEntekhabTarh;
    private DCTextView textStepNumberEntekhabManabe;
    /**
     * Despite its name, bindViews fills this field from view_right_dash_entekhabtarh, and
     * rightDashEntekhabTarh from view_right_dash2_entekhabtarh; the dash setters act on whichever
     * view each field holds.
     */
    private DCTextView rightDashEntekhabManabe;
    private DCTextView rightDashEntekhabTarh;
    private LinearLayout circleEntekhabTarh;
    private DCTextView leftDashEntekhabTarh;
    private DCTextView textStepNumberTaiidTarh;
    private DCTextView rightDashTaiidTarh;
    private DCTextView leftDashEntekhabManabe;
    /**
     * Bound to circle2, while circleEntekhabTarh is circle1 and circleEntekhabManabe is circle3,
     * so the numbering of the circle ids does not follow the field names.
     */
    private LinearLayout circleTaiidTarh;
    private LinearLayout circleEntekhabManabe;
    private View pageNewProject;
    private DCEditText editTitleNewProject;
    private RelativeLayout selectOstanNewProject;
    private DCTextView textOstanNewProject;
    private RelativeLayout btnProjectInfo;
    private RelativeLayout btnChooseUnitMoney;
    private DCTextView textNoeNewProject;
    private DCTextView textUnitNewProject;
    private DCTextView textBtnNewProject;
    /**
     * Holds the green child button inside the btn_newproject container, not the container itself;
     * its click goes through checkAuthAndProceed, the same call as textBtnNewProject.
     */
    private DCTextView btnNewProject;
    private View viewOstan;
    private LinearLayout clearTextCopyProject;
    private LinearLayout layoutMoreDetailCopy;
    private DCTextView textCardPerchesForCopy;
    private LinearLayout cardCopyContact;
    private LinearLayout cardCopyTools;
    private LinearLayout cardCopySteps;
    private LinearLayout cardCopyParts;
    private LinearLayout cardCopyBank;
    private LinearLayout cardCopyFund;
    private RelativeLayout cardSetProjectForCopy;
    /**
     * The six copy checkboxes get no listeners of their own; a tap on the surrounding card asks
     * the presenter to toggle, and the box only changes when the presenter calls the matching
     * setValueCheckCopy setter.
     */
    private DCCheckBox checkTamasCopy;
    private DCCheckBox checkAbzarCopy;
    private DCCheckBox checkMarahelCopy;
    private DCCheckBox checkAjzaCopy;
    private DCCheckBox checkBankCopy;
    private DCCheckBox checkFundCopy;
    /**
     * pageInit, pageLoadingInit and pageErrorInit are switched separately by their own show and
     * hide methods, so keeping only one of them visible at a time is the presenter's job.
     */
    private View pageInit;
    private View pageLoadingInit;
    private View pageErrorInit;
    private LinearLayout msgErrorPayLayout;
    private View pageEntekhabTarh;
    private RecyclerView recyclerEntekhabTarh;
    private DCTextView btnEntekhabTarh;
    private View pageEntekhabManabe;
    private DCTextView textShomareVolume;
    private DCTextView textTitleOfManabe;
    private DCTextView textManabe;
    private DCTextView btnCalculateManabe;
    private DCTextView textTitleUserErtegha;
    private DCTextView textSelectUser;
    private DCTextView textMinUser;
    private DCTextView textMaxUser;
    private DCTextView textHintSeekBarUser;
    /**
     * Its range is set by setTedadItemSeekBarUser, and the listener forwards the raw progress
     * index, not a user count, to adjustItemCount.
     */
    private AppCompatSeekBar seekBarUser;
    private DCTextView textTitleVolumeErtegha;
    private DCTextView textSelectVolume;
    private DCTextView textMinVolume;
    private DCTextView textMaxVolume;
    private DCTextView textHintSeekBarVolume;
    private DCTextView btnSendTarh;
    private AppCompatSeekBar seekBarVolume;
    private DCTextView btnCalculateEntekhabPlan;
    private View pageTaiidTarh;
    private DCTextView textTitleNoeErtegha;
    private DCTextView textTitlePlanSelected;
    private DCTextView textSubtitlePlanSelected;
    private DCTextView textAmountTotal;
    private DCTextView textDateEltezam;
    private DCTextView textTitleAddedAmount;
    private DCTextView textAmountAddedValue;
    private DCTextView textTitleCodeTakhfif;
    private DCTextView textAmountUsingCode;
    private DCTextView textAmountFinal;
    private DCTextView textWalletBalance;
    private RelativeLayout btnUseMandehWallet;
    /**
     * Changed only by setValueSwitchUserWallet; the tap that toggles wallet use is taken by the
     * btnUseMandehWallet row, which asks the presenter instead of flipping the switch directly.
     */
    private SwitchCompat switchChoseUseWallet;
    private DCTextView textChoseCodeTakhfif;
    private DCEditText editCodeTakhfif;
    private DCTextView btnChoseCodeTakhfif;
    private DCTextView btnBackSelectTarh;
    private DCTextView btnAttrTarifTaiidTarh;
    private DCTextView btnPayment;
    private DCTextView textAmountUsingMandehEtebar;
    private LinearLayout layoutUseWallet;
    private LinearLayout layoutUseMandehEtebar;
    private LinearLayout layoutUseDiscount;
    private LinearLayout layoutChoseWallet;
    private LinearLayout layoutSelectTimeTarh;
    private LinearLayout layoutSelectUser;
    private DCTextView textAmountUsingWallet;
    /**
     * The outer data area that hideViewDataPage and showViewDataPage switch as a whole, apart from
     * the individual step pages inside it.
     */
    private View dataContainer;

    /**
     * These two drawables and the four colors below are resolved once in loadColors and reused by
     * every step-indicator setter; the same Drawable instance is set as background on all three
     * circles.
     */
    private Drawable circleDoneDrawable;
    private Drawable circleUndoneDrawable;

    private int textColorActive;
    private int textColorInactive;
    private int dashColorDone;
    private int dashColorUndone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById only finds views of the
        // current content view and would return null for every id otherwise.
        setContentView(LayoutRes.activity_purchase_main);
        KeyboardUtils.setup(this);
        // The presenter is constructed before bindViews and setupListeners, because setupListeners
        // hands it to the adapter and every listener calls into it.
        presenter = new PremiumPurchasePresenter(this);
        loadingDialog = new LoadingDialog(this);
        // Order matters: bindViews fills the fields, loadColors the colors, setupListeners needs
        // both, and presenter.init comes last so any view callback it makes finds them set.
        bindViews();
        loadColors();
        setupListeners();
        // Missing extras fall back to defaults: type_perches to the ERTEGHA_BE_HERFEI value,
        // project_id and id_tarh_entekhabi to 0 and show_info_page to false. A plain launch with
        // no extras therefore starts with that type and zero ids.
        presenter.init(getIntent().getIntExtra("type_perches", PerchesType.ERTEGHA_BE_HERFEI.getValue()),
                getIntent().getLongExtra("project_id", 0L), getIntent().getBooleanExtra("show_info_page", false),
                getIntent().getLongExtra("id_tarh_entekhabi", 0L));
    }

    private void onProjectNoteClick(View v){
        presenter.openProjectNote();
    }

    private void onUnitPickerClick(View v){
        presenter.openUnitPicker();
    }

    /**
     * The same presenter call is reached from onSubmitProjectClick and onSubmitProjectTextClick,
     * so textBtnNewProject, btnNewProject and btnSendTarh all start the same step.
     */
    private void onCheckoutClick(View v){
        presenter.checkAuthAndProceed();
    }

    private void onSubmitProjectClick(View v){
        presenter.checkAuthAndProceed();
    }

    private void onOpenCopyListClick(View v){
        presenter.openCopyList();
    }

    private void onClearCopyProjectClick(View v){
        presenter.clearCopyProject();
    }

    private void onCopyContactClick(View v){
        presenter.toggleCopyContact();
    }

    /**
     * Reached only from the dialog opened by startNoeProject: the dialog is dismissed first, then
     * the chosen OptionItem from the projectTypes list goes to onLocationSelected.
     */
    private void onChoiceSelected(ChoiceDialog dialog, OptionItem selected) {
        dialog.dismiss();
        presenter.onLocationSelected(selected);
    }

    /**
     * Must run after bindViews, since each call dereferences a bound field, and after the
     * presenter exists, since the adapter and listener callbacks use it.
     */
    private void setupListeners() {
        btnBack.setOnClickListener(this::onBackClick);
        // setOnChangeText takes a no-argument callback, so onProjectTitleChanged reads the full
        // text back from the field on each change instead of receiving it.
        editTitleNewProject.setOnChangeText(this::onProjectTitleChanged);
        selectOstanNewProject.setOnClickListener(this::onOstanClick);
        btnProjectInfo.setOnClickListener(this::onProjectNoteClick);
        btnChooseUnitMoney.setOnClickListener(this::onUnitPickerClick);
        textBtnNewProject.setOnClickListener(this::onCheckoutClick);
        btnNewProject.setOnClickListener(this::onSubmitProjectClick);
        cardSetProjectForCopy.setOnClickListener(this::onOpenCopyListClick);
        clearTextCopyProject.setOnClickListener(this::onClearCopyProjectClick);
        cardCopyContact.setOnClickListener(this::onCopyContactClick);
        cardCopyTools.setOnClickListener(this::onCopyToolsClick);
        cardCopySteps.setOnClickListener(this::onCopyStepsClick);
        cardCopyParts.setOnClickListener(this::onCopyPartsClick);
        cardCopyBank.setOnClickListener(this::onCopyBankClick);
        cardCopyFund.setOnClickListener(this::onCopyFundClick);
        msgErrorPayLayout.setOnClickListener(this::onRetryInitClick);
        // The adapter is created here instead of in onCreate so the recycler gets its layout
        // manager and adapter together, and it receives the presenter so rows can report a choice.
        adapter = new PurchaseParentAdapter(this, presenter);
        recyclerEntekhabTarh.setLayoutManager(new LinearLayoutManager(this));
        recyclerEntekhabTarh.setAdapter(adapter);
        btnEntekhabTarh.setOnClickListener(this::onSelectPlanClick);
        seekBarUser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The fromUser flag z is ignored, so progress set from code reaches adjustItemCount
            // just like a drag; a value of i = 3 is passed through as index 3, unchanged.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                presenter.adjustItemCount(i);
            }

            // Start and stop of a drag are not used; only the progress value is forwarded.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Works like the user bar: every progress change, from the user or from code, goes to
            // adjustVolumeCount as the raw index.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                presenter.adjustVolumeCount(i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        btnSendTarh.setOnClickListener(this::onSubmitProjectTextClick);
        btnCalculateEntekhabPlan.setOnClickListener(this::onSubmitPlanClick);
        // btnCalculateManabe, despite its name, moves to the selectTarhStep step, while
        // btnCalculateEntekhabPlan below calls submitPlan.
        btnCalculateManabe.setOnClickListener(this::onSelectTarhClick);
        btnUseMandehWallet.setOnClickListener(this::onWalletToggleClick);
        // Like the title field, the discount field forwards its whole text on every change, so the
        // presenter holds the latest code before applyDiscountCode is tapped.
        editCodeTakhfif.setOnChangeText(this::onDiscountCodeChanged);
        btnChoseCodeTakhfif.setOnClickListener(this::onApplyDiscountClick);
        btnBackSelectTarh.setOnClickListener(this::onBackToSelectionClick);
        btnAttrTarifTaiidTarh.setOnClickListener(this::onPlanDetailClick);
        btnPayment.setOnClickListener(this::onPayClick);
    }

    /**
     * Until this runs the cached fields are null or 0, and a setter called earlier would set a
     * null background or color 0; onCreate calls it before presenter.init.
     */
    private void loadColors() {
        circleDoneDrawable = ColorResolver.getDrawable(this, DrawableRes.circle_done);
        circleUndoneDrawable = ColorResolver.getDrawable(this, DrawableRes.circle_undone);
        textColorActive = ColorResolver.getColor(this, ColorRes.text_active);
        textColorInactive = ColorResolver.getColor(this, ColorRes.text_inactive);
        dashColorDone = ColorResolver.getColor(this, ColorRes.dash_done);
        dashColorUndone = ColorResolver.getColor(this, ColorRes.dash_undone);
    }

    /**
     * Casts fail here with ClassCastException if a layout id holds another view type; an id absent
     * from the layout leaves the field null, which only fails later when a setter uses it.
     */
    private void bindViews() {
        dataContainer = findViewById(IdRes.data_container);
        btnBack = (RelativeLayout) findViewById(IdRes.btn_back);
        textTitlePageData = (DCTextView) findViewById(IdRes.text_title_page_data);
        textSubtitlePageData = (DCTextView) findViewById(IdRes.text_subtitle_page_data);
        stepNewProject = findViewById(IdRes.step_new_project);
        stepChoseTarhProject = findViewById(IdRes.step_chose_tarh_project);
        textStepNumberNewProject = (DCTextView) findViewById(IdRes.text_step_number_newproject);
        viewDashNewProject = (DCTextView) findViewById(IdRes.view_dash_newproject);
        textStepNumberEntekhabTarh = (DCTextView) findViewById(IdRes.text_step_number_entekhabtarh);
        textStepNumberEntekhabManabe = (DCTextView) findViewById(IdRes.text_step_number_entekhabmanabe);
        rightDashEntekhabManabe = (DCTextView) findViewById(IdRes.view_right_dash_entekhabtarh);
        rightDashEntekhabTarh = (DCTextView) findViewById(IdRes.view_right_dash2_entekhabtarh);
        circleEntekhabTarh = findViewById(IdRes.circle1);
        leftDashEntekhabTarh = (DCTextView) findViewById(IdRes.view_left_dash_entekhabtarh);
        textStepNumberTaiidTarh = (DCTextView) findViewById(IdRes.text_step_number_taiidtarh);
        rightDashTaiidTarh = (DCTextView) findViewById(IdRes.view_right_dash_taiidtarh);
        leftDashEntekhabManabe = (DCTextView) findViewById(IdRes.view_left_dash2_entekhabtarh);
        circleTaiidTarh = findViewById(IdRes.circle2);
        circleEntekhabManabe = findViewById(IdRes.circle3);
        pageNewProject = findViewById(IdRes.page_new_project);
        editTitleNewProject = (DCEditText) findViewById(IdRes.editText_title_newproject);
        selectOstanNewProject = (RelativeLayout) findViewById(IdRes.select_ostan_newproject);
        viewOstan = findViewById(IdRes.view_ostan);
        textOstanNewProject = (DCTextView) findViewById(IdRes.text_ostan_newproject);
        btnProjectInfo = (RelativeLayout) findViewById(IdRes.btn_project_info);
        btnChooseUnitMoney = (RelativeLayout) findViewById(IdRes.btn_choose_unit_money);
        textNoeNewProject = (DCTextView) findViewById(IdRes.text_noe_newproject);
        textUnitNewProject = (DCTextView) findViewById(IdRes.text_unit_newproject);
        textBtnNewProject = (DCTextView) findViewById(IdRes.text_btn_newproject);
        // btn_newproject and btn_send_and_back_tarh both contain a child with id btn_green_res_id,
        // so the lookup is scoped to each container; a plain findViewById for that id would return
        // the first match in the whole tree.
        btnNewProject = (DCTextView) findViewById(IdRes.btn_newproject).findViewById(IdRes.btn_green_res_id);
        cardSetProjectForCopy = (RelativeLayout) findViewById(IdRes.Card_set_project_for_copy_perches);
        clearTextCopyProject = (LinearLayout) findViewById(IdRes.clear_text_copy_project);
        textCardPerchesForCopy = (DCTextView) findViewById(IdRes.text_card_perches_for_copy);
        // This detail layout is switched by showDetailCopy and hideDetailCopy, separately from the
        // clear button and the copy card name.
        layoutMoreDetailCopy = findViewById(IdRes.LinearLayout_more_deatil_copy);
        cardCopyContact = findViewById(IdRes.Card_copy_contact_project);
        cardCopyTools = findViewById(IdRes.Card_copy_tools_project);
        cardCopySteps = findViewById(IdRes.Card_copy_steps_project);
        cardCopyParts = findViewById(IdRes.Card_copy_parts_project);
        cardCopyBank = findViewById(IdRes.Card_copy_Bank_project);
        cardCopyFund = findViewById(IdRes.Card_copy_fund_project);
        checkTamasCopy = (DCCheckBox) findViewById(IdRes.check_tamas_copy);
        checkAbzarCopy = (DCCheckBox) findViewById(IdRes.check_abzar_copy);
        checkMarahelCopy = (DCCheckBox) findViewById(IdRes.check_marahel_copy);
        checkAjzaCopy = (DCCheckBox) findViewById(IdRes.check_ajza_copy);
        checkBankCopy = (DCCheckBox) findViewById(IdRes.check_Bank_copy);
        checkFundCopy = (DCCheckBox) findViewById(IdRes.check_fund_copy);
        pageInit = findViewById(IdRes.PagePeygirfteShodeErteghaBeHerfei);
        pageLoadingInit = findViewById(IdRes.PageLoadingInitPayment);
        pageErrorInit = findViewById(IdRes.PageErrorInitPayment);
        msgErrorPayLayout = (LinearLayout) findViewById(IdRes.msg_error_pay_layout);
        pageEntekhabTarh = findViewById(IdRes.page_entekhab_tarh);
        recyclerEntekhabTarh = (RecyclerView) findViewById(IdRes.recycler_entekhabi_tarh);
        btnEntekhabTarh = (DCTextView) findViewById(IdRes.btn_entekhaab_tarh);
        pageEntekhabManabe = findViewById(IdRes.page_manabe_utkart);
        textTitleUserErtegha = (DCTextView) findViewById(IdRes.text_title_user_ertegha);
        textShomareVolume = (DCTextView) findViewById(IdRes.text_shomare_volume);
        textTitleOfManabe = (DCTextView) findViewById(IdRes.text_title_of_manabe);
        textManabe = (DCTextView) findViewById(IdRes.text_manabe);
        btnCalculateManabe = (DCTextView) findViewById(IdRes.btn_calculate_manabe);
        textSelectUser = (DCTextView) findViewById(IdRes.text_select_user);
        seekBarUser = (AppCompatSeekBar) findViewById(IdRes.seekBar_user);
        textMinUser = (DCTextView) findViewById(IdRes.min_number_of_user_ertegha);
        textMaxUser = (DCTextView) findViewById(IdRes.max_number_of_user_ertegha);
        textHintSeekBarUser = (DCTextView) findViewById(IdRes.hint_seek_bar_number_of_user);
        textTitleVolumeErtegha = (DCTextView) findViewById(IdRes.text_title_volume_ertegha);
        textSelectVolume = (DCTextView) findViewById(IdRes.text_select_volume);
        seekBarVolume = (AppCompatSeekBar) findViewById(IdRes.seekBar_volume);
        textMinVolume = (DCTextView) findViewById(IdRes.min_volume_of_file);
        textMaxVolume = (DCTextView) findViewById(IdRes.max_volume_of_file);
        textHintSeekBarVolume = (DCTextView) findViewById(IdRes.hint_seek_bar_number_of_volume);
        layoutSelectTimeTarh = (LinearLayout) findViewById(IdRes.layout_select_time_tarh);
        layoutSelectUser = (LinearLayout) findViewById(IdRes.layout_select_user);
        btnSendTarh = (DCTextView) findViewById(IdRes.btn_send_and_back_tarh).findViewById(IdRes.btn_green_res_id);
        btnCalculateEntekhabPlan = (DCTextView) findViewById(IdRes.btn_calculate_entekhab_plan);
        pageTaiidTarh = findViewById(IdRes.page_selected_tarh);
        textTitleNoeErtegha = (DCTextView) findViewById(IdRes.text_title_noeertegha);
        textTitlePlanSelected = (DCTextView) findViewById(IdRes.text_title_plan_selected);
        textSubtitlePlanSelected = (DCTextView) findViewById(IdRes.text_subtitle_plan_selected);
        textAmountTotal = (DCTextView) findViewById(IdRes.text_amount_total);
        textDateEltezam = (DCTextView) findViewById(IdRes.text_date_eltezam);
        textTitleAddedAmount = (DCTextView) findViewById(IdRes.text_title_mablagh_piard);
        textAmountAddedValue = (DCTextView) findViewById(IdRes.text_amount_addedvalue);
        layoutUseWallet = (LinearLayout) findViewById(IdRes.layout_use_wallet);
        layoutUseMandehEtebar = (LinearLayout) findViewById(IdRes.layout_use_mandeh_etebar);
        textAmountUsingWallet = (DCTextView) findViewById(IdRes.text_amount_using_wallet);
        layoutUseDiscount = (LinearLayout) findViewById(IdRes.layout_use_discount);
        textTitleCodeTakhfif = (DCTextView) findViewById(IdRes.text_title_code_takhfif);
        textAmountUsingCode = (DCTextView) findViewById(IdRes.text_amount_using_code);
        textAmountFinal = (DCTextView) findViewById(IdRes.text_amount_final);
        // textWalletBalance is bound to text_amount_using_mandehetebar, while
        // textAmountUsingMandehEtebar below uses text_amount_using_mandehetebar2; the first gets
        // the parenthesised balance, the second the used amount.
        textWalletBalance = (DCTextView) findViewById(IdRes.text_amount_using_mandehetebar);
        btnUseMandehWallet = (RelativeLayout) findViewById(IdRes.btn_use_mandeh_wallet);
        switchChoseUseWallet = (SwitchCompat) findViewById(IdRes.switch_chose_use_wallet);
        // This field is bound to the label beside the wallet switch
        // (text_switch_chose_use_wallet); setTitleChoseCodetakhfif and
        // setTitleChoseCodetakhfifDefault write to that label.
        textChoseCodeTakhfif = (DCTextView) findViewById(IdRes.text_switch_chose_use_wallet);
        editCodeTakhfif = (DCEditText) findViewById(IdRes.editText_code_takhfif);
        btnChoseCodeTakhfif = (DCTextView) findViewById(IdRes.btn_chose_code_takhfif);
        btnBackSelectTarh = (DCTextView) findViewById(IdRes.btn_back_select_tarh);
        btnAttrTarifTaiidTarh = (DCTextView) findViewById(IdRes.btn_attr_tarif_taiid_tarh);
        btnPayment = (DCTextView) findViewById(IdRes.btn_payment_info);
        textAmountUsingMandehEtebar = (DCTextView) findViewById(IdRes.text_amount_using_mandehetebar2);
        layoutChoseWallet = findViewById(IdRes.layout_chose_wallet);
    }

    private void onBackClick(View v){
        presenter.onBackClicked();
    }

    private void onProjectTitleChanged() {
        // requireNonNull turns a null getText result into a NullPointerException instead of
        // passing null on; the whole current text is sent each time, not the changed part.
        presenter.setProjectTitle(Objects.requireNonNull(editTitleNewProject.getText()).toString());
    }

    private void onBackToSelectionClick(View v){
        // btnBackSelectTarh always calls selectEntekhabStep; its label, set by
        // setTextBazgashtBeEntekhabManabe or setTextBazgashtBeEntekhabTarh, does not change the
        // action.
        presenter.selectEntekhabStep();
    }

    private void onCopyToolsClick(View v){
        presenter.toggleCopyTools();
    }

    private void onCopyStepsClick(View v){
        presenter.toggleCopySteps();
    }

    private void onCopyPartsClick(View v){
        presenter.toggleCopyParts();
    }

    private void onCopyBankClick(View v){
        presenter.toggleCopyBankAccount();
    }

    private void onCopyFundClick(View v){
        presenter.toggleCopyFund();
    }

    private void onRetryInitClick(View v){
        presenter.retryInit();
    }

    private void onSelectPlanClick(View v){
        presenter.selectPlanAndGoNext();
    }

    private void onSubmitProjectTextClick(View v){
        presenter.checkAuthAndProceed();
    }

    private void onSubmitPlanClick(View v){
        presenter.submitPlan();
    }

    private void onSelectTarhClick(View v){
        presenter.selectTarhStep();
    }

    private void onOstanClick(View v){
        presenter.openOstan();
    }

    private void onWalletToggleClick(View v){
        presenter.toggleUseWallet();
    }

    private void onDiscountCodeChanged() {
        // Same pattern as the title field: a null getText throws through requireNonNull, otherwise
        // the full code text replaces whatever the presenter held.
        presenter.setDiscountCode(Objects.requireNonNull(editCodeTakhfif.getText()).toString());
    }

    private void onApplyDiscountClick(View v){
        presenter.applyDiscountCode();
    }

    private void onPlanDetailClick(View v){
        presenter.openPricing();
    }

    private void onPayClick(View v){
        // btnPayment always calls payPremium; setTextSubmitEmalCodeTakhfif and
        // setTextSubmitTaiidVaPadakhtNahaii only change its label.
        presenter.payPremium();
    }

    @Override
    public void showDialogSendToServer() {
        // The presenter must pair this with dismissDialogSendToServer; nothing here dismisses the
        // dialog on its own.
        loadingDialog.show();
    }

    @Override
    public void dismissDialogSendToServer(){
        loadingDialog.dismiss();
    }

    @Override
    public ActivityResultLauncher<Intent> getActivityResult() {
        // Hands callers of the view interface the launcher that getResultLauncher provides, while
        // the picker screens in this file still use startActivityForResult and onActivityResult.
        return getResultLauncher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example a RESULT_OK on code 12 with id_ostan 7 and name_ostan set calls
        // selectCity(7, name); the same extras on code 121 would fall through, because that branch
        // reads id_shahr and name_shahr.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.selectCity(data.getLongExtra("id_ostan", 0L), data.getStringExtra("name_ostan"));
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.saveCityAndProject(data.getLongExtra("id_shahr", 0L), data.getStringExtra("name_shahr"));
        } else if (requestCode == 4345 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.setUnitValue(data.getLongExtra("id_unit", 0L), data.getStringExtra("name_unit"));
        } else if (requestCode == 54 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.selectCopyProject(data.getLongExtra("id_copy_project", 0L));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter call is wrapped so any exception it throws is only printed, and
        // super.onDestroy below still runs.
        try {
            presenter.onStart();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen by itself; the
        // closing path shown here is the yes branch of startConfirmBack, which calls
        // presenter.closeScreen.
        presenter.onBackPressed();
    }

    @Override
    public void setTitlePageDataErteghaBeHerfei() {
        // Uses the resource-id overload of setText, unlike
        // setTitlePageDataErteghaBeHerfei(String), which joins a loaded string with a name.
        textTitlePageData.setText(StringRes.title_page_data_perches_erteghabherfei);
    }

    @Override
    public void showViewPageNewProject() {
    	pageNewProject.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCodeTakhfif(String code) {
    	editCodeTakhfif.setText(code);
    }

    @Override
    public void hideDetailCopy() {
    	layoutMoreDetailCopy.setVisibility(View.GONE);
    }

    @Override
    public void setValueSwitchUserWallet(boolean isChecked) {
    	switchChoseUseWallet.setChecked(isChecked);
    }

    @Override
    public void hideViewDataPage() {
    	dataContainer.setVisibility(View.GONE);
    }

    @Override
    public void showViewDataPage() {
    	dataContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextSelectUser(String name) {    	
    	// Builds "<text_select> name <text_karbar>" with single spaces; a name of "5" gives
    	// "<text_select> 5 <text_karbar>".
    	textSelectUser.setText(getString(StringRes.text_select) + " " + name + " " + getString(StringRes.text_karbar));
    }

    @Override
    public void hideSelectUser() {
    	layoutSelectUser.setVisibility(View.GONE);
    }

    @Override
    public void setTextColorActiveEntekhabTarh() {
    	textStepNumberEntekhabTarh.setTextColor(textColorActive);
    }

    @Override
    public void hideViewTaiidTarh() {
    	pageTaiidTarh.setVisibility(View.GONE);
    }

    @Override
    public void setRightDashColorUndoneEntekhabManabe() {
    	rightDashEntekhabManabe.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void setTotalAmount(String text) {
    	textAmountTotal.setText(text);
    }

    @Override
    public void showLayoutSelectTimeTarh() {
    	layoutSelectTimeTarh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewPageInit() {
    	pageInit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewEntekhabTarh() {
    	pageEntekhabTarh.setVisibility(View.GONE);
    }

    @Override
    public void setTextTitleVolumeErteghaEmkanatUnlimited() {
    	// The four setTextTitleVolume methods and the four setTextTitleUser methods each write a
    	// fixed string to one shared title; the last call made wins.
    	textTitleVolumeErtegha.setText(getString(StringRes.text_volume_use_erteghaemkanat_and_pardakhtnashode));
    }

    @Override
    public void setTextSubmitEmalCodeTakhfif() {
    	// Only the label of btnPayment changes; the click still goes to payPremium.
    	btnPayment.setText(getString(StringRes.text_submit));
    }

    @Override
    public void setTitleCalculateManabe(String taiidAmount) {
    	textTitleOfManabe.setText(taiidAmount);
    }

    @Override
    public void setShomareVolume1() {
    	textShomareVolume.setText(getString(StringRes.text_shomare_volume_1));
    }

    @Override
    public void setMaxTextSeekBarUser(String maxText) {
    	textMaxUser.setText(maxText);
    }

    @Override
    public void hideViewErrorInit() {
    	pageErrorInit.setVisibility(View.GONE);
    }

    @Override
    public void setTextColorActiveTaiidTarh() {
    	textStepNumberTaiidTarh.setTextColor(textColorActive);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideSelectOstan() {
    	// The Ostan row and its viewOstan divider are hidden together here and shown together in
    	// showSelectOstan, so the divider never stays without its row.
    	selectOstanNewProject.setVisibility(View.GONE);
    	viewOstan.setVisibility(View.GONE);
    }

    @Override
    public void showSelectOstan() {
    	selectOstanNewProject.setVisibility(View.VISIBLE);
    	viewOstan.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewLoadingInit() {
    	pageLoadingInit.setVisibility(View.GONE);
    }

    @Override
    public void setTitlePageDataNewProject() {
    	textTitlePageData.setText(StringRes.title_page_data_new_project);
    }

    @Override
    public void setTitlePageDataKharidEshterakHerfei() {
    	textTitlePageData.setText(StringRes.title_page_data_kharid_eshterak_herfei);
    }

    @Override
    public void setMablaghManabe(String mablaghManabes) {
    	textManabe.setText(mablaghManabes);
    }

    @Override
    public void setHintSeekbarUser(int maxUser) {
    	// Joins four string parts with the user limit written in Persian digits; maxUser 20 gives
    	// "<part1> ۲۰ <part2> <part3> <part4>". setHintSeekbarVolume takes its limit already
    	// formatted.
    	textHintSeekBarUser.setText(getString(StringRes.text_seek_bar_part1_hint_taiid_tarh) + " " + PersianNumbers.toPersianDigits(maxUser) + " " + getString(StringRes.text_seek_bar_part2_hint_taiid_tarh) + " " + getString(StringRes.text_seek_bar_part3_hint_taiid_tarh) + " " + getString(StringRes.text_seek_bar_part4_hint_taiid_tarh));
    }

    @Override
    public void setNameTarhErteghaEmkanat() {
    	textTitlePlanSelected.setText(getString(StringRes.title_page_data_erteghaemkanat));
    }

    @Override
    public void setSubTitlePageData(String nameNoeErtegha) {
    	textSubtitlePageData.setText(nameNoeErtegha);
    }

    @Override
    public void setTextCenterGravityEntekhabManabe() {
    	// The copy constructor chosen here takes a ViewGroup.LayoutParams, so only width and
    	// height carry over; margins and weight go back to defaults while gravity is set to
    	// CENTER.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textStepNumberEntekhabManabe.getLayoutParams());
        params.gravity = Gravity.CENTER;
        textStepNumberEntekhabManabe.setLayoutParams(params);
    }

    @Override
    public void setLeftDashColorUndoneEntekhabTarh() {
    	leftDashEntekhabTarh.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void hideStepEntekhabTarh() {
    	stepChoseTarhProject.setVisibility(View.GONE);
    }

    @Override
    public void hideStepNewProject() {
    	stepNewProject.setVisibility(View.GONE);
    }

    @Override
    public void hideViewPageNewProject() {
    	pageNewProject.setVisibility(View.GONE);
    }

    @Override
    public void setTextUnit(String unit) {
    	textUnitNewProject.setText(unit);
    }

    @Override
    public void setMablaghWalletTaiidTarh(String walletAmount) {
    	// Wraps the balance in parentheses: "1,000" is shown as "(1,000)".
    	textWalletBalance.setText("(" + walletAmount + ")");
    }

    @Override
    public void setNoeProject(String name) {
        textNoeNewProject.setText(name);
    }

    @Override
    public void showErrorConnectionCafeBazar() {
        // Shows a one-off ErrorDialog with the fixed connection-error text; nothing here retries.
        new ErrorDialog(this, getString(StringRes.error_connection_cafe_bazar)).show();
    }

    @Override
    public void setTedadkarbarTedadHajm(String username, String volumeCount) {
        // This builds "(users <text_karbar> + volume)", the volume already carrying its unit. For
        // example, users "3" and volume "10 <gigabyte>" give "(3 <karbar> + 10 <gigabyte>)".
        textSubtitlePlanSelected.setText("(" + username + " " + getString(StringRes.text_karbar) + " + " + volumeCount + ")");
    }

    @Override
    public void setTedadkarbarTedadHajm(String volumeCount) {
        // This is the volume-only overload: a volume of "10 <gigabyte>" gives "(10 <gigabyte>)". It
        // is used when no user count is shown.
        textSubtitlePlanSelected.setText("(" + volumeCount + ")");
    }

    @Override
    public void setLeftDashColorUndoneEntekhabManabe() {
    	leftDashEntekhabManabe.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void hideLayoutChoseWallet() {
    	layoutChoseWallet.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutChoseWallet() {
    	layoutChoseWallet.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRightDashEntekhabTarh() {
    	rightDashEntekhabTarh.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMaxTextSeekBarVolume(String maxText) {
    	textMaxVolume.setText(maxText);
    }

    @Override
    public void hideLayoutUseMandehEtebarTaiidTarh() {
    	layoutUseMandehEtebar.setVisibility(View.GONE);
    }

    @Override
    public void setTextColorInactiveNewProject() {
    	textStepNumberNewProject.setTextColor(textColorInactive);
    }

    @Override
    public void setTextSelectVolume(String name) {
    	// Builds "<text_select> name" with no unit word after it, unlike setTextSelectUser, which
    	// appends text_karbar.
    	textSelectVolume.setText(getString(StringRes.text_select) + " " + name);
    }

    @Override
    public void setNameCopyProject(String name) {
        textCardPerchesForCopy.setText(name);
    }

    @Override
    public void setTedadItemSeekBarUser(int count) {
    	// SeekBar progress runs from 0 to this max, so count 4 gives five positions, 0 through 4,
    	// each sent to adjustItemCount as that index.
    	seekBarUser.setMax(count);
    }

    @Override
    public void showStepNewProject() {
    	stepNewProject.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightDashColorDoneEntekhabManabe() {
    	rightDashEntekhabManabe.setBackgroundColor(dashColorDone);
    }

    @Override
    public void hideLayoutUseWalletTaiidTarh() {
    	layoutUseWallet.setVisibility(View.GONE);
    }

    @Override
    public void setRightDashColorDoneEntekhabTarh() {
    	rightDashEntekhabTarh.setBackgroundColor(dashColorDone);
    }

    @Override
    public void showRightDashEntekhabManabe() {
    	rightDashEntekhabManabe.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightDashEntekhabManabe() {
    	rightDashEntekhabManabe.setVisibility(View.GONE);
    }

    @Override
    public void setRightDashColorUndoneTaiidTarh() {
    	rightDashTaiidTarh.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void hideLayoutUseDiscountTaiidTarh() {
    	layoutUseDiscount.setVisibility(View.GONE);
    }

    @Override
    public void showViewLoadingInit() {
    	pageLoadingInit.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeftDashColorDoneEntekhabManabe() {
    	leftDashEntekhabManabe.setBackgroundColor(dashColorDone);
    }

    @Override
    public void showLayoutUseDiscountTaiidTarh() {
    	layoutUseDiscount.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextColorInactiveTaiidTarh() {
    	textStepNumberTaiidTarh.setTextColor(textColorInactive);
    }

    @Override
    public void setCircleColorUndoneTaiidTarh() {
    	// The circle setters swap between the two cached drawables; they set only the background
    	// and do not change the step number color or the dashes.
    	circleTaiidTarh.setBackground(circleUndoneDrawable);
    }

    @Override
    public void setCircleColorDoneTaiidTarh() {
    	circleTaiidTarh.setBackground(circleDoneDrawable);
    }

    @Override
    public void messageSelectNoeTarh() {
        // showErrorMessage comes from BaseActivity; these message methods differ only in the
        // string resource they pass to it.
        showErrorMessage(getString(StringRes.message_select_noe_tarh));
    }

    @Override
    public void setNameShahr(String nameCity) {
    	textOstanNewProject.setText(nameCity);
    }

    @Override
    public void setTextTitleVolumeErteghaBeHerfeiUnlimited() {
    	textTitleVolumeErtegha.setText(getString(StringRes.text_volume_use_be_erteghabherfei_and_vazne_nashode));
    }

    @Override
    public void setMinTextSeekBarVolume(String minText) {
    	textMinVolume.setText(minText);
    }

    @Override
    public void startOstanActivity() {
        Intent launchOstanActivity = new Intent(this, OstanActivity.class);
        // Request code 12 must match the first branch of onActivityResult, which reads id_ostan
        // and name_ostan from the result.
        startActivityForResult(launchOstanActivity, 12);
    }

    @Override
    public void hideViewEntekhabManabe() {
    	pageEntekhabManabe.setVisibility(View.GONE);
    }

    @Override
    public void warningEnterCodeTakhfif() {
        showErrorMessage(getString(StringRes.warning_enter_code_takhfif));
    }

    @Override
    public void showLayoutUseMandehEtebarTaiidTarh() {
    	layoutUseMandehEtebar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightDashColorDoneTaiidTarh() {
    	rightDashTaiidTarh.setBackgroundColor(dashColorDone);
    }

    @Override
    public void setMinTextSeekBarUser(String minText) {
    	textMinUser.setText(minText);
    }

    @Override
    public void setShomareVolume2() {
    	textShomareVolume.setText(getString(StringRes.text_shomare_volume_2));
    }

    @Override
    public void setTextTitleUserErteghaBeHerfeiUnlimited() {
    	textTitleUserErtegha.setText(getString(StringRes.text_count_user_use_be_erteghabherfei_and_vaznenashode));
    }

    @Override
    public void notifyAdapterNoeTarh() {
        // Any exception from notifyDataSetChanged is printed and dropped, so a failed refresh leaves the list
        // as it was without ending the activity.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    @Override
    public void setNameTarh(String name) {
    	// Prefixes a dash and space: "Gold" becomes "- Gold". setNameTarhErteghaEmkanat writes a
    	// fixed resource string to the same view without that prefix.
    	textTitlePlanSelected.setText("- " + name);
    }

    @Override
    public void setCircleColorDoneEntekhabTarh() {
    	circleEntekhabTarh.setBackground(circleDoneDrawable);
    }

    @Override
    public void setTarikhTarhTaiidTarh(String startDate, String endDate) {
    	// Both dates go through PersianDateFormatter before joining, giving "<text_date_from>
    	// start <text_date_to> end" with single spaces between the parts.
    	textDateEltezam.setText(getString(StringRes.text_date_from) + " " + PersianDateFormatter.formatDateText(this, startDate) + " " + getString(StringRes.text_date_to) + " " + PersianDateFormatter.formatDateText(this, endDate));
    }

    @Override
    public void setTitlePageDataErteghaBeHerfei(String nameNoeErtegha) {
    	textTitlePageData.setText(getString(StringRes.title_page_data_ertegha) + " " + nameNoeErtegha);
    }

    @Override
    public void setLeftDashColorDoneEntekhabTarh() {
    	leftDashEntekhabTarh.setBackgroundColor(dashColorDone);
    }

    @Override
    public void setTextSubmitTaiidVaPadakhtNahaii() {
    	btnPayment.setText(getString(StringRes.text_taiid_and_padakht_nahai));
    }

    @Override
    public void setTedadItemSeekBarVolume(int count) {
    	// As with the user bar, count 3 allows progress 0 to 3, four positions, each forwarded raw
    	// to adjustVolumeCount.
    	seekBarVolume.setMax(count);
    }

    @Override
    public void setTextColorActiveEntekhabManabe() {
    	textStepNumberEntekhabManabe.setTextColor(textColorActive);
    }

    @Override
    public void setRightDashColorUndoneEntekhabTarh() {
    	rightDashEntekhabTarh.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void setValueCheckCopyHesabBanki(boolean isChecked) {
    	checkBankCopy.setChecked(isChecked);
    }

    @Override
    public void setTitlePageDataErteghaEmkanat() {
    	textTitlePageData.setText(StringRes.title_page_data_erteghaemkanat);
    }

    @Override
    public void startConfirmBack() {
        ConfirmDialog warningDialog = new ConfirmDialog(this, getString(StringRes.warning_exit));
        // no() is empty, so choosing no only closes the dialog and leaves the screen as it was;
        // only yes reaches the presenter.
        warningDialog.setCancelItem(new CancelItem() {
            public void yes() {
                presenter.closeScreen();
            }
            public void no() {
            }
        });
        warningDialog.show();
    }

    @Override
    public void setValueCheckCopyAbzar(boolean isChecked) {
    	checkAbzarCopy.setChecked(isChecked);
    }

    @Override
    public void showMablaghUseMandehEtebarTaiddTarh(String mablagh) {
    	textAmountUsingMandehEtebar.setText(mablagh);
    }

    @Override
    public void showMablaghUseDiscountTaiidTarh(String mablagh) {
    	// Appends a trailing dash to the amount: "5,000" is shown as "5,000-".
    	// showMablaghUseWalletTaiddTarh does the same, while showMablaghUseMandehEtebarTaiddTarh
    	// shows its amount with no dash.
    	textAmountUsingCode.setText(mablagh + "-");
    }

    @Override
    public void setDashColorUndoneNewProject() {
    	viewDashNewProject.setBackgroundColor(dashColorUndone);
    }

    @Override
    public void showViewEntekhabTarh() {
    	pageEntekhabTarh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewEntekhabManabe() {
    	pageEntekhabManabe.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleErteghaBeHerfeiTaiidTarh() {
    	textTitleNoeErtegha.setText(getString(StringRes.title_ertegha_be_herfei_tedadtarh));
    }

    @Override
    public void setCircleColorDoneEntekhabManabe() {
    	circleEntekhabManabe.setBackground(circleDoneDrawable);
    }

    @Override
    public void startListProjectForCopy() {
        Intent launchActivity = new Intent(this, ProjectActivity.class);
        // mode_key carries the SELECT_FOR_COPY value so ProjectActivity is opened in its
        // copy-selection mode; the result comes back on request code 54 as id_copy_project.
        launchActivity.putExtra("mode_key", SelectMode.SELECT_FOR_COPY.getValue());
        startActivityForResult(launchActivity, 54);
    }

    @Override
    public void setCircleColorUndoneEntekhabManabe() {
    	circleEntekhabManabe.setBackground(circleUndoneDrawable);
    }

    @Override
    public void startWarningSelectCorrectPlanVolume() {
        showErrorMessage(getString(StringRes.start_warning_select_correct_plan_volume));
    }

    @Override
    public void setCircleColorUndoneEntekhabTarh() {
    	circleEntekhabTarh.setBackground(circleUndoneDrawable);
    }

    @Override
    public void hideRightDashEntekhabTarh() {
    	rightDashEntekhabTarh.setVisibility(View.GONE);
    }

    @Override
    public void setAddedAmount(String amount) {
    	textAmountAddedValue.setText(amount);
    }

    @Override
    public void setTitleAddedAmount(String title) {
    	// Joins "- ", the title and the suffix string with no space before the suffix: a title
    	// "Tax" gives "- Tax<text_added_value_suffix>".
    	textTitleAddedAmount.setText("- " + title + getString(StringRes.text_added_value_suffix));
    }

    @Override
    public void setHintSeekbarVolume(String maxVolume) {
    	// Mixes two string sets: parts 1 and 2 come from the tarhtaiidbandi resources, parts 3 and
    	// 4 from the taiid_tarh ones also used by setHintSeekbarUser.
    	textHintSeekBarVolume.setText(getString(StringRes.text_seek_bar_part1_hint_tarhtaiidbandi) + " " + maxVolume + " " + getString(StringRes.text_seek_bar_part2_hint_tarhtaiidbandi) + " " + getString(StringRes.text_seek_bar_part3_hint_taiid_tarh) + " " + getString(StringRes.text_seek_bar_part4_hint_taiid_tarh));
    }

    @Override
    public void hideViewPageInit() {
    	pageInit.setVisibility(View.GONE);
    }

    @Override
    public void setTextTitleUserErteghaEmkanatUnlimited() {
    	textTitleUserErtegha.setText(getString(StringRes.text_user_erteghaemkanat_and_vaznenashode));
    }

    @Override
    public void showClearCopyProject() {
    	clearTextCopyProject.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailCopy() {
    	layoutMoreDetailCopy.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMablaghUseWalletTaiddTarh(String mablagh) {
    	textAmountUsingWallet.setText(mablagh + "-");
    }

    @Override
    public void hideLayoutSelectTimeTarh() {
    	layoutSelectTimeTarh.setVisibility(View.GONE);
    }

    @Override
    public void setValueCheckCopyMarahel(boolean isChecked) {
    	checkMarahelCopy.setChecked(isChecked);
    }

    @Override
    public void setTextRightGravityEntekhabManabe() {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textStepNumberEntekhabManabe.getLayoutParams());
        // Gravity.RIGHT is an absolute side, not START, so the step number stays on the right
        // whatever the layout direction; like the center variant, margins and weight are reset by
        // the copy.
        params.gravity = Gravity.RIGHT;
        textStepNumberEntekhabManabe.setLayoutParams(params);
    }

    @Override
    public void setTitleErteghaEmkanatTaiidTarh() {
    	textTitleNoeErtegha.setText(getString(StringRes.title_ertegha_emkanat_tedadtarh));
    }

    @Override
    public void setTextColorActiveNewProject() {
    	textStepNumberNewProject.setTextColor(textColorActive);
    }

    @Override
    public void setDashColorDoneNewProject() {
    	viewDashNewProject.setBackgroundColor(dashColorDone);
    }

    @Override
    public void setValueCheckCopyContact(boolean isChecked) {
    	checkTamasCopy.setChecked(isChecked);
    }

    @Override
    public void startNoeProject(List<OptionItem> projectTypes) {
        ChoiceDialog projectWarningDialog = new ChoiceDialog(this, projectTypes, getString(StringRes.title_noe_project));
        // The lambda captures the dialog so onChoiceSelected can dismiss it before passing the
        // choice to the presenter.
        projectWarningDialog.setOnSelectListener(selected -> onChoiceSelected(projectWarningDialog, selected));
        projectWarningDialog.show();
    }

    @Override
    public void setValueCheckCopyAjza(boolean isChecked) {
    	checkAjzaCopy.setChecked(isChecked);
    }

    @Override
    public void setMablaghGhabelePardakhtTaiidTarh(String finalAmount) {
    	textAmountFinal.setText(finalAmount);
    }

    @Override
    public void setTextRightGravityEntekhabTarh() {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textStepNumberEntekhabTarh.getLayoutParams());
        params.gravity = Gravity.RIGHT;
        textStepNumberEntekhabTarh.setLayoutParams(params);
    }

    @Override
    public void setTextTitleVolumeErteghaEmkanat() {
    	textTitleVolumeErtegha.setText(getString(StringRes.text_volume_use_erteghaemkanat_and_pardakhtshode));
    }

    @Override
    public void setTextButtonChoseCodeTakhfifSubmit() {
    	// The button switches between the text_submit and text_delete labels, but its click always
    	// calls applyDiscountCode; the label only tells the user what the next tap is for.
    	btnChoseCodeTakhfif.setText(StringRes.text_submit);
    }

    @Override
    public void setTextButtonChoseCodeTakhfifDelete() {
    	btnChoseCodeTakhfif.setText(StringRes.text_delete);
    }

    @Override
    public void setTextCenterGravityEntekhabTarh() {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textStepNumberEntekhabTarh.getLayoutParams());
        params.gravity = Gravity.CENTER;
        textStepNumberEntekhabTarh.setLayoutParams(params);
    }

    @Override
    public void startSelectUnit() {
        Intent launchActivity = new Intent(this, UnitMoneyActivity.class);
        // Request code 4345 must match the onActivityResult branch that reads id_unit and
        // name_unit.
        startActivityForResult(launchActivity, 4345);
    }

    @Override
    public void startWarningSelectCorrectPlan() {
        showErrorMessage(getString(StringRes.start_warning_select_correct_plan_user));
    }

    @Override
    public void setTextTitleUserErteghaEmkanat() {
    	textTitleUserErtegha.setText(getString(StringRes.text_user_erteghaemkanat_and_pardakhtshode));
    }

    @Override
    public void setValueCheckCopySandogh(boolean isChecked) {
    	checkFundCopy.setChecked(isChecked);
    }

    @Override
    public void showViewTaiidTarh() {
    	pageTaiidTarh.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextColorInactiveEntekhabTarh() {
    	textStepNumberEntekhabTarh.setTextColor(textColorInactive);
    }

    @Override
    public void setTextColorInactiveEntekhabManabe() {
    	textStepNumberEntekhabManabe.setTextColor(textColorInactive);
    }

    @Override
    public void setTextTitleUserErteghaBeHerfei() {
    	textTitleUserErtegha.setText(getString(StringRes.text_count_user_use_be_erteghabherfei_and_pardakhtshode));
    }

    @Override
    public void showLayoutUseWalletTaiidTarh() {
    	layoutUseWallet.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectUser() {
    	layoutSelectUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStepEntekhabTarh() {
    	stepChoseTarhProject.setVisibility(View.VISIBLE);
    }

    @Override
    public void startShahr(long idOstan) {
        Intent launchIntent = new Intent(this, ShahrActivity.class);
        // The chosen Ostan id travels as key_id_ostan, and the pick returns on request code 121
        // with id_shahr and name_shahr.
        launchIntent.putExtra("key_id_ostan", idOstan);
        startActivityForResult(launchIntent, 121);
    }

    @Override
    public void setTitlePageDataTamdidTarh(String nameTarh) {
    	// This overload joins the title string with the plan name; the no-argument
    	// setTitlePageDataTamdidTarh below sets a fixed shortened label through the resource id.
    	textTitlePageData.setText(getString(StringRes.title_page_data_tamid_tarh) + " " + nameTarh);
    }

    @Override
    public void showViewErrorInit() {
    	pageErrorInit.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextBazgashtBeEntekhabManabe() {
    	// Only the label of btnBackSelectTarh changes here and in setTextBazgashtBeEntekhabTarh;
    	// both labels lead to selectEntekhabStep.
    	btnBackSelectTarh.setText(getString(StringRes.text_back));
    }

    @Override
    public void setTitlePageDataTamdidTarh() {
    	textTitlePageData.setText(StringRes.btn_extension_tarh_name_shortened);
    }

    @Override
    public void setTextTitleVolumeErteghaBeHerfei() {
    	textTitleVolumeErtegha.setText(getString(StringRes.text_volume_use_be_erteghabherfei_and_pardakhtshode));
    }

    @Override
    public void setTextBazgashtBeEntekhabTarh() {
    	btnBackSelectTarh.setText(getString(StringRes.text_back_to_entekhabtarh));
    }

    @Override
    public void hideClearCopyProject() {
    	clearTextCopyProject.setVisibility(View.GONE);
    }

    @Override
    public void setTitleChoseCodetakhfif(String title) {
    	// Writes to the label beside the wallet switch, the same view
    	// setTitleChoseCodetakhfifDefault resets to its default resource text.
    	textChoseCodeTakhfif.setText(title);
    }

    @Override
    public void setTitleChoseCodetakhfifDefault() {
    	textChoseCodeTakhfif.setText(StringRes.text_chose_code_takhfif_default);
    }

    @Override
    public void setTitleCodeTakhfif(String title) {
    	// Sets the discount row title on textTitleCodeTakhfif, separate from the amount that
    	// showMablaghUseDiscountTaiidTarh writes.
    	textTitleCodeTakhfif.setText(title);
    }
}
