/*
 * Shows the summary screen for one record and acts as the passive view half of a presenter pair.
 * On creation it inflates the layout, caches view references, loads the like and dislike drawables
 * and the two star tints, wires click listeners, and then asks KholaseBazkhordPresenter to load
 * the record whose id and flag come from the launching Intent. From then on the presenter drives
 * the screen through the MainView methods, which only toggle visibility, set text, tint stars or
 * load images with Glide. Images go into two parallel four-slot attachment grids, one for the
 * record and one for the response. Taps on back, stars, the confirm layout and attachment cells
 * are forwarded to the presenter by index, and a static listener set from outside is notified
 * through changeData.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp;

import app.dialog.ErrorDialog;
import app.data.BaseActivity;
import compat.ColorResolver;
import viewer.FullImageDialog;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.R;
import toast.ToastUtils;
import app.util.ImageUtils;
import app.util.KeyboardUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.show_image.OnValidShowImageDialogInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

import java.io.File;

public class KholaseBazkhordActivity extends BaseActivity implements KholaseBazkhordInterface.MainView {

    /**
     * Resolved once in initResources and swapped into likeDisLikeImage by setLikeBackground and
     * setDisLikeBackground, so switching icons never reloads resources.
     */
    private Drawable likeDrawable;
    private Drawable disLikeDrawable;
    /**
     * Five stars at indexes 0 to 4, in the order img_star1 to img_star5; the same index is passed
     * to presenter.setScore and accepted by greenStar and grayStar, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private ImageView[] starImages;
    private LinearLayout backLayout;
    private DCTextView titleText;
    private DCTextView bazkhordText;
    private DCTextView tarikhBazkhordText;
    private DCTextView tarikhPasokhText;
    private DCTextView pasokhText;
    private DCTextView naamPasokhDahandeText;
    private DCTextView mozoText;
    private DCTextView statusText;
    /**
     * Tints applied with PorterDuff SRC_IN, which replaces every visible pixel of a star icon with
     * this colour while keeping the icon's shape.
     */
    private int grayColor;
    private int greenColor;
    private ImageView readUnreadCircle;
    private DCTextView scoreText;
    /**
     * Parallel four-slot arrays: slot i of imageViews, loadingViews and imageLayouts all belong to
     * the same attachment cell, and the Response arrays mirror this for the response block, so
     * each index method only accepts 0 to 3.
     */
    private AppCompatImageView[] imageViews;
    private AppCompatImageView[] imageResponseViews;
    private RelativeLayout[] imageLayouts;
    private RelativeLayout[] imageResponseLayouts;
    private KholaseBazkhordPresenter presenter;
    private SpinKitView[] loadingViews;
    private SpinKitView[] loadingResponseViews;
    private View paivastView;
    private View paivastResponseView;
    private LoadingDialog sendToServerDialog;
    private ImageView likeDisLikeImage;
    private RelativeLayout confirmScoreLayout;
    private LinearLayout pasokhLayout;
    private RelativeLayout avatarLayout;
    /**
     * Static, so one listener is shared by every instance of this activity and stays set after an
     * instance finishes until it is replaced.
     */
    private static OnFinishTaskInterface finishTaskListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize runs, because initViews looks up every view
        // with findViewById and would get null without it.
        setContentView(R.layout.activity_kholase_bazkhord_new);
        initialize();
    }

    /**
     * Order matters: the views must be cached before initListeners attaches handlers.
     * selectBazkhord runs last because the presenter calls back into view methods that use those
     * cached fields and drawables.
     */
    private void initialize() {
        KeyboardUtils.setup(this);
        presenter = new KholaseBazkhordPresenter(this);
        sendToServerDialog = new LoadingDialog(this);
        initViews();
        initResources();
        initListeners();
        // A missing id extra arrives as -1 and a missing flag as false; what the presenter does
        // with -1 is decided there.
        presenter.selectBazkhord(getIntent().getLongExtra("key_id_bazkhord", -1),
                getIntent().getBooleanExtra("key_is_pasokh_dade_shode", false));

    }

    private void initResources() {
        likeDrawable = ColorResolver.getDrawable(this, R.drawable.ic_like);
        disLikeDrawable = ColorResolver.getDrawable(this, R.drawable.ic_dislike);
        greenColor = ColorResolver.getColor(this, R.color.green);
        grayColor = ColorResolver.getColor(this, R.color.gray);
    }

    private void initListeners() {
        backLayout.setOnClickListener(v -> onBackClick(v));
        // Each loop copies i into a final local because the lambda can only capture an effectively
        // final value; the copy ties each star or cell to its own index.
        for (int i = 0; i < starImages.length; i++) {
            final int index = i;
            starImages[i].setOnClickListener(v -> onStarClick(index,v));
        }
        confirmScoreLayout.setOnClickListener(v -> onLikeClick(v));
        for (int i = 0; i < imageLayouts.length; i++) {
            final int index = i;
            imageLayouts[i].setOnClickListener(v -> onImageClick(index,v));
        }
        for (int i = 0; i < imageResponseLayouts.length; i++) {
            final int index = i;
            imageResponseLayouts[i].setOnClickListener(v -> onImageResponseClick(index,v));
        }
    }

    private void initViews() {
        titleText = findViewById(R.id.txt_title);
        bazkhordText = findViewById(R.id.txt_bazkhord);
        statusText = findViewById(R.id.txt_vaziat);
        tarikhBazkhordText = findViewById(R.id.txt_tarikh_bazkhord);
        tarikhPasokhText = findViewById(R.id.txt_tarikh_pasokh);
        mozoText = findViewById(R.id.txt_mozo);
        scoreText = findViewById(R.id.txt_score);
        pasokhText = findViewById(R.id.txt_pasokh);
        naamPasokhDahandeText = findViewById(R.id.txt_naam_pasokh_dahande);

        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        pasokhLayout = findViewById(R.id.layout_pasokh);

        readUnreadCircle = (ImageView) findViewById(R.id.img_read_unread);
        likeDisLikeImage = (ImageView) findViewById(R.id.img_like_dislike);
        confirmScoreLayout = (RelativeLayout) findViewById(R.id.layout_confirm_score);
        avatarLayout = (RelativeLayout) findViewById(R.id.layout_avatar);


        // Star i is img_star(i+1); for example, tapping img_star3 sends index 2 to the presenter.
        starImages = new ImageView[5];
        starImages[0] = (ImageView) findViewById(R.id.img_star1);
        starImages[1] = (ImageView) findViewById(R.id.img_star2);
        starImages[2] = (ImageView) findViewById(R.id.img_star3);
        starImages[3] = (ImageView) findViewById(R.id.img_star4);
        starImages[4] = (ImageView) findViewById(R.id.img_star5);

        // Both attachment blocks use the same child ids, so children are looked up inside each block
        paivastView = (View) findViewById(R.id.layout_paivast);
        imageViews = new AppCompatImageView[4];
        imageViews[0] = paivastView.findViewById(R.id.img_paivast1);
        imageViews[1] = paivastView.findViewById(R.id.img_paivast2);
        imageViews[2] = paivastView.findViewById(R.id.img_paivast3);
        imageViews[3] = paivastView.findViewById(R.id.img_paivast4);
        loadingViews = new SpinKitView[4];
        loadingViews[0] = paivastView.findViewById(R.id.loading_paivast1);
        loadingViews[1] = paivastView.findViewById(R.id.loading_paivast2);
        loadingViews[2] = paivastView.findViewById(R.id.loading_paivast3);
        loadingViews[3] = paivastView.findViewById(R.id.loading_paivast4);
        imageLayouts = new RelativeLayout[4];
        imageLayouts[0] = paivastView.findViewById(R.id.layout_paivast1);
        imageLayouts[1] = paivastView.findViewById(R.id.layout_paivast2);
        imageLayouts[2] = paivastView.findViewById(R.id.layout_paivast3);
        imageLayouts[3] = paivastView.findViewById(R.id.layout_paivast4);


        // The response block is read exactly like the first block, so slot i here is
        // img_paivast(i+1) inside layout_paivast_response.
        paivastResponseView = (View) findViewById(R.id.layout_paivast_response);
        imageResponseViews = new AppCompatImageView[4];
        imageResponseViews[0] = paivastResponseView.findViewById(R.id.img_paivast1);
        imageResponseViews[1] = paivastResponseView.findViewById(R.id.img_paivast2);
        imageResponseViews[2] = paivastResponseView.findViewById(R.id.img_paivast3);
        imageResponseViews[3] = paivastResponseView.findViewById(R.id.img_paivast4);
        loadingResponseViews = new SpinKitView[4];
        loadingResponseViews[0] = paivastResponseView.findViewById(R.id.loading_paivast1);
        loadingResponseViews[1] = paivastResponseView.findViewById(R.id.loading_paivast2);
        loadingResponseViews[2] = paivastResponseView.findViewById(R.id.loading_paivast3);
        loadingResponseViews[3] = paivastResponseView.findViewById(R.id.loading_paivast4);
        imageResponseLayouts = new RelativeLayout[4];
        imageResponseLayouts[0] = paivastResponseView.findViewById(R.id.layout_paivast1);
        imageResponseLayouts[1] = paivastResponseView.findViewById(R.id.layout_paivast2);
        imageResponseLayouts[2] = paivastResponseView.findViewById(R.id.layout_paivast3);
        imageResponseLayouts[3] = paivastResponseView.findViewById(R.id.layout_paivast4);
    }

    private void onBackClick(View v) {
            finish();
    }

    /**
     * Passes the zero-based star index unchanged; turning it into a score and tinting the stars is
     * left to the presenter.
     */
    private void onStarClick(int index, View v) {
        presenter.setScore(index);
    }

    /**
     * The confirm layout submits the score; the presenter decides whether to send it or to call
     * showMessageScoreZero.
     */
    private void onLikeClick(View v) {
        presenter.submitScore();
    }

    private void onImageClick(int index, View v) {
        presenter.onImageClicked(index);
    }

    private void onImageResponseClick(int index, View v) {
        presenter.onResponseImageClicked(index);
    }

    @Override
    public void setTitle() {
        titleText.setText(R.string.title_kholase_bazkhord);
    }

    @Override
    public void setTextBazkhord(String text) {
        bazkhordText.setText(text);
    }

    @Override
    public void setTextVaziatDarEntezarPasokh() {
        // The status line is built as label, a single space, then the status string;
        // setTextVaziatPasokhDadeShode builds it the same way.
        statusText.setText(getString(R.string.label_vaziat)+" "+getString(R.string.dar_entezar_pasokh));
    }

    @Override
    public void setTextVaziatPasokhDadeShode() {
        statusText.setText(getString(R.string.label_vaziat)+" "+getString(R.string.pasokh_dade_shode));
    }

    @Override
    public void setTarikhBazkhord(String text) {
        // The date line has the same label plus space plus value layout, and setTarikhPasokh and
        // setMozo follow it too.
        tarikhBazkhordText.setText(getString(R.string.label_tarikh_bazkhord)+" "+text);
    }

    @Override
    public void showTarikhPasokh() {
        tarikhPasokhText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTarikhPasokh() {
        tarikhPasokhText.setVisibility(View.GONE);
    }

    @Override
    public void setTarikhPasokh(String text) {
        tarikhPasokhText.setText(getString(R.string.label_tarikh_pasokh)+" "+text);
    }

    @Override
    public void setMozo(String text) {
        mozoText.setText(getString(R.string.label_mozo)+" "+text);
    }

    @Override
    public void setNaamPasokhDahande(String text) {
        // The label and the name are joined with no space between them, unlike the other labelled
        // setters.
        naamPasokhDahandeText.setText(getString(R.string.label_naam_pasokh_dahande)+text);
    }

    @Override
    public void setPasokh(String text) {
        pasokhText.setText(text);
    }

    @Override
    public void showProgress(int i) {
        // Slot i's spinner is shown here and hidden by hideLoading; the presenter pairs these
        // around each image load.
        loadingViews[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressResponse(int i) {
        loadingResponseViews[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(int i) {
        loadingViews[i].setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingResponse(int i) {
        loadingResponseViews[i].setVisibility(View.GONE);
    }

    /**
     * CENTER_INSIDE keeps the placeholder icon at its own size within the cell, whereas setImage
     * uses CENTER_CROP so photos fill it. Any exception is printed and swallowed, leaving the cell
     * unchanged.
     */
    @Override
    public void showDefultErrorImage(int i) {
        try {
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(R.drawable.ic_default_error_image).into(imageViews[i]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showDefultErrorImageResponse(int i) {
        try {
            imageResponseViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(R.drawable.ic_default_error_image).into(imageResponseViews[i]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showImage(int i) {
        imageViews[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageResponse(int i) {
        imageResponseViews[i].setVisibility(View.VISIBLE);
    }

    /**
     * The URL goes straight to Glide; a failure raised by this call is printed and swallowed
     * instead of ending the activity.
     */
    @Override
    public void setImage(int i, String url) {
        try {
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(url).into(imageViews[i]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResponse(int i, String url) {
        try {
            imageResponseViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(url).into(imageResponseViews[i]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideImage(int i) {
        imageViews[i].setVisibility(View.GONE);
    }

    @Override
    public void hideImageResponse(int i) {
        imageResponseViews[i].setVisibility(View.GONE);
    }

    @Override
    public void hidePaivast() {
        paivastView.setVisibility(View.GONE);
    }

    @Override
    public void hidePaivastResponse() {
        paivastResponseView.setVisibility(View.GONE);
    }

    @Override
    public void invisibleLayoutImage(int i) {
        // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells stay in
        // their grid positions; hidePaivast instead removes the whole block with GONE.
        imageLayouts[i].setVisibility(View.INVISIBLE);
    }

    @Override
    public void invisibleLayoutImageResponse(int i) {
        imageResponseLayouts[i].setVisibility(View.INVISIBLE);
    }

    @Override
    public void visibleLayoutImage(int i) {
        imageLayouts[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleLayoutImageResponse(int i) {
        imageResponseLayouts[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaivast() {
        paivastView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaivastResponse() {
        paivastResponseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLikeDisLike() {
        likeDisLikeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLikeDisLike() {
        likeDisLikeImage.setVisibility(View.GONE);
    }

    @Override
    public void showCiecleReadUnRead() {
        readUnreadCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void invisableCircleReadUnread() {
        // INVISIBLE keeps the circle's space, so the surrounding layout does not shift when a
        // record's read state changes.
        readUnreadCircle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDilaogSendToServer() {
        // The single dialog built in initialize is reused, so every show is expected to be matched
        // by a dismissDilaogSendToServer call.
        sendToServerDialog.show();
    }

    @Override
    public void dismissDilaogSendToServer() {
        sendToServerDialog.dismiss();
    }

    @Override
    public void setLikeBackground() {
        likeDisLikeImage.setImageDrawable(likeDrawable);
    }

    @Override
    public void setDisLikeBackground() {
        likeDisLikeImage.setImageDrawable(disLikeDrawable);
    }

    @Override
    public void hideLayoutConfirmScore() {
        confirmScoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessageScoreZero() {
        ToastUtils.show(this,getString(R.string.message_score_zero),ToastUtils.TITLE,3);
    }

    @Override
    public void showLayoutConfirmScore() {
        confirmScoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTextScore() {
        scoreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTextScore() {
        scoreText.setVisibility(View.GONE);
    }

    @Override
    public void setTextScore(String text) {
        scoreText.setText(text);
    }

    @Override
    public void greenStar(int index) {
        starImages[index].setColorFilter(greenColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void grayStar(int index) {
        starImages[index].setColorFilter(grayColor,PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void showLayoutPasokh() {
        pasokhLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutPasokh() {
        pasokhLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutAvatar() {
        avatarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutAvatar() {
        avatarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this,message,ToastUtils.TITLE,1);
    }

    @Override
    public void showFullImage(String URL) {
            // The valid-listener is registered through a static method on FullImageDialog, so it
            // applies at class level, and its onOk calls confirm on this particular dialog
            // instance. onError does nothing, and a file reported by the dialog is handed to
            // openFile.
            FullImageDialog fullImageDialog = new FullImageDialog(this, URL,true);
            FullImageDialog.setOnValidListener(new OnValidShowImageDialogInterface() {
                @Override
                public void onOk() {
                    fullImageDialog.confirm();
                }

                @Override
                public void onError() {
                }
            });
            fullImageDialog.setOnFileReadyListener((File file) -> openFile(file));
            fullImageDialog.show();
    }

    private void openFile(File file) {
        // The file given by the dialog's file-ready callback is passed straight to
        // ImageUtils.shareImage with this activity as context.
        ImageUtils.shareImage(this, file);
    }

    @Override
    public void showErrorDownloadMessage() {
        ToastUtils.show(this,getString(R.string.error_download)+" "+getString(R.string.error_download_suffix),ToastUtils.TITLE,3);
    }

    @Override
    public void showWarningDenied() {
        new ErrorDialog(this,getString(R.string.warning_denied)).show();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum code) {
        // The enum turns itself into user text using this activity as the context, and the result
        // is shown in the same toast style as showErrorMessage.
        String message = code.getMessage(this);
        ToastUtils.show(this,message,ToastUtils.TITLE,3);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this,message,ToastUtils.TITLE,3);
    }

    /**
     * Replaces any earlier listener; passing null turns changeData into a no-op.
     */
    public static void setFinishTaskListener(OnFinishTaskInterface listener) {
        finishTaskListener = listener;
    }

    @Override
    public void changeData() {
        // The presenter calls this to tell whoever registered the static listener that the data
        // has changed; with no listener set, nothing happens.
        if(finishTaskListener!=null)
            finishTaskListener.onFinish();
    }
}
