/*
 * Fragment page that loads one contact's hourly, daily and monthly pay rates from PayRateStore and
 * shows them through NerkhListAdapter. It rebuilds the adapter after any successful add, edit or
 * delete. The contact comes from the constructor, or after the fragment is restored, from the id
 * saved in onSaveInstanceState. The finish listener falls back to the static one in
 * NerkhPagerAdapter. New rates are entered in AddSalaryFragment and sent as STORE requests, whose
 * results StoreResultCallback handles.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.database.gen.QueryRecord;
import app.database.gen.Property;

import app.accounting.PeriodUnit;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.model.server.upload.NerkhDastmozdService;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.data2.ContactRepository;
import app.data2.PayRateStore;
import app.data2.UserSession;

import app.ui.LoadingDialog;

import ui.salary.AddSalaryFragment;

import java.util.List;

public class NerkhListFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout backLayout;
    private FloatingActionButton addButton;
    /**
     * The contact whose rates are shown. loadItems and storeNerkh read its id, so it must be
     * non-null by the time onCreateView runs.
     */
    private Property dataHolder;
    private OnFinishTaskInterface finishListener;

    public NerkhListFragment() {
    }

    NerkhListFragment(long contactId, OnFinishTaskInterface finishTaskInterface) {
        MyApplication.getApiClient().resetPrototypes();
        // Looks the contact up in the current session's project.
        dataHolder = ContactRepository.findContactByServerId(UserSession.getProjectId(), contactId);
        finishListener = finishTaskInterface;
    }

    /**
     * Static and package-visible so StoreResultCallback, a separate class, can run the private
     * loadItems.
     */
    static void reloadItems(NerkhListFragment fragment) {
        fragment.loadItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the contact id under "contact_id". onCreateView reads it back when the fragment is
        // rebuilt through the no-argument constructor.
        if (dataHolder != null)
            outState.putLong("contact_id", dataHolder.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_nerkh_list, container, false);
        // A page restored by the fragment manager has neither contact nor listener yet.
        if (dataHolder == null && savedInstanceState != null)
            dataHolder = ContactRepository.findContactByServerId(UserSession.getProjectId(), savedInstanceState.getLong("contact_id"));
        // Uses whatever listener was last set with NerkhPagerAdapter.setFinishListener.
        if (finishListener == null)
            finishListener = NerkhPagerAdapter.finishListener;
        // findViews must run first, because loadItems and bindListeners use the views it looks up.
        findViews();
        loadItems();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the add button while scrolling down and shows it while scrolling up. A
                // zero dy leaves it as it is.
                if (dy > 0) {
                    addButton.hide();
                } else if (dy < 0) {
                    addButton.show();
                }
            }
        });

        addButton.setOnClickListener(v -> onAddClick(v));
    }


    /**
     * Builds a new adapter each time instead of updating the old one, so header positions are
     * recalculated from the fresh lists. It runs on first view creation and after each successful
     * store, update or delete.
     */
    private void loadItems() {
        List<QueryRecord> hourlyItems;
        List<QueryRecord> dailyItems;
        List<QueryRecord> monthlyItems;
        hourlyItems = PayRateStore.findRatesByType(dataHolder.getId(), PeriodUnit.SAATI);
        dailyItems = PayRateStore.findRatesByType(dataHolder.getId(), PeriodUnit.ROOZANE);
        monthlyItems = PayRateStore.findRatesByType(dataHolder.getId(), PeriodUnit.MAHANE);

        // Uses the activity's fragment manager, so getActivity() must be non-null here.
        // StoreResultCallback checks this before reloading.
        NerkhListAdapter adapter = new NerkhListAdapter(getContext(), getActivity().getSupportFragmentManager(), finishListener, hourlyItems, dailyItems, monthlyItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Set right after construction, so the adapter's update and delete callbacks always find a
        // refresh listener.
        adapter.setRefreshListener(() -> loadItems());

        backLayout.setOnClickListener(v -> onBackClick(v));
    }

    private void findViews() {
        recyclerView = rootView.findViewById(IdRes.recycler_nerkh);
        backLayout = rootView.findViewById(IdRes.back_layout);
        addButton = rootView.findViewById(IdRes.fab_add);
    }

    private void storeNerkh(QueryRecord nerkh) {
        // Links the new rate to the shown contact before it is sent.
        nerkh.setParentId(dataHolder.getId());
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        SendDataHandeler personeliService = new NerkhDastmozdService(nerkh, TypeActionServerEnum.STORE);
        personeliService.setOnMessageResultServer(new StoreResultCallback(this, loadingDialog));
        personeliService.startSending();

    }

    private void onAddClick(View v) {
        AddSalaryFragment dialog = new AddSalaryFragment();
        // The dialog is not prefilled, and its result is stored as a new rate.
        dialog.setListener(item -> storeNerkh(item));
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_add_nerkh");
    }

    private void onBackClick(View v) {
        finishListener.onFinish();
    }

}
