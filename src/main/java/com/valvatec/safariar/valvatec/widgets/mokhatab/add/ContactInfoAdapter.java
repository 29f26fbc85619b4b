/*
 * Backs the list of contact entries in an add-contact form, where each row is a ContactChannel
 * holding a type title and a value that is edited in place through text watchers. typeNames and
 * typeValues are parallel lists, so one index gives both a type's display name and its
 * ContactType. A type name already used by a row is not offered again. Rows can be added up to
 * six, can have their type swapped through a choice dialog, or can be removed, and each such
 * change calls the listener's onFinish, so setListener must be called first. getItems returns the
 * live list with any values typed so far.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.add;

import app.resources.IdRes;

import app.resources.ResourceIds;

import resources.Strings;

import app.ui.choice.ChoiceDialog;

import contact.ContactType;

import context.ContactChannel;

import context.OptionItem;

import app.util.PersianNumbers;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Display names of the types, index-aligned with typeValues; applySelectedType and
     * addDefaultItem read both lists at the same index.
     */
    private ArrayList typeNames;
    private ArrayList typeValues;
    /**
     * Starts as a copy of existingItems; getItems hands out this same list, and the watchers write
     * typed values into its items.
     */
    private List selectedItems = new ArrayList<>();
    private OnFinishTaskInterface listener;

    ContactInfoAdapter(Activity activity, ArrayList types, ArrayList typeValues, List existingItems) {
        this.activity = activity;
        typeNames = types;
        this.typeValues = typeValues;
        selectedItems.clear();
        selectedItems.addAll(existingItems);
    }

    private void bindClick(ContactInfoViewHolder holder, int position) {
        // Tapping the row's container removes the row at the position captured at bind time.
        holder.container.setOnClickListener(view -> onRemoveClick(position, view));
    }

    private String typeLabel(ContactType type) {
        // Maps a type to its localized hint; any other type gets an empty hint.
        if (type == ContactType.MOBAIL) return activity.getString(Strings.mobile);
        if (type == ContactType.FAX) return activity.getString(Strings.fax);
        if (type == ContactType.TELEPHON) return activity.getString(Strings.telephone);
        if (type == ContactType.EMAIL) return activity.getString(Strings.email);
        if (type == ContactType.ADDRESS) return activity.getString(Strings.address);
        if (type == ContactType.NOTE) return activity.getString(Strings.note);
        return "";
    }

    private ArrayList availableTypeNames() {
        // Copies typeNames and removes the title of each row, one occurrence per row, e.g. names
        // [A, B, C] with one row titled B leave [A, C].
        ArrayList remaining = new ArrayList<>(typeNames);
        for (ContactChannel item : (List<ContactChannel>) selectedItems) {
            remaining.remove(item.getTitle());
        }
        return remaining;
    }

    private void bindRemoveClick(ContactInfoViewHolder holder, ContactChannel item) {
        // This button opens the type picker for the row rather than removing it.
        holder.removeButton.setOnClickListener(view -> onAddClick(item, view));
    }

    private void bindItemView(ContactInfoViewHolder holder, ContactChannel item) {
        holder.titleView.setText(item.getTitle());
        // Holders are reused, so the old watchers, still bound to the previous row's item, are
        // detached before setText; otherwise filling the fields would write into that item.
        holder.numberEdit.removeTextChangedListener(holder.numberWatcher);
        holder.valueEdit.removeTextChangedListener(holder.valueWatcher);

        // Kind 0 uses the numeric field, showing the value with Persian digits and saving
        // getNumberString; any other kind uses the plain text field.
        if (item.getType().getKind() == 0) {
            holder.numberEdit.setVisibility(View.VISIBLE);
            holder.valueEdit.setVisibility(View.GONE);
            holder.numberEdit.setHint(typeLabel(item.getType()));
            if (item.getValue() != null) {
                holder.numberEdit.setText(PersianNumbers.toPersianDigitsString(item.getValue()));
            } else {
                holder.numberEdit.setText("");
            }
            holder.numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    item.setValue(holder.numberEdit.getNumberString());
                }
            };
            holder.numberEdit.addTextChangedListener(holder.numberWatcher);
        } else {
            holder.numberEdit.setVisibility(View.GONE);
            holder.valueEdit.setVisibility(View.VISIBLE);
            holder.valueEdit.setHint(typeLabel(item.getType()));
            if (item.getValue() != null) {
                holder.valueEdit.setText(item.getValue());
            } else {
                holder.valueEdit.setText("");
            }
            holder.valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    item.setValue(holder.valueEdit.getText().toString());
                }
            };
            holder.valueEdit.addTextChangedListener(holder.valueWatcher);
        }
    }

    private void onRemoveClick(int position, View view) {
        // Removes the row by the position bound earlier, then reports the change to the listener.
        selectedItems.remove(position);
        listener.onFinish();
    }

    private void onTypePicked(ChoiceDialog dialog, ArrayList available, ContactChannel item, OptionItem option) {
        dialog.dismiss();
        // The option key is an index into the available list and is mapped back to the full list,
        // e.g. available [A, C] with key 1 gives C, which is index 2 in typeNames.
        int typeIndex = typeNames.indexOf(available.get((int) option.getKey()));
        applySelectedType(item, typeIndex);
    }

    private void onAddClick(ContactChannel thisItem, View view) {
        // With six rows or more, the tap does nothing.
        if (selectedItems.size() < 6) {
            ArrayList available = availableTypeNames();

            List<OptionItem> choices = new ArrayList<>();
            for (int i = 0; i < available.size(); i++) {
                choices.add(new OptionItem(i, (String) available.get(i)));
            }

            ChoiceDialog picker = new ChoiceDialog(activity, choices, activity.getString(Strings.selectType));
            picker.setOnSelectListener(option -> onTypePicked(picker, available, thisItem, option));
            picker.show();
        }
    }

    private void applySelectedType(ContactChannel item, int index) {
        ContactType newType = (ContactType) typeValues.get(index);

        // The value is cleared only when the new type's kind differs, so switching between two
        // kind-0 types keeps the number.
        if (item.getType().getKind() != newType.getKind()) {
            item.setValue("");
        }

        item.setTitle((String) typeNames.get(index));
        item.setType(newType);

        listener.onFinish();
    }

    public List getItems() {
        return selectedItems;
    }

    void setListener(OnFinishTaskInterface listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactChannel item = (ContactChannel) selectedItems.get(position);
        ContactInfoViewHolder vh = (ContactInfoViewHolder) holder;
        bindClick(vh, position);
        bindItemView(vh, item);
        bindRemoveClick(vh, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemContactInfo, parent, false);
        return new ContactInfoViewHolder(view);
    }

    void addDefaultItem() {
        // Takes the first type name not yet used; at least one must remain, since element 0 of the
        // available list is read.
        if (selectedItems.size() < 6) {
            ArrayList available = availableTypeNames();
            int index = typeNames.indexOf(available.get(0));
            ContactType type = (ContactType) typeValues.get(index);

            ContactChannel item = new ContactChannel();
            item.setValue("");
            item.setTitle((String) typeNames.get(index));
            item.setType(type);
            selectedItems.add(item);

            listener.onFinish();
        }
    }

    public class ContactInfoViewHolder extends RecyclerView.ViewHolder {
        DCEditText valueEdit;
        DCEditText numberEdit;
        LinearLayout removeButton;
        DCTextView titleView;
        RelativeLayout container;
        /**
         * The watchers are kept on the holder so the next bind can detach them.
         */
        TextWatcher valueWatcher;
        TextWatcher numberWatcher;

        public ContactInfoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.layoutRemove);
            valueEdit = itemView.findViewById(IdRes.editTextValue);
            numberEdit = itemView.findViewById(IdRes.editTextNumber);
            removeButton = itemView.findViewById(IdRes.layoutType);
            titleView = itemView.findViewById(IdRes.textType);
        }
    }
}
