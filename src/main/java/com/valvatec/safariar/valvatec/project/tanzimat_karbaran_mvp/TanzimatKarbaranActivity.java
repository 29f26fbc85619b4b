/*
 * Hosts the user-settings screen as the passive MainView of TanzimatKarbaranPresenter. It inflates
 * the layout, binds its views and forwards the button clicks (except back) and the confirm-dialog
 * answers to the presenter. The presenter in turn drives it by toggling section visibility,
 * showing toasts and the sending dialog, launching the invite, edit-user and edit-project screens,
 * and asking the adapter to redraw. Those three screens are started for a result, and
 * onActivityResult routes each successful return back to the presenter by its request code.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.invite_mvp.InviteActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;

import ir.valvatec.dcfontview.DCTextView;

import toast.ToastUtils;

public class TanzimatKarbaranActivity extends BaseActivity implements TanzimatKarbaranInterface.MainView {
    private DCTextView titleText;
    private DCTextView activeCountText;
    private LinearLayout backButton;

    private View inviteLayout;
    private View erteghaEmkanatLayout;
    private View emptyStateView;
    private View tamdidTarhLayout;
    private RelativeLayout addUserLayout;
    private RecyclerView recyclerView;
    private DCTextView emkanatButton;
    private DCTextView erteghaBeHerfeiButton;
    private DCTextView erteghaEmptyButton;

    /**
     * Modal shown while a member change is sent to the server; the presenter shows it before
     * sending and dismisses it when the send finishes or fails with an error code.
     */
    private LoadingDialog sendingDialog;
    private TanzimatKarbaranPresenter presenter;
    /**
     * Created in setupListeners; notifyData uses it, so it must exist before the presenter first
     * refreshes the view.
     */
    private TanzimatKarbaranAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_tanzimat_karbaran2);

        // The presenter is built before bindViews and setupListeners because the adapter created
        // there needs it, and start runs last so the first refresh finds every view and the
        // adapter ready.
        presenter = new TanzimatKarbaranPresenter(this);
        sendingDialog = new LoadingDialog(this);

        bindViews();
        setupListeners();
        presenter.start();
    }

    /**
     * پیدا کردن View ها
     */
    private void bindViews() {
        titleText = findViewById(IdRes.title_text);
        activeCountText = findViewById(IdRes.active_count_text);
        backButton = findViewById(IdRes.back_button);

        inviteLayout = findViewById(IdRes.invite_layout);
        erteghaEmkanatLayout = findViewById(IdRes.ertegha_emkanat_layout);
        emptyStateView = findViewById(IdRes.empty_state_view);
        tamdidTarhLayout = findViewById(IdRes.tamdid_tarh_layout);
        addUserLayout = findViewById(IdRes.add_user_layout);
        recyclerView = findViewById(IdRes.recycler_view);
        emkanatButton = findViewById(IdRes.emkanat_button);
        erteghaBeHerfeiButton = findViewById(IdRes.ertegha_be_herfei_button);
        erteghaEmptyButton = findViewById(IdRes.ertegha_empty_button);
    }

    /**
     * تنظیم لسنر ها
     */
    private void setupListeners() {
        // Back only finishes the screen, and the finish override below still reports RESULT_OK.
        backButton.setOnClickListener(view -> onBackClicked(view));
        addUserLayout.setOnClickListener(view -> onAddUserClicked(view));
        emkanatButton.setOnClickListener(view -> onEmkanatClicked(view));
        erteghaBeHerfeiButton.setOnClickListener(view -> onErteghaBeHerfeiClicked(view));
        // This button triggers the same presenter action as the ertegha-be-herfei button;
        // refreshView makes it visible only for a non-owner whose member list is empty.
        erteghaEmptyButton.setOnClickListener(view -> onErteghaEmptyClicked(view));

        // The adapter reads counts, row types and row data from this same presenter, so the list
        // changes only when the presenter reloads and calls notifyData.
        adapter = new TanzimatKarbaranAdapter(this, presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * رویداد بازگشت به صفحه قبلی
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * رویداد اضافه کردن کاربر جدید
     */
    private void onAddUserClicked(View view) {
        presenter.onAddUserClicked();
    }

    /**
     * رویداد خرید ارتقا امکانات
     */
    private void onEmkanatClicked(View view) {
        presenter.onEmkanatClicked();
    }

    /**
     * رویداد خرید ارتقا به حرفه‌ای
     */
    private void onErteghaBeHerfeiClicked(View view) {
        presenter.onErteghaBeHerfeiClicked();
    }

    /**
     * رویداد خرید ارتقا به حرفه‌ای از حالت خالی
     */
    private void onErteghaEmptyClicked(View view) {
        presenter.onErteghaBeHerfeiClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the ones passed in startInviteActivity (4542), startEditUser (45)
        // and startEditProjectName (454); a return with any other result code is ignored.
        if (requestCode == 4542 && resultCode == RESULT_OK) {
            // از صفحه دعوت کاربران برگشتیم
            presenter.onInviteResult();
        } else if (requestCode == 45 && resultCode == RESULT_OK) {
            // از صفحه ویرایش کاربر برگشتیم
            presenter.onUserEditResult();
        } else if (requestCode == 454 && resultCode == RESULT_OK) {
            // از صفحه ویرایش پروژه برگشتیم
            presenter.onProjectEditResult();
        }
    }


    @Override
    public void hideButtonEreteghEmpty() {
        // refreshView hides this button in every case except a non-owner with no members.
        erteghaEmptyButton.setVisibility(View.GONE);
    }

    @Override
    public void showButtonEreteghEmpty() {
        erteghaEmptyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialogSendToServer() {
        sendingDialog.dismiss();
    }

    @Override
    public void showLayoutErteghaEmkanat() {
        erteghaEmkanatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutErteghaEmkanat() {
        erteghaEmkanatLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutTamdidTarh() {
        tamdidTarhLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutTamdidTarh() {
        tamdidTarhLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialogSendToServer() {
        sendingDialog.show();
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        // The enum resolves its message text with this activity as the context.
        String message = onErrorCodeEnum.getMessage(this);
        ToastUtils.show(this, message, ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showLayoutInvite() {
        inviteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutInvite() {
        inviteLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_STYLE, 1);
    }

    @Override
    public void showViewEmptyState() {
        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewEmptyState() {
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void startEditProjectName(Long idProject) {
        Intent intent = new Intent(TanzimatKarbaranActivity.this, AddProjectActivity.class);
        // The project id travels under this extra key; a successful return with code 454 reaches
        // onProjectEditResult.
        intent.putExtra("id_project_for_edit", idProject);
        startActivityForResult(intent, 454);
    }

    @Override
    public void startEditUser() {
        Intent intent = new Intent(TanzimatKarbaranActivity.this, EditUserActivity.class);
        // Started with code 45, so a successful edit re-runs the presenter's add-user checks.
        startActivityForResult(intent, 45);
    }

    @Override
    public void startInviteActivity() {
        Intent inviteIntent = new Intent(TanzimatKarbaranActivity.this, InviteActivity.class);
        // A successful return with code 4542 makes the presenter reload the member list.
        startActivityForResult(inviteIntent, 4542);
    }

    @Override
    public void startCancelDialogToRemoveKarbar(int position, boolean isPending) {
        // position is the adapter row and isPending tells the presenter how to map it to a list
        // entry; answering no leaves everything unchanged.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.remove_user_confirm));

        dialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                presenter.onDeleteFromProject(position, isPending);
            }

            @Override
            public void no() {
            }
        });
        dialog.show();
    }

    @Override
    public void startDialogEditProjectName() {
        // Confirming moves on to the project edit screen through the presenter; declining does
        // nothing, so the add-user flow stops at this step.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.edit_project_name_request));
        dialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                presenter.onProjectNameEdit();
            }

            @Override
            public void no() {
            }
        });
        dialog.show();

    }

    @Override
    public void startDialogEditUserName() {
        // Confirming opens the user edit screen; declining ends the add-user flow without inviting
        // anyone.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.edit_user_name_request));
        dialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                presenter.onEditUserName();
            }

            @Override
            public void no() {
            }
        });
        dialog.show();
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.tanzimat_karbaran_title));
    }

    @Override
    public void setTedadActiveKarbar(String s) {
        // The count arrives already converted to Persian digits, and the label is appended after
        // one space, e.g. three active users show as that digit, a space, then the active-users
        // label.
        activeCountText.setText(s.concat(" " + getString(ResourceIds2.active_users_label)));
    }

    /**
     * ارسال نتیجه به پنجره قبلی
     */
    @Override
    public void finish() {
        // Every exit through finish, including the back button handler, reports RESULT_OK to the
        // screen that started this one.
        setResult(RESULT_OK);
        super.finish();
    }
}
