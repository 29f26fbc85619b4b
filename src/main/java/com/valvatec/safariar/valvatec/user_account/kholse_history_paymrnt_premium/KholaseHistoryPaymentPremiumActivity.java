/*
 * Shows the detail screen for one premium payment record. onCreate inflates the layout, binds the
 * views, resolves two colors, then hands the id from the launching intent to the presenter. The
 * presenter looks the record up and pushes each value back through the MainView methods below. The
 * activity keeps no payment data of its own: its methods only set text, color and visibility on
 * the bound views, and a tap on the cost layout asks the presenter to close the screen.
 */
package com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import app.calendar2.PersianDateFormatter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ir.valvatec.dcfontview.DCTextView;

public class KholaseHistoryPaymentPremiumActivity extends BaseActivity implements KholaseHistoryPaymentPremiumInterface.MainView {

    /**
     * Created in onCreate with this activity as its view. Every display change on this screen
     * comes from its calls back into the setters below.
     */
    private KholaseHistoryPaymentPremiumPresenter presenter;
    private DCTextView title;
    private LinearLayout layoutCost;
    private DCTextView mablaghTitle;
    private DCTextView title2;
    private DCTextView noe;
    private DCTextView textJoziat;
    private DCTextView tarikhPardakht;
    private LinearLayout layoutNoeTarh;
    private DCTextView state;
    private DCTextView mablaghPardakhtShode;
    private LinearLayout layoutNamayeshKasrAzHesab;
    private DCTextView mablaghSoratHesab;
    private DCTextView mablaghEtebar;
    private DCTextView titleEtebar;
    private DCTextView mablaghKasrAzEtebar;
    private DCTextView titleKasrAzEtebar;
    private DCTextView mablaghTakhfif;
    private DCTextView titleTakhfif;
    private LinearLayout layoutPardakhtShode;
    private LinearLayout layoutBankCode;
    private DCTextView codeBank;
    private DCTextView codeMapsa;
    private View viewOrderTime;
    private DCTextView tarikhShoro;
    private DCTextView tarikhPayan;
    /**
     * Resolved once in findColor so the state setters can color the state text without looking up
     * resources each time. In this file colorError is used only for the failed state and colorOk
     * for the other two states.
     */
    private int colorError;
    private int colorOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_kholase_history_payment_premium);
        presenter = new KholaseHistoryPaymentPremiumPresenter(this);
        // Views and colors must be bound before loadHistory, because the presenter calls the
        // setters synchronously from there and they dereference these fields; loading first can
        // throw a NullPointerException.
        findId();
        findColor();
        setOnClick();
        // A missing extra yields 0L, and the presenter then finishes the activity unless a history
        // item has id 0.
        presenter.loadHistory(getIntent().getLongExtra("id_history", 0L));
    }

    private void setOnClick() {
        // Tapping the cost layout closes the screen through the presenter rather than finishing
        // directly here.
        layoutCost.setOnClickListener(view -> onClickFinish(view));
    }

    private void findColor() {
        colorError = ContextCompat.getColor(this, ColorRes.ERROR);
        colorOk = ContextCompat.getColor(this, ColorRes.OK);
    }

    private void findId() {
        title = findViewById(IdRes.txt_title);
        layoutCost = findViewById(IdRes.layout_cost);
        mablaghTitle = findViewById(IdRes.txt_mablagh_title);
        title2 = findViewById(IdRes.txt_name);
        layoutNoeTarh = findViewById(IdRes.layout_noe_tarh);
        noe = findViewById(IdRes.txt_noe_tarh);
        textJoziat = findViewById(IdRes.txt_joziat);
        tarikhPardakht = findViewById(IdRes.txt_tarikh_pardakht);
        state = findViewById(IdRes.txt_state);
        mablaghSoratHesab = findViewById(IdRes.txt_mablagh_sorat_hesab);
        layoutNamayeshKasrAzHesab = findViewById(IdRes.layout_kasr_az_hesab);
        mablaghKasrAzEtebar = findViewById(IdRes.txt_mablagh_kasr_az_etebar);
        titleKasrAzEtebar = findViewById(IdRes.txt_title_kasr_az_etebar);
        titleTakhfif = findViewById(IdRes.txt_title_takhfif);
        mablaghTakhfif = findViewById(IdRes.txt_mablagh_takhfif);
        layoutPardakhtShode = findViewById(IdRes.layout_pardakht_shode);
        mablaghPardakhtShode = findViewById(IdRes.txt_mablagh_pardakht_shode);
        layoutBankCode = findViewById(IdRes.layout_code_bank);
        codeBank = findViewById(IdRes.txt_code_bank);
        codeMapsa = findViewById(IdRes.txt_code_mapsa);
        viewOrderTime = findViewById(IdRes.view_time_order);
        tarikhShoro = findViewById(IdRes.txt_tarikh_shoro);
        tarikhPayan = findViewById(IdRes.txt_tarikh_payan);
        mablaghEtebar = findViewById(IdRes.txt_mablagh_etebar);
        titleEtebar = findViewById(IdRes.txt_title_etebar);

    }

    private void onClickFinish(View view) {
        presenter.close();
    }


    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setMablaghTitle(String mablagh) {
        mablaghTitle.setText(mablagh);
    }

    @Override
    public void setNameProject(String name) {
        title2.setText(name);
    }

    @Override
    public void setNameUser(String name) {
        // Prefixes the localized user label and one space, so name X is shown as the label
        // followed by " X".
        title2.setText(getString(StringRes.label_user) + ' ' + name);
    }

    @Override
    public void hideLayoutNoetarh() {
        layoutNoeTarh.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutNoetarh() {
        layoutNoeTarh.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNoeTarh(String noe) {
        this.noe.setText(noe);
    }

    @Override
    public void setTextJoziat(String range, String unit) {
        // Builds one line from the range, the range unit, a plus sign, the unit text and the size
        // unit. For example, range "5" and unit "10" read as "5 <range unit> + 10 <size unit>".
        textJoziat.setText(range + " " + getString(StringRes.range_unit) + " + " + unit + " " + getString(StringRes.size_unit));
    }



    @Override
    public void setTarikhPardakht(String tarikhPardakht) {
        // The raw date string from the record goes through PersianDateFormatter before display;
        // the start and end dates use the same formatting.
        this.tarikhPardakht.setText(PersianDateFormatter.formatDateText(this, tarikhPardakht));
    }

    /**
     * Only the failed state uses the error color; the credit-deduction and successful states both
     * use colorOk.
     */
    @Override
    public void setStateNamoafagh() {
        state.setTextColor(colorError);
        state.setText(getString(StringRes.state_namoafagh));
    }

    @Override
    public void setStateKasrAzEtebar() {
        state.setTextColor(colorOk);
        state.setText(getString(StringRes.state_kasr_az_etebar));
    }

    @Override
    public void setStatMoafagh() {
        state.setTextColor(colorOk);
        state.setText(getString(StringRes.state_moafagh));
    }

    @Override
    public void setMablaghSoratHesab(String mablagh) {
        // The presenter passes an already scaled and separator-formatted figure, so only the
        // currency unit is appended here.
        mablaghSoratHesab.setText(mablagh + " " + getString(StringRes.currency_unit));
    }

    @Override
    public void showLayoutKasrAzHesab() {
        layoutNamayeshKasrAzHesab.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutKasrAzHesab() {
        layoutNamayeshKasrAzHesab.setVisibility(View.GONE);
    }

    @Override
    public void showCodeTakhfif(String amount, String name) {
        // Title and amount are shown or hidden together so the row never shows a label without its
        // figure; the wallet and credit rows follow the same pairing.
        titleTakhfif.setVisibility(View.VISIBLE);
        mablaghTakhfif.setVisibility(View.VISIBLE);
        titleTakhfif.setText(getString(StringRes.title_code_takhfif) + " " + name);
        // The minus sign follows the amount to mark the discount as subtracted. The wallet and
        // credit rows append it the same way but without the space.
        mablaghTakhfif.setText(amount + "- " + getString(StringRes.currency_unit));
    }

    @Override
    public void hideCodeTakhfif() {
        titleTakhfif.setVisibility(View.GONE);
        mablaghTakhfif.setVisibility(View.GONE);
    }

    @Override
    public void showWallet(String amount) {
        titleKasrAzEtebar.setVisibility(View.VISIBLE);
        mablaghKasrAzEtebar.setVisibility(View.VISIBLE);
        // Shows the wallet deduction as the amount, a minus sign and the currency unit, with no
        // spaces between them.
        mablaghKasrAzEtebar.setText(amount + "-" + getString(StringRes.currency_unit));
    }

    @Override
    public void hideWallet() {
        titleKasrAzEtebar.setVisibility(View.GONE);
        mablaghKasrAzEtebar.setVisibility(View.GONE);
    }

    @Override
    public void showCreditAmount(String amount) {
        titleEtebar.setVisibility(View.VISIBLE);
        mablaghEtebar.setVisibility(View.VISIBLE);
        mablaghEtebar.setText(amount + "-" + getString(StringRes.currency_unit));
    }

    @Override
    public void hideCreditAmount() {
        titleEtebar.setVisibility(View.GONE);
        mablaghEtebar.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutPardakhtShode() {
        layoutPardakhtShode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutPardakhtShode() {
        layoutPardakhtShode.setVisibility(View.GONE);
    }

    @Override
    public void setMablaghPardakhtShode(String mablagh) {
        // Like the invoice total, only the currency unit is added to the already formatted paid
        // amount.
        mablaghPardakhtShode.setText(mablagh + " " + getString(StringRes.currency_unit));
    }

    @Override
    public void showViewTimeOrder() {
        viewOrderTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewTimeOrder() {
        viewOrderTime.setVisibility(View.GONE);
    }

    @Override
    public void setTarikhShoro(String tarikhShoro) {
        // Start and end dates are set only when the presenter has shown the order-time view first.
        this.tarikhShoro.setText(PersianDateFormatter.formatDateText(this, tarikhShoro));
    }

    @Override
    public void setTarikhPayan(String tarikhPayan) {
        this.tarikhPayan.setText(PersianDateFormatter.formatDateText(this, tarikhPayan));
    }

    @Override
    public void showLayoutCodeBank() {
        layoutBankCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutCodeBank() {
        layoutBankCode.setVisibility(View.GONE);
    }

    @Override
    public void setCodeBank(String code) {
        codeBank.setText(code);
    }

    @Override
    public void setCodeMapsa(String code) {
        codeMapsa.setText(code);
    }
}
