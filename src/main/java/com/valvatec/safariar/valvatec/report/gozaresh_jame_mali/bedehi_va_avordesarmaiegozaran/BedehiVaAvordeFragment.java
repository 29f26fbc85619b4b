/*
 * Shows a page of report totals and leaves every decision to a presenter built in the constructor.
 * onCreateView binds the views, loads fonts, arrow drawables and two text colours, and wires each
 * row's click to a presenter method. It then asks the presenter for the first expand state, the
 * placeholder text and the current values. The presenter answers through the MainView methods
 * here, which only change text, colour, visibility and typeface, show a toast or dialog, or start
 * a detail activity.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.bedehi_va_avordesarmaiegozaran;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh.DetailTarakoneshActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity.RizeEntityActivity;

import ir.valvatec.dcfontview.DCTextView;

import toast.ToastUtils;

import compat.ColorResolver;

public class BedehiVaAvordeFragment extends Fragment
        implements BedehiVaAvordeInterface.MainView {


    /**
     * Row containers that get click listeners; expandableLayout is hidden or shown and
     * expandContainer is resized when the income section opens or closes.
     */
    private LinearLayout bedehiLayout;
    private LinearLayout checkPassLayout;
    private LinearLayout avordeVaDaramadLayout;
    private LinearLayout avordeLayout;
    private LinearLayout foroshVahedLayout;
    private LinearLayout soratVaziatLayout;
    private LinearLayout foroshZaieatLayout;
    private LinearLayout saierDaryaftLayout;
    private LinearLayout expandableLayout;
    private LinearLayout expandContainer;


    /**
     * The first nine get formatted values from the presenter and are all reset by the placeholder
     * method; avordeVaDaramadTitle only changes typeface with the expand state.
     */
    private DCTextView checkPassText;
    private DCTextView bedehiText;
    private DCTextView avordeVaDaramadText;
    private DCTextView avordeText;
    private DCTextView foroshVahedText;
    private DCTextView soratVaziatText;
    private DCTextView saierDaryaftText;
    private DCTextView zaieatText;
    private DCTextView sumText;
    private DCTextView avordeVaDaramadTitle;



    private ImageView arrowIcon;


    /**
     * Loaded once in loadResources; the open and close methods swap them in as the arrow's
     * background.
     */
    private Drawable openArrowDrawable;
    private Drawable closeArrowDrawable;

    private Typeface boldTypeface;
    private Typeface lightTypeface;

    /**
     * Resolved colour ints: black for a zero or positive signed total and red for a negative one,
     * as the presenter decides.
     */
    private int colorBlack;
    private int colorRed;

    private View rootView;

    /**
     * Created before any view exists, so presenter calls that reach the view methods must wait
     * until onCreateView has bound the fields.
     */
    private BedehiVaAvordePresenter presenter;

    public BedehiVaAvordeFragment() {
        presenter = new BedehiVaAvordePresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutRes.fragment_bedehi_va_avorde, container, false);

        // bindViews must come first, because the steps below dereference its fields; loadResources
        // must precede presenter.start, whose collapse uses closeArrowDrawable and lightTypeface
        // and whose placeholder uses colorBlack.
        bindViews();
        loadResources();
        bindClickListeners();

        presenter.start();
        // The report may have finished before this page had views, so the page fills itself.
        presenter.refreshValues();

        return rootView;
    }


    /**
     * Each row forwards to one presenter method; the income row toggles the section instead of
     * opening a screen.
     */
    private void bindClickListeners() {
        bedehiLayout.setOnClickListener(this::onBedehiClick);
        checkPassLayout.setOnClickListener(this::onCheckPassClick);    //CHECK PASA NASHODE
        avordeVaDaramadLayout.setOnClickListener(this::onAvordeVaDaramadToggleClick);
        avordeLayout.setOnClickListener(this::onAvordeClick);
        foroshVahedLayout.setOnClickListener(this::onForooshVahedClick);
        soratVaziatLayout.setOnClickListener(this::onSoratVaziatClick);
        foroshZaieatLayout.setOnClickListener(this::onForooshZaieatClick);
        saierDaryaftLayout.setOnClickListener(this::onSaierDaryaftClick);

    }

    private void loadResources() {
        Context context = getContext();

        // Fonts are read from the app's assets by these paths; createFromAsset throws if a file is
        // missing.
        boldTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/IRANSansMobile_Bold.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/IRANSansMobile_Light.ttf");

        openArrowDrawable = ColorResolver.getDrawable(context, DrawableRes.arrow_open);
        closeArrowDrawable = ColorResolver.getDrawable(context, DrawableRes.arrow_close);

        colorBlack = ColorResolver.getColor(getContext(), ColorRes.black);
        colorRed = ColorResolver.getColor(getContext(), ColorRes.red);
    }

    private void bindViews() {
        // Every lookup searches rootView, so it needs the inflate above; an id missing from the
        // layout leaves its field null.
        expandContainer = rootView.findViewById(IdRes.expand_container);

        bedehiText = rootView.findViewById(IdRes.bedehi_text);
        bedehiLayout = rootView.findViewById(IdRes.bedehi_layout);

        arrowIcon = rootView.findViewById(IdRes.arrow_icon);

        avordeVaDaramadText = rootView.findViewById(IdRes.avorde_va_daramad_text);
        avordeVaDaramadTitle = rootView.findViewById(IdRes.avorde_va_daramad_title);


        expandableLayout = rootView.findViewById(IdRes.expandable_layout);

        avordeLayout = rootView.findViewById(IdRes.avorde_layout);
        foroshVahedLayout = rootView.findViewById(IdRes.forosh_vahed_layout);
        soratVaziatLayout = rootView.findViewById(IdRes.sorat_vaziat_layout);
        foroshZaieatLayout = rootView.findViewById(IdRes.forosh_zaieat_layout);

        avordeText = rootView.findViewById(IdRes.avorde_text);
        sumText = rootView.findViewById(IdRes.sum_text);

        avordeVaDaramadLayout = rootView.findViewById(IdRes.avorde_va_daramad_layout);
        checkPassText = rootView.findViewById(IdRes.check_pass_text);

        checkPassLayout = rootView.findViewById(IdRes.check_pass_layout);

        foroshVahedText = rootView.findViewById(IdRes.forosh_vahed_text);
        soratVaziatText = rootView.findViewById(IdRes.sorat_vaziat_text);
        saierDaryaftText = rootView.findViewById(IdRes.saier_daryaft_text);
        zaieatText = rootView.findViewById(IdRes.zaieat_text);

        saierDaryaftLayout = rootView.findViewById(IdRes.saier_daryaft_layout);

    }

    /**
     * Handlers ignore the clicked view and only delegate, so access checks and navigation rules
     * live in the presenter alone.
     */
    private void onBedehiClick(View view){
        presenter.openBedehi();
    }

    private void onCheckPassClick(View view){
        presenter.openCheckPass();
    }

    private void onAvordeVaDaramadToggleClick(View view){
        presenter.toggleExpanded();
    }

    private void onAvordeClick(View view){
        presenter.openAvorde();
    }

    private void onForooshVahedClick(View view){
        presenter.openForooshVahed();
    }

    private void onSoratVaziatClick(View view){
        presenter.openSoratVaziat();
    }

    private void onForooshZaieatClick(View view){
        presenter.openForooshZaieat();
    }

    private void onSaierDaryaftClick(View view){
        presenter.openSaierDaryaft();
    }


    /**
     * The presenter calls a colour setter just before the matching value setter, based on the
     * value's sign.
     */
    @Override
    public void avordeBlack() {
        avordeText.setTextColor(colorBlack);
    }

    @Override
    public void avordeRed() {
        avordeText.setTextColor(colorRed);
    }

    @Override
    public void avordeVaDaramadBlack() {
        avordeVaDaramadText.setTextColor(colorBlack);
    }

    @Override
    public void avordeVaDaramadRed() {
        avordeVaDaramadText.setTextColor(colorRed);
    }

    /**
     * Any exception from the refresh is only printed and never reaches the caller. This includes a
     * NullPointerException when the call comes before onCreateView has bound the views, and a
     * failure can leave rows partly updated.
     */
    public void reloadData() {
        try {
            presenter.refreshValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeViewAvordeDaramad() {
        expandableLayout.setVisibility(View.GONE);

        arrowIcon.setBackground(closeArrowDrawable);

        avordeVaDaramadTitle.setTypeface(lightTypeface);
        avordeVaDaramadText.setTypeface(lightTypeface);


        // Writes a height of 1 pixel straight into the container's existing layout params;
        // openViewAvordeDaramad writes 2.
        expandContainer.getLayoutParams().height = 1;
    }

    @Override
    public void hideSaierDaryaftHa() {
        saierDaryaftLayout.setVisibility(View.GONE);
    }


    @Override
    public void openViewAvordeDaramad() {
        // Mirrors closeViewAvordeDaramad: shows the sub-rows, uses the open arrow and bold type,
        // and sets the container height to 2.
        expandableLayout.setVisibility(View.VISIBLE);

        arrowIcon.setBackground(openArrowDrawable);

        avordeVaDaramadTitle.setTypeface(boldTypeface);
        avordeVaDaramadText.setTypeface(boldTypeface);
        expandContainer.getLayoutParams().height = 2;
    }

    /**
     * Value setters take text the presenter has already formatted and leave colour unchanged.
     */
    @Override
    public void setValueAvorde(String value) {
        avordeText.setText(value);
    }

    @Override
    public void setValueAvordeVaDaramad(String value) {
        avordeVaDaramadText.setText(value);
    }

    @Override
    public void setValueBedehiha(String value) {
        bedehiText.setText(value);
    }

    @Override
    public void setValueCheckPassNashode(String value) {
        checkPassText.setText(value);
    }

    @Override
    public void setValueForoshVahed(String value) {
        foroshVahedText.setText(value);
    }

    @Override
    public void setValueSaierDaryaftha(String value) {
        saierDaryaftText.setText(value);
    }

    @Override
    public void setValueSoratVaziat(String value) {
        soratVaziatText.setText(value);
    }

    @Override
    public void setValueSum(String value) {
        sumText.setText(value);
    }

    @Override
    public void setValueZaieat(String value) {
        zaieatText.setText(value);
    }

    @Override
    public void showDialogUseAdvanceFeature() {
        // Shown when checkFeatureAccess fails, with the upgrade message text.
        new UseAdvanceFeatureDialog(
                getContext(),
                getString(StringRes.use_advance_feature)
        ).show();
    }

    @Override
    public void showMessageIsCalculating() {
        // Shown when a row is tapped while the report is still running.
        ToastUtils.show(
                getContext(),
                getString(StringRes.is_calculating),
                ToastUtils.TYPE_DEFAULT,
                0
        );
    }

    @Override
    public void showMessageNotDetailToShow() {
        ToastUtils.show(
                getContext(),
                getString(StringRes.no_detail_to_show),
                ToastUtils.TYPE_DEFAULT,
                0
        );
    }

    @Override
    public void showSaierDaryaftha() {
        saierDaryaftLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the same in-progress text into all nine value labels and resets each to black, so red
     * left from an earlier negative result does not stay on the placeholder.
     */
    @Override
    public void showValueDarhalMohasebe() {
        bedehiText.setText(getString(StringRes.darhal_mohasebe));
        checkPassText.setText(getString(StringRes.darhal_mohasebe));
        avordeVaDaramadText.setText(getString(StringRes.darhal_mohasebe));
        avordeText.setText(getString(StringRes.darhal_mohasebe));
        foroshVahedText.setText(getString(StringRes.darhal_mohasebe));
        soratVaziatText.setText(getString(StringRes.darhal_mohasebe));
        zaieatText.setText(getString(StringRes.darhal_mohasebe));
        saierDaryaftText.setText(getString(StringRes.darhal_mohasebe));
        sumText.setText(getString(StringRes.darhal_mohasebe));
        bedehiText.setTextColor(colorBlack);
        checkPassText.setTextColor(colorBlack);
        avordeVaDaramadText.setTextColor(colorBlack);
        avordeText.setTextColor(colorBlack);
        foroshVahedText.setTextColor(colorBlack);
        soratVaziatText.setTextColor(colorBlack);
        zaieatText.setTextColor(colorBlack);
        saierDaryaftText.setTextColor(colorBlack);
        sumText.setTextColor(colorBlack);
    }

    @Override
    public void startDetailTarakonesh(int noe) {
        // noe is an AccountType code sent under the key noe_detail_tarakonesh. The host activity
        // starts the screen, so the result for request code 56 goes to that activity's
        // onActivityResult, not this fragment's.
        Intent intent = new Intent(getActivity(), DetailTarakoneshActivity.class);
        intent.putExtra("noe_detail_tarakonesh", noe);
        getActivity().startActivityForResult(intent, 56);
    }

    @Override
    public void startRizeEntity(int noe) {
        // Same pattern for the entity list, with the key noe_gozaresh_key and request code 55.
        Intent intent = new Intent(getActivity(), RizeEntityActivity.class);
        intent.putExtra("noe_gozaresh_key", noe);
        getActivity().startActivityForResult(intent, 55);
    }

    /**
     * The sum's colour pair, chosen by the sign of the net total.
     */
    @Override
    public void sumBlack() {
        sumText.setTextColor(colorBlack);
    }

    @Override
    public void sumRed() {
        sumText.setTextColor(colorRed);
    }

}
