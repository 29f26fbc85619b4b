/*
 * Hosts the check list screen: it inflates the layout and wires the adapter to a presenter created
 * earlier by initPresenter. It then passes the launch mode from its arguments to the presenter,
 * which loads the checks. Afterwards it only carries out presenter requests, such as refreshing
 * rows, toggling the empty-state panel, showing a no-data message or returning a chosen check id
 * to the calling activity.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import app.data.BaseFragment;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KharjCheckFragment extends BaseFragment implements KharjCheckInterface.MainView {

    private View rootView;
    private RecyclerView recyclerView;

    private KharjCheckAdapter adapter;
    private KharjCheckPresenter presenter;
    private LinearLayout emptyLayout;
    private DCTextView emptyText;

    private void setupRecyclerView() {
        adapter = new KharjCheckAdapter(getContext(), presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void findViews() {
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        emptyLayout = rootView.findViewById(IdRes.layout_empty_state);
        emptyText = rootView.findViewById(IdRes.text_empty_state);

    }

    /**
     * The mode travels in the fragment arguments so onCreateView can read it back under the same
     * key.
     */
    public static KharjCheckFragment newInstance(int mode_call_kharj_check) {

        Bundle args = new Bundle();
        args.putInt("mode_call_kharj_check", mode_call_kharj_check);
        KharjCheckFragment pageFragment = new KharjCheckFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    public KharjCheckPresenter getPresenter() {
        return presenter;
    }

    /**
     * Must run before the fragment's view is created, since onCreateView hands this presenter to
     * the adapter and calls setMode on it.
     */
    public void initPresenter(HesabBankiSandoghPresenter listController) {
        presenter = new KharjCheckPresenter(this);
        presenter.setListController(listController);
    }

    @Override
    public void hideEmptyState() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectKharjCheck(Long id) {
        // The id goes back under the "id_select_kharj_check" extra with result code -1, the value
        // of Activity.RESULT_OK.
        Intent i = new Intent();
        i.putExtra("id_select_kharj_check", id);
        getActivity().setResult(-1, i);
    }

    @Override
    public void showEmptyState() {
        // Only shows the panel; the message text is left as the layout or an earlier search call
        // set it.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyStateSearch() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getText(ResourceIds2.empty_search_kharj_check));
    }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getString(ResourceIds2.no_data_search_kharj_check));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_kharj_check, container, false);
        findViews();
        setupRecyclerView();
        Bundle bundle = getArguments();
        // Without a mode argument the list opens in NORMAL mode, where item clicks select nothing;
        // setMode also triggers the first load, so the adapter must already exist at this point.
        presenter.setMode(bundle.getInt("mode_call_kharj_check", SelectMode.NORMAL.getValue()));
        return rootView;
    }

    @Override
    public void notifyAdapter(int pos) {
        adapter.notifyItemChanged(pos);

    }

}
