package com.valvatec.safariar.valvatec.login_register.check_aotu_start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.data.BaseActivity;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.KeyboardUtils;
import autostart.AutoStartIntentFactory;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Step that lets the user open the device's auto-start settings.
 *
 * The user can open the system auto-start settings, toggle a confirmation checkbox,
 * and tap "Continue", which (for new users) navigates to {@link SliderHelpNewUserActivity}.
 *
 * The presenter is given any pending update info so it can forward it to the
 * next screen.
 *
 * Presentation logic is delegated to {@link AutoStartPresenter}.
 */
public class CheckAutoStartActivity extends BaseActivity implements CheckAutoStartInterface.MainView {

    private AutoStartPresenter presenter;
    private ImageView imageView;
    private DCTextView openSettingsText;
    private DCTextView continueText;
    private LinearLayout autoStartRow;
    private CheckBox autoStartCheck;

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_check_auto_start);

        KeyboardUtils.setupActivity(this);

        // The presenter must exist before onStart calls onResumeCheck and before any click handler
        // fires.
        presenter = new AutoStartPresenter(this);

        bindViews();
        setupViews();
        // Missing extras arrive as false or null and are stored unchanged. Only is_new_user
        // decides whether the next screen is opened.
        presenter.setUpdateInfo(
                getIntent().getBooleanExtra("is_update_available", false),
                getIntent().getStringExtra("link_update"),
                getIntent().getBooleanExtra("done_sync", false),
                getIntent().getStringExtra("message_update"),
                getIntent().getBooleanExtra("is_new_user", false)
        );
    }

    @Override
    protected void onStart() {
        // onStart also runs on first launch. The presenter's flag is false then, so nothing
        // happens. After the user comes back from the settings page, this call finishes the flow.
        super.onStart();
        presenter.onResumeCheck();
    }

    // ─── Native view setup ────────────────────────────────────────────────────

    /** Attaches click listeners and loads the illustration. */
    private void setupViews() {
        // A failure to load the illustration is only logged; the listeners below are still
        // attached.
        try {
            Glide.with(this).load(DrawableRes.auto_start_guide).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openSettingsText.setOnClickListener(this::onOpenSettingsClick);
        continueText.setOnClickListener(this::onContinueClick);
        // Tapping the whole row flips the tick. The presenter owns the state, and the checkbox
        // only mirrors it through checkValueTik.
        autoStartRow.setOnClickListener(this::onToggleClick);
    }

    /** Resolves all view references from the inflated layout. */
    private void bindViews() {
        imageView         = findViewById(IdRes.image_auto_start);
        openSettingsText  = findViewById(IdRes.btn_open_auto_start);
        continueText      = findViewById(IdRes.btn_continue);
        autoStartRow      = findViewById(IdRes.layout_auto_start_check);
        autoStartCheck    = findViewById(IdRes.check_auto_start);
    }

    // ─── Click handlers ───────────────────────────────────────────────────────

    private void onOpenSettingsClick(View view) {
        presenter.openAutoStartSettings();
    }

    private void onContinueClick(View view) {
        presenter.onContinueClick();
    }

    private void onToggleClick(View view) {
        presenter.toggleAutoStartCheck();
    }

    // ─── CheckAutoStartInterface.MainView implementation ─────────────────────

    @Override
    public void startActivityAutoStart() {
        // startActivity throws if no activity handles the intent. The exception is logged and the
        // user stays on this screen.
        try {
            startActivity(new AutoStartIntentFactory().createIntent(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startSliderHelpNewUser(boolean isNewUpdate, String linkUpdate,
                                       boolean doneSync, String messageUpdate) {
        Intent intent = new Intent(this, SliderHelpNewUserActivity.class);
        // Keys match the ones onCreate reads. is_new_user is not passed on.
        intent.putExtra("is_update_available", isNewUpdate);
        intent.putExtra("link_update", linkUpdate);
        intent.putExtra("done_sync", doneSync);
        intent.putExtra("message_update", messageUpdate);
        startActivity(intent);
    }

    @Override
    public void checkValueTik(boolean value) {
        autoStartCheck.setChecked(value);
    }

    // ─── OS callbacks ─────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
