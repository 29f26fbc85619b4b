/*
 * Hosts a list screen for picking a mozo. onCreate inflates the layout, creates the presenter,
 * binds views and listeners, then calls presenter.start to load the items. The presenter switches
 * between the list, error and sending views through MainView. Choosing an item stores its id and
 * title as the activity result and closes the screen, and the retry button reloads the list.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class MozoBazkhordActivity extends BaseActivity implements MozoBazkhordInterface.MainView {
	private DCTextView tvTitle;
	private LinearLayout btnBack;
	private LinearLayout btnRetry;
	private RecyclerView list;
	private View viewError;
	private View viewSending;

	private MozoBazkhordPresenter presenter;
	private MozoBazkhordAdapter adapter;

	/**
	 * The order matters. setupListeners builds the adapter with the presenter, so the presenter
	 * must exist first. start runs last because it calls setTitle and the visibility methods on
	 * the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activity_mozo_bazkhord);
		KeyboardUtils.setup(this);
		presenter = new MozoBazkhordPresenter(this);
		bindViews();
		setupListeners();
		presenter.start();
	}

	private void bindViews() {
		tvTitle = (DCTextView) findViewById(IdRes.txt_title);
		btnBack = (LinearLayout) findViewById(IdRes.btn_back);
		btnRetry = (LinearLayout) findViewById(IdRes.btn_retry);
		list = (RecyclerView) findViewById(IdRes.recycler_view);
		viewError = findViewById(IdRes.layout_error);
		viewSending = findViewById(IdRes.layout_sending);
	}

	private void setupListeners() {
		btnBack.setOnClickListener(this::onBackClicked);
		btnRetry.setOnClickListener(this::onRetryClicked);
		adapter = new MozoBazkhordAdapter(this, presenter);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);
	}

	/**
	 * Closes without calling setResult.
	 */
	private void onBackClicked(View view) {
		finish();
	}

	private void onRetryClicked(View view) {
		presenter.reload();
	}

	@Override
	public void setTitle() {
		tvTitle.setText(getString(ResourceIds2.mozo_bazkhord_title));
	}

	@Override
	public void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns RESULT_OK with the extras "title_mozo" and "id_mozo" to the caller. The presenter
	 * calls finishActivity right after this.
	 */
	@Override
	public void setOutput(long id, String title) {
		Intent data = new Intent();
		data.putExtra("title_mozo", title);
		data.putExtra("id_mozo", id);
		setResult(RESULT_OK, data);
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void showErrorView() {
		viewError.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideErrorView() {
		viewError.setVisibility(View.GONE);

	}

	@Override
	public void showSendingView() {
		viewSending.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSendingView() {
		viewSending.setVisibility(View.GONE);

	}

	@Override
	public void showNormalView() {
		list.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideNormalView() {
		list.setVisibility(View.GONE);

	}
}
