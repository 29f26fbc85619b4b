/*
 * Shows a project's settings screen as the passive view of an MVP pair. onCreate binds every
 * widget, loads four plan drawables, wires the click listeners and two list adapters, and then
 * asks ProjectSettingPresenter to refresh everything. The presenter pushes data back through the
 * MainView methods, which only set text, swap drawables or toggle visibility, and every click is
 * forwarded to the presenter. When the presenter asks to edit the project, the users, the account
 * levels or the accounting-software link, the matching child screen opens for a result, and
 * onActivityResult maps each request code back to a narrower presenter reload.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.PersianDateFormatter;
import app.data.BaseActivity;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;

import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.tanzimat.ErtebatBaNarmafzarHesabdariActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp.TanzimatKarbaranActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_sath_hesab.SathHesabActivity;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Holds no project data of its own: every field is a widget, a cached drawable or an adapter, and
 * all decisions are left to the presenter.
 */
public class ProjectSettingActivity extends BaseActivity implements ProjectSettingInterface.MainView {

    /**
     * Created in onCreate before setListeners runs, because both adapters are built with this
     * presenter.
     */
    private ProjectSettingPresenter presenter;
    /**
     * One instance is reused for every send to the server, and both showDialogSendToserver and
     * dismissDialogSendToServer act on this same dialog.
     */
    private LoadingDialog sendingDialog;

    private DCTextView titleText;
    private DCTextView projectNameText;//نام پروژه
    private DCTextView cityText;//نام شهر
    private DCTextView projectTypeText;//نوع پروژه
    private DCTextView unitMoneyText;//واحد پول
    private DCTextView startDateText;//تاریخ شروع
    private DCTextView descriptionText;//شرح
    private DCTextView planNameText;//نام طرح
    private DCTextView deadlineText;//تاریخ اتمام اعتبار
    private LinearLayout backLayout;//فلش بازگشت
    private LinearLayout cityLayout;//لایه شهر
    private LinearLayout startDateLayout;//لایه تاریخ شروع
    private LinearLayout descriptionLayout;//لایه شرح
    private RelativeLayout backgroundLayout;//لایه پس زمینه
    private ImageView iconImage;//آیکن پس زمینه
    private DCTextView possibleUpgradeText;//ارتقا امکانات
    private DCTextView professionUpgradeText;//ارتقا حرفه ای
    private DCTextView sharingButton;//افزودن کاربر به اشتراک
    private DCTextView sizeText;//حجم طرح
    private DCTextView renewText;//تمدید طرح
    private DCTextView vaziatMasrafButton;//وضعیت مصرف
    private RecyclerView vaziatMasrafList;//RecyclerView VaziatMasrafi
    private View userSharingView;//کاربران اشتراک گذاشته شده
    private View userSharingEmptyView;
    private RecyclerView userSharingList;//RecyclerView UserSharing
    private DCTextView upgradeButton;
    private DCTextView emptyShareText;
    private ImageView emptyShareImage;//عکس مربوط به لیست خالی
    private LinearLayout emptySharePremiumLayout;//لایه حساب پیشرفته
    private DCTextView tankhahButton;
    private DCTextView stageLevelText;//سلسله مراتی(یک یا دو سطحی)
    private DCTextView partLevelText;//سلسله مراتب بخشها
    private DCTextView changeHesabButton;
    private DCTextView tankhahText;
    private SwitchCompat useTankhahSwitch;
    private RelativeLayout hesabLayout;
    private View connectionView;//ارتباط با نرم افزار حسابداری
    private LinearLayout darjaryanCodingLayout;//کدینگ برای حساب های دفتر روزنامه در این پروژه
    private LinearLayout tankhahCodingLayout;//کدینگ برای حساب های تنخواه در این پروژه
    /**
     * bindViews fills all six slots, so any index the presenter passes to the code setters or the
     * show/hide methods must be 0 to 5, or the array access throws ArrayIndexOutOfBoundsException.
     */
    private DCTextView[] darjaryanCodeTexts;//کد های دفتر جاری-کل-معین
    /**
     * Has the same six-slot layout as darjaryanCodeTexts and is indexed the same way by the
     * tankhah code methods.
     */
    private DCTextView[] tankhahCodeTexts;//کد های تنخواه-کل-معین
    private LinearLayout softwareNameLayout;//لایه نام نرم افزار
    private DCTextView softwareNameText;//نام نرم افزار
    private DCTextView finishButton;

