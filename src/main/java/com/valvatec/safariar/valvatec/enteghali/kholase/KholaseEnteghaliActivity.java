/*
 * Shows a read-only summary of one Enteghali record, with four image slots, tappable layouts for
 * close, edit, share and delete, and a three-dot menu view. onCreate binds the views, wires the
 * listeners and then hands the intent's id to KholaseEnteghalPresenter. The presenter calls back
 * through the MainView methods here to fill in text, toggle slots and spinners, show dialogs and
 * close the screen. Taps are forwarded to the presenter; the overlay touches, which hide the menu
 * locally, are the exception. Editing opens EnteghaliActivity for a result, and an OK result makes
 * the presenter reload.
 */
package com.valvatec.safariar.valvatec.enteghali.kholase;

import app.data.BaseActivity;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import app.util.ImageUtils;
import app.util.PersianNumbers;

import viewer.FullImageDialog;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import app.dialog.ErrorDialog;

import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.enteghali.enteghali.EnteghaliActivity;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.show_image.OnValidShowImageDialogInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

import java.io.File;

public class KholaseEnteghaliActivity extends BaseActivity implements KholaseEnteghalInterface.MainView {

    private KholaseEnteghalPresenter presenter;
    private DCTextView titleText, mablaghText, sabtKonandehText, dateText, descriptionText, azMahaleText, beMahaleText;
    private LinearLayout closeLayout, shareLayout, editLayout, deleteLayout, sabtKonandehLayout, paivastLayout, overlayLayout;
    private View threeDotMenu, overlayView;
    /**
     * Each of the slot arrays holds four entries, indexed 0 to 3. The presenter's position
     * arguments index them directly, so a value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private AppCompatImageView imageViews[];
    private SpinKitView loadingViews[];
    private Toolbar toolbar;
    private RelativeLayout imageLayouts[];
    /**
     * A single instance reused by showDialogSendToServer and dismissDialogSendToServer.
     */
    private LoadingDialog loadingDialog;

    private void bindViews() {
        titleText = (DCTextView) findViewById(IdRes.txt_title);
        closeLayout = (LinearLayout) findViewById(IdRes.layout_close);
        editLayout = (LinearLayout) findViewById(IdRes.layout_edit);
        shareLayout = (LinearLayout) findViewById(IdRes.layout_share);
        deleteLayout = (LinearLayout) findViewById(IdRes.layout_delete);
        threeDotMenu = findViewById(IdRes.layout_three_dot_menu);
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        mablaghText = (DCTextView) findViewById(IdRes.txt_mablagh);
        dateText = (DCTextView) findViewById(IdRes.txt_tarikh);
        descriptionText = (DCTextView) findViewById(IdRes.txt_sharh);
        azMahaleText = (DCTextView) findViewById(IdRes.txt_az_mahal);
        beMahaleText = (DCTextView) findViewById(IdRes.txt_be_mahal);
        paivastLayout = (LinearLayout) findViewById(IdRes.layout_paivast);
        // The arrays are filled in slot order, so index i in imageViews, loadingViews and
        // imageLayouts always refers to the same slot.
        imageViews = new AppCompatImageView[4];
        imageViews[0] = (AppCompatImageView) findViewById(IdRes.img_1);
        imageViews[1] = (AppCompatImageView) findViewById(IdRes.img_2);
        imageViews[2] = (AppCompatImageView) findViewById(IdRes.img_3);
        imageViews[3] = (AppCompatImageView) findViewById(IdRes.img_4);
        overlayView = findViewById(IdRes.view_overlay);
        overlayLayout = (LinearLayout) findViewById(IdRes.layout_overlay);
        loadingViews = new SpinKitView[4];
        loadingViews[0] = (SpinKitView) findViewById(IdRes.loading_1);
        loadingViews[1] = (SpinKitView) findViewById(IdRes.loading_2);
        loadingViews[2] = (SpinKitView) findViewById(IdRes.loading_3);
        loadingViews[3] = (SpinKitView) findViewById(IdRes.loading_4);
        imageLayouts = new RelativeLayout[4];
        imageLayouts[0] = (RelativeLayout) findViewById(IdRes.layout_image_1);
        imageLayouts[1] = (RelativeLayout) findViewById(IdRes.layout_image_2);
        imageLayouts[2] = (RelativeLayout) findViewById(IdRes.layout_image_3);
        imageLayouts[3] = (RelativeLayout) findViewById(IdRes.layout_image_4);
        sabtKonandehText = (DCTextView) findViewById(IdRes.txt_sabt_konandeh);
        sabtKonandehLayout = (LinearLayout) findViewById(IdRes.layout_sabt_konandeh);
    }

