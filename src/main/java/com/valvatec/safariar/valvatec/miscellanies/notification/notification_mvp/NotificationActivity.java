/*
 * Hosts the notification list screen and acts as the presenter's MainView: it sizes the header
 * image, binds views, wires the back and retry buttons and the RecyclerView, then hands the user
 * id to the presenter, which starts the first load. After that the presenter drives the screen
 * through the MainView callbacks, toggling the dash, list, sending, error and empty views and
 * asking for whole-list or single-row redraws. Opening the davatname screen registers a callback
 * so that its finish re-sorts the lists here.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import app.data.BaseActivity;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.util.DisplayUtils;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp.DavatnameActivity;

import ir.valvatec.dcfontview.DCTextView;

public class NotificationActivity extends BaseActivity implements NotificationInterface.MainView {

    private LinearLayout backButton, refreshButton;
    private DCTextView titleView;
    private RecyclerView recyclerView;
    private View errorView, sendingView, dashView, emptyView;
    private NotificationPresenter presenter;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_notification);
        KeyboardUtils.hideKeyboard(this);
        setupHeaderImage();
        presenter = new NotificationPresenter(this);
        bindViews();
        setupListeners();
        // Runs last because setUserId calls setTitle and showLoading, which touch titleView and
        // the state views, so bindViews must already have run; this call also starts the first
        // server load.
        presenter.setUserId(KeyboardUtils.getUserId(this));
    }

    private void setupHeaderImage() {
        ImageView headerImage = findViewById(IdRes.img_header);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Height the image would have at full screen width, keeping its 1504 by 2116
        // width-to-height ratio; a 1080 px wide screen gives 1080 * 2116 / 1504 = 1519.
        int maxHeight = screenWidth * 2116 / 1504;
        int screenHeightWithoutHeader = DisplayUtils.getScreenHeight(this) - DisplayUtils.dpToPx(this, 104.0F);
        // The smaller height wins, and the width is recomputed from it with the same ratio, so the
        // image shrinks as a whole on short screens: if the height left after the 104 dp is 1327
        // px, the image becomes 1327 high and 1327 * 1504 / 2116 = 943 wide.
        int effectiveHeight = Math.min(maxHeight, screenHeightWithoutHeader);
        int effectiveWidth = Math.min(effectiveHeight * 1504 / 2116, screenWidth);
        headerImage.requestLayout();
        headerImage.getLayoutParams().width = effectiveWidth;
        headerImage.getLayoutParams().height = effectiveHeight;
        Glide.with(this).load(DrawableRes.img_notification_header).into(headerImage);
    }

    private void bindViews() {
        titleView = findViewById(IdRes.txt_title);
        backButton = findViewById(IdRes.btn_back);
        refreshButton = findViewById(IdRes.btn_retry);
        recyclerView = findViewById(IdRes.recycler_view);
        errorView = findViewById(IdRes.error_view);
        sendingView = findViewById(IdRes.sending_view);
        dashView = findViewById(IdRes.dash_view);
        emptyView = findViewById(IdRes.empty_view);
    }

    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the empty, list and error views, shows the sending view and reloads
                // from the server.
                presenter.showLoading();
            }
        });
        // Row count, row types and the binding of each row all come from the presenter.
        adapter = new NotificationAdapter(presenter, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(StringRes.notifications_title));
    }

    @Override
    public void hideDashView() {
        dashView.setVisibility(View.GONE);
    }

    @Override
    public void showDashView() {
        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingView() {
        sendingView.setVisibility(View.GONE);
    }

    @Override
    public void showSendingView() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideNormalView() {
        // Hides the dash view as well as the list, so neither shows during an error or a reload.
        dashView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        dashView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyItemAdapter(int position) {
        // Redraws one row, for example to show the sending icon while a read-state request is in
        // flight.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyDataAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startBazkhord() {
        startActivity(new Intent(this, BazkhrdActivity.class));
    }

    @Override
    public void startDavatNameActivity() {
        // Registered on DavatnameActivity before starting it; when that callback's onFinish runs,
        // the presenter re-sorts its lists and recomputes the header rows without a new server
        // call.
        DavatnameActivity.setFinishTask(new OnFinishTaskInterface() {
            @Override
            public void onFinish() {
                presenter.refreshNotifications();
            }
        });
        Intent intent = new Intent(this, DavatnameActivity.class);
        startActivity(intent);
    }
}
