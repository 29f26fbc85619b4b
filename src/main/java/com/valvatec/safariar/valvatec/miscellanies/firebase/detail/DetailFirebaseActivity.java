/*
 * Displays one announcement fetched by id. onCreate reads the "id_firebase" extra, builds a
 * DetailFirebasePresenter bound to this activity and calls start. From then on the presenter
 * drives every visible state through the MainView methods here. Three panels (sending, normal,
 * error) are toggled by the presenter, and the title, body, image, gif and action button are
 * filled from the loaded record. Retry re-enters the sending state and fetches again, while taps
 * on the image, gif and button all go to the presenter's openUrl.
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.detail;

import app.data.BaseActivity;
import app.resources.Drawables;
import app.resources.ResourceIds;
import app.resources.Strings;
import app.resources.ViewIds;
import app.util.KeyboardUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import ir.valvatec.dcfontview.DCButton;
import ir.valvatec.dcfontview.DCTextView;

public class DetailFirebaseActivity extends BaseActivity implements ListFirebaseInterface.MainView {

    //<editor-fold defaultstate="collapsed"  desc="Widgets">
    private LinearLayout backLayout;
    private LinearLayout retryLayout;
    private DCButton actionButton;
    private DCTextView titleView;
    private DCTextView firebaseTitleView;
    private DCTextView bodyView;
    private ImageView gifView;
    private ImageView imageView;

    /**
     * These are the three state panels. The presenter shows exactly one at a time by pairing each
     * show with hides of the other two.
     */
    private View errorView;
    private View sendingView;
    private View normalView;

    private DetailFirebasePresenter presenter;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Methods">

    private void bindListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        retryLayout.setOnClickListener(this::onRetryClicked);
        // The image, gif and button share one action: the presenter opens the announcement URL, if
        // it has one.
        actionButton.setOnClickListener(this::onActionButtonClicked);
        gifView.setOnClickListener(this::onGifClicked);
        imageView.setOnClickListener(this::onImageClicked);
    }

    private void bindViews() {
        titleView = findViewById(ViewIds.title);
        backLayout = (LinearLayout) findViewById(ViewIds.back_button);
        retryLayout = (LinearLayout) findViewById(ViewIds.retry_button);
        errorView = findViewById(ViewIds.error_view);
        sendingView = findViewById(ViewIds.sending_view);
        normalView = findViewById(ViewIds.normal_view);
        firebaseTitleView = findViewById(ViewIds.firebase_title);
        bodyView = findViewById(ViewIds.body);
        imageView = findViewById(ViewIds.image);
        gifView = findViewById(ViewIds.gif);
        actionButton = findViewById(ViewIds.action_button);

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Events">

    private void onBackClicked(View v) {
        finish();
    }

    private void onRetryClicked(View v) {
        // Retry does more than restart the request: showSendingState also swaps to the loading
        // panel before fetching again.
        presenter.showSendingState();
    }

    private void onActionButtonClicked(View v) {

        presenter.openUrl();
    }

    private void onGifClicked(View v) {

        presenter.openUrl();
    }

    private void onImageClicked(View v) {

        presenter.openUrl();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="LifeCycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_detail_firebase);
        KeyboardUtils.setup(this);
        // The presenter is created before bindViews but only calls into the view from start. start
        // runs after views and listeners are bound; calling it earlier would touch null fields.
        presenter = new DetailFirebasePresenter(this);
        bindViews();
        bindListeners();
        // A missing extra yields 0, which is still passed on and fetched as the record id.
        long firebaseId = getIntent().getLongExtra("id_firebase", 0);
        presenter.start(firebaseId);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(Strings.firebase_title));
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
    public void showNormalView() {
        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNormalView() {
        normalView.setVisibility(View.GONE);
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
    public void setTitleFirebase(String titleFirebase) {
        firebaseTitleView.setText(titleFirebase);
    }

    @Override
    public void setBody(String body) {
        bodyView.setText(body);
    }

    @Override
    public void setImage(String url) {

        // Glide loads asynchronously and shows the default drawable until the image arrives. The
        // catch only covers exceptions thrown while the request is being built, such as Glide.with
        // on a destroyed activity.
        try {
            Glide.with(this).load(url).placeholder(Drawables.default_image).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideImage() {
        // Visibility is handled apart from loading: the presenter calls showImage before setImage
        // and hideImage when the path is empty. A hidden view keeps whatever drawable it last had.
        imageView.setVisibility(View.GONE);

    }

    @Override
    public void showImage() {
        imageView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setGif(String url) {

        try {
            // This uses the same loading path as setImage, with the same placeholder, but targets
            // the gif view.
            Glide.with(this).load(url).placeholder(Drawables.default_image).into(gifView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideGif() {
        gifView.setVisibility(View.GONE);

    }

    @Override
    public void showGif() {
        gifView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showButton() {
        actionButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideButton() {
        actionButton.setVisibility(View.GONE);

    }

    @Override
    public void setTextButon(String body) {
        // The presenter calls this only after showButton, once both the button text and the URL
        // are non-empty.
        actionButton.setText(body);
    }


    //</editor-fold>

}