    private void setupImageClicks() {
        for (int i = 0; i < imageLayouts.length; i++) {
            // A per-iteration copy is needed because a lambda can capture only effectively final
            // locals, not the loop counter.
            int position = i;
            imageLayouts[i].setOnClickListener(v -> onImageClicked(position, v));
        }
    }

    private void onImageClicked(int position, View v) {
        presenter.onImageClick(position);
    }

    private void onEditClicked(View v) {
        presenter.onEditClick();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onShareClicked(View v) {
        presenter.onMenuClick();
    }

    private void onDeleteClicked(View v) {
        presenter.onDeleteClick();
    }

    /**
     * Both touch handlers return true to consume the event, so a touch on the overlay hides the
     * menu and does not reach the views beneath it.
     */
    private boolean onOverlayTouched(View v, MotionEvent e) {
        threeDotMenu.setVisibility(View.GONE);
        return true;
    }

    private boolean onDismissTouched(View v, MotionEvent e) {
        threeDotMenu.setVisibility(View.GONE);
        return true;
    }

    private void shareFile(File file) {
        ImageUtils.shareImage(this, file);
    }

    private void setupClickListeners() {
        editLayout.setOnClickListener(v -> onEditClicked(v));
        closeLayout.setOnClickListener(v -> onCloseClicked(v));
        shareLayout.setOnClickListener(v -> onShareClicked(v));
        deleteLayout.setOnClickListener(v -> onDeleteClicked(v));
    }

    private void setupTouchListeners() {
        overlayView.setOnTouchListener((v, e) -> onOverlayTouched(v, e));
        overlayLayout.setOnTouchListener((v, e) -> onDismissTouched(v, e));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_kholase_enteghali);

        presenter = new KholaseEnteghalPresenter(this);
        loadingDialog = new LoadingDialog(this);
        bindViews();
        setupClickListeners();
        setupToolbar(toolbar);
        setupTouchListeners();
        setupImageClicks();
        // Runs only after every view is bound and every listener is set. A missing id extra
        // arrives as 0.
        presenter.start(getIntent().getLongExtra("id", 0));
    }

    @Override
    public void showProgress(int progress) {
        // The argument is a slot index, not a percentage; it reveals that slot's spinner.
        loadingViews[progress].setVisibility(View.VISIBLE);
    }

