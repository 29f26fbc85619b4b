/*
 * Shows the project list screen as the passive side of a presenter pair. onCreate builds a
 * ProjectListPresenter around this activity, wires the toolbar, search field and RecyclerView,
 * then passes the launch mode to the presenter. User input goes straight to presenter calls. The
 * presenter drives the screen back through the MainView methods, which toggle toolbars, hints,
 * dialogs and toasts or start other activities. Results from AddProjectActivity and
 * EditUserActivity arrive in onActivityResult and are handed to the presenter, while setResult
 * reports a copied or changed project to the launching screen.
 */
package com.valvatec.safariar.valvatec.project.list_project;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.dialog.denied.AccessDeniedDialog;
import app.util.KeyboardUtils;
import app.dialog.ProjectActionDialog;
import app.ui.LoadingDialog;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.dialog.access_denided_share.CallBackAccessDeniedShare;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_current_project.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.warning_project.WarningAddProjectActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class ProjectActivity extends BaseActivity implements ProjectInterface.MainView {


    //region Variables

    public static int REQUEST_ADD_PROJECT = 1212;
    /**
     * Request code for EditUserActivity. Like REQUEST_ADD_PROJECT it is static but not final, so
     * onActivityResult compares against whatever value the field holds at that moment.
     */
    public static int REQUEST_EDIT_USER = 545;


    //UI View
    private LinearLayout btn_back;
    private DCEditText edt_search;
    private LinearLayout btn_addProject;
    private RecyclerView rcv_project;
    private RelativeLayout layout_syncing;
    private LinearLayout btn_filterSearch;
    private View layout_toolbar_normal;
    private View layout_toolbar_search;
    private DCTextView txt_hintProject;
    private DCTextView txt_titleProject;

    //endregion
    //region Variables

    private LoadingDialog dialogSendToServer;
    /**
     * Created in setupListeners with the presenter as its data source. A refresh before that would
     * throw a NullPointerException, which notifyAdapter catches and prints.
     */
    private ProjectAdapter adapter;
    /**
     * Created first in onCreate. Every listener and dialog callback here calls it, and the adapter
     * reads its rows and types from it too.
     */
    private ProjectListPresenter mPresenter;

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A project add or edit returns its id under id_project_edit and an is_edit flag. Missing
        // extras fall back to 0 and false, and a null intent or a non-OK result makes no presenter
        // call.
        if (requestCode == REQUEST_ADD_PROJECT && resultCode == RESULT_OK) {
            if (data != null) {
                long idProjectEdit = data.getLongExtra("id_project_edit", 0);
                boolean is_edit = data.getBooleanExtra("is_edit", false);
                mPresenter.onProjectChanged(idProjectEdit, is_edit);
            }
        } else if (requestCode == REQUEST_EDIT_USER && resultCode == RESULT_OK) {
            // When EditUserActivity, started by startChangeAccountName, returns RESULT_OK, the
            // presenter's onAddClick is called. A cancelled edit makes no call.
            mPresenter.onAddClick();
        }

    }

    /**
     * super.onBackPressed is not called, so the activity does not finish by default here and what
     * back does is left to the presenter. The toolbar back button takes the same path through
     * onBackClick.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }


    //region Call From Presenter

    @Override
    public void hideToolbarSearch() {
        layout_toolbar_search.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarNormal() {
        layout_toolbar_normal.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarSearch() {
        layout_toolbar_search.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarNormal() {
        layout_toolbar_normal.setVisibility(View.VISIBLE);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, edt_search);
    }

    @Override
    public void setTextSearch(String text) {
        edt_search.setText(text);
    }

    @Override
    public void setTitleSelectProject() {
        txt_titleProject.setText(getString(ResourceIds2.title_select_project));
    }

    @Override
    public void setTitleListProject() {
        txt_titleProject.setText(getString(ResourceIds2.title_list_project));
    }

    @Override
    public void setTitleCopyProject() {
        txt_titleProject.setText(getString(ResourceIds2.title_select_project));
    }

    /**
     * The empty-search, empty-data and syncing hints all share txt_hintProject. Each call makes it
     * visible and replaces the previous text, and hideHintEmpty is the only way it is hidden.
     */
    @Override
    public void setHintEmptySearch() {
        txt_hintProject.setVisibility(View.VISIBLE);
        txt_hintProject.setText(getString(ResourceIds2.hint_empty_search));
    }

    @Override
    public void setHintEmptyData() {
        txt_hintProject.setVisibility(View.VISIBLE);
        txt_hintProject.setText(getString(ResourceIds2.hint_empty_data));
    }

    @Override
    public void startDialogNewProject() {
        // Started without a request code, so nothing from this screen comes back to
        // onActivityResult.
        Intent intent = new Intent(this, WarningAddProjectActivity.class);
        startActivity(intent);
    }

    @Override
    public void startChangeAccountName() {
        Intent intent = new Intent(this, EditUserActivity.class);
        startActivityForResult(intent, REQUEST_EDIT_USER);
    }

    @Override
    public void setResultCopy(Long idProject) {
        Intent intent = new Intent();
        intent.putExtra("id_copy_project", idProject);
        // -1 is Activity.RESULT_OK, and the copied project's id travels under id_copy_project.
        // setResult only records the result; it is delivered to the caller when the activity
        // finishes.
        setResult(-1, intent);
    }

    @Override
    public void setResultChangeCurrentProject() {
        // Reports RESULT_OK with no intent attached.
        setResult(-1);
    }

    @Override
    public void confirmDelete() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_confirm_delete));

        // Only yes reaches the presenter, through deleteProject; no makes no call.
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                mPresenter.deleteProject();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();
    }

    @Override
    public void confirmArchive() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_confirm_archive));

        // Same pattern as confirmDelete: yes calls archiveSelected and no does nothing.
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                mPresenter.archiveSelected();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();
    }

    @Override
    public void setHintIsSyncing() {
        txt_hintProject.setVisibility(View.VISIBLE);
        txt_hintProject.setText(getString(ResourceIds2.msg_is_syncing));
    }

    @Override
    public void startDialogSendToServer() {
        // Uses the single LoadingDialog created in onCreate, so the presenter's show and dismiss
        // calls act on the same instance.
        dialogSendToServer.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        dialogSendToServer.dismiss();
    }

    @Override
    public void showSyncIcon() {
        layout_syncing.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSyncIcon() {
        layout_syncing.setVisibility(View.GONE);
    }

    @Override
    public void showMessageIsSyncingPleaseWait() {
        ToastUtils.show(this, getString(ResourceIds2.msg_is_syncing),
                ToastUtils.defaultStyle, 0);
    }

    @Override
    public void showMessageRemoveFromCurrentProject() {
        // Goes through showErrorMessage, which is not defined in this class, rather than a toast.
        showErrorMessage(getString(ResourceIds2.msg_remove_from_current_project));
    }

    @Override
    public void showMessageNoChangeProjectNotOwner() {
        ToastUtils.show(this, getString(ResourceIds2.msg_not_project_owner),
                ToastUtils.defaultStyle, 3);
    }

    @Override
    public void startAddProject(long idProject) {
        Intent intent = new Intent(this, AddProjectActivity.class);
        // The id is passed under id_project_for_edit, and the result comes back under
        // REQUEST_ADD_PROJECT.
        intent.putExtra("id_project_for_edit", idProject);
        startActivityForResult(intent, REQUEST_ADD_PROJECT);
    }

    @Override
    public void hideHintEmpty() {
        txt_hintProject.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {
        // Any exception from notifyDataSetChanged, including a NullPointerException when adapter
        // is still null, is printed and swallowed. In that case the list keeps showing its old
        // rows.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageArchiveCurrentProject() {
        ToastUtils.show(this, getString(ResourceIds2.msg_archive_current_project), ToastUtils.defaultStyle, 0);
    }

    @Override
    public void showMessageNoDataForSearch() {
        ToastUtils.show(this, getString(ResourceIds2.msg_no_data_for_search),
                ToastUtils.defaultStyle, 0);
    }

    @Override
    public void startDialogAccessDenied() {
        AccessDeniedDialog dialog = new AccessDeniedDialog(this);

        // clickIKhow makes no call; only the send-request button reaches the presenter, through
        // warnOwner.
        dialog.setCallback(new CallBackAccessDeniedShare() {
            @Override
            public void clickIKhow() {

            }

            @Override
            public void clickSendRequsetToManager() {
                mPresenter.warnOwner();
            }
        });

        dialog.show();
    }

    @Override
    public void showMenuProject(String projectName, boolean reArchiveProject, boolean showEditProject, boolean isSyncing, boolean isOwnerProject, boolean isProjectOwnerOrAccess) {
        // ProjectActionDialog receives the flags in a different order from this method's
        // parameters: edit, owner-or-access, re-archive, syncing, then owner. Keep both orders in
        // step when changing either signature.
        ProjectActionDialog dialogMenuProject = new ProjectActionDialog(this, getString(ResourceIds2.title_menu_project)
                + " " + projectName, showEditProject, isProjectOwnerOrAccess, reArchiveProject, isSyncing, isOwnerProject);

        // Each menu entry maps to one presenter call: archive to onArchiveClick, delete to
        // onDeleteClick, edit to onEditProject, return back to archiveCurrent and sync zero to
        // logout.
        dialogMenuProject.setListener(new OnChangeDataInterface() {


            @Override
            public void onArchive() {
                mPresenter.onArchiveClick();
            }

            @Override
            public void onDelete() {
                mPresenter.onDeleteClick();
            }

            @Override
            public void onEdit() {
                mPresenter.onEditProject();
            }

            @Override
            public void onReturnBack() {
                mPresenter.archiveCurrent();

            }

            @Override
            public void onSyncZero() {
                mPresenter.logout();
            }
        });
        dialogMenuProject.show();
    }

    @Override
    public void showDialogFullAccountName() {
        // Yes hands off to the presenter's onChangeAccountName, and no makes no call.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_full_account_name));

        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                mPresenter.onChangeAccountName();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();
    }

    @Override
    public void startConfirmBackInLoginMode() {
        // Yes calls logoutToLogin, and no makes no call.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_confirm_back_login_mode));

        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                mPresenter.logoutToLogin();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();
    }

    //endregion

    //region Init Data And Handle UI

    private void setupListeners() {
        /**
         * Add Listener Click for buttons
         */
        btn_back.setOnClickListener(this::onBackClick);
        btn_addProject.setOnClickListener(this::onNewProjectClick);

        // setOnChangeText belongs to DCEditText. Each change sends the whole current text to the
        // presenter through onSearchTextChanged.
        edt_search.setOnChangeText(this::onSearchTextChanged);

        btn_filterSearch.setOnClickListener(this::onFilterClick);

        // Built here, after mPresenter exists, because the adapter takes the presenter as its only
        // data source.
        adapter = new ProjectAdapter(this, mPresenter);
        rcv_project.setLayoutManager(new LinearLayoutManager(this));
        rcv_project.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        mPresenter.onBackPressed();
    }

    private void onNewProjectClick(View view) {
        mPresenter.onSearchClick();
    }

    private void onSearchTextChanged() {
        Editable text = edt_search.getText();
        // Throws a NullPointerException here if the field reports null text, instead of passing
        // null on to setSearchText.
        Objects.requireNonNull(text);

        mPresenter.setSearchText(text.toString());
    }

    private void onFilterClick(View view) {
        mPresenter.closeSearch();
    }

    private void bindViews() {
        /**
         * Find View by Id
         */
        layout_toolbar_normal = findViewById(IdRes.layout_toolbar_normal);
        txt_titleProject = findViewById(IdRes.txt_titleProject);
        txt_hintProject = findViewById(IdRes.txt_hintProject);
        btn_back = findViewById(IdRes.btn_back);
        btn_addProject = findViewById(IdRes.btn_addProject);
        layout_toolbar_search = findViewById(IdRes.layout_toolbar_search);
        edt_search = findViewById(IdRes.edt_search);
        btn_filterSearch = findViewById(IdRes.btn_filterSearch);
        layout_syncing = findViewById(IdRes.layout_syncing);
        rcv_project = findViewById(IdRes.rcv_project);

        rcv_project.setNestedScrollingEnabled(false);
        rcv_project.setFocusable(false);

        // The loading image sits in the activity layout and is loaded through Glide once, when the
        // views are bound.
        ImageView imgLoadingDialog = findViewById(IdRes.img_loadingDialog);
        Glide.with(this)
                .load(DrawableRes.img_loading).into(imgLoadingDialog);
    }

    //endregion

    //region Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_project);
        // The presenter must exist before setupListeners, which hands it to the adapter and to
        // every listener.
        mPresenter = new ProjectListPresenter(this);
        // Created up front, so startDialogSendToServer and dismissDialogSendToServer always have
        // an instance to act on.
        dialogSendToServer = new LoadingDialog(this);


        /**
         * Init TextView && Button
         */
        bindViews();
        setupListeners();

        /**
         * Get Mode From Intent
         */
        int mode = getIntent().getIntExtra("mode_key"
                , SelectMode.NORMAL.getValue());
        // The mode comes from the launching intent under mode_key and defaults to
        // SelectMode.NORMAL's value. It is set last, after the views and adapter are ready, so any
        // view callbacks it triggers find them in place.
        mPresenter.setMode(mode);
    }

    //endregion

}