    /**
     * Loaded once in loadDrawables and reused each time the presenter switches between the free
     * and premium look, so they are not fetched on every call.
     */
    private Drawable freeBackground;
    private Drawable freeIcon;
    private Drawable premiumBackground;
    private Drawable premiumIcon;

    /**
     * Both adapters stay null until setListeners creates them, and the notify methods catch and
     * print any exception, including a call that arrives before that point.
     */
    private UserSharingAdapter userSharingAdapter;
    private VaziatMasrafAdapter vaziatMasrafAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_project_setting);

        KeyboardUtils.prepareActivity(this);
        // The presenter must exist before setListeners, which hands it to both adapters.
        presenter = new ProjectSettingPresenter(this);
        sendingDialog = new LoadingDialog(this);
        // bindViews must run before setListeners and before any MainView callback, because those
        // dereference the bound fields.
        bindViews();
        loadDrawables();
        setListeners();

        // Called last so that the presenter's first round of view callbacks finds every widget,
        // drawable and adapter already in place.
        presenter.refreshAll();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code here matches one start method below: 43 is startAddActivity, 32 is
        // startModriatUser, 11 is startChangeSatheHesab and 45 is
        // startEditTanzimatNarmafzarHesabdari. Any result other than RESULT_OK, such as a
        // cancelled screen, leaves the shown data as it was.
        if (requestCode == 43 && resultCode == RESULT_OK)//ویرایش پروژه
        {
            presenter.reloadProject();
        }
        else if (requestCode == 32 && resultCode == RESULT_OK)//ویرایش کاربران
        {
            presenter.reloadProjectSharingAndVaziat();
        }
        else if (requestCode == 11 && resultCode == RESULT_OK)//تنظیمات سطح حساب
        {
            presenter.reloadSettingAndSeats();
        }
        else if (requestCode == 45 && resultCode == RESULT_OK)//تنظیمات ارتباط با نرم افزار حسابداری
        {
            presenter.reloadSettingAndCoding();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key leaves the screen only if
        // presenter.finishScreen closes it, the same path the back arrow takes in onBackClick.
        presenter.finishScreen();
    }


    /**
     * Besides wiring the clicks, this builds both RecyclerViews with vertical LinearLayoutManagers
     * and presenter-backed adapters, so it must run after bindViews and after the presenter is
     * created.
     */
    private void setListeners()
    {
        backLayout.setOnClickListener(view->onBackClick(view));
        // The mapping follows the handler bodies, not their names: possibleUpgradeText leads to
        // openEmkanatUpgrade, and professionUpgradeText leads to openProfessionalUpgrade.
        possibleUpgradeText.setOnClickListener(view->onEditClick(view));
        professionUpgradeText.setOnClickListener(view->onPossibleUpgradeClick(view));
        renewText.setOnClickListener(view->onRenewClick(view));
        sharingButton.setOnClickListener(view->onSharingClick(view));
        vaziatMasrafAdapter=new VaziatMasrafAdapter(this,presenter);
        vaziatMasrafList.setLayoutManager(new LinearLayoutManager(this));
        vaziatMasrafList.setAdapter(vaziatMasrafAdapter);
        vaziatMasrafButton.setOnClickListener(view->onVaziatMasrafClick(view));//مصرف امکانات
        // upgradeButton and tankhahButton both end in presenter.openUserManagement.
        upgradeButton.setOnClickListener(view->onUpgradeClick(view));
        tankhahButton.setOnClickListener(view->onTankhahClick(view));
        userSharingAdapter=new UserSharingAdapter(this,presenter);
        userSharingList.setLayoutManager(new LinearLayoutManager(this));
        userSharingList.setAdapter(userSharingAdapter);
        changeHesabButton.setOnClickListener(view->onChangeHesabClick(view));
        // Tapping the whole account layout, not a separate button, sends the settings to the
        // server.
        hesabLayout.setOnClickListener(view->onHesabClick(view));
        // finishButton opens the accounting settings rather than closing the screen.
        finishButton.setOnClickListener(view->onFinishClick(view));
    }
    /**
     * Each drawable is resolved through this activity's context once and kept for the lifetime of
     * the screen.
     */
    private void loadDrawables() {
        freeBackground = ContextCompat.getDrawable(this, DrawableRes.bg_free);
        premiumBackground = ContextCompat.getDrawable(this, DrawableRes.bg_premium);
        freeIcon = ContextCompat.getDrawable(this, DrawableRes.ic_free);
        premiumIcon = ContextCompat.getDrawable(this, DrawableRes.ic_premium);
    }

    /**
     * Each view found by id is cast to its expected widget type. An id that points to a different
     * widget type fails here with ClassCastException, while a missing id leaves the field null
     * until its first use.
     */
    private void bindViews() {
        titleText = (DCTextView) findViewById(IdRes.txt_title);
        projectNameText = (DCTextView) findViewById(IdRes.txt_name_project);
        cityText = (DCTextView) findViewById(IdRes.txt_city);
        projectTypeText = (DCTextView) findViewById(IdRes.txt_type_project);
        unitMoneyText = (DCTextView) findViewById(IdRes.txt_unit_money);
        startDateText = (DCTextView) findViewById(IdRes.txt_start_date);
        descriptionText = (DCTextView) findViewById(IdRes.txt_description);
        planNameText = (DCTextView) findViewById(IdRes.txt_name_plan);
        deadlineText=(DCTextView)findViewById(IdRes.txt_deadline);
        backLayout = (LinearLayout) findViewById(IdRes.layout_back);
        cityLayout = (LinearLayout) findViewById(IdRes.layout_city);
        startDateLayout = (LinearLayout) findViewById(IdRes.layout_start_date);
        descriptionLayout = (LinearLayout) findViewById(IdRes.layout_description);
        backgroundLayout = (RelativeLayout) findViewById(IdRes.layout_background);
        iconImage = (ImageView) findViewById(IdRes.img_icon);
        possibleUpgradeText = (DCTextView) findViewById(IdRes.txt_possible_upgrade);
        professionUpgradeText = (DCTextView) findViewById(IdRes.txt_profession_upgrade);
        sharingButton=(DCTextView)findViewById(IdRes.btn_sharing);
        sizeText=(DCTextView)findViewById(IdRes.txt_size);
        renewText=(DCTextView)findViewById(IdRes.txt_renew);
        vaziatMasrafList=(RecyclerView)findViewById(IdRes.rv_vaziat_masraf);
        vaziatMasrafButton=(DCTextView)findViewById(IdRes.btn_vaziat_masraf);
        userSharingView=findViewById(IdRes.view_user_sharing);
        userSharingEmptyView=findViewById(IdRes.view_user_sharing_empty);
        userSharingList=(RecyclerView)findViewById(IdRes.rv_user_sharing);
        upgradeButton=(DCTextView)findViewById(IdRes.btn_upgrade);
        emptyShareText=(DCTextView)findViewById(IdRes.txt_empty_share);
        emptyShareImage=(ImageView) findViewById(IdRes.img_empty_share);
        emptySharePremiumLayout=(LinearLayout)findViewById(IdRes.layout_empty_share_premium);
        tankhahButton=(DCTextView)findViewById(IdRes.btn_tankhah);
        stageLevelText=(DCTextView)findViewById(IdRes.txt_stage_level);
        partLevelText=(DCTextView)findViewById(IdRes.txt_part_level);
        changeHesabButton = (DCTextView) findViewById(IdRes.btn_change_hesab);
        tankhahText = (DCTextView) findViewById(IdRes.txt_tankhah);
        hesabLayout = (RelativeLayout) findViewById(IdRes.layout_hesab);
        useTankhahSwitch=(SwitchCompat) findViewById(IdRes.switch_use_tankhah);
        connectionView=findViewById(IdRes.view_connection);
        darjaryanCodingLayout=(LinearLayout) findViewById(IdRes.layout_darjaryan_coding);
        tankhahCodingLayout=(LinearLayout) findViewById(IdRes.layout_tankhah_coding);
        // The code rows are held in arrays so the presenter can address them by index 0 to 5
        // instead of through a separate method per row.
        darjaryanCodeTexts=new DCTextView[6];
        darjaryanCodeTexts[0] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_0);
        darjaryanCodeTexts[1] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_1);
        darjaryanCodeTexts[2] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_2);
        darjaryanCodeTexts[3] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_3);
        darjaryanCodeTexts[4] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_4);
        darjaryanCodeTexts[5] = (DCTextView) findViewById(IdRes.txt_darjaryan_code_5);
        tankhahCodeTexts=new DCTextView[6];
        tankhahCodeTexts[0] = (DCTextView) findViewById(IdRes.txt_tankhah_code_0);
        tankhahCodeTexts[1] = (DCTextView) findViewById(IdRes.txt_tankhah_code_1);
        tankhahCodeTexts[2] = (DCTextView) findViewById(IdRes.txt_tankhah_code_2);
        tankhahCodeTexts[3] = (DCTextView) findViewById(IdRes.txt_tankhah_code_3);
        tankhahCodeTexts[4] = (DCTextView) findViewById(IdRes.txt_tankhah_code_4);
        tankhahCodeTexts[5] = (DCTextView) findViewById(IdRes.txt_tankhah_code_5);
        finishButton = (DCTextView) findViewById(IdRes.btn_finish);
        softwareNameLayout = (LinearLayout) findViewById(IdRes.layout_software_name);
        softwareNameText = (DCTextView) findViewById(IdRes.txt_software_name);
    }

    private void onBackClick(View view)
    {
        presenter.finishScreen();
    }

    private void onEditClick(View view)
    {
        presenter.openEmkanatUpgrade();
    }
    private void onFinishClick(View view)
    {
        presenter.openAccountingSettings();
    }
    private void onPossibleUpgradeClick(View view)
    {
        presenter.openProfessionalUpgrade();
    }
    private void onRenewClick(View view)
    {
        presenter.openRenewal();
    }
    private void onSharingClick(View view)
    {
        presenter.openAddActivity();
    }
    private void onVaziatMasrafClick(View view)
    {
        presenter.openUpgradePlan();
    }
    private void onUpgradeClick(View view)
    {
        presenter.openUserManagement();
    }
    private void onTankhahClick(View view){presenter.openUserManagement();}
    private void onChangeHesabClick(View view){presenter.openChangeAccount();}
    private void onHesabClick(View view){presenter.sendSettingToServer();}

    @Override
    public void dismissDialogSendToServer() {
        sendingDialog.dismiss();
    }

    @Override
    public void hideCodeDarjaryan(int i) {
        // GONE rather than INVISIBLE, so a hidden code row gives up its space and the remaining
        // rows close up.
        darjaryanCodeTexts[i].setVisibility(View.GONE);
    }

    @Override
    public void hideCodeTankhahDar(int i) {
        tankhahCodeTexts[i].setVisibility(View.GONE);
    }

    @Override
    public void hideErteghaBeHerfei() {
        professionUpgradeText.setVisibility(View.GONE);
    }

    @Override
    public void hideErteghaEmkanat() {
        possibleUpgradeText.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutCityProject() {
        cityLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutCodingProjectDarJaryan() {
        darjaryanCodingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutCodingTankhahdar() {
        tankhahCodingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutNameNarmafzar() {
        softwareNameLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutSharh() {
        descriptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutSizeTarh() {
        sizeText.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutTarikhShoro() {
        startDateLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideTamdidTarh() {
        renewText.setVisibility(View.GONE);
    }

    @Override
    public void hideViewErtebatBaNarmafzar() {
        connectionView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewUserSharing() {
        userSharingView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewUserSharingEmpty() {
        userSharingEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapterUserSharing() {
        // Rebinds the whole list. Any exception, including a null adapter before setListeners has
        // run, is printed and swallowed so the presenter's flow continues.
        try{userSharingAdapter.notifyDataSetChanged();}catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void notifyAdapterVaziatMasrafi() {
        try{vaziatMasrafAdapter.notifyDataSetChanged();}catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void setCodeDarjaryanKol(int i, String code) {
        // Builds "<code label> <kol label>: <code>", so for code "101" the row shows the two
        // localized labels followed by ": 101". The Moein and Sath variants differ only in the
        // middle word.
        darjaryanCodeTexts[i].setText(getString(StringRes.label_code)+" "+getString(StringRes.label_kol)+": "+code);
    }

    @Override
    public void setCodeDarjaryanMoein(int i, String code) {
        darjaryanCodeTexts[i].setText(getString(StringRes.label_code)+" "+getString(StringRes.label_moein)+": "+code);
    }

    @Override
    public void setCodeDarjaryanSath(int i, String keysath, String code) {
        // Uses the caller's keysath as the middle word exactly as given, without looking up a
        // string resource.
        darjaryanCodeTexts[i].setText(getString(StringRes.label_code)+" "+keysath+": "+code);
    }

    @Override
    public void setCodeTankhahDarKol(int i, String code) {
        // Uses the same format as the darjaryan setters but writes into tankhahCodeTexts.
        tankhahCodeTexts[i].setText(getString(StringRes.label_code)+" "+getString(StringRes.label_kol)+": "+code);
    }

    @Override
    public void setCodeTankhahdarMoein(int i, String code) {
        tankhahCodeTexts[i].setText(getString(StringRes.label_code)+" "+getString(StringRes.label_moein)+": "+code);
    }

    @Override
    public void setCodeTankhahdarSath(int i, String keysath, String code) {
        tankhahCodeTexts[i].setText(getString(StringRes.label_code)+" "+keysath+": "+code);
    }

    @Override
    public void setDowSatheMarahel() {
        stageLevelText.setText(getString(StringRes.two_level));//set levels to 2
    }

    @Override
    public void setDwoSatheAjza() {
        partLevelText.setText(getString(StringRes.two_level));//set parts to 2
    }

    @Override
    public void setNameCity(String city) {
        cityText.setText(city);
    }

    @Override
    public void setNameNarmafzar(String name) {
        softwareNameText.setText(name);
    }

    @Override
    public void setNameProject(String name) {
        projectNameText.setText(name);
    }

    @Override
    public void setNameTarh(String name) {
        planNameText.setText(name);
    }

    @Override
    public void setNameTarhFree() {
        planNameText.setText(getString(StringRes.name_tarh_free));
    }

    @Override
    public void setNameTarhHerfeiGhaireFaal() {
        planNameText.setText(getString(StringRes.name_tarh_herfei_inactive));//نام طرح:حسابداری حرفه ای غیر فعال
    }

    @Override
    public void setSizeTarh(String value) {
        sizeText.setText(value);
    }

    @Override
    public void setSwithUseTankhah(boolean b) {
        // Only sets the checked state. No change listener is attached to this switch anywhere in
        // this class, so the call does not feed back into the presenter.
        useTankhahSwitch.setChecked(b);
    }

    @Override
    public void setTarikhEngheza(String value) {
        // Puts the expiry label in front of the date as formatted by
        // PersianDateFormatter.formatDateWithStatus. The Free and Disable variants below keep the
        // same label but replace the date with a fixed string.
        deadlineText.setText(getString(StringRes.label_tarikh_engheza)+" "+PersianDateFormatter.formatDateWithStatus(this,value));
    }

    @Override
    public void setTarikhEnghezaDisable() {
        deadlineText.setText(getString(StringRes.label_tarikh_engheza)+" "+getString(StringRes.tarikh_engheza_disable));
    }

    @Override
    public void setTarikhEnghezaFree() {
        deadlineText.setText(getString(StringRes.label_tarikh_engheza)+" "+getString(StringRes.tarikh_engheza_free));
    }

    @Override
    public void setTextButtonvaziatMasrafErteghaBeHerfei() {
        vaziatMasrafButton.setText(getString(StringRes.ertegha_be_herfei));
    }

    @Override
    public void setTextButtonvaziatMasrafErteghaEmkanat() {
        vaziatMasrafButton.setText(getString(StringRes.ertegha_emkanat));
    }

    @Override
    public void setTextButtonvaziatMasrafKharidEshterak() {
        vaziatMasrafButton.setText(getString(StringRes.kharid));
    }

    @Override
    public void setTextErteghaHerfei() {
        professionUpgradeText.setText(getString(StringRes.ertegha_herfei));
    }

    @Override
    public void setTextKharidHerfei() {
        professionUpgradeText.setText(getString(StringRes.kharid));//خرید حسابداری حرفه ای
    }

    @Override
    public void setTextSharh(String value) {
        descriptionText.setText(value);
    }

    @Override
    public void setTextTankhahGardanFaal() {
            tankhahText.setText(getString(StringRes.tankhah_gardan_active));//از تنخواه گردان استفاده می شود
    }

    @Override
    public void setTextTankhahGardanGhaireFaal() {
            tankhahText.setText(getString(StringRes.tankhah_gardan_inactive));//تنخواه گردان غیر فعال
    }

    @Override
    public void setTextTarikhShoro(String value) {
        startDateText.setText(PersianDateFormatter.formatDateWithStatus(this,value));
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_project_setting));
    }

    @Override
    public void setTypeProject(String value) {
        projectTypeText.setText(value);
    }

    @Override
    public void setUnitMoneyProject(String value) {
        unitMoneyText.setText(value);
    }

    @Override
    public void setViewBackgroundAndIcFree() {
        // Applies the cached drawables, so the same Drawable objects are set each time the free
        // look is applied.
        backgroundLayout.setBackground(freeBackground);
        iconImage.setImageDrawable(freeIcon);
    }

    @Override
    public void setViewBackgroundAndIcPremium() {
        backgroundLayout.setBackground(premiumBackground);
        iconImage.setImageDrawable(premiumIcon);
    }

    @Override
    public void setViewEmptyPremiumShare() {
        // Sets the image and the premium layout opposite to setViewEmptyStandardShare, so after
        // either call exactly one of the two is visible.
        emptyShareText.setText(getString(StringRes.empty_share_premium));
        emptyShareImage.setVisibility(View.GONE);
        emptySharePremiumLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setViewEmptyStandardShare() {
        emptyShareText.setText(getString(StringRes.empty_share_standard));
        emptyShareImage.setVisibility(View.VISIBLE);
        emptySharePremiumLayout.setVisibility(View.GONE);
    }

    @Override
    public void setYekSatheAjza() {
        partLevelText.setText(getString(StringRes.one_level));//set parts to 1
    }

    @Override
    public void setYekSatheMarahel() {
        stageLevelText.setText(getString(StringRes.one_level));//set levels to 1
    }

    @Override
    public void showCodeDarjaryan(int i) {
        darjaryanCodeTexts[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void showCodeTankhahdar(int i) {
        tankhahCodeTexts[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialogSendToserver() {
            sendingDialog.show();
    }

    @Override
    public void showErteghaBeHerfei() {
        professionUpgradeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErteghaEmkanat() {
        possibleUpgradeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutCityProject() {
        cityLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutCodingProjectDarJaryan() {
        darjaryanCodingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutCodingTankhahdar() {
        tankhahCodingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutNameNarmafzar() {
        softwareNameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutSharh() {
        descriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutSizeTarh() {
        sizeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutTarikhShoro() {
        startDateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTamdidTarh() {
        renewText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewErtebatBaNarmafzar() {
        connectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewUserSharing() {
        userSharingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewUserSharingEmpty() {
        userSharingEmptyView.setVisibility(View.VISIBLE);
    }

//*******startActivityForResult*****************

    @Override
    public void startAddActivity(Long idProject) {
        // Opens AddProjectActivity for the given project id under the key "id_project_for_edit";
        // the key must match what that screen reads. Request code 43 brings the result back to
        // reloadProject.
        Intent i=new Intent(this, AddProjectActivity.class);
        i.putExtra("id_project_for_edit",idProject);
        startActivityForResult(i,43);
    }

    @Override
    public void startChangeSatheHesab() {
        Intent i=new Intent(this, SathHesabActivity.class);
        // Request code 11 routes an OK result to presenter.reloadSettingAndSeats.
        startActivityForResult(i,11);
    }

    @Override
    public void startEditTanzimatNarmafzarHesabdari() {
        Intent i=new Intent(this, ErtebatBaNarmafzarHesabdariActivity.class);
        // Request code 45 routes an OK result to presenter.reloadSettingAndCoding.
        startActivityForResult(i,45);
    }

    @Override
    public void startModriatUser() {
        Intent intent=new Intent(this, TanzimatKarbaranActivity.class);
        // Request code 32 routes an OK result to presenter.reloadProjectSharingAndVaziat.
        startActivityForResult(intent,32);
    }
}
