/*
 * Shows a summary of one tankhah record in the current project and lets the user edit, delete or
 * export it. onCreate reads the id extra, resolves colours, binds views and wires listeners, then
 * refresh loads the record and fills in the figures. The shown balance is the carry-over from
 * earlier tankhahs plus this tankhah's receipts minus its payments. Edit opens AddTankhahActivity
 * and refreshes when it returns RESULT_OK. Delete sends a server request and closes the screen on
 * success. Export asks for a format, requests the file from the server and opens the download
 * screen with the returned key.
 */
package com.valvatec.safariar.valvatec.tankhah.kholase;

import app.data.BaseActivity;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.ReceiptHelper;
import app.data2.TankhahRepository;
import app.data2.UserSession;
import app.calendar.PersianDateUtils;
import compat.ColorResolver;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.database.gen.Schedule;
import app.database.gen.UserProfile;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;
import app.util.PersianNumbers;
import app.ui.LoadingDialog;
import report.ReportFormat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileTankhahService;
import com.valvatec.safariar.valvatec.model.server.upload.TankhahService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class KholaseTankhahActivity extends BaseActivity {
    /**
     * Read from the "id_tankhah" extra; -1 when the extra is absent.
     */
    private Long tankhahId;
    /**
     * Replaced by loadTankhah on every refresh; showData skips all per-tankhah figures when this
     * is null.
     */
    private Schedule tankhah;
    private Toolbar toolbar;
    private DCTextView titleText, numberText, memberText, dateRangeText, previousBalanceText, totalReceiptsText, totalPaymentsText, balanceText, codeText, negativeBalanceText;
    private DCTextView projectNameText1, projectNameText2, projectNameText3, projectNameText4;
    private LinearLayout backLayout, exportLayout, menuLayout;
    private View touchOverlay, menuView;
    private LinearLayout contentLayout, editLayout, deleteLayout, memberLayout;
    /**
     * Resolved once in loadColors, before the first refresh, and used by showData to colour
     * balances by sign.
     */
    private int positiveColor, negativeColor;

    private void showCreateFileDialog() {
        // The dialog offers the accountant option set; the option the user picks is handed
        // straight to exportFile.
        CreateFileDialog createFileDialog = new CreateFileDialog(ExportOption.accountantOptions());
        KholaseTankhahActivity me = this;
        createFileDialog.setOnSelectTypeListener(exportOption -> {
            me.exportFile(exportOption);
        });
        createFileDialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    private void setupActions() {
        // Uses the priority as the shown number, so setupActions must run after refresh has loaded
        // tankhah.
        titleText.setText(getString(ResourceIds2.title_label) + " " + getString(ResourceIds2.number_label) + " " + PersianNumbers.toPersianDigits(tankhah.getPriority()));

        KholaseTankhahActivity me = this;
        menuLayout.setOnClickListener(view -> {
            me.onMenuClick(view);
        });
        backLayout.setOnClickListener(view -> {
            me.onBackClick(view);
        });
        editLayout.setOnClickListener(view -> {
            me.onEditClick(view);
        });
        deleteLayout.setOnClickListener(view -> {
            me.onDeleteClick(view);
        });
        exportLayout.setOnClickListener(view -> {
            me.onExportClick(view);
        });
    }

    // Only the latest tankhah is deleted without an extra warning
    private void requestDelete() {
        // The highest number in the project is compared with this tankhah's priority. With a
        // maximum of 5, priority 5 deletes at once, while priority 3 first shows the not-last
        // warning.
        if (TankhahRepository.getMaxNumber(UserSession.getProjectId()) == tankhah.getPriority()) {
            deleteTankhah();
        } else {
            // Answering no does nothing, so the record stays and the screen stays open.
            ConfirmDialog confirmDialog = new ConfirmDialog(KholaseTankhahActivity.this, getString(ResourceIds2.confirm_delete_not_last));
            confirmDialog.setCancelItem(new CancelItem() {
                @Override
                public void yes() {
                    KholaseTankhahActivity.this.deleteTankhah();
                }

                @Override
                public void no() {
                }
            });
            confirmDialog.show();
        }
    }

    private void deleteTankhah() {
        LoadingDialog progressDialog = new LoadingDialog(KholaseTankhahActivity.this);
        progressDialog.show();
        // Only the tankhah itself goes to the server; both lists are empty and the action is
        // DELETE.
        SendDataHandeler sendDataHandeler = new TankhahService(tankhah, new ArrayList<>(), new ArrayList<>(), TypeActionServerEnum.DELETE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String msg, StateSendDataToServerEnum stateSendDataToServerEnum) {
                // The loading dialog is dismissed for every state reported here, but only the two
                // final states below show a toast.
                progressDialog.dismiss();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.show(KholaseTankhahActivity.this, msg, ToastUtils.DEFAULT_DURATION, 3);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.show(KholaseTankhahActivity.this, msg, ToastUtils.DEFAULT_DURATION, 1);

                    // RESULT_OK tells the calling screen that its data changed; the screen then
                    // closes because its record is gone.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                progressDialog.dismiss();
                ToastUtils.show(KholaseTankhahActivity.this, errorCode.getMessage(KholaseTankhahActivity.this), ToastUtils.DEFAULT_DURATION, 3);
            }

            @Override
            public void onInvalidUser() {
                // Invalid-user handling is passed on to the activity's own onInvalidUser.
                KholaseTankhahActivity.this.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });
        sendDataHandeler.startSending();
    }

    private void openAddTankhah() {
        Intent intent = new Intent(getApplicationContext(), AddTankhahActivity.class);
        // Sends the record's startId under the same "id_tankhah" key that readExtras reads.
        intent.putExtra("id_tankhah", tankhah.getStartId());
        // Request code 243 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent, 243);
    }

    // Only the latest tankhah is edited without an extra warning
    private void requestEdit() {
        // Uses the same last-tankhah test as requestDelete, so only a non-last tankhah shows the
        // edit warning.
        if (TankhahRepository.getMaxNumber(UserSession.getProjectId()) == tankhah.getPriority()) {
            openAddTankhah();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(KholaseTankhahActivity.this, getString(ResourceIds2.confirm_edit_not_last));
            confirmDialog.setCancelItem(new CancelItem() {
                @Override
                public void yes() {
                    KholaseTankhahActivity.this.openAddTankhah();
                }

                @Override
                public void no() {
                }
            });
            confirmDialog.show();
        }
    }

    private void readExtras() {
        // When the extra is missing, -1 is what findTankhah receives on the next refresh.
        tankhahId = getIntent().getLongExtra("id_tankhah", -1);
    }

    private void loadTankhah() {
        // Runs on every refresh, so it runs again after each successful edit as well as at
        // start-up.
        MyApplication.getApiClient().resetPrototypes();
        // The lookup is limited to the current session project, so an id from another project is
        // not found here.
        tankhah = TankhahRepository.findTankhah(UserSession.getProjectId(), tankhahId);
    }

    private void exportFile(ExportOption option) {
        // Only the ACCOUNTANT format is blocked, and only when setting A is off. A PDF export goes
        // ahead whatever that setting is.
        if (!ProjectSettingHelper.isSettingEnabledA(UserSession.getProjectId()) &&
                option.getType() == ReportFormat.ACCOUNTANT) {
            ToastUtils.show(KholaseTankhahActivity.this, getString(ResourceIds2.accountant_not_allowed), ToastUtils.DEFAULT_DURATION, 3);
            return;
        }

        LoadingDialog loading = new LoadingDialog(this);
        loading.show();

        // Arguments are the format's type code, an empty string, an appendix flag that is true
        // only for PDF_WITH_APPENDIX, and the option's label.
        GetFileTankhahService fileService = new GetFileTankhahService(
                tankhah,
                option.getType().getType(),
                "",
                option.getType() == ReportFormat.PDF_WITH_APPENDIX,
                option.getLabel()
        );

        fileService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String msg, StateSendDataToServerEnum state) {
                loading.dismiss();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.show(KholaseTankhahActivity.this, msg,
                            ToastUtils.DEFAULT_DURATION, 3);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.show(KholaseTankhahActivity.this, msg,
                            ToastUtils.DEFAULT_DURATION, 1);
                    Intent downloadIntent = new Intent(KholaseTankhahActivity.this,
                            LinkDownloadActivity.class);
                    // The download key is read from the service only after FINAL_SUCCESS and
                    // passed to LinkDownloadActivity as "key_download_file".
                    downloadIntent.putExtra("key_download_file",
                            fileService.getLinkDownloadEntity().getKey());
                    startActivity(downloadIntent);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum error) {
                loading.dismiss();
                ToastUtils.show(KholaseTankhahActivity.this,
                        error.getMessage(KholaseTankhahActivity.this),
                        ToastUtils.DEFAULT_DURATION, 3);
            }

            @Override
            public void onInvalidUser() {
                KholaseTankhahActivity.this.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });

        fileService.startSending();
    }

    private void loadColors() {
        // Both colours must be set before showData runs, or the balance views would get the
        // default int value.
        positiveColor = ColorResolver.getColor(KholaseTankhahActivity.this, ColorRes.balance_positive);
        negativeColor = ColorResolver.getColor(KholaseTankhahActivity.this, ColorRes.balance_negative);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        titleText = (DCTextView) findViewById(IdRes.text_title);
        codeText = (DCTextView) findViewById(IdRes.text_code);
        backLayout = (LinearLayout) findViewById(IdRes.layout_back);
        exportLayout = (LinearLayout) findViewById(IdRes.layout_export);
        menuLayout = (LinearLayout) findViewById(IdRes.layout_menu);
        // The overlay and the content layout both get touch listeners in setupToolbar that close
        // the pop-up menu.
        touchOverlay = findViewById(IdRes.view_touch_overlay);
        contentLayout = (LinearLayout) findViewById(IdRes.layout_content);
        numberText = (DCTextView) findViewById(IdRes.text_number);
        memberText = (DCTextView) findViewById(IdRes.text_member);
        memberLayout = (LinearLayout) findViewById(IdRes.layout_member);
        dateRangeText = (DCTextView) findViewById(IdRes.text_date_range);
        previousBalanceText = (DCTextView) findViewById(IdRes.text_previous_balance);
        totalReceiptsText = (DCTextView) findViewById(IdRes.text_total_receipts);
        totalPaymentsText = (DCTextView) findViewById(IdRes.text_total_payments);
        balanceText = (DCTextView) findViewById(IdRes.text_balance);
        // Shown by the menu button; hidden again by edit, delete and any touch on the overlay or
        // content.
        menuView = findViewById(IdRes.view_menu);
        editLayout = (LinearLayout) findViewById(IdRes.layout_edit);
        deleteLayout = (LinearLayout) findViewById(IdRes.layout_delete);

        projectNameText1 = (DCTextView) findViewById(IdRes.text_project_name_1);
        projectNameText2 = (DCTextView) findViewById(IdRes.text_project_name_2);
        projectNameText3 = (DCTextView) findViewById(IdRes.text_project_name_3);
        projectNameText4 = (DCTextView) findViewById(IdRes.text_project_name_4);
        negativeBalanceText = (DCTextView) findViewById(IdRes.text_negative_balance);
    }

    private void showData() {
        // The currency unit goes into all four unit labels even when tankhah is null.
        String PROJECT_NAME = UserSession.getCurrencyUnit();
        projectNameText1.setText(PROJECT_NAME);
        projectNameText2.setText(PROJECT_NAME);
        projectNameText3.setText(PROJECT_NAME);
        projectNameText4.setText(PROJECT_NAME);

        if (tankhah != null) {
            numberText.setText(getString(ResourceIds2.tankhah_number_label) + " " + PersianNumbers.toPersianDigits(tankhah.getPriority()));
            UserProfile user = null;
            // The member lookup runs only if the project has at least one current member.
            // Otherwise user stays null and the member row is hidden. The tankhah's categoryId is
            // passed as the user key.
            if (ProjectRepository.getCurrentMembers(UserSession.getProjectId()).size() > 0) {
                user = ProjectRepository.findByUserAndProject(tankhah.getCategoryId(), UserSession.getProjectId());
            }
            if (user == null) {
                memberLayout.setVisibility(View.GONE);
            } else {
                memberLayout.setVisibility(View.VISIBLE);
                memberText.setText(ProjectRepository.getFullName(user));
            }
            // The range start comes from getLabel and the end from getNote, each formatted as a
            // Persian date.
            dateRangeText.setText(getString(ResourceIds2.from_label) + " " + PersianDateUtils.formatDatePersian(this, tankhah.getLabel()) + " " + getString(ResourceIds2.to_label) + " " + PersianDateUtils.formatDatePersian(this, tankhah.getNote()));

            // Balance carried over from the previous tankhahs
            long EDAME_SAVE_KOLI = 0;
            // Adds each earlier tankhah's receipts and subtracts its payments. Example: A has
            // receipts 1000 and payments 400, B has receipts 200 and payments 900, so the total is
            // 600 + (-700) = -100.
            for (Schedule sub : (List<Schedule>) TankhahRepository.getPrevious(UserSession.getProjectId(), tankhah)) {
                EDAME_SAVE_KOLI += ReceiptHelper.sumAmounts(ReceiptHelper.getReceiptsByTankhah(UserSession.getProjectId(), sub.getStartId()));
                EDAME_SAVE_KOLI -= PaymentRepository.sumPaymentAmounts(PaymentRepository.loadPaymentsByTankhah(UserSession.getProjectId(), sub.getStartId()));
            }

            previousBalanceText.setText(PersianNumbers.formatSigned(EDAME_SAVE_KOLI));
            // A zero carry-over counts as positive and gets the positive colour.
            if (EDAME_SAVE_KOLI >= 0) {
                previousBalanceText.setTextColor(positiveColor);
            } else {
                previousBalanceText.setTextColor(negativeColor);
            }

            long KOL_RIZIAT = ReceiptHelper.sumAmounts(ReceiptHelper.getReceiptsByTankhah(UserSession.getProjectId(), tankhah.getStartId()));
            long KOL_PARDAKHT = PaymentRepository.sumPaymentAmounts(PaymentRepository.loadPaymentsByTankhah(UserSession.getProjectId(), tankhah.getStartId()));

            totalReceiptsText.setText(PersianNumbers.formatWithSeparators(KOL_RIZIAT));
            // Payments are negated before signed formatting, so 250 in payments is shown as a
            // signed -250.
            totalPaymentsText.setText(PersianNumbers.formatSigned(-1 * KOL_PARDAKHT));

            // Example: carry-over -100, receipts 500 and payments 300 give 200 - 100 = 100, so the
            // balance is positive and the negative notice is hidden.
            long EDAME_SAVE_TANKHAH = KOL_RIZIAT - KOL_PARDAKHT;
            EDAME_SAVE_TANKHAH += EDAME_SAVE_KOLI;

            balanceText.setText(PersianNumbers.formatSigned(EDAME_SAVE_TANKHAH));

            if (EDAME_SAVE_TANKHAH >= 0) {
                balanceText.setTextColor(positiveColor);
                negativeBalanceText.setVisibility(View.GONE);
            } else {
                balanceText.setTextColor(negativeColor);
                negativeBalanceText.setVisibility(View.VISIBLE);
            }

            // The code row is written only for a non-null, non-empty code; otherwise the view
            // keeps whatever text it had.
            if (tankhah.getCode() != null && !tankhah.getCode().equals("")) {
                codeText.setText(getString(ResourceIds2.code_label) + " " + tankhah.getCode());
            }
        }
    }

    private void onMenuClick(View view) {
        // Opens the menu only when it is GONE; tapping the button while the menu is showing does
        // nothing.
        if (menuView.getVisibility() == View.GONE) {
            // Bringing the menu to the front and relaying out its parent makes it draw above its
            // sibling views.
            menuView.bringToFront();
            menuView.getParent().requestLayout();
            ((View) menuView.getParent()).invalidate();

            menuView.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEditClick(View view) {
        menuView.setVisibility(View.GONE);
        requestEdit();
    }

    private void onDeleteClick(View view) {
        menuView.setVisibility(View.GONE);
        // This is the first confirmation. requestDelete may then ask a second time when this is
        // not the latest tankhah.
        AskRequestDelete();
    }

    private void AskRequestDelete() {
        ConfirmDialog confirmDialog = new ConfirmDialog(KholaseTankhahActivity.this, getString(ResourceIds2.confirm_delete));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                KholaseTankhahActivity.this.requestDelete();
            }

            @Override
            public void no() {
            }
        });
        confirmDialog.show();
    }

    private void onExportClick(View view) {
        showCreateFileDialog();
    }

    private boolean onOverlayTouch(View v, MotionEvent event) {
        menuView.setVisibility(View.GONE);
        // Returning true consumes the touch, so the overlay itself gets no further handling of it.
        return true;
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        menuView.setVisibility(View.GONE);
        // Any touch on the content closes the menu and is consumed, just as on the overlay.
        return true;
    }

    private void refresh() {
        // The record must be reloaded before redrawing so the figures reflect edits made on
        // AddTankhahActivity.
        loadTankhah();
        showData();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        KholaseTankhahActivity me = this;
        touchOverlay.setOnTouchListener((view, motionEvent) -> {
            return me.onOverlayTouch(view, motionEvent);
        });
        contentLayout.setOnTouchListener((view, motionEvent) -> {
            return me.onContentTouch(view, motionEvent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit request with RESULT_OK is handled. The result is also passed up so this
        // screen's caller sees RESULT_OK.
        if (requestCode == 243) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.activity_kholase_tankhah);
        super.onCreate(savedInstanceState);

        // The order matters: the id and colours must exist before refresh, views must be bound
        // before listeners are set, and refresh must load tankhah before setupActions reads its
        // priority.
        readExtras();
        loadColors();
        findViews();
        setupToolbar();
        refresh();
        setupActions();
    }
}