    @Override
    public void setImage(int position, String url) {
        try {
            // CENTER_CROP fills the slot with the photo. Any exception from Glide is printed and
            // swallowed, leaving the slot as it was.
            imageViews[position].setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.Glide.with(this).load(url).into(imageViews[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading(int position) {
        loadingViews[position].setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        // Calls super.finish directly, because calling finish here would route back into the
        // presenter.
        super.finish();
    }

    @Override
    public void showSuccessMessage(String successMessage) {
        ToastUtils.show(this, successMessage, ToastUtils.DEFAULT_DURATION, 1);
    }

    @Override
    public void finish() {
        // Every finish call, including the one from the close layout, goes to the presenter
        // instead of closing; the activity only closes when finishActivity is called.
        presenter.finishWithResult();
    }

    @Override
    public void setResultActivity() {
        setResult(RESULT_OK);
    }

    @Override
    public void showImage(int position) {
        imageViews[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImage(int position) {
        imageViews[position].setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String customMessage) {
        ToastUtils.show(this, customMessage, ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum errorCode) {
        // Resolves the enum's text with this context and shows it the same way as a custom error.
        showErrorMessage(errorCode.getMessage(this));
    }

    @Override
    public void showErrorDownloadMessage(int i) {
        // The slot index is shown 1-based in Persian digits, so position 0 appears as image 1.
        ToastUtils.show(this, getString(ResourceIds2.error_download_image) + " " + PersianNumbers.toPersianDigits(i + 1) + " " + getString(ResourceIds2.error_download_suffix), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.kholase_enteghal));
    }

    @Override
    public void setTarikh(String date) {
        dateText.setText(date);
    }

    @Override
    public void setMablagh(String amount, String currency) {
        // Amount and currency are joined with a single space.
        mablaghText.setText(amount + " " + currency);
    }

    @Override
    public void setSharh(String description) {
        descriptionText.setText(description);
    }

    @Override
    public void setAzMahalHesabBanki(String accountName) {
        // Prefixes the account name with a localized label and a colon. The Az and Be variants
        // differ only in which TextView they fill.
        azMahaleText.setText(getString(ResourceIds2.hesab_banki) + ": " + accountName);
    }

    @Override
    public void setBeMahalHesabBanki(String accountName) {
        beMahaleText.setText(getString(ResourceIds2.hesab_banki) + ": " + accountName);
    }

    @Override
    public void setAzMahalSandogh(String accountName) {
        azMahaleText.setText(getString(ResourceIds2.sandogh) + ": " + accountName);

    }

    @Override
    public void setBeMahalSandogh(String accountName) {
        beMahaleText.setText(getString(ResourceIds2.sandogh) + ": " + accountName);
    }

    @Override
    public void startEnteghali(long transactionId) {
        Intent intent = new Intent(KholaseEnteghaliActivity.this, EnteghaliActivity.class);
        intent.putExtra("id", transactionId);
        // This request code is the one onActivityResult checks.
        startActivityForResult(intent, 117);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen triggers a reload; a cancelled edit leaves the
        // summary as it is.
        if (requestCode == 117 && resultCode == RESULT_OK) {
            presenter.reload();
        }
    }

    @Override
    public void visibleLayoutImage(int position) {
        imageLayouts[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void invisibleLayoutImage(int position) {
        // INVISIBLE keeps the slot's space in the row, unlike GONE.
        imageLayouts[position].setVisibility(View.INVISIBLE);
    }

    @Override
    public void showListThreeDotMenu() {
        // Acts only while the menu is hidden, so repeated taps do not repeat the layout work.
        if (threeDotMenu.getVisibility() == View.GONE) {
            // bringToFront changes the child order, so the parent is asked to lay out and redraw
            // again before the menu is shown above its siblings.
            threeDotMenu.bringToFront();
            threeDotMenu.getParent().requestLayout();
            ((View) threeDotMenu.getParent()).invalidate();
            threeDotMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideListThreeDotMenu() {
        threeDotMenu.setVisibility(View.GONE);
    }

    @Override
    public void startConfirmDelete() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.confirm_delete));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                // Only the yes choice reaches the presenter; no does nothing here.
                presenter.onDeleteConfirmed();
            }

            @Override
            public void no() {
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showDialogSendToServer() {
        loadingDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        loadingDialog.dismiss();
    }

    @Override
    public void setNameSabtKonandeh(String nameSabregister) {
        sabtKonandehText.setText(nameSabregister);
    }

    @Override
    public void hideSabtKonandeh() {
        sabtKonandehLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSabtKonandeh() {
        sabtKonandehLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaivast() {
        paivastLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaivast() {
        paivastLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFullImage(String address) {
        FullImageDialog dialog = new FullImageDialog(this, address, true);
        // The listener is registered through the FullImageDialog class, not the dialog instance.
        // onOk confirms this dialog, and onError is ignored.
        FullImageDialog.setOnValidListener(new OnValidShowImageDialogInterface() {
            @Override
            public void onOk() {
                dialog.confirm();
            }

            @Override
            public void onError() {
            }
        });
        // When the dialog supplies a file, it is shared through ImageUtils.shareImage.
        dialog.setOnFileReadyListener(file -> shareFile(file));
        dialog.show();
    }

    @Override
    public void showDefultErrorImage(int imagePosition) {
        try {
            // CENTER_INSIDE keeps the placeholder drawable whole instead of cropping it as
            // setImage does with photos.
            imageViews[imagePosition].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            com.bumptech.glide.Glide.with(this).load(DrawableRes.default_error_image).into(imageViews[imagePosition]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWarningDenied() {
        new ErrorDialog(this, getString(ResourceIds2.warning_denied)).show();
    }
}
