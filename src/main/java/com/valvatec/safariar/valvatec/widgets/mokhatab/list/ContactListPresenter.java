/*
 * Drives a contact list screen in one of three modes (normal, single-select, multi-select) for the
 * current project's favorite contacts. init sets the mode and any preselected ids, then loads
 * contacts. Every load clears the search and runs applyFilter, which rebuilds the multi-select
 * selection from selectedIds, filters by name, groups the contacts into sections and refreshes the
 * view. Adapter positions are mapped onto the section rows by subtracting a fixed count of header
 * rows (three in multi-select, otherwise one). Favorite toggles and deletes go to the server
 * through ContactService, and their callbacks update local state and single rows afterwards.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import app.accounting.SettingsCategory;
import app.data.BasePresenter;
import app.data.SelectMode;
import app.data2.CodingRepository;
import app.data2.ContactRepository;
import app.data2.UserSession;
import app.database.gen.Property;
import ui.RowType;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import context.ListRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactListPresenter extends BasePresenter<MokhatabinInterface.MainView> {

    /**
     * Adapter position saved by a long press in normal mode. onAddClicked and deleteContact later
     * read the contact at this position.
     */
    private int selectedPosition;
    /**
     * Full loaded contact list. Search only narrows rows, so this list is never filtered.
     */
    private List contacts = new ArrayList();
    /**
     * Contacts with a favorite update still in flight. bindItemRow shows a spinner instead of the
     * star for each of these.
     */
    private List favoriteLoading =new ArrayList();
    private String searchText;
    private SelectMode mode;
    /**
     * selectedContacts holds Property objects from the current contacts list. selectedIds survives
     * reloads, and applyFilter rebuilds selectedContacts from it.
     */
    private List selectedContacts = new ArrayList();
    private ArrayList selectedIds= new ArrayList();
    /**
     * Section rows produced by ContactRepository.buildContactSections. They hold alphabet rows and
     * item rows, and carry no header rows.
     */
    private List rows=new ArrayList<>();

    private MokhatabinInterface.GroupView groupView;
    private MokhatabinInterface.SelectView selectView;
    private MokhatabinInterface.ItemView itemView;
    private MokhatabinInterface.AlghapetView alphabetView;

    ContactListPresenter(MokhatabinInterface.MainView view) {
        super(view);
    }

    /**
     * Also runs resetSearch, so every refresh, delete or selection reload clears the search box
     * and hides the search toolbar.
     */
    private void loadContacts (){
        MyApplication.getApiClient().resetPrototypes();
        contacts = ContactRepository.getFavoriteContacts(UserSession.getProjectId());
        resetSearch();
    }

    /**
     * In multi-select mode, selectedContacts is recomputed from the ids on every pass. A contact
     * whose id is in selectedIds but which is no longer loaded drops out of the selection list,
     * although its id stays in selectedIds.
     */
    private void applyFilter() {
        rows.clear();

        if (mode==SelectMode.MULTI_SELECT){
            selectedContacts.clear();
            Iterator iteratorContact=contacts.iterator();
            while (iteratorContact.hasNext()){
                Property contact= (Property) iteratorContact.next();
                if (selectedIds.contains(contact.getId())) {
                    selectedContacts.add(contact);
                }            }
        }

        List List= new ArrayList();
        // A null or empty query keeps every contact. Otherwise matching is a case-sensitive
        // substring test on the full name, so "Ali" matches "Ali Reza" but "ali" does not.
        if (searchText==null||searchText.equals("")) {
            List.addAll(contacts);
        }else {
            Iterator iteratorContact=contacts.iterator();
            while (iteratorContact.hasNext()){
                Property contact= (Property) iteratorContact.next();
                String fullById=ContactRepository.getFullName(contact);

                if (fullById.contains(searchText)){
                    List.add(contact);
                }
            }
        }
        rows = ContactRepository.buildContactSections(List);
        updateEmptyState();
        getView().notifyAdapter();
    }
    /**
     * With no contacts at all, the empty text wins over the empty-search message. The empty-search
     * message only appears when contacts exist but the query matched none.
     */
    private void updateEmptyState() {
        if (contacts.size()==0){
            getView().showEmptyText();
        }else {
            if (rows.size()==0){
                getView().showEmptySearch();
            }else {
                getView().hideEmptyState();
            }
        }
    }
    private void updateSubmitLayout (){

        if (mode==SelectMode.MULTI_SELECT){
            getView().showLayoutSubmit();
        }else {
            getView().hideLayoutSubmit();
        }
    }
    private void updateTitle (){

        switch (mode){
            case NORMAL:
                getView().setTitleNormal();
                break;
            case SINGLE_SELECT:
                getView().setTitleSelect();
                break;
            case MULTI_SELECT:
                getView().setTitleMultiSelect();
                break;
        }
    }

    /**
     * Position is an adapter position; rowAt removes the header offset.
     */
    public void bindAlphabetRow(int position){
        ListRow item = rowAt(position);
        alphabetView.setTextAlphabet(item.getAlphabet());
    }

    /**
     * In multi-select mode, position 0 is the header above the selected strip, with no select-all
     * control. The other group header carries select-all, and the tick shows when selectedContacts
     * is as large as the full contacts list, not the filtered rows.
     */
    public void bindGroupRow(int position){

        if (mode == SelectMode.MULTI_SELECT && position == 0) {
            groupView.setTextEntekhabi();
            groupView.hideLayoutSelectAll();
        } else {
            groupView.setTextMokhatabin();
            if (mode == SelectMode.MULTI_SELECT) {
                groupView.showLayoutSelectAll();
                if (contacts.size() == selectedContacts.size()) {
                    groupView.showTik();
                } else {
                    groupView.hideTik();
                }
            } else {
                groupView.hideLayoutSelectAll();
            }
        }
    }

    public void bindItemRow(int position){
        ListRow item = rowAt(position);
        Property contact= item.getContact();

        itemView.setTextFirstAlphabet(ContactRepository.getInitials(contact));
        itemView.setTextNameContact(ContactRepository.getFullName(contact));
        // A null phone is shown as an empty string.
        itemView.setTextHamkari(contact.getPhone()==null ? "" : contact.getPhone());
        itemView.setBackground(contact.getId());

        // The row menu appears only in normal mode, the one mode where a long press opens it.
        if (mode == SelectMode.NORMAL) {
            itemView.showLayoutMenu();
        } else {
            itemView.hideLayoutMenu();
        }

        // A contact with a pending server update shows the spinner. Once applyFavorite takes it
        // out of favoriteLoading, the star shows again, filled or empty according to isActive.
        if (favoriteLoading.contains(contact)) {
            itemView.showLoadingFavorite();
            itemView.hideImageFavorite();
        } else {
            itemView.hideLoadingFavorite();
            itemView.showImageFavorite();
            if (contact.isActive()) {
                itemView.setFavorite();
            } else {
                itemView.setNotFavorite();
            }
        }

        if (mode == SelectMode.MULTI_SELECT) {
            if (selectedContacts.contains(contact)) {
                itemView.showBackgroundTik();
            } else {
                itemView.hideBackgroundTik();
            }
        } else {
            itemView.hideBackgroundTik();
        }
    }

    /**
     * Position indexes selectedContacts directly; the selected strip has no header offset. Output
     * goes to the SelectView the adapter registered just before this call.
     */
    public void bindSelectRow(int position){
        Property selectedContact = (Property) selectedContacts.get(position);

        selectView.setTextFirstAlphabet(ContactRepository.getInitials(selectedContact));
        selectView.setTextNameContact(ContactRepository.getFullName(selectedContact));
        selectView.setBackground(selectedContact.getId());
    }

    /**
     * Preselected ids are only stored here. The load at the end calls applyFilter, which turns
     * them into selectedContacts in multi-select mode.
     */
    public void init(int modeValue, long []selectedIdsValue){

        mode = SelectMode.fromValue(modeValue);
        if (selectedIdsValue != null) {
            for (long id : selectedIdsValue) {
                selectedIds.add(id);
            }
        }

        updateTitle();
        updateSubmitLayout();
        loadContacts();
    }

    /**
     * The add button shows only when position is 0 or less, and any larger position hides it.
     */
    public void updateAddButton(int position) {
        if (position > 0) {
            getView().hideAddButton();
        } else {
            getView().showAddButton();
        }
    }

    public void setAlphabetView (MokhatabinInterface.AlghapetView view){
        this.alphabetView = view;
    }

    public void setGroupView (MokhatabinInterface.GroupView view){
        groupView = view;
    }

    public void setItemView (MokhatabinInterface.ItemView view){
        itemView = view;
    }

    public void setSelectView (MokhatabinInterface.SelectView view){
        selectView = view;
    }

    public void refresh() {
        loadContacts();
    }

    public void search(String query) {
        searchText = query == null ? "" : query;
        applyFilter();
    }

    /**
     * In multi-select mode, selectedIds is rebuilt from the current selection and the new id is
     * appended before reloading, so applyFilter picks the contact up. If the id was already
     * selected it is appended twice, but the contains check still adds the contact to
     * selectedContacts only once.
     */
    public void onContactSelected(long contactId) {
        if (mode == SelectMode.SINGLE_SELECT) {
            getView().setResultSelectContact(contactId);
            getView().finishActivity();
        } else if (mode == SelectMode.MULTI_SELECT) {
            selectedIds.clear();
            Iterator iteratorSelected = selectedContacts.iterator();
            while (iteratorSelected.hasNext()) {
                Property contact = (Property) iteratorSelected.next();
                selectedIds.add(contact.getId());
            }
            selectedIds.add(contactId);
            loadContacts();
        } else {
            loadContacts();
        }

    }

    /**
     * Copies the ids of selectedContacts in list order into a long array. With an empty selection,
     * the view is told nothing was chosen and the screen stays open.
     */
    public void confirmSelection() {
        if (selectedContacts.size() == 0) {
            getView().noSelectContact();
        } else {
            long [] ids = new long[selectedContacts.size()];
            for (int i = 0; i < selectedContacts.size(); i++) {
                ids[i] = ((Property) selectedContacts.get(i)).getId();
            }
            getView().setResultSelectContacts(ids);
            getView().finishActivity();
        }
    }

    public void requestDelete() {
        getView().startConfirmDelete();
    }

    /**
     * Depends on selectedPosition from an earlier long press. Position 0 maps to the contact of
     * the first section row.
     */
    public void onAddClicked (){
        getView().startAddMokhatab(rowAt(selectedPosition).getContact().getId());
    }

    /**
     * The favorite flag is flipped locally before the request, and the row is redrawn at once with
     * a spinner. The server result then confirms the new value or reverts to the old one. For
     * example, a non-favorite contact becomes active, shows the spinner, and on FINAL_ERROR
     * applyFavorite sets it back to inactive.
     */
    public void toggleFavorite(int position) {
        ListRow listItem = rowAt(position);
        final Property contact = listItem.getContact();

        contact.setActive(!contact.isActive());

        final boolean finalNewValue = contact.isActive();
        final Long id = contact.getId();

        favoriteLoading.add(contact);
        getView().notifyAdapter(position);

        // The UPDATE request carries the contact together with its codings for the CONTACT
        // category.
        SendDataHandeler sendDataHandeler = new ContactService(contact, CodingRepository.getCodingsByModel(SettingsCategory.CONTACT, contact.getId()), new ArrayList(), TypeActionServerEnum.UPDATE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List log) {

            }

            @Override
            public void onFinish(String result, StateSendDataToServerEnum stateSender) {
                try {

                    if (stateSender == StateSendDataToServerEnum.FINAL_ERROR) {
                        // The value and id captured before sending are used because the contact
                        // list may have been reloaded by the time the callback runs.
                        applyFavorite(!finalNewValue, id);
                        getView().showErrorMessage(result);

                    }else if (stateSender == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        applyFavorite(finalNewValue, id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                try {

                    applyFavorite(!finalNewValue, id);
                    getView().showErorrCode(errorCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        sendDataHandeler.startSending();
    }

    /**
     * Looks the contact up again by id in the current list and looks its row up again, because a
     * reload or new search may have replaced the objects or moved the row. If the contact is gone,
     * nothing changes. If the contact is loaded but filtered out of rows, only the row redraw is
     * skipped.
     */
    private void applyFavorite(boolean value, Long id) {
        Property contact = findContact(id);
        if (contact != null) {
            contact.setActive(value);
            favoriteLoading.remove(contact);
            int position = rowPosition(id);
            if (position >= 0) {
                getView().notifyAdapter(position);
            }
        }
    }

    private Property findContact(Long id) {
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            Property contact = (Property) iterator.next();
            if (contact.getId().equals(id)) {
                return contact;
            }
        }
        return null;
    }

    // Multi-select mode shows three header rows before the contact rows, the other modes one.
    private ListRow rowAt(int position) {
        if (mode == SelectMode.MULTI_SELECT) {
            return (ListRow) rows.get(position - 3);
        }
        return (ListRow) rows.get(position - 1);
    }

    /**
     * Inverse of rowAt: it returns the adapter position of the item row with this id, or -1 if
     * none. For example, in multi-select mode, rows index 4 becomes position 7.
     */
    private int rowPosition(Long id) {
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (row.getContact() != null && row.getContact().getId().equals(id)) {
                if (mode == SelectMode.MULTI_SELECT) {
                    return i + 3;
                }
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * In multi-select mode, the tapped row and position 1 are both redrawn, because position 1 is
     * the selected-contacts strip.
     */
    public void onItemClick(int position) {

        if (mode == SelectMode.NORMAL) {
            getView().startKholaseContact(rowAt(position).getContact().getId());

        } else if (mode ==SelectMode.SINGLE_SELECT) {
            getView().setResultSelectContact(rowAt(position).getContact().getId());
            getView().finishActivity();

        } else if (mode ==SelectMode.MULTI_SELECT) {
            Property contact = rowAt(position).getContact();
            if (selectedContacts.contains(contact)) {
                selectedContacts.remove(contact);
                // getId returns a boxed id, so this removes by value rather than by index.
                selectedIds.remove(contact.getId());
            } else {
                selectedContacts.add(contact);
                selectedIds.add(contact.getId());
            }
            getView().notifyAdapter(position);
            getView().notifyAdapter(1);
        }
    }

    /**
     * The id is removed before the contact, because after selectedContacts.remove(position) the
     * index points at a different contact.
     */
    public void removeSelected(int position) {
        selectedIds.remove(((Property) selectedContacts.get(position)).getId());
        selectedContacts.remove(position);
        getView().notifyAdapter();
    }

    public void onAddNew() {
        getView().startAddMokhatab(0L);
    }

    public void onClose() {
        getView().finishActivity();
    }

    public void resetSearch() {
        searchText = "";
        getView().setTextSearch("");
        getView().hideToolbarSearch();
        getView().showToolbarNormal();
        getView().hideKeyboard();
        applyFilter();

    }

    public void startSearch() {
        if (contacts.size() == 0) {
            getView().showMessageNoDataForSearch();
        } else {
            getView().showToolbarSearch();
            getView().hideToolbarNormal();
            getView().upKeyboardForSearch();
        }
    }

    /**
     * Select-all uses the full contacts list, so contacts hidden by the current search are
     * selected as well. When all contacts are already selected, it clears the selection instead.
     */
    public void toggleSelectAll(int index) {
        if (contacts.size() == selectedContacts.size()) {
            selectedContacts.clear();
            selectedIds.clear();
        } else {
            selectedContacts.clear();
            selectedIds.clear();
            selectedContacts.addAll(contacts);
            Iterator iterator = contacts.iterator();
            while (iterator.hasNext()) {
                Property contact = (Property) iterator.next();
                selectedIds.add(contact.getId());
            }
        }
        getView().notifyAdapter();
    }

    /**
     * Deletes the contact at the long-pressed position behind a progress dialog. Every outcome
     * except an invalid user hides the dialog, and only success reloads the list.
     */
    public void deleteContact() {
        getView().showDialogSendToServer();

        Property contact = rowAt(selectedPosition).getContact();
        SendDataHandeler sendDataHandeler = new ContactService(contact, new ArrayList(), new ArrayList(), TypeActionServerEnum.DELETE);

        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String result, StateSendDataToServerEnum statesender) {
                getView().hideDialogSendToServer();
                if (statesender == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(result);
                } else if (statesender == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(result);
                    loadContacts();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                getView().hideDialogSendToServer();
                getView().showErorrCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
              getView().onInvalidUser();
            }
        });
        sendDataHandeler.startSending();

    }

    /**
     * An empty rows list returns 0, so the header rows disappear along with the items. Otherwise,
     * for example, 10 section rows give 13 positions in multi-select mode and 11 otherwise.
     */
    public int getRowCount() {
        if (mode == SelectMode.MULTI_SELECT) {
            if (rows.size() > 0) {
                return rows.size() + 3;
            }
            return 0;
        }
        if (rows.size() == 0)
            return 0;

        return rows.size() + 1;
    }

    public int getSelectedCount() {
        return selectedContacts.size();
    }

    /**
     * In multi-select mode, positions 0 and 2 are group headers and position 1 is the selected
     * strip. In the other modes only position 0 is a header, and later positions are alphabet or
     * item rows according to isItem.
     */
    public int getRowType(int position) {
        if (mode == SelectMode.MULTI_SELECT) {
            if (position == 0) {
                return RowType.GROUP.getValue();
            }
            if (position == 1) {
                return RowType.SELECT_MOKHATABIN.getValue();
            }
            if (position == 2) {
                return RowType.GROUP.getValue();
            }
            if (!rowAt(position).isItem()) {
                return RowType.ALPHABET.getValue();
            }
            return RowType.ITEM.getValue();
        }
        if (position == 0) {
            return RowType.GROUP.getValue();
        }
        if (!rowAt(position).isItem()) {
            return RowType.ALPHABET.getValue();
        }
        return RowType.ITEM.getValue();
    }


    /**
     * Long presses matter only in normal mode. The position is saved so that add and delete from
     * the menu act on the same contact.
     */
    public void onItemLongClick(int position) {

        if (mode == SelectMode.NORMAL) {
            selectedPosition= position;
            getView().startMenuContact(ContactRepository.getFullName(rowAt(position).getContact()));
        }
    }

}
