/*
 * Forwards the menu's delete and edit actions for one note to the note listener of the adapter
 * that created it, read at click time through NoteAdapter.getNoteListener.
 */
package app.calendar4;

import app.database.gen.Catalog;

import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;

class NoteMenuListener implements OnChangeDataInterface {

    final Catalog note;
    final NoteAdapter adapter;

    NoteMenuListener(NoteAdapter adapter, Catalog note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onDelete() {
        NoteAdapter.getNoteListener(this.adapter).onDelete(this.note);
    }

    @Override
    public void onEdit() {
        NoteAdapter.getNoteListener(this.adapter).onEdit(this.note);
    }
}
