/*
 * Displays a report page of labelled amounts and keeps no report logic of its own:
 * HazinehaVaDaraihaPresenter is built with this fragment as its MainView and drives the page
 * through it. onCreateView inflates the layout, finds the views, loads fonts, icons and colors,
 * and binds click listeners, then asks the presenter to settle visibility and fill values. The
 * presenter calls back through the MainView methods to write preformatted strings, switch values
 * between a red and a black color, open or close the three collapsible sections, show toasts or a
 * dialog, and start RizeEntityActivity or DetailTarakoneshActivity with an int type code. Clicks
 * only forward to presenter calls.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.hazineha_va_daraiha;

import com.valvatec.safariar.valvatec.R;
import app.resources.ResourceIds2;

import toast.ToastUtils;

import compat.ColorResolver;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh.DetailTarakoneshActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity.RizeEntityActivity;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Most MainView methods dereference view fields that findViews sets, so they throw
 * NullPointerException if the presenter calls them before onCreateView has run.
 */
public class HazinehaVaDaraiihaFragment extends Fragment implements HazinehaVaDaraiihaInterface.MainView {

    private LinearLayout sandoghLayout;

    private LinearLayout bargashtLayout;

    private LinearLayout motalebatLayout;

    private LinearLayout sumLayout;

    private LinearLayout mashinAlatLayout;

    private ImageView mojodiIcon;

    private ImageView ghaymatIcon;

    /**
     * Typeface for the title and value of an open section; set in loadResources.
     */
    private Typeface boldTypeface;

    /**
     * Created when the fragment object is constructed, so it receives this fragment as its
     * MainView before any view exists; nothing in this class replaces it later.
     */
    private HazinehaVaDaraihaPresenter presenter = new HazinehaVaDaraihaPresenter(this);

    private DCTextView mojodiValue;

    private DCTextView mojodiTitle;

    private LinearLayout mojodiDetailsLayout;

    private LinearLayout karkardPaymankaranLayout;

    private LinearLayout hesabBankihaLayout;
    private DCTextView hesabBankihaValue;
    private DCTextView karkardhaValue;
    private DCTextView hazinehaValue;
    private DCTextView mavadValue;
    private DCTextView motalebatValue;
    private DCTextView sandoghValue;
    private DCTextView saierValue;
    private DCTextView ghaymatValue;
    private DCTextView bargashtValue;
    private DCTextView karkardPaymankaranValue;
    /**
     * Minus icon, set as a section header icon's background while that section is open.
     */
    private Drawable openIconDrawable;
    /**
     * Default value color; showValueDarhalMohasebe resets every value to it.
     */
    private int blackTextColor;
    /**
     * Plus icon, set as a section header icon's background while that section is closed.
     */
    private Drawable closeIconDrawable;
    private DCTextView mashinAlatValue;
    private DCTextView sumValue;
    private DCTextView checkBargashtiValue;
    private DCTextView checkGozashteValue;
    private DCTextView checkNashodeValue;
    private DCTextView checkValue;
    private DCTextView checkTitle;
    private ImageView checkIcon;
    private LinearLayout mojodiContainer;
    private LinearLayout ghaymatContainer;
    private LinearLayout ghaymatDetailsLayout;
    private LinearLayout sandoghDetailsLayout;
    private LinearLayout hesabBankihaDetailsLayout;
    private LinearLayout checkDetailsLayout;
    private LinearLayout saierDaryafthaDetailsLayout;
    private DCTextView ghaymatTitle;
    private LinearLayout hazinehaLayout;
    private LinearLayout mavadVaMasalehLayout;
    private LinearLayout saierDaryafthaLayout;
    private LinearLayout checkContainer;
    private LinearLayout sumHeaderLayout;
    /**
     * Color applied by the *Red methods when the presenter flags a value.
     */
    private int redTextColor;
    /**
     * Typeface for the title and value of a closed section.
     */
    private Typeface lightTypeface;

    private LinearLayout mojodiHeaderLayout;

    private LinearLayout mashinAlatHeaderLayout;

    /**
     * Inflated layout; findViews searches only inside it.
     */
    private View rootView;

