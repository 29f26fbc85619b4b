/*
 * Shows a menu of project reports and opens the matching report activity when a row is tapped, but
 * only if the hosting MainActivity says the user is logged in. onCreateView must run first: it
 * inflates the layout, fills the view fields, reads the project setting into premiumEnabled and
 * then binds the listeners. showReportDialog relies on those fields and that flag. The tankhah row
 * and its tour prompt appear only when that setting is enabled. The contact row starts a
 * single-select contact picker for a result, and onActivityResult reopens the accounts report
 * activity with the chosen contact id. The tour calls setPremium(false) on MainActivity before it
 * starts and setPremium(true) when it completes.
 */
package app.reports;

import static android.app.Activity.RESULT_OK;

import app.data.SelectMode;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.AppTextStyles;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode.GhaymatTamamshodeActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali.GozaresheJameMaliActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_sod_zian.GozaresheSodZianActivity;
import com.valvatec.safariar.valvatec.report.moror_checkha.MororChekHaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororeHesabhaActivity;
import com.valvatec.safariar.valvatec.report.moror_yaddashtha.moror_yaddashtha.MororYaddashtHaActivity;
import com.valvatec.safariar.valvatec.tankhah.list_tankhah.TankhahActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

public class ReportsFragment extends Fragment {

    /**
     * The inflated layout, set in onCreateView. findViews looks up every row and label inside it,
     * so it must be assigned first.
     */
    private View rootView;
    /**
     * Clickable rows, each wired in bindListeners to one open method.
     */
    private RelativeLayout accountsRow, checksRow, completedProjectRow,
            tankhahRow, financialSummaryRow, notesRow, profitLossRow,
            cashFlowRow, contactRow;
    /**
     * Hidden and shown together with tankhahRow so that no separator is left over.
     */
    private View tankhahDivider;
    /**
     * These labels are used only as targets of the tour prompts in showReportDialog, and none of
     * them gets a click listener.
     */
    private DCTextView accountsLabel, checksLabel, completedProjectLabel,
            remainingLabel, notesLabel, tankhahLabel, profitLossLabel, cashFlowLabel,
            accountStatementLabel;

    /**
     * Starts false and is set during onCreateView by loadPremiumAccess. It both hides the tankhah
     * row and skips the tankhah prompt, so the menu and the tour stay in step.
     */
    private boolean premiumEnabled = false;

    /**
     * Reads the setting for the session's current project id. It is read only from onCreateView,
     * so a change to the setting shows only after the view is created again.
     */
    private void loadPremiumAccess() {
        premiumEnabled = ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(ResourceIds.fragmentReports, container, false);
        findViews();

        // Must run after findViews and before bindListeners, because bindListeners reads
        // premiumEnabled to set the tankhah row's visibility.
        loadPremiumAccess();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        // Both branches set visibility explicitly, so a recreated view always reflects the setting
        // as it was just read.
        if(!premiumEnabled) {
            tankhahRow.setVisibility(View.GONE);
            tankhahDivider.setVisibility(View.GONE);
        }else {
            tankhahRow.setVisibility(View.VISIBLE);
            tankhahDivider.setVisibility(View.VISIBLE);
        }
        accountsRow.setOnClickListener(this::openAccountsReport);
        checksRow.setOnClickListener(this::openChecksReport);
        completedProjectRow.setOnClickListener(this::openCompletedProjectReport);
        // The listener is attached even when the row is GONE. A gone view receives no taps, so it
        // can fire only once the row is visible.
        tankhahRow.setOnClickListener(this::openTankhahReport);
        financialSummaryRow.setOnClickListener(this::openFinancialSummaryReport);
        notesRow.setOnClickListener(this::openNotesReport);
        profitLossRow.setOnClickListener(this::openProfitLossReport);
        cashFlowRow.setOnClickListener(this::openCashFlowReport);
        contactRow.setOnClickListener(this::openContactSelection);
    }

