/*
 * Home dashboard view in a presenter/view split. onCreateView inflates the layout, binds every
 * widget once, builds the chart helper and the HomePresenter, wires clicks to presenter methods
 * and then lets the presenter initialize. Clicks go to the presenter, which calls back into the
 * HomeInterface.MainView methods here to set texts, colours and visibility or to start report
 * screens. Apart from view references the fragment holds no data; reloads happen on onResume and
 * when the host calls refresh. Several cards switch between a calculating text, an amount, and an
 * empty or hidden state.
 */
package com.valvatec.safariar.valvatec.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.data.BaseFragment;
import app.dates.CalendarDay;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import chart.ChartItem;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListActivity;
import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode.GhaymatTamamshodeActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity.RizeEntityActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.moror_checkha.MororChekHaActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

/**
 * The home tab of the main screen: the dashboard cards (cash, checks, debts and claims, completed
 * costs chart, today's notes, bank SMS, plan). HomePresenter fills it; its cards open the reports.
 */
public class HomeFragment extends BaseFragment implements HomeInterface.MainView {

    /**
     * Created in onCreateView after the views are bound; every click handler and lifecycle call
     * here goes through it.
     */
    private HomePresenter presenter;
    private View rootView;
    private BarChartHelper barChartHelper;

