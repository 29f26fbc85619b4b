/*
 * Loads one contact by server id and turns its fields into parallel title, value and flag lists
 * for KholaseDetailAdapter. The type row is always added; every other row only when its value is
 * non-empty. The contact id comes from the constructor and is restored from the saved-state bundle
 * in onCreate. The finish listener falls back to the pager's static one after restoration. The
 * view is rebuilt, and the contact re-read, on every onCreateView.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.accounting.ContractParty;
import app.accounting.SettingsCategory;
import app.data2.CodingRepository;
import app.data2.ContactRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.Property;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

import java.util.ArrayList;
import java.util.List;

public class KholaseDetailFragment extends Fragment {

    private long contactId;
    private Property contact;
    private RecyclerView recyclerView;
    private OnFinishTaskInterface listener;
    private View rootView;
    private LinearLayout backLayout;

    private static final String STATE_CONTACT_ID = "contact_id";

    public KholaseDetailFragment() {
    }

    /**
     * The fragment manager recreates fragments through the no-argument constructor. In that case
     * neither field is set here, and onCreate and onCreateView supply them instead.
     */
    KholaseDetailFragment(long contactId, final OnFinishTaskInterface listener) {
        MyApplication.getApiClient().resetPrototypes();
        this.contactId = contactId;
        this.listener = listener;
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        backLayout = rootView.findViewById(IdRes.layout_back);
    }

    private void populateList() {
        // The contact is re-read from the repository each time the view is created. A null result
        // makes the next line throw NullPointerException.
        contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), contactId);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        ArrayList<Boolean> flags = new ArrayList<>();
        // isPhone never changes. Rows added with !isPhone therefore get a true flag and the accent
        // colour; here those are province and email.
        boolean isPhone = false;

        titles.add(getString(ResourceIds2.contact_type));
        // The type label is looked up from the code stored in the contact's floors field.
        values.add(ContractParty.fromCode(contact.getFloors()).getLabel());
        flags.add(isPhone);

        // Each optional block adds exactly one entry to each of the three lists, or none. This
        // keeps the lists equal in length, which the adapter relies on.
        if (contact.getCity() != null) {
            if (!contact.getCity().equals("")) {
                titles.add(getContext().getString(ResourceIds2.city));
                values.add(contact.getCity());
                flags.add(isPhone);
            }
        }

        // The codings row needs the project setting to be enabled and at least one coding stored
        // for this contact. The codings are joined into one value string.
        if (ProjectSettingHelper.isSettingEnabledA(UserSession.getProjectId())) {
            List codings = CodingRepository.getCodingsByModel(
                    SettingsCategory.CONTACT, contact.getId());
            if (codings.size() != 0) {
                String resualt = CodingRepository.joinCodingTitles(codings);
                titles.add(getContext().getString(ResourceIds2.codings));
                values.add(resualt);
                flags.add(isPhone);
            }
        }

        if (contact.getProvince() != null) {
            if (!contact.getProvince().equals("")) {
                titles.add(getContext().getString(ResourceIds2.province));
                // Province, email and website are shown with Persian digits. Postal code, notes
                // and file name are shown as stored.
                values.add(PersianNumbers.toPersianDigitsString(contact.getProvince()));
                flags.add(!isPhone);
            }
        }

        if (contact.getEmail() != null) {
            if (!contact.getEmail().equals("")) {
                titles.add(getContext().getString(ResourceIds2.email));
                values.add(PersianNumbers.toPersianDigitsString(contact.getEmail()));
                flags.add(!isPhone);
            }
        }

        if (contact.getWebsite() != null) {
            if (!contact.getWebsite().equals("")) {
                titles.add(getContext().getString(ResourceIds2.website));
                values.add(PersianNumbers.toPersianDigitsString(contact.getWebsite()));
                flags.add(isPhone);
            }
        }

        if (contact.getPostalCode() != null) {
            if (!contact.getPostalCode().equals("")) {
                titles.add(getContext().getString(ResourceIds2.postal_code));
                values.add(contact.getPostalCode());
                flags.add(isPhone);
            }
        }

        if (contact.getNotes() != null) {
            if (!contact.getNotes().equals("")) {
                titles.add(getContext().getString(ResourceIds2.notes));
                values.add(contact.getNotes());
                flags.add(isPhone);

            }
        }

        if (contact.getFileName() != null) {
            if (!contact.getFileName().equals("")) {
                titles.add(getContext().getString(ResourceIds2.file_name));
                values.add(contact.getFileName());
                flags.add(isPhone);

            }
        }

        // The adapter gets the same listener as the back row. Tapping any row therefore also ends
        // the page through onFinish.
        KholaseDetailAdapter adapter = new KholaseDetailAdapter(getContext(), listener,
                titles, values, flags);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        backLayout.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        listener.onFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // If the key is missing, the default keeps the id already in the field.
            contactId = savedInstanceState.getLong(STATE_CONTACT_ID, contactId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved; the contact itself is reloaded from the repository whenever the
        // view is built.
        outState.putLong(STATE_CONTACT_ID, contactId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_kholase_detail, container, false);
        // A page restored by the fragment manager has no listener; the pager's current one is used.
        if (listener == null)
            listener = NerkhPagerAdapter.finishListener;
        // bindViews must run first, because populateList uses recyclerView and backLayout.
        bindViews();
        populateList();
        return rootView;
    }
}
