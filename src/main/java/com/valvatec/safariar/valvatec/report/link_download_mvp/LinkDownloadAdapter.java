/*
 * Binds the download-link list to LinkDownloadPresenter. Drawables and colors are loaded once in
 * the constructor and shared by every row. View types and the item count come from the presenter.
 * On each bind, a new callback object wrapping the row's holder is handed to the presenter, and
 * the presenter is then asked to fill that position through it.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import compat.ColorResolver;
import adapter.ViewType;
import com.valvatec.safariar.valvatec.R;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for the link download RecyclerView.
 * All business logic is delegated to {@link LinkDownloadPresenter};
 * this adapter is responsible only for inflating views and binding
 * raw data through the {@link LinkDownloadInterface.ReadyDownloadView}
 * and {@link LinkDownloadInterface.CreatingView} callbacks.
 */
public class LinkDownloadAdapter extends RecyclerView.Adapter {

    /**
     * This is the source of view types, item count and row data. Every bind sets one of its row
     * callbacks, so it always holds the callback for the row bound last.
     */
    private LinkDownloadPresenter presenter;
    private Activity activity;
    /**
     * These icons are loaded once and reused for every row of either kind.
     */
    private Drawable pdfIcon;
    private Drawable excelIcon;
    private Drawable otherIcon;
    /**
     * These colors are resolved once in initColors and reused for every status text.
     */
    private int grayColor;
    private int greenColor;
    private int redColor;

    LinkDownloadAdapter(Activity activity, LinkDownloadPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initIcons();
        initColors();
    }

    private void initColors() {
        grayColor = ColorResolver.getColor(activity, R.color.gray);
        greenColor = ColorResolver.getColor(activity, R.color.green);
        redColor = ColorResolver.getColor(activity, R.color.red);
    }

    private void onDownloadClick(int position, View view) {
        presenter.downloadFileAt(position);
    }

    private void onShareClick(int position, View view) {
        presenter.shareFileAt(position);
    }

    private void initIcons() {
        pdfIcon = ColorResolver.getDrawable(activity, R.drawable.ic_pdf);
        excelIcon = ColorResolver.getDrawable(activity, R.drawable.ic_excel);
        otherIcon = ColorResolver.getDrawable(activity, R.drawable.ic_other_file);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Hint rows get their own layout and no binding. Any type other than HINT or
        // READY_DOWNLOAD falls through to the in-progress layout.
        if (viewType == ViewType.HINT.getValue()) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_hint, parent, false);
            return new HintViewHolder(v);
        }

        if (viewType == ViewType.READY_DOWNLOAD.getValue()) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_file_ready_link, parent, false);
            return new ReadyDownloadViewHolder(v);
        }

        v = LayoutInflater.from(activity).inflate(R.layout.item_file_link, parent, false);
        return new CreatingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is read from the presenter again rather than from the holder; hint rows
        // match neither branch and are left as inflated.
        int viewType = presenter.getItemViewType(position);

        if (viewType == ViewType.READY_DOWNLOAD.getValue()) {
            // The holder's callback is handed to the presenter first, then the presenter fills
            // this position, so the data lands on this holder.
            bindReadyDownloadHolder((ReadyDownloadViewHolder) holder, position);
            presenter.bindReadyItem(position);

        } else if (viewType == ViewType.CREATING.getValue()) {
            bindCreatingHolder((CreatingViewHolder) holder);
            presenter.bindCreatingItem(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    private void bindCreatingHolder(CreatingViewHolder holder) {
        // A new anonymous callback is built on each bind and captures this holder, so it writes
        // only to the row just bound.
        presenter.setCreatingView(new LinkDownloadInterface.CreatingView() {
            @Override
            public void setTitle(String title) {
                holder.titleView.setText(title);
            }

            @Override
            public void setTarikhDarkhast(String tarikh) {
                // The request date is shown after the localized label, separated by a single
                // space.
                holder.dateView.setText(activity.getString(R.string.label_tarikh_darkhast) + " " + tarikh);
            }

            @Override
            public void setTextDarHalSakht() {
                // The status text is set here, and its color is set separately through
                // setGrayTextVaziat or setRedTextVaziat.
                holder.statusView.setText(activity.getString(R.string.text_dar_hal_sakht));
            }

            @Override
            public void setTextErrorDarSakhtFile() {
                holder.statusView.setText(activity.getString(R.string.text_error_dar_sakht_file));
            }

            @Override
            public void setGrayTextVaziat() {
                holder.statusView.setTextColor(grayColor);
            }

            @Override
            public void setRedTextVaziat() {
                holder.statusView.setTextColor(redColor);
            }

            @Override
            public void hideIconDarHalSakht() {
                // The spinner marks a file still being built; hiding it fits the error status set
                // by setTextErrorDarSakhtFile.
                holder.loadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public void showIconDarHalSakht() {
                holder.loadingSpinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideHintDownload() {
                holder.hintView.setVisibility(View.GONE);
            }

            @Override
            public void showHintDownload() {
                holder.hintView.setVisibility(View.VISIBLE);
            }

            @Override
            public void setPdfIcon() {
                holder.icon.setImageDrawable(pdfIcon);
            }

            @Override
            public void setExcelIcon() {
                holder.icon.setImageDrawable(excelIcon);
            }

            @Override
            public void setOtherIcon() {
                holder.icon.setImageDrawable(otherIcon);
            }
        });
    }

    private void bindReadyDownloadHolder(ReadyDownloadViewHolder holder, int position) {
        // Both click handlers capture the position this holder was bound at and pass it to the
        // presenter.
        holder.downloadButton.setOnClickListener(v -> onDownloadClick(position, v));
        holder.shareButton.setOnClickListener(v -> onShareClick(position, v));

        presenter.setReadyDownloadView(new LinkDownloadInterface.ReadyDownloadView() {

            @Override
            public void setTitle(String title) {
                holder.titleView.setText(title);
            }

            @Override
            public void setTarikhDarkhast(String tarikh) {
                holder.dateView.setText(activity.getString(R.string.label_tarikh_darkhast) + " " + tarikh);
            }

            @Override
            public void setTarikhEngheza(String tarikh) {
                // The expiry date goes into the status view, which showTarikhEngheza and
                // hideTarikhEngheza also toggle.
                holder.statusView.setText(activity.getString(R.string.label_tarikh_engheza) + " " + tarikh);
            }

            @Override
            public void setGrayTextVaziat() {
                // The gray and green status colors tint the action text, not the status view that
                // carries the expiry date.
                holder.actionText.setTextColor(grayColor);
            }

            @Override
            public void setGreenTextVaziat() {
                holder.actionText.setTextColor(greenColor);
            }

            @Override
            public void showTarikhEngheza() {
                holder.statusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideTarikhEngheza() {
                holder.statusView.setVisibility(View.GONE);
            }

            @Override
            public void setPdfIcon() {
                // This row keeps its file-type icon in typeIcon, where the in-progress row uses
                // icon.
                holder.typeIcon.setImageDrawable(pdfIcon);
            }

            @Override
            public void setExcelIcon() {
                holder.typeIcon.setImageDrawable(excelIcon);
            }

            @Override
            public void setOtherIcon() {
                holder.typeIcon.setImageDrawable(otherIcon);
            }
        });
    }
}
