/*
 * Shows the list of exported report files, with the layouts the presenter switches between: normal
 * list, error, sending and no file. onCreate inflates the layout, sizes the cover image, creates
 * the presenter, wires the adapter and back and retry buttons, then passes the requested file id
 * from the intent. The presenter drives the screen through the MainView methods here, which show
 * or hide each layout on its own, open a link or share text.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import com.valvatec.safariar.valvatec.R;
import app.util.KeyboardUtils;
import app.util.DisplayUtils;

import app.data.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class LinkDownloadActivity extends BaseActivity implements LinkDownloadInterface.MainView {
    private DCTextView titleText;
    private View layoutNormal;
    private LinearLayout backButton;
    private RecyclerView recyclerView;
    private View layoutError;
    private View layoutSending;
    private View layoutNoFile;
    /**
     * This is created in onCreate before setupListeners, because the adapter built there needs it.
     */
    private LinkDownloadPresenter presenter;
    private LinkDownloadAdapter adapter;
    private LinearLayout retryButton;

    @Override
    public void notifyChangeData() {
        // This redraws the whole list, because the presenter does not report which rows changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLayoutError() {
        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutNoFile() {
        layoutNoFile.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutNormal() {
        layoutNormal.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutSending() {
        layoutSending.setVisibility(View.GONE);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(R.string.title_link_download));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRetryClick(View v) {
        // Retry asks the presenter to fetch the file list again; the presenter decides which
        // layouts appear.
        presenter.reloadFiles();
    }

    @Override
    public void downloadFile(String link) {
        // ACTION_VIEW hands the link to whichever installed app handles that URI, typically a
        // browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void finish() {
        // The presenter's retry timer is cancelled before the screen closes, so the timer stops
        // along with the screen. The back button reaches this through onBackClick as well.
        presenter.cancelRetryTimer();
        super.finish();
    }

    @Override
    public void shareFile(String text, String title) {
        // The first argument becomes the shared text and the second the subject. A failure to
        // start the chooser is printed and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_download);
        KeyboardUtils.hideKeyboard(this);
        resizeCoverImage();
        // The presenter must exist before bindViews and setupListeners, because the adapter takes
        // it in its constructor.
        presenter = new LinkDownloadPresenter(this);
        bindViews();
        setupListeners();
        // The id of the file to focus is passed last; when the intent has no such extra, -1 is
        // used.
        presenter.setSelectedFileId(getIntent().getLongExtra("key_download_file", -1L));
    }

    private void bindViews() {
        titleText = (DCTextView) findViewById(R.id.text_title);
        backButton = (LinearLayout) findViewById(R.id.layout_back);
        layoutNormal = findViewById(R.id.layout_normal);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_files);
        layoutError = findViewById(R.id.layout_error);
        layoutSending = findViewById(R.id.layout_sending);
        layoutNoFile = findViewById(R.id.layout_no_file);
        retryButton = (LinearLayout) findViewById(R.id.layout_retry);
    }

    private void setupListeners() {
        backButton.setOnClickListener(this::onBackClick);
        retryButton.setOnClickListener(this::onRetryClick);
        adapter = new LinkDownloadAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void resizeCoverImage() {
        ImageView img = (ImageView) findViewById(R.id.image_cover);
        // The cover is a square of side min(screen width - 154dp, screen height - 186dp). On a
        // 1080x1920 px screen at 3 px per dp, that is min(1080-462, 1920-558) = 618 px.
        int editFactor = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 154.0F);
        int heightFactor = DisplayUtils.getScreenHeight(this) - DisplayUtils.dpToPx(this, 186.0F);
        final int size = Math.min(editFactor, heightFactor);
        img.requestLayout();
        // Width and height are written directly into the existing layout params; both get the same
        // value, so the image stays square.
        img.getLayoutParams().width = size;
        img.getLayoutParams().height = size;
    }

    @Override
    public void showLayoutError() {
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutNoFile() {
        layoutNoFile.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutNormal() {
        layoutNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutSending() {
        layoutSending.setVisibility(View.VISIBLE);
    }
}
