/*
 * Lets the user change their password. The new password is checked live while typing and checked
 * again on submit, then the old and new values go to the server through ChangePasswordMainService.
 * The live checks update a length hint, a validity icon and a match icon, using colors and
 * drawables loaded once in onCreate. The server reply goes to ChangePasswordResultListener, which
 * closes the loading dialog shown at submit. The back control asks for confirmation through
 * ChangePasswordCancelListener before leaving.
 */
package com.valvatec.safariar.valvatec.user_account.change_password;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.data.BaseActivity;
import app.resources.ColorRes;
import compat.ColorResolver;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.LoadingDialog;
import app.util.TextValidator;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.model.server.upload.ChangePasswordMainService;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class ChangePasswordActivity extends BaseActivity {

    private LinearLayout submitButton;
    private DCEditText oldPasswordInput;
    private DCEditText newPasswordInput;
    private DCEditText confirmPasswordInput;
    private DCTextView strengthText;
    private LinearLayout backButton;
    private DCTextView titleText;
    private ImageView strengthValidIcon;
    private ImageView strengthIcon;
    private ImageView matchIcon;

    private int strongColor;
    private int weakColor;
    private Drawable validDrawable;
    private Drawable invalidDrawable;
    private Drawable strongDrawable;
    private Drawable weakDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_change_password);
        // Loaded before the watchers are attached, since refreshStrength and refreshMatch use
        // these colors and drawables from the first keystroke.
        loadColorsAndDrawables();
        // Views must be bound before bindTextWatchers and setupViews use them.
        bindViews();
        bindTextWatchers();
        setupViews();
    }

    private void loadColorsAndDrawables() {
        strongColor = ColorResolver.resolveColor(this, ColorRes.color_valid);
        weakColor = ColorResolver.resolveColor(this, ColorRes.color_invalid);
        validDrawable = ColorResolver.resolveDrawable(this, DrawableRes.ic_valid);
        invalidDrawable = ColorResolver.resolveDrawable(this, DrawableRes.ic_invalid);
        strongDrawable = ColorResolver.resolveDrawable(this, DrawableRes.ic_length_valid);
        weakDrawable = ColorResolver.resolveDrawable(this, DrawableRes.ic_length_invalid);
    }

    private void bindTextWatchers() {
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the new password can create or break a match with the retyped one, so
                // the match icon is refreshed here as well as from the confirm field.
                refreshMatch();
                refreshStrength();
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only the match depends on the retyped text; strength depends on the new password
                // alone.
                refreshMatch();
            }
        });
    }

    private void refreshStrength() {
        String newPass = newPasswordInput.getText().toString();

        // Length hint
        if (TextValidator.isLongEnough(newPass)) {
            strengthText.setTextColor(strongColor);
            strengthIcon.setImageDrawable(strongDrawable);
        } else {
            strengthText.setTextColor(weakColor);
            strengthIcon.setImageDrawable(weakDrawable);
        }

        // Validation icon
        String status = TextValidator.validateInput(newPass);
        // TextValidator.validateInput returns "SUCCESS" for an acceptable password and otherwise a
        // message, which validateInput below shows as a toast.
        if (status.equals("SUCCESS")) {
            strengthValidIcon.setImageDrawable(validDrawable);
        } else {
            strengthValidIcon.setImageDrawable(invalidDrawable);
        }
    }

    private void refreshMatch() {
        String newPass = newPasswordInput.getText().toString();
        String confirm = confirmPasswordInput.getText().toString();

        // Show match icon only when:
        // 1) new password passes validation
        // 2) both fields match exactly
        if (TextValidator.validateInput(newPass).equals("SUCCESS") && newPass.equals(confirm)) {
            matchIcon.setVisibility(View.VISIBLE);
        } else {
            // Hidden whenever either condition fails, so two identical entries that fail
            // validation still show no icon.
            matchIcon.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        titleText.setText(getString(ResourceIds2.title_change_password));
        backButton.setOnClickListener(this::onBackClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View v) {
        // The dialog gets a cancel listener whose yes finishes this activity; if the user says no,
        // the entered fields stay as they are.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_cancel_change));
        dialog.setCancelItem(new ChangePasswordCancelListener(this));
        dialog.show();
    }

    private void onSubmitClick(View v) {
        // Only the new and retyped passwords are checked here; the old password is passed on
        // exactly as entered.
        if (!validateInput()) return;

        LoadingDialog loadingDialog = new LoadingDialog(this);
        // Shown before sending; the result listener receives this same instance and dismisses it
        // when a finish or an error code is reported.
        loadingDialog.show();

        String oldPass = oldPasswordInput.getText().toString();
        String newPass = newPasswordInput.getText().toString();

        SendDataHandeler sendDataHandeler = new ChangePasswordMainService(oldPass, newPass);
        sendDataHandeler.setOnMessageResultServer(new ChangePasswordResultListener(this, loadingDialog));
        // Called only after the result listener is attached, so the outcome reaches
        // ChangePasswordResultListener.
        sendDataHandeler.startSending();
    }

    private void bindViews() {
        submitButton = findViewById(IdRes.lin_submit);
        oldPasswordInput = findViewById(IdRes.edt_old_password);
        newPasswordInput = findViewById(IdRes.edt_new_password);
        confirmPasswordInput = findViewById(IdRes.edt_repeat_password);
        strengthText = findViewById(IdRes.txt_length_hint);
        backButton = findViewById(IdRes.lin_close);
        titleText = findViewById(IdRes.txt_title);
        strengthValidIcon = findViewById(IdRes.img_valid);
        strengthIcon = findViewById(IdRes.img_length);
        matchIcon = findViewById(IdRes.img_match);
    }

    private boolean validateInput() {
        // 1) Run full TextValidator rules on the new password
        String validationResult = TextValidator.validateInput(newPasswordInput.getText().toString());
        if (!validationResult.equals("SUCCESS")) {
            // The message returned by the validator is used directly as the toast text.
            ToastUtils.showToast(this, validationResult, ToastUtils.defaultStyle, 3);
            return false;
        }

        // 2) Ensure new password and retype password are exactly the same
        String newPass     = newPasswordInput.getText().toString();
        String retypePass  = confirmPasswordInput.getText().toString();
        // Checked only after validation passes, so a failing password is reported before any
        // mismatch.
        if (!newPass.equals(retypePass)) {
            ToastUtils.showToast(this, getString(ResourceIds2.msg_password_mismatch), ToastUtils.defaultStyle, 3);
            return false;
        }

        // Returning true lets onSubmitClick show the loading dialog and send the request.
        return true;
    }
}