    /**
     * Every lookup is by id. A lookup that returns null makes the matching setOnClickListener in
     * bindListeners throw a NullPointerException.
     */
    private void findViews() {
        accountsRow = rootView.findViewById(IdRes.accountsRow);
        checksRow = rootView.findViewById(IdRes.checksRow);
        completedProjectRow = rootView.findViewById(IdRes.completedProjectRow);
        tankhahRow = rootView.findViewById(IdRes.tankhahRow);
        financialSummaryRow = rootView.findViewById(IdRes.financialSummaryRow);
        notesRow = rootView.findViewById(IdRes.notesRow);
        tankhahDivider = rootView.findViewById(IdRes.tankhahDivider);

        accountsLabel = rootView.findViewById(IdRes.accountsLabel);
        checksLabel = rootView.findViewById(IdRes.checksLabel);
        completedProjectLabel = rootView.findViewById(IdRes.completedProjectLabel);
        remainingLabel = rootView.findViewById(IdRes.remainingLabel);
        notesLabel = rootView.findViewById(IdRes.notesLabel);
        profitLossRow = rootView.findViewById(IdRes.profitLossRow);

        tankhahLabel = rootView.findViewById(IdRes.tankhahLabel);
        profitLossLabel = rootView.findViewById(IdRes.profitLossLabel);
        cashFlowRow = rootView.findViewById(IdRes.cashFlowRow);
        cashFlowLabel = rootView.findViewById(IdRes.cashFlowLabel);
        contactRow = rootView.findViewById(IdRes.contactRow);
        accountStatementLabel = rootView.findViewById(IdRes.accountStatementLabel);
    }