    /**
     * Refresh entry point for callers outside this fragment, separate from the first fill done in
     * onCreateView.
     */
    public void reloadReport() {
        try {
            presenter.updateValues();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_hazineha_dariafti, container, false);

        // findViews must run first, since bindClickListeners and every presenter callback below
        // dereference the view fields.
        findViews();

        // Fonts, icons and colors must be loaded before the presenter calls, because the open,
        // close, red and black callbacks apply them.
        loadResources();

        bindClickListeners();

        // Unlike reloadReport these presenter calls are not wrapped, so an exception here
        // propagates out of onCreateView.
        presenter.refreshVisibility();
        // The report may have finished before this page had views, so the page fills itself.
        presenter.updateValues();

        return rootView;
    }

    /**
     * Each listener only forwards to one presenter call. Go by the presenter call, not the handler
     * or field name, when tracing what a row does: for example sumLayout runs
     * openCheckUncashedDetail and hesabBankihaDetailsLayout runs openCheckReturnedDetail.
     */
    private void bindClickListeners() {
        mojodiHeaderLayout.setOnClickListener(this::onMojodiHeaderClick);
        hesabBankihaLayout.setOnClickListener(this::onHesabBankihaClick);
        mashinAlatHeaderLayout.setOnClickListener(this::onGhaymatHeaderClick);
        hesabBankihaDetailsLayout.setOnClickListener(this::onHesabBankihaDetailsClick);
        karkardPaymankaranLayout.setOnClickListener(this::onKarkardPaymankaranClick);
        karkardhaLayout.setOnClickListener(this::onKarkardhaClick);
        hazinehaLayout.setOnClickListener(this::onHazinehaClick);
        mavadVaMasalehLayout.setOnClickListener(this::onMavadVaMasalehClick);
        // sandoghDetailsLayout leads to openCheckPastDueDetail, while sandoghLayout, three lines
        // below, leads to openFundEntity.
        sandoghDetailsLayout.setOnClickListener(this::onSaierDetailsClick);
        saierDaryafthaLayout.setOnClickListener(this::onSaierDaryafthaClick);
        motalebatLayout.setOnClickListener(this::onMotalebatClick);
        sandoghLayout.setOnClickListener(this::onSandoghDetailsClick);
        bargashtLayout.setOnClickListener(this::onBargashtClick);
        sumLayout.setOnClickListener(this::onSumClick);
        mashinAlatLayout.setOnClickListener(this::onMashinAlatClick);
        // sumHeaderLayout is the header that opens and closes the check section; it opens no
        // detail screen.
        sumHeaderLayout.setOnClickListener(this::onCheckClick);
    }

    /**
     * Header handlers like this one, onCheckClick and onGhaymatHeaderClick toggle a section; the
     * other handlers ask the presenter for an entity or detail screen.
     */
    private void onMojodiHeaderClick(View view) {
        presenter.toggleMojodi();
    }

    private void onHesabBankihaClick(View view) {
        presenter.openBankAccountEntity();
    }

    private void onSumClick(View view) {
        presenter.openCheckUncashedDetail();
    }

    private LinearLayout karkardhaLayout;

    /**
     * Called from onCreateView, where getContext() returns the attached context.
     * Typeface.createFromAsset throws if the font file is missing from assets, which would fail
     * the whole view creation.
     */
    private void loadResources() {
        Typeface iranSansMobileBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_Bold.ttf");
        boldTypeface = iranSansMobileBold;
        Typeface iranSansMobileLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        lightTypeface = iranSansMobileLight;

        // Minus marks an open section and plus a closed one; the open and close methods below pick
        // between them.
        openIconDrawable = ColorResolver.getDrawable(getContext(), R.drawable.minus);
        closeIconDrawable = ColorResolver.getDrawable(getContext(), R.drawable.plus);

        blackTextColor = ColorResolver.getColor(getContext(), R.color.jame_mali_text_color);
        redTextColor = ColorResolver.getColor(getContext(), R.color.jame_mali_red_text_color);
    }

