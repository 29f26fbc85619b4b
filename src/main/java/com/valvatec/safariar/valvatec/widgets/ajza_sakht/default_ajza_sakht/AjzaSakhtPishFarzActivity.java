/*
 * Shows a list of default items fetched from a server, lets the user tick or untick each one, and
 * sends the ticked ones back. The activity is the MainView for a presenter, which decides which of
 * three panels is visible: the list, an error panel with a reload button, or a loading panel. The
 * presenter also reports results through toasts and a loading dialog. onCreate builds the
 * presenter, finds and wires the views, and only then calls presenter.start(), which sets the
 * title and begins loading. After a successful send the screen sets RESULT_OK and finishes, so the
 * screen that opened it can tell that items were added.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCTextView;

import toast.ToastUtils;

public class AjzaSakhtPishFarzActivity extends BaseActivity implements AjzaSakhtPishFarzInterface.MainView {
    private AjzaSakhtPishFarzPresenter presenter;

    private RecyclerView recyclerView;
    private AjzaSakhtPishFarzAdapter adapter;

    private View normalView;
    private View errorView;
    private View sendingView;
    private LinearLayout reloadButton;
    private DCTextView titleView;
    private DCTextView sendButton;
    private LinearLayout closeButton;

    private LoadingDialog sendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.activity_ajza_sakht_pish_farz);

        // The presenter must exist before setupRecyclerView, because the adapter takes it and
        // reads all of its rows from it.
        presenter = new AjzaSakhtPishFarzPresenter(this);
        sendingDialog = new LoadingDialog(this);

        hideStatusBar();
        // findViews must run before the binding and setup calls, since they use the fields it
        // fills.
        findViews();
        bindCloseButton();
        bindActionButtons();
        setupRecyclerView();

        // Start comes last because loading callbacks touch the panels and call notifyAdapter,
        // which needs the adapter to be already set.
        presenter.start();
    }

    @Override
    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(ResourceIds2.ajza_sakht_pish_farz_title));
    }

    @Override
    public void setOnFinishAddDefault() {
        // Only the result code is set here; the presenter calls finishActivity right after to
        // close the screen.
        setResult(RESULT_OK);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showNormalView() {
        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNormalView() {
        normalView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showSendingView() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingView() {
        sendingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNoSelectItem() {
        ToastUtils.show(this, getString(ResourceIds2.error_no_select_item), ToastUtils.STYLE_DEFAULT, 3);
    }

    @Override
    public void showDialogSendToServer() {
        sendingDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        sendingDialog.dismiss();
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.STYLE_DEFAULT, 1);
    }

    @Override
    public void notifyAdapter(int position) {
        // Rebinds just this row, which makes the adapter ask the presenter to redraw that row's
        // check box after a toggle.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyAdapter() {
        // Used after the whole list is replaced by a load, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum errorCode) {
        ToastUtils.show(this, errorCode.getMessage(this), ToastUtils.STYLE_DEFAULT, 3);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.STYLE_DEFAULT, 3);
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void setupRecyclerView() {
        adapter = new AjzaSakhtPishFarzAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindActionButtons() {
        reloadButton.setOnClickListener(this::onReloadClick);
        sendButton.setOnClickListener(this::onSendClick);
    }

    private void findViews() {
        normalView = findViewById(IdRes.normal_view);
        errorView = findViewById(IdRes.error_view);
        sendingView = findViewById(IdRes.sending_view);

        reloadButton = findViewById(IdRes.reload_button);
        titleView = findViewById(IdRes.title_text);
        sendButton = findViewById(IdRes.send_button);
        closeButton = findViewById(IdRes.close_button);

        recyclerView = findViewById(IdRes.recycler_view);
        // The list does not take part in nested scrolling with any scrolling parent, and it cannot
        // take focus itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    private void onCloseClick(final View view) {
        finish();
    }

    /**
     * Reload calls loadItems directly, so the title is not set again.
     */
    private void onReloadClick(final View view) {
        presenter.loadItems();
    }

    /**
     * The presenter checks that at least one item is selected before it contacts the server.
     */
    private void onSendClick(final View view) {
        presenter.sendData();
    }
}