    /**
     * Each open method follows the same pattern. requireNonNull throws if the fragment is
     * detached, the cast throws ClassCastException unless the host is MainActivity, and nothing
     * happens when isLoggedIn returns false.
     */
    private void openAccountsReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(MororeHesabhaActivity.class);
    }

    private void openChecksReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(MororChekHaActivity.class);
    }

    private void openCompletedProjectReport(View view) {
        // Starts the activity directly instead of through openReportActivity, but the Intent it
        // builds is the same.
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            startActivity(new Intent(getActivity(), GhaymatTamamshodeActivity.class));
    }

    private void openTankhahReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(TankhahActivity.class);
    }

    private void openFinancialSummaryReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(GozaresheJameMaliActivity.class);
    }

    private void openNotesReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(MororYaddashtHaActivity.class);
    }

    private void openProfitLossReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(GozaresheSodZianActivity.class);
    }

    private void openCashFlowReport(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn())
            openReportActivity(GozareshNaghdinegiActivity.class);
    }

    private void openContactSelection(View view) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isLoggedIn()) {
            Intent intent = new Intent(getContext(), MokhatabinActivity.class);
            // SINGLE_SELECT sends code 2 under the picker's mode key. The request code 3434 is the
            // one onActivityResult checks for.
            intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
            startActivityForResult(intent, 3434);
        }
    }

    /**
     * This is the tour's completion callback, and it reverses the setPremium(false) made when the
     * tour starts.
     */
    private void restoreMainProgress() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setPremium(true);
    }

    /**
     * Takes a raw Class and starts that activity with no extras, using the host activity as the
     * context.
     */
    private void openReportActivity(Class activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    // Walks the user through each report entry in turn; the tankhah entry is only shown when enabled.
    public void showReportDialog() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setPremium(false);
        // Prompts show in the order they are added, so the conditional block below keeps tankhah
        // between checks and profit/loss. Each prompt reads the same index i from both
        // reportTitles and reportDescriptions.
        MaterialTapTargetSequence reportDialog = new MaterialTapTargetSequence();
        reportDialog
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(cashFlowLabel)
                        .setPrimaryText(reportTitles[0])
                        .setSecondaryText(reportDescriptions[0])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(accountStatementLabel)
                        .setPrimaryText(reportTitles[1])
                        .setSecondaryText(reportDescriptions[1])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(remainingLabel)
                        .setPrimaryText(reportTitles[2])
                        .setSecondaryText(reportDescriptions[2])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(completedProjectLabel)
                        .setPrimaryText(reportTitles[3])
                        .setSecondaryText(reportDescriptions[3])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(accountsLabel)
                        .setPrimaryText(reportTitles[4])
                        .setSecondaryText(reportDescriptions[4])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(checksLabel)
                        .setPrimaryText(reportTitles[5])
                        .setSecondaryText(reportDescriptions[5])
                );

        // Index 6 is used only here. When premiumEnabled is false the tour has 8 prompts and goes
        // from index 5 straight to 7, matching the hidden row.
        if (premiumEnabled) {
            reportDialog.addPrompt(AppTextStyles.bodyStyle(getActivity())
                    .setTarget(tankhahLabel)
                    .setPrimaryText(reportTitles[6])
                    .setSecondaryText(reportDescriptions[6])
            );
        }

        // The complete listener runs restoreMainProgress after the last prompt, notes, has been
        // shown.
        reportDialog
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(profitLossLabel)
                        .setPrimaryText(reportTitles[7])
                        .setSecondaryText(reportDescriptions[7])
                )
                .addPrompt(AppTextStyles.bodyStyle(getActivity())
                        .setTarget(notesLabel)
                        .setPrimaryText(reportTitles[8])
                        .setSecondaryText(reportDescriptions[8])
                )
                .setSequenceCompleteListener(this::restoreMainProgress)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base fragment handling still runs for every request
        // code.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the contact picker's request is handled here; any other request code does nothing
        // more.
        if (requestCode == 3434) {
            if (resultCode == RESULT_OK) {
                // If data is null, the NullPointerException from getLongExtra is caught below and
                // only printed, so no report opens.
                try {
                    // If the extra is missing, the id defaults to 0, and that 0 is still
                    // forwarded.
                    long idContactGardesh = data.getLongExtra("id_select_contact", 0);
                    Intent intent = new Intent(getContext(), MororeHesabhaActivity.class);
                    // Opens the same activity as the accounts row, but with is_gardesh_hesab set
                    // to true and the picked contact id added as extras.
                    intent.putExtra("is_gardesh_hesab", true);
                    intent.putExtra("id_contact_gardesh", idContactGardesh);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Persian tour headings, kept in step by index with reportDescriptions and with the prompt
     * order in showReportDialog. Reordering either array changes which label each text points at.
     */
    private static final String[] reportTitles = {
            "گردش وجه نقد:" ,
            "گردش حساب اشخاص:",
            "گزارش مانده حساب‌ها:",
            "قیمت تمام شده پروژه:",
            "مرور حساب‌ها:",
            "مرور چک‌ها:",
            "گزارش‌های تنخواه:",
            "گزارش سود و زیان پروژه:",
            "مرور یادداشت‌ها:"
    };

    /**
     * Body text for each tour prompt. It must keep the same length (9) and order as reportTitles,
     * because each prompt reads the same index from both arrays.
     */
    private static final String[] reportDescriptions = {
            "این گزارش نشان‌دهنده کلیه وجوه دریافت و پرداخت شده در پروژه و نیز مانده وجه نقد پروژه می‌باشد.",
            "این گزارش برای مشاهده گردش‌حساب اشخاص و مانده طلب و بدهی ایشان می‌باشد.",
            "خلاصه‌ای از وضعیت مالی پروژه و مانده تمامی حساب‌ها را مشاهده کنید.",
            " قیمت تمام شده پروژه را به تفکیک مصالح مصرفی شده در پروژه و یا فعالیت‌های مختلف مشاهده کنید.",
            "ریز دریافت‌ها، پرداخت‌ها و سایر اطلاعات را در این بخش مشاهده کنید.",
            "ریز چک‌های پرداختی و دریافتی را مشاهده کنید و وضعیت هر یک را تغییر دهید.",
            "در این بخش می‌توانید گزارش‌های تنخواه ایجاد شده را مشاهده، ویرایش و یا لغو نمایید.",
            "گزارشی از سود و زیان پروژه به تفکیک ریز درآمدها و هزینه‌ها را در این بخش مشاهده کنید.",
            "کلیه یادداشت‌ها و گزارش‌های روزانه ثبت شده را مشاهده کنید و در بین آن‌ها جستجو نمایید."};

}
