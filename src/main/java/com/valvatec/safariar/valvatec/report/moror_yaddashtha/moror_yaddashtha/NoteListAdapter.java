/*
 * Renders the notes handed over by MororYaddashtHaActivity as rows showing date, title and linked
 * contact. A tap or long press opens a menu of delete and edit actions. Those actions are
 * forwarded through a static listener that the activity registers and clears. Delete goes through
 * a confirmation dialog first, and edit is forwarded directly. The adapter keeps its own copy of
 * the note list, refreshed only through setNotes.
 */
package com.valvatec.safariar.valvatec.report.moror_yaddashtha.moror_yaddashtha;

import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import app.database.gen.Catalog;

import app.data2.ContactRepository;
import app.data2.UserSession;

import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.main.calender.OnChangeNoteCalenderInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * A private copy of the notes; both the constructor and setNotes clear it and add all given
     * items.
     */
    private List notes = new ArrayList<>();
    /**
     * Static, so it is shared by every adapter instance. The activity sets it in onCreate and
     * onResume and sets it to null in onDestroy.
     */
    private static OnChangeNoteCalenderInterface listener;

    NoteListAdapter(Activity activity, ArrayList notes) {
        this.activity = activity;
        this.notes.clear();
        this.notes.addAll(notes);
    }

    private void onItemClick(Catalog note, View view) {
        showOptionsDialog(note);
    }

    private boolean onItemLongClick(Catalog note, View view) {
        showOptionsDialog(note);
        // Returning false reports the long press as not consumed, after the menu has already been
        // shown.
        return false;
    }

    /**
     * Replaces the one shared listener; passing null clears it.
     */
    static void setListener(OnChangeNoteCalenderInterface l) { listener = l; }

    static Activity getActivity(NoteListAdapter adapter) { return adapter.activity; }

    /**
     * Read at click time, so menu actions reach whichever listener is registered when the user
     * chooses.
     */
    static OnChangeNoteCalenderInterface getListener() { return listener; }

    private void showOptionsDialog(Catalog note) {
        MenuDialog menuDialog = new MenuDialog(activity,
                activity.getString(StringRes.menuTitleStart) + ' ' + activity.getString(StringRes.menuTitleEnd));
        menuDialog.setOnChangeDataListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        getActivity(NoteListAdapter.this),
                        getActivity(NoteListAdapter.this).getString(StringRes.deleteConfirmMessage));
                confirmDialog.setCancelItem(new CancelItem() {
                    // Only a confirmed "yes" forwards the delete; "no" leaves the note untouched.
                    @Override public void yes() { getListener().onDelete(note); }
                    @Override public void no() { }
                });
                confirmDialog.show();
            }
            @Override public void onEdit() { getListener().onEdit(note); }
        });
        menuDialog.show();
    }

    public void setNotes(ArrayList notes) {
        this.notes.clear();
        this.notes.addAll(notes);
        // Full refresh: every visible row is rebound from the new copy.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) { return 0; }

    @Override
    public int getItemCount() { return notes.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(LayoutRes.rowMororYaddashtHa, parent, false);
        return new NoteViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder item = (NoteViewHolder) holder;
        Catalog note = (Catalog) notes.get(position);

        // The note's code is shown as the date after trimToEightDigits.
        item.dateText.setText(PersianNumbers.trimToEightDigits(note.getCode()));
        item.titleText.setText(note.getName());

        if (note.getUnitId() != null) {
            item.categoryText.setVisibility(View.VISIBLE);
            // The contact's full name is looked up by the current project id and the note's
            // unitId, which is treated as the contact's server id.
            item.categoryText.setText(ContactRepository.getFullName(
                    ContactRepository.findContactByServerId(UserSession.getProjectId(), note.getUnitId())));
        } else {
            // Notes without a unitId show the no-contact text.
            item.categoryText.setText(activity.getString(StringRes.noContact));
        }

        // Listeners are set again on every bind, so a recycled row acts on the note it now
        // displays, not the one it first showed.
        item.clickLayout.setOnClickListener(v -> onItemClick(note, v));
        item.container.setOnLongClickListener(v -> onItemLongClick(note, v));
    }

    /** One rendered note row. */
    public class NoteViewHolder extends RecyclerView.ViewHolder {

        DCTextView dateText;
        DCTextView categoryText;
        DCTextView titleText;
        LinearLayout container;
        LinearLayout clickLayout;

        NoteViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row and reused on every bind.
            dateText = itemView.findViewById(IdRes.rowDateText);
            titleText = itemView.findViewById(IdRes.rowTitleText);
            categoryText = itemView.findViewById(IdRes.rowContactText);
            container = itemView.findViewById(IdRes.rowContainer);
            clickLayout = itemView.findViewById(IdRes.rowClickLayout);
        }
    }
}
