/*
 * Shows a title and up to five action rows (edit, delete, sync-zero, archive, return-back) in a
 * lightly dimmed dialog without a title bar. A row is hidden when its constructor flag is false.
 * onCreate inflates the layout, then findViews looks up the views and bindListeners fills the
 * title and wires the rows, in that order. Each row click calls the matching method of the
 * listener given through setListener and then dismisses the dialog, so the listener must be set
 * before the dialog is shown.
 */
package app.dialog;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.valvatec.safariar.valvatec.dialog.chose_menu_current_project.OnChangeDataInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class ProjectActionDialog extends Dialog {

    /**
     * The title and flags are captured at construction and applied once, in bindListeners, when
     * the dialog is first created.
     */
    private String title;
    private boolean showEdit;
    private boolean showDelete;
    private boolean showSyncZero;
    private boolean showArchive;
    private boolean showReturnBack;
    /**
     * Stays null until setListener is called, and every click handler calls it without a null
     * check.
     */
    private OnChangeDataInterface listener;

    private DCTextView tvTitle;
    private LinearLayout btnEdit, btnDelete, btnSyncZero, btnArchive, btnReturnBack;

    public ProjectActionDialog(
            Context context,
            String title,
            boolean showEdit,
            boolean showDelete,
            boolean showSyncZero,
            boolean showArchive,
            boolean showReturnBack
    ) {
        super(context);
        this.title = title;
        this.showEdit = showEdit;
        this.showDelete = showDelete;
        this.showSyncZero = showSyncZero;
        this.showArchive = showArchive;
        this.showReturnBack = showReturnBack;
    }

    public void setListener(OnChangeDataInterface listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.dialogProjectAction);

        // getWindow can return null, and requireNonNull turns that into an immediate
        // NullPointerException. On the 0 (none) to 1 (opaque) scale, 0.2 darkens the screen behind
        // the dialog only slightly.
        Objects.requireNonNull(this.getWindow()).setDimAmount(0.2f);

        findViews();
        bindListeners();
    }

    private void findViews() {
        tvTitle = findViewById(IdRes.tvTitle);
        btnEdit = findViewById(IdRes.btnEdit);
        btnDelete = findViewById(IdRes.btnDelete);
        btnSyncZero = findViewById(IdRes.btnSyncZero);
        btnArchive = findViewById(IdRes.btnArchive);
        btnReturnBack = findViewById(IdRes.btnReturnBack);
    }

    private void bindListeners() {
        tvTitle.setText(title);

        // A hidden row still gets its click listener, but a GONE view takes no layout space and
        // cannot be clicked.
        if (!showEdit) btnEdit.setVisibility(View.GONE);
        btnEdit.setOnClickListener(this::onEditClicked);

        if (!showDelete) btnDelete.setVisibility(View.GONE);
        btnDelete.setOnClickListener(this::onDeleteClicked);

        if (!showSyncZero) btnSyncZero.setVisibility(View.GONE);
        btnSyncZero.setOnClickListener(this::onSyncZeroClicked);

        if (!showArchive) btnArchive.setVisibility(View.GONE);
        btnArchive.setOnClickListener(this::onArchiveClicked);

        if (!showReturnBack) btnReturnBack.setVisibility(View.GONE);
        btnReturnBack.setOnClickListener(this::onReturnBackClicked);
    }

    private void onEditClicked(View view) {
        listener.onEdit();
        dismiss();
    }

    private void onDeleteClicked(View view) {
        listener.onDelete();
        dismiss();
    }

    private void onSyncZeroClicked(View view) {
        listener.onSyncZero();
        dismiss();
    }

    private void onArchiveClicked(View view) {
        listener.onArchive();
        dismiss();
    }
    private void onReturnBackClicked(View view) {
        listener.onReturnBack();
        dismiss();
    }

}
