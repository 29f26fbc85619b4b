/*
 * Hosts a pager of pending transaction messages. onCreate builds the list presenter and starts it
 * with whether the launch came from a notification, and onStart reloads, so the list refreshes
 * whenever the screen returns. Page changes feed the presenter's current index, and the presenter
 * drives the screen back through the MainView methods: empty state, adapter rebuild, page
 * position, launching the payment or receipt category screens, and setting the result. Those
 * screens are started for a result, and a successful return reloads the list.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import toast.ToastUtils;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft.SelectMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class SmsListActivity extends BaseActivity implements SmsListInterface.MainView {

    private DCTextView text_des;
    private DCTextView title_text;
    private ViewPager viewpager_sms;
    private LinearLayout layout_empty;
    private LinearLayout close_button;

    private SmsPagerAdapter adapter;
    private SmsListPresenter mPresenter;

    /**
     * Shared by both category screens so that onActivityResult can recognise a return from either.
     */
    private static final int SMS_REQUEST_CODE = 1396;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_sms_list);

        // Create the presenter
        mPresenter = new SmsListPresenter(this);

        // Bind the views
        bindViews();
        // Runs after bindViews because both listeners attach to bound views; the presenter is
        // started last, once the views it drives exist.
        setListeners();

        // Initialize the presenter
        mPresenter.start(getIntent().getBooleanExtra("from_notif", false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also follows onCreate on first launch, so the list is then loaded twice, once by
        // start and once here.
        mPresenter.loadSmsList();
    }

    private void setListeners() {
        close_button.setOnClickListener(this::onCloseClick);
        viewpager_sms.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page as the index that deleteSms and openSmsAction act on.
                mPresenter.setCurrentIndex(position);
            }
        });
    }

    private void bindViews() {
        text_des = findViewById(IdRes.text_des);
        title_text = findViewById(IdRes.title_text);
        viewpager_sms = findViewById(IdRes.viewpager_sms);
        layout_empty = findViewById(IdRes.layout_empty);
        close_button = findViewById(IdRes.close_button);
    }

    private void onCloseClick(View view) {
        mPresenter.handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from a category screen reloads the list; a cancelled one leaves
        // it as it was.
        if (requestCode == SMS_REQUEST_CODE && resultCode == RESULT_OK) {
            mPresenter.loadSmsList();
        }
    }

    @Override
    public void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification posted under id 1322.
        manager.cancel(1322);
    }

    @Override
    public void setTitle() {
        title_text.setText(getString(StringRes.str_newSms));
    }

    @Override
    public void showSmsDescription() {
        text_des.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmsDescription() {
        text_des.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyState() {
        layout_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        layout_empty.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {
        try {
            // Detaching the old adapter first makes the pager drop its pages before the fresh
            // adapter over the reloaded list is attached.
            adapter = null;
            viewpager_sms.setAdapter(null);

            adapter = new SmsPagerAdapter(getSupportFragmentManager(), mPresenter);
            viewpager_sms.setAdapter(adapter);
            // With clipToPadding off, the 60-pixel side padding lets the edges of neighbouring
            // pages show beside the current one.
            viewpager_sms.setClipToPadding(false);
            viewpager_sms.setPadding(60, 0, 60, 0);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public void setAdapterPosition(int currentIndex) {
        // Called after setAdapter with the index the presenter has already clamped to the list
        // size.
        viewpager_sms.setCurrentItem(currentIndex);
    }

    @Override
    public void startPardakhtActivity(Long id_sms) {
        Intent Pardakht = new Intent(SmsListActivity.this, SelectMozoPardakhtActivity.class);
        Pardakht.putExtra("key_id_sms", id_sms);
        startActivityForResult(Pardakht, SMS_REQUEST_CODE);
    }

    @Override
    public void stratDaryaftActivity(Long id_sms) {
        Intent Daryaft = new Intent(SmsListActivity.this, SelectMozoDaryaftActivity.class);
        Daryaft.putExtra("key_id_sms", id_sms);
        startActivityForResult(Daryaft, SMS_REQUEST_CODE);
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter is null until the list has been non-empty at least once, and then there is
        // nothing to refresh.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteSmsSuccessMessage() {
        ToastUtils.show(
                SmsListActivity.this,
                getString(StringRes.str_deleted),
                ToastUtils.DEFAULT_DURATION,
                1);
    }

    @Override
    public void setResultOK(int count) {
        Intent returnIntent = new Intent();
        // Hands the remaining message count back to the caller under "sms_count_result"; the
        // presenter calls this on back only when the launch was not from a notification.
        returnIntent.putExtra("sms_count_result", count);
        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Shown instead of the category screens when the active project lacks premium status.
     */
    @Override
    public void startFeaturePremiumSMS() {
        try {
            UseAdvanceFeatureDialog alert = new UseAdvanceFeatureDialog(
                    SmsListActivity.this,
                    getString(StringRes.des_access_gated_function)
            );
            alert.show();
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    /**
     * Back goes to the presenter, which either restarts the app, when opened from a notification,
     * or sets the result and finishes.
     */
    @Override
    public void onBackPressed() {
        mPresenter.handleBack();
    }
}
