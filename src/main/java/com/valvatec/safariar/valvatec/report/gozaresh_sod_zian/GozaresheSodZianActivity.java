/*
 * Renders the report screen from presenter callbacks and forwards each user tap back to the
 * presenter. onCreate binds the layout, builds the presenter with this activity, resolves views,
 * fonts, icons and colours, and wires click handlers; only then does it call presenter.initView().
 * From there the presenter fills the figures through the MainView setters, colours them, toggles
 * the two collapsible sections and starts detail screens. Two of those screens are started for a
 * result, and a RESULT_OK return makes the presenter reload through presenter.onResume(). Export
 * is a loop: the tab asks the presenter for the file dialog, and the chosen option goes back to
 * presenter.sendFileToServer.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_sod_zian;

import app.data.BaseActivity;
import compat.ColorResolver;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.ui.LoadingDialog;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh.DetailTarakoneshActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity.RizeEntityActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

import toast.ToastUtils;

/**
 * Holds no report data of its own; every figure shown arrives as a String through a MainView
 * setter, and the fields below only cache views and resources.
 */
public class GozaresheSodZianActivity extends BaseActivity implements GozareshSodZianInterface.MainView {

    /**
     * Created in onCreate with this activity as its view; every handler below delegates to it, and
     * listeners are attached only after it is assigned.
     */
    private GozareshSodZianPresenter presenter;

    /**
     * One loading dialog reused for the whole activity life, shown and dismissed on the
     * presenter's request through showDilogSendToServer and dismissDialogSendToServer.
     */
    private LoadingDialog dialogSendToServer;

    /**
     * Resolved once in initResources and reused by the open/close and colour methods, so those
     * methods do no resource lookups of their own, except for the avorde icons.
     */
    private Typeface boldTypeFace;
    private Typeface lightTypeFace;
    private Drawable openIcon;
    private Drawable closedIcon;
    private int colorRed;
    private int colorGreen;
    private int colorBlack;

    // views
    private DCTextView titleText;
    private LinearLayout backLayout;

    private LinearLayout saierDaryaftTabLayout;
    private LinearLayout ghaymatLayout;
    private ImageView ghaymatIcon;
    private DCTextView ghaymatTitleText;
    private DCTextView ghaymatValueText;
    private LinearLayout ghaymatContainer;
    private LinearLayout ghaymatSection;
    private DCTextView hazinehaValueText;
    private DCTextView karkardhaValueText;
    private DCTextView karkardPaymanValueText;
    private DCTextView bargashtValueText;
    private DCTextView mavadValueText;
    private LinearLayout saierDaryaftValueLayout;
    private LinearLayout karkardLayout;
    private LinearLayout bargashtLayout;
    private LinearLayout mavadLayout;
    private LinearLayout kharidLayout;
    private LinearLayout zaieatLayout;
    private LinearLayout saierDaryaftLayout;
    private DCTextView saierDaryaftValueText;
    private LinearLayout avordeContainer;
    private ImageView avordeIcon;
    private DCTextView avordeValueText;
    private DCTextView avordeTitleText;
    private LinearLayout avordeLayout;
    private LinearLayout detailHazinehaLayout;
    private LinearLayout detailKarkardLayout;
    private LinearLayout sumLayout;
    private DCTextView sumText;
    private DCTextView sumTitleText;
    private LinearLayout rizeEntityLayout;

    private DCTextView foroshVahedText;
    private DCTextView soratVaziatText;
    private DCTextView saierAvordehValueText;
    private DCTextView zaieatText;
    private LinearLayout saierAvordehLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or every findViewById there returns null.
        setContentView(LayoutRes.layout_gozaresh_sod_zian);

        // The presenter receives this view before any widget field is bound; nothing in onCreate
        // calls into it until presenter.initView() at the end.
        presenter = new GozareshSodZianPresenter(this);

        dialogSendToServer = new LoadingDialog(this);

        // Views, then typefaces, icons and colours, then click handlers must all be in place
        // before presenter.initView(), because the presenter's callbacks write straight into these
        // fields.
        initView();

        initResources();

        initViewClicks();

        initViewListeners();

