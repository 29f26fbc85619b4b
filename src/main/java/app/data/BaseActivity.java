/*
 * Screens extend this class to get the IBaseView behaviour: toasts for messages; leaving,
 * restarting and buying through intents built from class names; and status bar colours. onCreate
 * registers three result launchers. The Activity Result API needs them registered there, before
 * the activity starts. Permission results meet in onRequestPermissionsResult, which reports SMS
 * outcomes and, once the camera is granted, launches it. Gallery and camera results are copied
 * into files under the cache's images folder, and their paths go to the OnSelectImages or
 * OnPermissionCamera listener. Each listener is a single field, so setting it again replaces the
 * earlier one.
 */
package app.data;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.base.IBaseView;
import com.valvatec.safariar.valvatec.base.OnPermissionCamera;
import com.valvatec.safariar.valvatec.base.OnPermissionSms;
import com.valvatec.safariar.valvatec.base.OnSelectImages;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import app.data2.UserSession;
import app.util.KeyboardUtils;
import perches.PerchesType;
import toast.ToastUtils;
import ui.validation.ValidationError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: what IBaseView asks of every screen (messages, leaving, status bar,
 * the purchase screen), the SMS, camera and notification permissions, and picking images from the
 * gallery or the camera. Picked images are copied into the app's cache and handed on as paths.
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * These codes tell permission results apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_SMS = 301;
    private static final int REQUEST_CAMERA = 302;
    private static final int REQUEST_NOTIFICATION = 303;

    private OnPermissionSms onPermissionSms;
    private OnPermissionCamera onPermissionCamera;
    private OnSelectImages onSelectImages;
    /**
     * Set by selectFromGallery before each launch and read when the picked images return; it caps
     * how many images are copied.
     */
    private int galleryLimit;

    /**
     * Registering after the activity has started throws IllegalStateException, so these are
     * created in onCreate and only launched later.
     */
    private ActivityResultLauncher<String> galleryLauncher;
    private ActivityResultLauncher<Void> cameraLauncher;
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GetMultipleContents returns every Uri the user picked; onGalleryResult applies the limit
        // afterwards.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onGalleryResult);
        // TakePicturePreview delivers a small Bitmap rather than a full-size file, and it is
        // launched with null input.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onCameraResult);
        // Results of intents started through getResultLauncher reach onActivityResult with request
        // code 0, so an overriding screen cannot tell its launches apart by code.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(0, result.getResultCode(), result.getData()));
    }

    /** An intent for one of the app's screens, named under the app's package. */
    private Intent screen(String name) {
        // The name is appended to the package string, so it must begin with a dot, as in
        // ".purchase.PurchaseActivity"; the class is resolved only when the intent is started.
        return new Intent().setClassName(this, "com.valvatec.safariar.valvatec" + name);
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void showErrorMessage(String error) {
        ToastUtils.show(this, error, ToastUtils.DEFAULT, ToastUtils.KIND_ERROR);
    }

    @Override
    public void showSuccessMessage(String successMessage) {
        ToastUtils.show(this, successMessage, ToastUtils.DEFAULT, ToastUtils.KIND_SUCCESS);
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum onErrorCodeEnum) {
        // Turns the code into text with this activity as context, then shows it as an error toast.
        showErrorMessage(onErrorCodeEnum.getMessage(this));
    }

    @Override
    public void showErorrCode(ValidationError validationError) {
        showErrorMessage(validationError.getMessage(this));
    }

    // ------------------------------------------------------------------ leaving

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishAllActivity() {
        finishAffinity();
    }

    @Override
    public void finishAllActivityAndStartLoginActivity() {
        // NEW_TASK together with CLEAR_TASK starts sign-in in a fresh task with the earlier
        // screens removed; finishAffinity then closes this one as well.
        startActivity(screen(".login_register.login.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishAffinity();
    }

    /** The server no longer knows this user: the session's token is dropped and sign-in opens. */
    @Override
    public void onInvalidUser() {
        // Cleared first, so the sign-in screen starts without a stored token.
        UserSession.clearUserToken();
        finishAllActivityAndStartLoginActivity();
    }

    /** The current project is gone: the message is shown and the project list opens to pick another. */
    @Override
    public void onInvalidProject(String msg) {
        showErrorMessage(msg);
        // mode_key tells the project list to let the user pick one project.
        startActivity(screen(".project.list_project.ProjectActivity")
                .putExtra("mode_key", SelectMode.SINGLE_SELECT.getValue())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishAffinity();
    }

    @Override
    public void restartApp() {
        startActivity(screen(".login_register.start_page.StartPageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishAffinity();
    }

    /** After sign-up or sign-in the start page routes the signed-in user on (sync, then main). */
    public void completeLogin(boolean isNewUser) {
        // No flags are set and this screen is not finished, so it stays below the start page.
        startActivity(screen(".login_register.start_page.StartPageActivity").putExtra("is_new_user", isNewUser));
    }

    // ------------------------------------------------------------------ window

    @Override
    public void setStatusBarPrimaryDark() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public void setStatusBarBlack() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    public void hideStatusBar() {
        KeyboardUtils.hideStatusBar(this);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Hides the toolbar's default title; if no action bar is set, this step is skipped.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public String getVersionCodeApp() {
        return KeyboardUtils.getVersionCode(this);
    }

    @Override
    public void startUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ purchase

    @Override
    public void showSuggestPremium() {
        startPerches(PerchesType.ERTEGHA_BE_HERFEI);
    }

    @Override
    public void startPerches(PerchesType perchesType) {
        Long projectId = UserSession.getProjectId();
        // Without a current project, 0 is sent as the project id.
        startPerches(perchesType, projectId == null ? 0L : projectId);
    }

    @Override
    public void startPerches(PerchesType perchesType, long projectId) {
        // Defaults to no mobile verification page and a file id of 0.
        startPerches(perchesType, false, projectId, 0L);
    }

    @Override
    public void startPerches(PerchesType perchesType, boolean isShowMessageVerifyMobile, long projectIdOfLimit, long fileIdOfLimit) {
        // The type goes out as its getValue number under type_perches, and fileIdOfLimit goes
        // under id_tarh_entekhabi.
        startActivity(screen(".purchase.PurchaseActivity")
                .putExtra("type_perches", perchesType.getValue())
                .putExtra("project_id", projectIdOfLimit)
                .putExtra("show_info_page", isShowMessageVerifyMobile)
                .putExtra("id_tarh_entekhabi", fileIdOfLimit));
    }

    // ------------------------------------------------------------------ permissions

    @Override
    public void setOnPermissionSMS(OnPermissionSms onPermissionSMS) {
        this.onPermissionSms = onPermissionSMS;
    }

    @Override
    public boolean checkSMSPermission() {
        // True only when both SMS permissions are held.
        return granted(Manifest.permission.READ_SMS) && granted(Manifest.permission.RECEIVE_SMS);
    }

    @Override
    public void requestSMSPermission() {
        // Both permissions are asked in one request, and the result comes back under REQUEST_SMS.
        requestPermissions(new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, REQUEST_SMS);
    }

    /** Notifications may be posted: always below Android 13, else once the user allowed them. */
    public boolean isPrerequisiteMet() {
        return Build.VERSION.SDK_INT < 33 || granted("android.permission.POST_NOTIFICATIONS");
    }

    public void requestPrerequisite() {
        // The result comes back under REQUEST_NOTIFICATION, which onRequestPermissionsResult
        // passes over, so a caller has to call isPrerequisiteMet again to learn the outcome.
        requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_NOTIFICATION);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request returns no results, so an empty array counts as denied; otherwise
        // every entry must be granted. For example, {granted, denied} gives false.
        boolean ok = grantResults.length > 0;
        for (int result : grantResults) {
            ok &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Without an SMS listener, the SMS result is dropped.
        if (requestCode == REQUEST_SMS && onPermissionSms != null) {
            if (ok) {
                onPermissionSms.acceptPermissionSMS();
            } else {
                onPermissionSms.rejectPermissionSMS();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (ok) {
                // A granted camera permission goes straight on to the photo, and the photo reaches
                // the listener through onCameraResult.
                cameraLauncher.launch(null);
            } else if (onPermissionCamera != null) {
                // A denial is reported only when a camera listener is set.
                onPermissionCamera.rejectPermissionCamera();
            }
        }
    }

    // ------------------------------------------------------------------ images

    public void setOnPermissionCamera(OnPermissionCamera onPermissionCamera) {
        this.onPermissionCamera = onPermissionCamera;
    }

    /**
     * Alias of setOnPermissionCamera.
     */
    public void setCameraPermissionListener(OnPermissionCamera onPermissionCamera) {
        setOnPermissionCamera(onPermissionCamera);
    }

    public void setOnSelectImagesListener(OnSelectImages onSelectImages) {
        this.onSelectImages = onSelectImages;
    }

    /**
     * This method and setOnSelectGallery are aliases, and each replaces the one listener, so the
     * last listener set receives the images.
     */
    public void setImagesSelectedListener(OnSelectImages onSelectImages) {
        setOnSelectImagesListener(onSelectImages);
    }

    public void setOnSelectGallery(OnSelectImages onSelectImages) {
        setOnSelectImagesListener(onSelectImages);
    }

    /** Takes a photo once the camera may be used; the outcome goes to the OnPermissionCamera listener. */
    public void requestCameraPermission() {
        // If the permission is already held, the camera opens with no dialog.
        if (granted(Manifest.permission.CAMERA)) {
            cameraLauncher.launch(null);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** Lets the user pick images; at most limit of them go to the OnSelectImages listener. */
    public void selectFromGallery(int limit, int current) {
        // Stored before launch so that onGalleryResult applies this limit to the returned images.
        galleryLimit = limit;
        // The picker accepts any image type and lets the user choose several.
        galleryLauncher.launch("image/*");
    }

    /**
     * Alias of selectFromGallery, as is pickFromGallery.
     */
    public void selectImagesFromGallery(int limit, int current) {
        selectFromGallery(limit, current);
    }

    public void pickFromGallery(int limit, int current) {
        selectFromGallery(limit, current);
    }

    /**
     * Returns the same launcher as getResultLauncher.
     */
    public ActivityResultLauncher<Intent> getActivityResultHandler() {
        return resultLauncher;
    }

    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    private void onGalleryResult(List<Uri> uris) {
        // When nothing was picked or no listener is set, the listener is not called at all.
        if (uris == null || uris.isEmpty() || onSelectImages == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Failed copies do not count toward the limit. For example, with limit 2, if the
            // second of five images fails, the first and third are copied and the loop stops at
            // the fourth. A limit of 0 copies nothing and reports an empty list.
            if (paths.size() >= galleryLimit) {
                break;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                File file = newImageFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The path is added only after the copy has finished; any exception skips this
                // image and moves on to the next one.
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Paths are absolute ones under the cache's images folder; the list is empty if every copy
        // failed.
        onSelectImages.selectImages(paths);
    }

    private void onCameraResult(Bitmap bitmap) {
        // A cancelled capture gives a null bitmap, which is ignored, as is any result when no
        // camera listener is set.
        if (bitmap == null || onPermissionCamera == null) {
            return;
        }
        try {
            File file = newImageFile();
            try (OutputStream out = new FileOutputStream(file)) {
                // Saved as JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The path is sent only after the file has been written and closed.
            onPermissionCamera.receiveImageCamera(file.getAbsolutePath());
        } catch (Exception e) {
            // A failed write is printed and the listener is not told.
            e.printStackTrace();
        }
    }

    private File newImageFile() {
        File dir = new File(getCacheDir(), "images");
        // Creates the images folder under the cache on first use; when it already exists, this
        // changes nothing.
        dir.mkdirs();
        // Names come from System.nanoTime, so successive calls in one run normally get distinct
        // names.
        return new File(dir, "img_" + System.nanoTime() + ".jpg");
    }
}