    /**
     * Every id must exist in fragment_hazineha_dariafti; a missing one leaves its field null and
     * fails later, on first use, not here.
     */
    private void findViews() {
        mojodiHeaderLayout = rootView.findViewById(R.id.jmhnm_layout_mojodi_header);
        mojodiIcon = rootView.findViewById(R.id.jmhnm_image_mojodi_icon);
        mojodiTitle = rootView.findViewById(R.id.jmhnm_text_mojodi_title);
        mojodiValue = rootView.findViewById(R.id.jmhnm_text_mojodi_value);
        mojodiContainer = rootView.findViewById(R.id.jmhnm_layout_mojodi_color);
        mojodiDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_mojodi_detailes);
        hesabBankihaLayout = rootView.findViewById(R.id.jmhnm_layout_hesab_bankiha);
        sandoghValue = rootView.findViewById(R.id.jmhnm_text_sandogh_value);
        mashinAlatHeaderLayout = rootView.findViewById(R.id.jmhnm_layout_ghaymat_tamam_shode_header);
        hesabBankihaValue = rootView.findViewById(R.id.jmhnm_text_bankiha_value);
        hesabBankihaDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_bankiha_detailes);
        ghaymatIcon = rootView.findViewById(R.id.jmhnm_image_ghaymat_tamam_shode_icon);
        ghaymatTitle = rootView.findViewById(R.id.jmhnm_text_ghaymat_tamam_shode_title);
        ghaymatValue = rootView.findViewById(R.id.jmhnm_text_ghaymat_tamam_shode_value);
        ghaymatContainer = rootView.findViewById(R.id.jmhnm_layout_ghaymat_tamam_shode_color);
        ghaymatDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_ghaymat_tamam_shode_detailes);
        hazinehaValue = rootView.findViewById(R.id.jmhnm_text_hazineha_value);
        karkardhaValue = rootView.findViewById(R.id.jmhnm_text_karkardha_value);
        karkardPaymankaranValue = rootView.findViewById(R.id.jmhnm_text_karkard_paymankaran_value);
        bargashtValue = rootView.findViewById(R.id.jmhnm_text_bargasht_value);
        mavadValue = rootView.findViewById(R.id.jmhnm_text_mavad_value);
        sandoghLayout = rootView.findViewById(R.id.jmhnm_layout_sandogh_detailes_holder);
        motalebatValue = rootView.findViewById(R.id.jmhnm_text_motalebat_value);
        saierDaryafthaDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_saier_daryaftha_detailes);
        // Several fields are found by ids of other names: karkardhaLayout by
        // jmhnm_layout_bargasht_naghd, hazinehaLayout by jmhnm_layout_sum_mojodi, and sumLayout,
        // below, by jmhnm_layout_motalebat. Clicks follow the field, so changing either the id or
        // the binding changes which presenter action a row triggers.
        karkardhaLayout = rootView.findViewById(R.id.jmhnm_layout_bargasht_naghd);
        hazinehaLayout = rootView.findViewById(R.id.jmhnm_layout_sum_mojodi);
        mavadVaMasalehLayout = rootView.findViewById(R.id.jmhnm_layout_mavad_masaleh);
        sandoghDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_sandogh_detailes);
        karkardPaymankaranLayout = rootView.findViewById(R.id.jmhnm_layout_karkard_paymankaran);
        saierDaryafthaLayout = rootView.findViewById(R.id.jmhnm_layout_saier_daryaftha);
        saierValue = rootView.findViewById(R.id.jmhnm_text_saier_daryaftha_value);
        mashinAlatLayout = rootView.findViewById(R.id.jmhnm_layout_mashin_alat);
        mashinAlatValue = rootView.findViewById(R.id.jmhnm_text_mashin_value);
        sumValue = rootView.findViewById(R.id.jmhnm_text_sum_value);
        sumLayout = rootView.findViewById(R.id.jmhnm_layout_motalebat);
        checkIcon = rootView.findViewById(R.id.jmhnm_image_check_dariayfti_icon);
        checkTitle = rootView.findViewById(R.id.jmhnm_text_check_dariayfti_title);
        checkValue = rootView.findViewById(R.id.jmhnm_text_check_dariayfti_value);
        checkContainer = rootView.findViewById(R.id.jmhnm_layout_check_dariayfti_container_color);
        checkDetailsLayout = rootView.findViewById(R.id.jmhnm_layout_check_dariayfti_detailes);
        sumHeaderLayout = rootView.findViewById(R.id.jmhnm_layout_sum_header);
        bargashtLayout = rootView.findViewById(R.id.jmhnm_layout_bargasht_az_kharid);
        motalebatLayout = rootView.findViewById(R.id.jmhnm_layout_motalebat_holder);
        checkBargashtiValue = rootView.findViewById(R.id.jmhnm_text_check_dariyafti_bargashti_value);
        checkGozashteValue = rootView.findViewById(R.id.jmhnm_text_check_dariyafti_gozashte_value);
        checkNashodeValue = rootView.findViewById(R.id.jmhnm_text_check_dariyafti_nashode_value);
    }

    private void onCheckClick(View view) {
        presenter.toggleCheckDaryafti();
    }

    private void onBargashtClick(View view) {
        presenter.openReturnPurchaseDetail();
    }

    private void onMotalebatClick(View view) {
        presenter.openReceivablesEntity();
    }

    private void onSandoghDetailsClick(View view) {
        presenter.openFundEntity();
    }

    private void onMashinAlatClick(View view) {
        presenter.openToolsEntity();
    }

    private void onGhaymatHeaderClick(View view) {
        presenter.toggleGhaymatTamamShode();
    }

    private void onHesabBankihaDetailsClick(View view) {
        presenter.openCheckReturnedDetail();
    }

    private void onKarkardPaymankaranClick(View view) {
        presenter.openContractorEntity();
    }

    private void onKarkardhaClick(View view) {
        presenter.openActivityContactEntity();
    }

    private void onHazinehaClick(View view) {
        presenter.openExpenseDetail();
    }

    private void onMavadVaMasalehClick(View view) {
        presenter.openMaterialsDetail();
    }

    private void onSaierDaryafthaClick(View view) {
        presenter.openOtherReceiptsEntity();
    }

    private void onSaierDetailsClick(View view) {
        presenter.openCheckPastDueDetail();
    }

    @Override
    public void closeViewMojodi() {
        // GONE removes the details from layout so they take no space, unlike INVISIBLE.
        mojodiDetailsLayout.setVisibility(View.GONE);
        mojodiIcon.setBackground(closeIconDrawable);
        mojodiTitle.setTypeface(lightTypeface);
        mojodiValue.setTypeface(lightTypeface);

        // The container's layout params get height 1 while closed and 2 while open, in pixels.
        ViewGroup.LayoutParams params = mojodiContainer.getLayoutParams();
        params.height = 1;
    }

    @Override
    public void closeViewCheckDaryafti() {
        // Same steps as closeViewMojodi, applied to the check section's views.
        checkDetailsLayout.setVisibility(View.GONE);
        checkIcon.setBackground(closeIconDrawable);
        checkTitle.setTypeface(lightTypeface);
        checkValue.setTypeface(lightTypeface);

        ViewGroup.LayoutParams params = checkContainer.getLayoutParams();
        params.height = 1;
    }

    @Override
    public void closeViewGhaymatTamamShode() {
        // Same steps as closeViewMojodi, applied to the ghaymat section's views.
        ghaymatDetailsLayout.setVisibility(View.GONE);
        ghaymatIcon.setBackground(closeIconDrawable);
        ghaymatTitle.setTypeface(lightTypeface);
        ghaymatValue.setTypeface(lightTypeface);

        ViewGroup.LayoutParams params = ghaymatContainer.getLayoutParams();
        params.height = 1;
    }

    @Override
    public void bargashtAzKharidRed() {
        // This value has no black setter; it returns to black only through
        // showValueDarhalMohasebe.
        bargashtValue.setTextColor(redTextColor);
    }

    @Override
    public void openViewMojodi() {

        // Mirror of closeViewMojodi: details shown, minus icon, bold text, container height 2.
        mojodiDetailsLayout.setVisibility(View.VISIBLE);
        mojodiIcon.setBackground(openIconDrawable);
        mojodiTitle.setTypeface(boldTypeface);
        mojodiValue.setTypeface(boldTypeface);

        ViewGroup.LayoutParams params = mojodiContainer.getLayoutParams();
        params.height = 2;
    }

    @Override
    public void openViewCheckDaryafti() {

        // Mirror of closeViewCheckDaryafti for the check section.
        checkDetailsLayout.setVisibility(View.VISIBLE);
        checkIcon.setBackground(openIconDrawable);
        checkTitle.setTypeface(boldTypeface);
        checkValue.setTypeface(boldTypeface);

        ViewGroup.LayoutParams params = checkContainer.getLayoutParams();
        params.height = 2;
    }

    @Override
    public void openViewGhaymatTamamShode() {

        // Mirror of closeViewGhaymatTamamShode for the ghaymat section.
        ghaymatDetailsLayout.setVisibility(View.VISIBLE);
        ghaymatIcon.setBackground(openIconDrawable);
        ghaymatTitle.setTypeface(boldTypeface);
        ghaymatValue.setTypeface(boldTypeface);

        ViewGroup.LayoutParams params = ghaymatContainer.getLayoutParams();
        params.height = 2;
    }

    @Override
    public void sumBlack() {
        sumValue.setTextColor(blackTextColor);
    }

    @Override
    public void showDialogUseAdvanceFeature() {
        // A new dialog is built on each call, carrying the message from ResourceIds2.
        new UseAdvanceFeatureDialog(getContext(), getString(ResourceIds2.resId_useAdvanceFeatureMessage)).show();
    }

    @Override
    public void showMessageNotDetailToShow() {
        // Short informational toast.
        ToastUtils.show(getContext(), getString(ResourceIds2.resId_notDetailToShow), ToastUtils.typeInfo, Toast.LENGTH_SHORT);
    }

    @Override
    public void saierDaryafthaRed() {
        // Like bargashtValue, this value has no black setter and regains the default color only in
        // showValueDarhalMohasebe.
        saierValue.setTextColor(redTextColor);
    }

    @Override
    public void showLayoutSaierDaryaftha() {
        // The row and its details layout are shown and hidden together, so neither stays visible
        // alone.
        saierDaryafthaLayout.setVisibility(View.VISIBLE);
        saierDaryafthaDetailsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void mavadVaMasalehRed() {
        // No black counterpart exists for mavadValue either; showValueDarhalMohasebe is its only
        // reset.
        mavadValue.setTextColor(redTextColor);
    }

    @Override
    public void hideSaierDaryaftha() {
        saierDaryafthaLayout.setVisibility(View.GONE);
        saierDaryafthaDetailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void sandoghRed() {
        sandoghValue.setTextColor(redTextColor);
    }

    @Override
    public void sandoghBlack() {
        sandoghValue.setTextColor(blackTextColor);
    }

    @Override
    public void mojodiNaghdVaBankBlack() {
        mojodiValue.setTextColor(blackTextColor);
    }

    @Override
    public void startRizeEntity(int noeDetailTarakonesh) {
        // Started from the host activity with request code 55, so the result goes to the
        // activity's onActivityResult, not this fragment's. getActivity() is null once the
        // fragment is detached, which would throw here.
        Intent intent = new Intent(getActivity(), RizeEntityActivity.class);
        // The int from the presenter is passed unchanged under this key.
        intent.putExtra("noe_gozaresh_key", noeDetailTarakonesh);
        getActivity().startActivityForResult(intent, 55);
    }

    @Override
    public void setValueMojodiNaghdVaBank(String value) {
        // Setters show the string as given; formatting is the presenter's job.
        mojodiValue.setText(value);
    }

    @Override
    public void setValueSandogh(String value) {
        sandoghValue.setText(value);
    }

    @Override
    public void setValueHesabBankiha(String value) {
        hesabBankihaValue.setText(value);
    }

    @Override
    public void hesabBankihaRed() {
        hesabBankihaValue.setTextColor(redTextColor);
    }

    @Override
    public void setValueGhaymatTamamShode(String value) {
        ghaymatValue.setText(value);
    }

    @Override
    public void setValueHazineha(String value) {
        hazinehaValue.setText(value);
    }

    @Override
    public void setValueKarkardha(String value) {
        karkardhaValue.setText(value);
    }

    @Override
    public void setValueKarkardPaymankaran(String value) {
        karkardPaymankaranValue.setText(value);
    }

    @Override
    public void setValueBargashtAzKharid(String value) {
        bargashtValue.setText(value);
    }

    @Override
    public void setValueSaierDaryaftha(String value) {
        saierValue.setText(value);
    }

    @Override
    public void setValueMavadVaMasaleh(String value) {
        mavadValue.setText(value);
    }

    @Override
    public void setValueCheckhaieDaryafti(String value) {
        checkValue.setText(value);
    }

    @Override
    public void setValueCheckSarresidNashode(String value) {
        checkNashodeValue.setText(value);
    }

    @Override
    public void setValueCheckSarresidGozashte(String value) {
        checkGozashteValue.setText(value);
    }

    @Override
    public void setValueCheckBargashti(String value) {
        checkBargashtiValue.setText(value);
    }

    @Override
    public void setValueMotalebat(String value) {
        motalebatValue.setText(value);
    }

    @Override
    public void setValueMashinAlat(String value) {
        mashinAlatValue.setText(value);
    }

    @Override
    public void showMessageIsCalculating() {
        // Short informational toast with the message from ResourceIds2.
        ToastUtils.show(getContext(), getString(ResourceIds2.resId_isCalculating), ToastUtils.typeInfo, Toast.LENGTH_SHORT);
    }

    @Override
    public void setValueSum(String value) {
        sumValue.setText(value);
    }

    @Override
    public void hesabBankihaBlack() {
        hesabBankihaValue.setTextColor(blackTextColor);
    }

    @Override
    public void ghaymatTamamShodeBlack() {
        ghaymatValue.setTextColor(blackTextColor);
    }

    @Override
    public void mojodiNaghdVaBankRed() {
        mojodiValue.setTextColor(redTextColor);
    }

    @Override
    public void mashinAlatBlack() {
        mashinAlatValue.setTextColor(blackTextColor);
    }

    @Override
    public void ghaymatTamamShodeRed() {
        ghaymatValue.setTextColor(redTextColor);
    }

    @Override
    public void mashinAlatRed() {
        mashinAlatValue.setTextColor(redTextColor);
    }

    @Override
    public void sumRed() {
        sumValue.setTextColor(redTextColor);
    }

    @Override
    public void startDetailTarakonesh(int noeDetailTarakonesh) {
        // Request code 56, different from the 55 used by startRizeEntity, lets the host activity
        // tell the two results apart.
        Intent intent = new Intent(getActivity(), DetailTarakoneshActivity.class);
        // Passed unchanged under a key different from the one used for RizeEntityActivity.
        intent.putExtra("noe_detail_tarakonesh", noeDetailTarakonesh);
        getActivity().startActivityForResult(intent, 56);
    }

    @Override
    public void showValueDarhalMohasebe() {
        // All 17 value views get the same placeholder string while a calculation runs, including
        // the three check sub-values inside the check section.
        mojodiValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        sandoghValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        hesabBankihaValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        ghaymatValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        hazinehaValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        karkardhaValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        karkardPaymankaranValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        bargashtValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        mavadValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        saierValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        checkValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        checkNashodeValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        checkGozashteValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        checkBargashtiValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        motalebatValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        mashinAlatValue.setText(getString(ResourceIds2.resId_darhalMohasebe));
        sumValue.setText(getString(ResourceIds2.resId_darhalMohasebe));

        // Colors are reset too, so a red from the earlier result does not stay on the placeholder
        // or on the next value. For bargasht, saier and mavad this is the only way back to black;
        // values such as hazineha and karkardha are never set red in this class.
        mojodiValue.setTextColor(blackTextColor);
        sandoghValue.setTextColor(blackTextColor);
        hesabBankihaValue.setTextColor(blackTextColor);
        ghaymatValue.setTextColor(blackTextColor);
        hazinehaValue.setTextColor(blackTextColor);
        karkardhaValue.setTextColor(blackTextColor);
        karkardPaymankaranValue.setTextColor(blackTextColor);
        bargashtValue.setTextColor(blackTextColor);
        mavadValue.setTextColor(blackTextColor);
        saierValue.setTextColor(blackTextColor);
        checkValue.setTextColor(blackTextColor);
        checkNashodeValue.setTextColor(blackTextColor);
        checkGozashteValue.setTextColor(blackTextColor);
        checkBargashtiValue.setTextColor(blackTextColor);
        motalebatValue.setTextColor(blackTextColor);
        mashinAlatValue.setTextColor(blackTextColor);
        sumValue.setTextColor(blackTextColor);
    }
}