        presenter.initView();

    }

    /**
     * Each cast assumes the layout declares that widget type under that id; a mismatch throws
     * ClassCastException here, and an id absent from the layout leaves a null that fails later,
     * when a listener or text is set.
     */
    private void initView() {
        titleText = (DCTextView) findViewById(IdRes.titleText);
        backLayout = (LinearLayout) findViewById(IdRes.backLayout);

        saierDaryaftTabLayout = (LinearLayout) findViewById(IdRes.saierDaryaftTabLayout);
        // Forced visible here because this tab is what opens the export dialog, through
        // onSaierDaryaftTabClicked.
        saierDaryaftTabLayout.setVisibility(View.VISIBLE);
        ghaymatLayout = (LinearLayout) findViewById(IdRes.ghaymatLayout);
        ghaymatIcon = (ImageView) findViewById(IdRes.ghaymatIcon);
        ghaymatTitleText = (DCTextView) findViewById(IdRes.ghaymatTitleText);
        ghaymatValueText = (DCTextView) findViewById(IdRes.ghaymatValueText);
        ghaymatContainer = (LinearLayout) findViewById(IdRes.ghaymatContainer);
        ghaymatSection = (LinearLayout) findViewById(IdRes.ghaymatSection);
        hazinehaValueText = (DCTextView) findViewById(IdRes.hazinehaValueText);
        karkardhaValueText = (DCTextView) findViewById(IdRes.karkardhaValueText);
        karkardPaymanValueText = (DCTextView) findViewById(IdRes.karkardPaymanValueText);
        bargashtValueText = (DCTextView) findViewById(IdRes.bargashtValueText);
        mavadValueText = (DCTextView) findViewById(IdRes.mavadValueText);
        saierDaryaftValueLayout = (LinearLayout) findViewById(IdRes.saierDaryaftValueLayout);
        karkardLayout = (LinearLayout) findViewById(IdRes.karkardLayout);
        bargashtLayout = (LinearLayout) findViewById(IdRes.bargashtLayout);
        mavadLayout = (LinearLayout) findViewById(IdRes.mavadLayout);
        kharidLayout = (LinearLayout) findViewById(IdRes.kharidLayout);
        zaieatLayout = (LinearLayout) findViewById(IdRes.zaieatLayout);
        saierDaryaftLayout = (LinearLayout) findViewById(IdRes.saierDaryaftLayout);
        saierDaryaftValueText = (DCTextView) findViewById(IdRes.saierDaryaftValueText);
        avordeContainer = (LinearLayout) findViewById(IdRes.avordeContainer);
        avordeIcon = (ImageView) findViewById(IdRes.avordeIcon);
        avordeValueText = (DCTextView) findViewById(IdRes.avordeValueText);
        avordeTitleText = (DCTextView) findViewById(IdRes.avordeTitleText);
        avordeLayout = (LinearLayout) findViewById(IdRes.avordeLayout);
        detailHazinehaLayout = (LinearLayout) findViewById(IdRes.detailHazinehaLayout);
        detailKarkardLayout = (LinearLayout) findViewById(IdRes.detailKarkardLayout);
        sumLayout = (LinearLayout) findViewById(IdRes.sumLayout);
        sumText = (DCTextView) findViewById(IdRes.sumText);
        sumTitleText = (DCTextView) findViewById(IdRes.sumTitleText);
        rizeEntityLayout = (LinearLayout) findViewById(IdRes.rizeEntityLayout);

        foroshVahedText = (DCTextView) findViewById(IdRes.foroshVahedText);
        soratVaziatText = (DCTextView) findViewById(IdRes.soratVaziatText);
        saierAvordehValueText = (DCTextView) findViewById(IdRes.saierAvordehValueText);
        zaieatText = (DCTextView) findViewById(IdRes.zaieatText);

        saierAvordehLayout = (LinearLayout) findViewById(IdRes.saierAvordehLayout);

    }

    private void initResources() {
        // Both fonts load from the app assets; the bold one marks an open section and the light
        // one a closed one.
        boldTypeFace = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Bold.ttf");
        lightTypeFace = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Light.ttf");
        // The open and closed icons of the ghaymat section, swapped as it opens or closes; the
        // avorde section loads its own instances, since one drawable cannot back two views.
        openIcon = ColorResolver.getDrawable(this, DrawableRes.iconOpen);
        closedIcon = ColorResolver.getDrawable(this, DrawableRes.iconClosed);
        colorBlack = ColorResolver.getColor(this, ColorRes.black);
        colorRed = ColorResolver.getColor(this, ColorRes.red);
        colorGreen = ColorResolver.getColor(this, ColorRes.green);
    }


    private void initViewListeners() {
        // Back finishes without asking the presenter, and the tab opens the export dialog; both
        // are wired apart from the figure rows in initViewClicks.
        backLayout.setOnClickListener(view -> onBackClicked(view));
        saierDaryaftTabLayout.setOnClickListener(view -> onSaierDaryaftTabClicked(view));
    }

    /**
     * Handler names do not always match the view they serve: saierDaryaftLayout goes to
     * onHazinehaClicked, kharidLayout opens the foroshVahed detail, rizeEntityLayout opens the
     * soratVaziat detail, sumLayout toggles the avorde section and saierAvordehLayout goes to
     * onPrintClicked. Follow the presenter call, not the handler name, when changing one.
     */
    private void initViewClicks() {
        ghaymatLayout.setOnClickListener(view -> onGhaymatClicked(view));
        zaieatLayout.setOnClickListener(view -> onZaieatClicked(view));
        karkardLayout.setOnClickListener(view -> onKarkardClicked(view));
        bargashtLayout.setOnClickListener(view -> onBargashtClicked(view));
        mavadLayout.setOnClickListener(view -> onMavadClicked(view));
        kharidLayout.setOnClickListener(view -> onKharidClicked(view));
        saierDaryaftLayout.setOnClickListener(view -> onHazinehaClicked(view));
        rizeEntityLayout.setOnClickListener(view -> onRizeEntityClicked(view));
        detailHazinehaLayout.setOnClickListener(view -> onDetailHazinehaClicked(view));
        detailKarkardLayout.setOnClickListener(view -> onDetailKarkardClicked(view));
        sumLayout.setOnClickListener(view -> onSumClicked(view));
        saierAvordehLayout.setOnClickListener(view -> onPrintClicked(view));
    }

    private void onGhaymatClicked(View view) {
        // The view keeps no open/closed flag; whether the section opens or closes is left to the
        // presenter, which has openViewGhaymatTamamShode and closeViewGhaymatTamamShode to call.
        presenter.toggleGhaymatTamamShode();
    }

    private void onZaieatClicked(View view) {
        presenter.openForoshZaieatDetail();
    }

    private void onSumClicked(View view) {
        presenter.toggleAvordeDaramad();
    }

    private void onPrintClicked(View view) {
        presenter.openSaierDaryafteDaramadiContact();
    }

    private void onKarkardClicked(View view) {
        presenter.openKarkardContact();
    }

    private void onBargashtClicked(View view) {
        presenter.openBargashtKharidDetail();
    }

    private void onMavadClicked(View view) {
        presenter.openMavadVaMasalehDetail();
    }

    private void onKharidClicked(View view) {
        presenter.openForoshVahedDetail();
    }

    private void onHazinehaClicked(View view) {
        presenter.openSaierDaryafteKahandehContact();
    }

    private void onRizeEntityClicked(View view) {
        presenter.openSoratVaziatDetail();
    }

    private void onDetailHazinehaClicked(View view) {
        presenter.openHazinehaDetail();
    }

    private void onDetailKarkardClicked(View view) {
        presenter.openKarkardPaymankaranContact();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaierDaryaftTabClicked(View view) {
        // Only asks the presenter; the dialog itself is built in startDilogGetFile from the option
        // list the view is handed.
        presenter.openCreateFileDialog();
    }

    /**
     * Called by the CreateFileDialog select listener with the option the user picked; the activity
     * passes it on unchanged.
     */
    private void onFileChosen(ExportOption exportOption){
        presenter.sendFileToServer(exportOption);
    }

    @Override
    public void setTitle() {
        // Resolves the string through getString, unlike the sum title setters, which pass the
        // resource id straight to setText.
        titleText.setText(getString(StringRes.titleGozareshSodZian));
    }

    @Override
    public void openViewGhaymatTamamShode() {
        // Opening shows the section, swaps to the open icon, bolds title and value, and sets the
        // container height to 2; closing below undoes each step with the closed icon, light font
        // and height 1.
        ghaymatSection.setVisibility(View.VISIBLE);
        ghaymatIcon.setBackground(openIcon);
        ghaymatTitleText.setTypeface(boldTypeFace);
        ghaymatValueText.setTypeface(boldTypeFace);
        // LayoutParams heights are raw pixels, so 2 and 1 do not scale with screen density.
        ghaymatContainer.getLayoutParams().height = 2;
    }

    @Override
    public void closeViewGhaymatTamamShode() {
        ghaymatSection.setVisibility(View.GONE);
        ghaymatIcon.setBackground(closedIcon);
        ghaymatTitleText.setTypeface(lightTypeFace);
        ghaymatValueText.setTypeface(lightTypeFace);
        ghaymatContainer.getLayoutParams().height = 1;
    }

    @Override
    public void openViewAvordeDaramad() {
        // Mirrors the ghaymat pair on the avorde views; a click on the sum row is what asks the
        // presenter to toggle this section.
        avordeLayout.setVisibility(View.VISIBLE);
        avordeIcon.setBackground(ColorResolver.getDrawable(this, DrawableRes.iconOpen));
        avordeTitleText.setTypeface(boldTypeFace);
        avordeValueText.setTypeface(boldTypeFace);
        avordeContainer.getLayoutParams().height = 2;
    }

    @Override
    public void closeViewAvordeDaramad() {
        avordeLayout.setVisibility(View.GONE);
        avordeIcon.setBackground(ColorResolver.getDrawable(this, DrawableRes.iconClosed));
        avordeTitleText.setTypeface(lightTypeFace);
        avordeValueText.setTypeface(lightTypeFace);
        avordeContainer.getLayoutParams().height = 1;
    }

    @Override
    public void setTitleSumSod() {
        // The text and colour of the sum title are set by separate calls; this one changes only
        // the text, and titleSumRed and titleSumGreen change only the colour.
        sumTitleText.setText(StringRes.titleSumSod);
    }

    @Override
    public void setTitleSumZian() {
        sumTitleText.setText(StringRes.titleSumZian);
    }

    @Override
    public void setValueForoshVahed(String foroshVahed) {
        foroshVahedText.setText(foroshVahed);
    }

    @Override
    public void setValueSoratVaziat(String soratVaziat) {
        soratVaziatText.setText(soratVaziat);
    }

    @Override
    public void setValueZaieat(String zaieat) {
        zaieatText.setText(zaieat);
    }

    @Override
    public void setValueSum(String sum) {
        // Sets only the text; the colour stays black after showValueDarhalMohasebe until sumRed or
        // sumGreen is called.
        sumText.setText(sum);
    }

    @Override
    public void showValueDarhalMohasebe() {
        // Thirteen value texts get the placeholder; sumTitleText keeps its current text, though
        // its colour is reset below.
        ghaymatValueText.setText(getString(StringRes.darhalMohasebe));
        hazinehaValueText.setText(getString(StringRes.darhalMohasebe));
        karkardhaValueText.setText(getString(StringRes.darhalMohasebe));
        karkardPaymanValueText.setText(getString(StringRes.darhalMohasebe));
        bargashtValueText.setText(getString(StringRes.darhalMohasebe));
        mavadValueText.setText(getString(StringRes.darhalMohasebe));
        saierDaryaftValueText.setText(getString(StringRes.darhalMohasebe));
        avordeValueText.setText(getString(StringRes.darhalMohasebe));
        foroshVahedText.setText(getString(StringRes.darhalMohasebe));
        soratVaziatText.setText(getString(StringRes.darhalMohasebe));
        zaieatText.setText(getString(StringRes.darhalMohasebe));
        saierAvordehValueText.setText(getString(StringRes.darhalMohasebe));
        sumText.setText(getString(StringRes.darhalMohasebe));


        // Every view that sumRed, sumGreen, titleSumRed, titleSumGreen, ghaymatTamamShodeRed,
        // karkardhaRed, karkardPaymanKaranRed or hazinehaRed can recolour is reset here, so a new
        // calculation starts with no leftover red or green.
        ghaymatValueText.setTextColor(colorBlack);
        hazinehaValueText.setTextColor(colorBlack);
        karkardhaValueText.setTextColor(colorBlack);
        karkardPaymanValueText.setTextColor(colorBlack);
        bargashtValueText.setTextColor(colorBlack);
        mavadValueText.setTextColor(colorBlack);
        saierDaryaftValueText.setTextColor(colorBlack);
        avordeValueText.setTextColor(colorBlack);
        foroshVahedText.setTextColor(colorBlack);
        soratVaziatText.setTextColor(colorBlack);
        zaieatText.setTextColor(colorBlack);
        saierAvordehValueText.setTextColor(colorBlack);
        sumText.setTextColor(colorBlack);
        sumTitleText.setTextColor(colorBlack);
    }

    @Override
    public void setValueGhaymatTamamShode(String ghaymatTamamShode) {
        ghaymatValueText.setText(ghaymatTamamShode);
    }

    @Override
    public void setValueHazineha(String hazineha) {
        hazinehaValueText.setText(hazineha);
    }

    @Override
    public void setValueKarkardha(String karkardha) {
        karkardhaValueText.setText(karkardha);
    }

    @Override
    public void setValueKarkardPaymankaran(String karkardPaymanKaran) {
        karkardPaymanValueText.setText(karkardPaymanKaran);

    }

    @Override
    public void setValueBargashtAzKharid(String bargasht) {
        bargashtValueText.setText(bargasht);
    }

    @Override
    public void setValueMavadVaMasaleh(String mavadVaMasaleh) {
        mavadValueText.setText(mavadVaMasaleh);
    }

    @Override
    public void setValueSaierDaryaftha(String saierDaryaftha) {
        saierDaryaftValueText.setText(saierDaryaftha);
    }

    @Override
    public void setValueAvordeVaDaramad(String avordeVaDaramad) {
        avordeValueText.setText(avordeVaDaramad);
    }

    @Override
    public void setValueSaierDaryafthaAvordeh(String saierDaryaftha) {
        saierAvordehValueText.setText(saierDaryaftha);
    }

    @Override
    public void startDetailTarakonesh(int noeDetail) {
        // The started screen finds the value only under this exact extra key, and request code 56
        // is what onActivityResult matches to reload the report.
        Intent intent = new Intent(this, DetailTarakoneshActivity.class);
        intent.putExtra("noe_detail_tarakonesh", noeDetail);
        startActivityForResult(intent, 56);
    }

    @Override
    public void showDilogSendToServer() {
        dialogSendToServer.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        dialogSendToServer.dismiss();
    }

    @Override
    public void sumRed() {
        sumText.setTextColor(colorRed);
    }

    @Override
    public void sumGreen() {
        sumText.setTextColor(colorGreen);
    }

    @Override
    public void titleSumRed() {
        sumTitleText.setTextColor(colorRed);
    }

    @Override
    public void titleSumGreen() {
        sumTitleText.setTextColor(colorGreen);
    }

    @Override
    public void ghaymatTamamShodeBlack() {
        ghaymatValueText.setTextColor(colorBlack);
    }

    @Override
    public void ghaymatTamamShodeRed() {
        ghaymatValueText.setTextColor(colorRed);
    }

    @Override
    public void karkardhaRed() {
        this.karkardhaValueText.setTextColor(colorRed);
    }

    @Override
    public void karkardPaymanKaranRed() {
        this.karkardPaymanValueText.setTextColor(colorRed);
    }

    @Override
    public void hazinehaRed() {
        this.hazinehaValueText.setTextColor(colorRed);
    }

    @Override
    public void startLinkDownload(long idLink) {
        // Started without a result, so coming back from the download screen does not make the
        // presenter reload.
        Intent intent = new Intent(this, LinkDownloadActivity.class);
        intent.putExtra("key_download_file", idLink);
        startActivity(intent);
    }

    @Override
    public void startRizeEntity(int noeGozaresh) {
        Intent intent = new Intent(this, RizeEntityActivity.class);
        // Request code 55 ties the return of this screen to the reload branch in onActivityResult.
        intent.putExtra("noe_gozaresh_key", noeGozaresh);
        startActivityForResult(intent, 55);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 55: returned from RizeEntityActivity, 56: returned from DetailTarakoneshActivity
        if (requestCode == 55 && resultCode == RESULT_OK) {
            presenter.onResume();
        } else if (requestCode == 56 && resultCode == RESULT_OK) {
            presenter.onResume();
        }
    }

    @Override
    public void showMessageIsCalculating() {
        // Only posts a message; no view state changes.
        ToastUtils.show(this, getString(StringRes.messageIsCalculating), ToastUtils.STYLE_DEFAULT, 0);
    }

    @Override
    public void showDialogUseAdvanceFeature() {
        // Builds a new dialog on every call rather than reusing one, unlike dialogSendToServer.
        UseAdvanceFeatureDialog dialogLoading = new UseAdvanceFeatureDialog(this,
                getString(StringRes.messageUseAdvanceFeature));
        dialogLoading.show();
    }

    @Override
    public void showSaierDaryafthaAvordeh() {
        // GONE removes the row from the layout entirely rather than just hiding it, so the rows
        // below shift when these toggle.
        saierAvordehLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutSaierDaryaftha() {
        // The label row and the value row are shown or hidden together, here and in
        // hideSaierDaryaftha.
        saierDaryaftLayout.setVisibility(View.VISIBLE);
        saierDaryaftValueLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaierDaryaftHaAvordeh() {
        saierAvordehLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSaierDaryaftha() {
        saierDaryaftLayout.setVisibility(View.GONE);
        saierDaryaftValueLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessageNotDetailToShow() {
        ToastUtils.show(this, getString(StringRes.messageNotDetailToShow), ToastUtils.STYLE_DEFAULT, 0);

    }

    @Override
    public void startDilogGetFile(List<ExportOption> list) {
        // A new dialog per call; its listener routes the chosen option through onFileChosen to
        // presenter.sendFileToServer, and the tag names the fragment in the support fragment
        // manager.
        CreateFileDialog createFileDialog = new CreateFileDialog(list);
        createFileDialog.setOnSelectTypeListener(exportOption -> onFileChosen(exportOption));
        createFileDialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }
}