    /**
     * All filled by bindViews; they stay null until onCreateView runs, so presenter callbacks must
     * not arrive earlier.
     */
    private DCTextView dateText, dayText, naghdinegiText, checkDaryaftiText, checkPardakhtiText, talabBedehiText,
            rialTomanText, ghaymatText, talabTab, bedehiTab, ajzaTab, marahelTab, planTitleText, planMessageText,
            planButton, yaddashtCountText, smsCountText;
    private View readMoreLayout, smsCard, barChartLayout, emptyGhaymatLayout, calculatingGhaymatLayout, planLayout,
            yaddashtLayout, smsCountLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to container.
        rootView = inflater.inflate(LayoutRes.fragment_home, container, false);
        // The order matters: views are bound and the chart helper built before the presenter
        // exists, and clicks are wired before initialize, so every callback that initialize makes
        // finds its views ready.
        bindViews();
        barChartHelper = new BarChartHelper(getContext(), rootView);
        presenter = new HomePresenter(this);
        setListeners();
        presenter.initialize();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreateView, so on first display the presenter
        // receives both initialize and onResume.
        presenter.onResume();
    }

    /**
     * Called by the main screen when an entry made from its add menu may have changed the cards.
     */
    public void refresh() {
        presenter.reloadAll();
    }

    private void bindViews() {
        dateText = rootView.findViewById(IdRes.home_date_text);
        dayText = rootView.findViewById(IdRes.home_day_text);
        naghdinegiText = rootView.findViewById(IdRes.home_naghdinegi_text);
        checkDaryaftiText = rootView.findViewById(IdRes.home_check_daryafti_text);
        checkPardakhtiText = rootView.findViewById(IdRes.home_check_pardakhti_text);
        talabBedehiText = rootView.findViewById(IdRes.home_talab_bedehi_text);
        rialTomanText = rootView.findViewById(IdRes.home_rial_toman_text);
        ghaymatText = rootView.findViewById(IdRes.home_ghaymat_text);
        talabTab = rootView.findViewById(IdRes.home_talab_tab);
        bedehiTab = rootView.findViewById(IdRes.home_bedehi_tab);
        ajzaTab = rootView.findViewById(IdRes.home_ajza_tab);
        marahelTab = rootView.findViewById(IdRes.home_marahel_tab);
        planTitleText = rootView.findViewById(IdRes.home_plan_title);
        planMessageText = rootView.findViewById(IdRes.home_plan_message);
        planButton = rootView.findViewById(IdRes.home_plan_button);
        yaddashtCountText = rootView.findViewById(IdRes.home_yaddasht_count);
        smsCountText = rootView.findViewById(IdRes.home_sms_count);
        readMoreLayout = rootView.findViewById(IdRes.home_read_more);
        smsCard = rootView.findViewById(IdRes.home_sms_card);
        barChartLayout = rootView.findViewById(IdRes.home_bar_chart);
        emptyGhaymatLayout = rootView.findViewById(IdRes.home_empty_ghaymat);
        calculatingGhaymatLayout = rootView.findViewById(IdRes.home_calculating_ghaymat);
        planLayout = rootView.findViewById(IdRes.home_plan);
        yaddashtLayout = rootView.findViewById(IdRes.home_yaddasht);
        smsCountLayout = rootView.findViewById(IdRes.home_sms_count_layout);
    }

    private void setListeners() {
        // Each card only forwards its click to the presenter; the presenter decides what opens.
        rootView.findViewById(IdRes.home_naghdinegi).setOnClickListener(v -> presenter.openNaghdinegiReport());
        rootView.findViewById(IdRes.home_check_daryafti).setOnClickListener(v -> presenter.openReceivableChecks());
        rootView.findViewById(IdRes.home_check_pardakhti).setOnClickListener(v -> presenter.openPayableChecks());
        rootView.findViewById(IdRes.home_talab_bedehi).setOnClickListener(v -> presenter.onDebtContactClick());
        rootView.findViewById(IdRes.home_ghaymat).setOnClickListener(v -> presenter.openCompletedReport());
        rootView.findViewById(IdRes.home_calendar).setOnClickListener(v -> presenter.openCalendar());
        rootView.findViewById(IdRes.home_support).setOnClickListener(v -> presenter.onPhoneSupportClick());
        rootView.findViewById(IdRes.home_sms_open).setOnClickListener(v -> presenter.openSmsList());
        rootView.findViewById(IdRes.home_sms_decline).setOnClickListener(v -> presenter.onSmsDeclined());
        talabTab.setOnClickListener(v -> presenter.selectTalab());
        bedehiTab.setOnClickListener(v -> presenter.selectBedehi());
        ajzaTab.setOnClickListener(v -> presenter.selectAjza());
        marahelTab.setOnClickListener(v -> presenter.selectMarahel());
        planButton.setOnClickListener(v -> presenter.onPlanClick());
        // The notes card opens the calendar, the same as the calendar button.
        yaddashtLayout.setOnClickListener(v -> presenter.openCalendar());
    }

    /**
     * Two-way toggle: the chosen tab gets the accent colour and its partner the disabled colour.
     * Tabs come in pairs (talab with bedehi, ajza with marahel), and selecting in one pair leaves
     * the other pair unchanged.
     */
    private void select(DCTextView selected, DCTextView other) {
        selected.setTextColor(getResources().getColor(ColorRes.colorAccent));
        other.setTextColor(getResources().getColor(ColorRes.colorDisable));
    }

    @Override
    public void startMororCheckha(boolean checkPardakhi, boolean talabBedehi) {
        Intent intent = new Intent(getActivity(), MororChekHaActivity.class);
        // The keys must match what MororChekHaActivity reads: the first flag goes under
        // is_show_daryaftani and the second under is_show_pardakhtani.
        intent.putExtra("is_show_daryaftani", checkPardakhi);
        intent.putExtra("is_show_pardakhtani", talabBedehi);
        startActivity(intent);
    }

    @Override
    public void hideLayoutReadMore() {
        readMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutReadMore() {
        readMoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParentSmsCard() {
        smsCard.setVisibility(View.GONE);
    }

    @Override
    public void showParentSmsCard() {
        smsCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSmsPermissionHelpDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(StringRes.home_sms_permission_help));
        // Yes asks the presenter to request the SMS permission. No needs no code, because
        // ConfirmDialog dismisses itself after either button.
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.requestSmsPermission();
            }

            @Override
            public void no() {
            }
        });
        dialog.show();
    }

    @Override
    public void showLayoutBarchartGhaymatTamamShode() {
        barChartLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutBarchartGhaymatTamamShode() {
        barChartLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutEmptyGhaymatTamamShode() {
        // The empty and calculating layouts are exclusive: showing one hides the other;
        // showLayoutCalculatingGhaymatTamamShode mirrors this.
        calculatingGhaymatLayout.setVisibility(View.GONE);
        emptyGhaymatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutCalculatingGhaymatTamamShode() {
        calculatingGhaymatLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTextCalculatingGhaymatTamamShode() {
        // Passes a string resource id, which the view resolves into text.
        ghaymatText.setText(StringRes.home_calculating);
    }

    @Override
    public void setTextMablaghGhaymatTamamShode(String mablagh) {
        ghaymatText.setText(mablagh);
    }

    @Override
    public void showLayoutCalculatingGhaymatTamamShode() {
        emptyGhaymatLayout.setVisibility(View.GONE);
        calculatingGhaymatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void startGozareshNaghdinegi() {
        startActivity(new Intent(getActivity(), GozareshNaghdinegiActivity.class));
    }

    @Override
    public void setMablaghNaghdinegi(String mablagh) {
        naghdinegiText.setText(mablagh);
    }

    @Override
    public void setMablaghNaghdinegiCalculating() {
        naghdinegiText.setText(StringRes.home_calculating);
    }

    @Override
    public boolean getFlageComplateSpotlight() {
        // requireActivity throws when the fragment is detached, and the cast requires MainActivity
        // as the host.
        return ((MainActivity) requireActivity()).isLoggedIn();
    }

    @Override
    public void setRedColorMabkaghNaghdinegi() {
        // Red marks the cash amount, and setBlackColorMabkaghNaghdinegi restores black; the
        // presenter picks which one to call.
        naghdinegiText.setTextColor(getResources().getColor(ColorRes.red));
    }

    @Override
    public void setMablaghCheckDaryafti(String mablagh) {
        checkDaryaftiText.setText(mablagh);
    }

    @Override
    public void setMablaghCheckDaryaftiCalculating() {
        checkDaryaftiText.setText(StringRes.home_calculating);
    }

    @Override
    public void setMablaghCheckPardakhti(String mablagh) {
        checkPardakhtiText.setText(mablagh);
    }

    @Override
    public void setMablaghCheckPardakhtiCalculating() {
        checkPardakhtiText.setText(StringRes.home_calculating);
    }

    @Override
    public void setBlackColorMabkaghNaghdinegi() {
        naghdinegiText.setTextColor(getResources().getColor(ColorRes.black));
    }

    @Override
    public void setTextMablaghTalabBedehi(String mablagh) {
        talabBedehiText.setText(mablagh);
    }

    @Override
    public void setTextCalculatingTalabBedehi() {
        talabBedehiText.setText(StringRes.home_calculating);
    }

    @Override
    public void startRizeEntity(int noeGozaresh) {
        Intent intent = new Intent(getActivity(), RizeEntityActivity.class);
        intent.putExtra("noe_gozaresh_key", noeGozaresh);
        // The report is told it was opened from the dashboard.
        intent.putExtra("is_dashboard", true);
        startActivity(intent);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void showAcceptSMSPermisson() {
        showSuccessMessage(getString(StringRes.home_sms_permission_ok));
    }

    @Override
    public void setViewSelectTalab() {
        select(talabTab, bedehiTab);
    }

    @Override
    public void setViewSelectBedehi() {
        select(bedehiTab, talabTab);
    }

    @Override
    public void setViewSelectMarahel() {
        select(marahelTab, ajzaTab);
    }

    @Override
    public void setViewSelectAjza() {
        select(ajzaTab, marahelTab);
    }

    @Override
    public void setDateName(String dateName) {
        dateText.setText(dateName);
    }

    @Override
    public void hidePlan() {
        planLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPlan(String title, String message, String button) {
        planLayout.setVisibility(View.VISIBLE);
        planTitleText.setText(title);
        planMessageText.setText(message);
        planButton.setText(button);
    }

    @Override
    public void createViewBarChart(List<ChartItem> chartItems) {
        // Passes the list unchanged to the helper created in onCreateView.
        barChartHelper.setItems(chartItems);
    }

    @Override
    public void setColorRedGhaymantTamamShode() {
        ghaymatText.setTextColor(getResources().getColor(ColorRes.red));
    }

    @Override
    public void setColorBlackGhaymantTamamShode() {
        ghaymatText.setTextColor(getResources().getColor(ColorRes.black));
    }

    @Override
    public void setDayName(CalendarDay date) {
        dayText.setText(date.getTitle());
    }

    @Override
    public void showDialogUseAdvanceFeature() {
        new UseAdvanceFeatureDialog(getActivity(), getString(StringRes.messageFeatureAdvance)).show();
    }

    @Override
    public void showLayoutSmsCount(int size) {
        smsCountLayout.setVisibility(View.VISIBLE);
        // String.valueOf is needed because setText(int) would treat the count as a resource id.
        smsCountText.setText(String.valueOf(size));
    }

    @Override
    public void hideLayoutSmsCount() {
        smsCountLayout.setVisibility(View.GONE);
    }

    @Override
    public void showViewTodayYaddasht() {
        yaddashtLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewTodayYaddasht() {
        yaddashtLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTedadYaddsht(String count) {
        yaddashtCountText.setText(count);
    }

    @Override
    public void startPhoneSupport() {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in instead of
        // placing the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:02100000000")));
    }

    @Override
    public void startGhaymatTamamShode(int selectMenu) {
        Intent intent = new Intent(getActivity(), GhaymatTamamshodeActivity.class);
        intent.putExtra("select_menu", selectMenu);
        startActivity(intent);
    }

    /**
     * Hands the request to MainActivity.onSyncRequested; the host decides what happens next.
     */
    @Override
    public void startCalenderFragment() {
        ((MainActivity) requireActivity()).onSyncRequested();
    }

    @Override
    public void startSmsListActivity() {
        // Opens the SMS list; the fragment passes no extras.
        startActivity(new Intent(getActivity(), SmsListActivity.class));
    }

    @Override
    public void setRialTomanTalabBedehi(String unit) {
        // Shows the unit label that the presenter passes in beside the debts and claims amount.
        rialTomanText.setText(unit);
    }
}
