/*
 * Screen that lists items fetched by GetDefaultMarahelSakht for the user to pick and submit.
 * onCreate builds the presenter and loading dialog, binds views and listeners, sets up the list,
 * and then calls presenter.start. The presenter switches between three areas (list, error and
 * loading) as the fetch moves on, and the adapter reads counts and rows from the same presenter. A
 * successful submit sets RESULT_OK and then finishes; the close control finishes without a result.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.R;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCTextView;

public class MarahelSakhtPishFarzActivity
        extends BaseActivity
        implements MarahelSakhtPishFarzInterface.MainView {

    /**
     * The list area, the error area and the loading area are shown or hidden separately by the
     * presenter.
     */
    private View normalView;
    private View errorView;
    private View sendingView;
    /**
     * Lives in the error layout; tapping it calls loadItems again as a retry.
     */
    private LinearLayout backButton;
    private DCTextView titleView;
    private DCTextView submitButton;
    /**
     * Despite its name, this view is bound to closing the screen.
     */
    private LinearLayout selectAllLayout;
    private RecyclerView recyclerView;
    private MarahelSakhtPishFarzPresenter presenter;
    private MarahelSakhtPishFarzAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marahel_sakht_pish_farz);

        presenter = new MarahelSakhtPishFarzPresenter(this);
        loadingDialog = new LoadingDialog(this);

        // Goes fullscreen for this window before the rest of the setup.
        hideStatusBar();
        bindViews();
        bindCloseListener();
        bindButtonListeners();
        setupRecycler();

        // start runs last because it sets the title and, once loading finishes, refreshes the
        // adapter, both of which are set up above.
        presenter.start();
    }

    @Override
    public void showErrorMessage(String message) {

        ToastUtils.showToast(this, message,
                ToastUtils.toastType,
                3);
    }

    @Override
    public void setTitle() {

        titleView.setText(getString(R.string.default_marahel_sakht_title));
    }

    @Override
    public void dismissDialogSendToServer() {

        loadingDialog.dismiss();
    }

    @Override
    public void finishActivity() {

        finish();
    }

    @Override
    public void hideErrorView() {

        errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideNormalView() {

        normalView.setVisibility(View.GONE);
    }

    @Override
    public void hideSendingView() {

        sendingView.setVisibility(View.GONE);
    }

    @Override
    public void hideStatusBar() {

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindCloseListener() {

        // Finishes without setting a result, so the caller sees a canceled result.
        selectAllLayout
                .setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void notifyAdapter() {

        // Full refresh, used after the presenter replaces the whole item list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDialogSendToServer() {

        loadingDialog.show();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum onErrorCode) {

        ToastUtils.showToast(this, onErrorCode.getMessage(this),
                ToastUtils.toastType,
                3);
    }

    @Override
    public void showErrorNoSelectItem() {

        ToastUtils.showToast(this,
                getString(R.string.error_no_item_selected),
                ToastUtils.toastType,
                3);
    }

    @Override
    public void showErrorView() {

        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalView() {

        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingView() {

        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String message) {

        ToastUtils.showToast(this, message,
                ToastUtils.toastType,
                1);
    }

    @Override
    public void notifyAdapter(int position) {

        // Refreshes a single row after its selection is toggled, so its checkbox is rebound.
        adapter.notifyItemChanged(position);
    }

    private void bindViews() {

        normalView = findViewById(R.id.marahelSakhtPishFarzMainLayout);
        errorView = findViewById(R.id.marahelSakhtPishFarzErrorLayout);
        sendingView = findViewById(R.id.marahelSakhtPishFarzSendingLayout);
        backButton = findViewById(R.id.marahelSakhtPishFarzErrorBackButton);
        titleView = findViewById(R.id.titleTextView);
        submitButton = findViewById(R.id.marahelSakhtPishFarzSubmitButton);
        selectAllLayout = findViewById(R.id.marahelSakhtPishFarzSelectAllLayout);

        recyclerView = findViewById(R.id.marahelSakhtPishFarzRecycler);
        // Turning off nested scrolling and focus keeps the list from taking scroll or focus from
        // the layout around it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    private void bindButtonListeners() {

        backButton.setOnClickListener(this::onRetryClicked);

        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void setupRecycler() {

        // The adapter shares this screen's presenter, which holds the items and the selection.
        adapter = new MarahelSakhtPishFarzAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onRetryClicked(View view) {
        presenter.loadItems();
    }

    private void onSubmitClicked(View view) {
        presenter.submit();
    }

    @Override
    public void setOnFinishAddDefault() {
        // Only sets the result; the presenter calls finishActivity right after to close the
        // screen.
        setResult(RESULT_OK);
    }
}
