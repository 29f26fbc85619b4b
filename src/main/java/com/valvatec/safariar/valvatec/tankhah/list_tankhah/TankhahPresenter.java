/*
 * Holds the tankhah list for the current project and drives both the activity and the row
 * bindings. The list is reloaded from TankhahRepository when the view is created and after each
 * successful add or edit. Each reload switches the empty text and refreshes the adapter.
 */
package com.valvatec.safariar.valvatec.tankhah.list_tankhah;

import app.data.BasePresenter;
import app.data2.TankhahRepository;
import app.data2.UserSession;
import app.database.gen.Schedule;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TankhahPresenter extends BasePresenter {

    private List items = new ArrayList();
    private TankhahInterface.ItemView itemView;

    TankhahPresenter(TankhahInterface.MainView view) {
        super(view);
    }

    private void loadItems() {
        MyApplication.getApiClient().resetPrototypes();
        // Replaces the whole list; getItemCount, bindItemView and onItemClicked all read the new
        // list from here on.
        items = TankhahRepository.getTankhahs(UserSession.getProjectId());
        if (items.size() > 0) {
            ((TankhahInterface.MainView) getView()).hideEmpty();
        } else {
            ((TankhahInterface.MainView) getView()).showEmpty();
        }
        ((TankhahInterface.MainView) getView()).notifyAdapter();
    }

    public void onAddClicked() {
        // The repository decides whether a new entry is allowed for this project; if it is not, a
        // message dialog appears instead of the add screen.
        if (TankhahRepository.canAddTankhah(UserSession.getProjectId())) {
            ((TankhahInterface.MainView) getView()).startAddTankhah();
        } else {
            ((TankhahInterface.MainView) getView()).showMessageNoTarakonesh();
        }
    }

    public void onBackClicked() {
        ((TankhahInterface.MainView) getView()).finishActivity();
    }

    public void onItemClicked(int position) {
        // The list is untyped, so each element is cast to Schedule; its start id becomes the id
        // passed to the kholase screen.
        Schedule item = (Schedule) items.get(position);
        ((TankhahInterface.MainView) getView()).startKholaseTankhah(item.getStartId());
    }

    public int getItemCount() {
        return items.size();
    }

    public void bindItemView(int position) {
        Schedule item = (Schedule) items.get(position);
        // The priority is converted to Persian digits before display.
        itemView.setShomareTankhah(PersianNumbers.toPersianDigits(item.getPriority()));
        itemView.setTatikh(item.getLabel(), item.getNote());
    }

    public void onViewCreated() {
        ((TankhahInterface.MainView) getView()).setTitle();
        loadItems();
    }

    public void onTankhahAdded() {
        loadItems();
    }

    public void onTankhahEdited() {
        loadItems();
    }

    public void onListScrolled(int dy) {
        // A dy of zero matches neither branch, so the button keeps its current state.
        if (dy > 0) {
            ((TankhahInterface.MainView) getView()).hideAddButton();
        } else if (dy < 0) {
            ((TankhahInterface.MainView) getView()).showAddButton();
        }
    }

    public void setItemView(TankhahInterface.ItemView itemView) {
        this.itemView = itemView;
    }
}
