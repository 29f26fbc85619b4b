/*
 * Hosts the invitation list screen. It inflates the layout, sizes a header image to the screen,
 * wires up the adapter and a loading dialog, then asks the presenter to load the shared list. It
 * implements MainView, so the presenter drives everything visible through it: list refresh, empty
 * state versus list content, the progress dialog during a send, toasts, and the accept/reject
 * dialog. The dialog's answer goes back to the presenter as accept or reject. The presenter is
 * created in the constructor, before any view exists.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.DrawableRes;
import app.ui.LoadingDialog;
import app.util.DisplayUtils;
import toast.ToastUtils;
import dialogs.ConfirmInviteDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.dialog.confirm_invite.ConfirmInviteItem;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public class DavatnameFragment extends Fragment implements DavatnameFragmentInterface.MainView{

    private RecyclerView recyclerView;
    private DavatnameAdapter adapter;
    private LoadingDialog dialog;

    /**
     * Static, so one listener is shared by every instance. setFinishListener must have been called
     * before a successful decision reaches changeData.
     */
    private static OnFinishTaskInterface finishListener;

    private DavatnamePresenter presenter;
    private View rootView;
    private View dashView;
    private View emptyStateView;

    /**
     * The presenter gets this fragment as its MainView right away, but any callback that touches
     * views relies on onCreateView having set those views up first.
     */
    public DavatnameFragment(){

        presenter = new DavatnamePresenter();
        presenter.setMainView(this);
    }

    private void setupAdapter(){

        adapter = new DavatnameAdapter(getContext(), presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void findViews(){

        recyclerView = (RecyclerView) rootView.findViewById(IdRes.recycler_view);
        dashView = rootView.findViewById(IdRes.dash_view);
        emptyStateView = rootView.findViewById(IdRes.empty_state);
    }

    public static void setFinishListener(OnFinishTaskInterface finishListener){

        DavatnameFragment.finishListener = finishListener;
    }

    private void loadImage(){

        ImageView imageView = (ImageView) rootView.findViewById(IdRes.image_view);

        final int screenW = DisplayUtils.getScreenWidth(getActivity());

        // The image's pixel size; only its width-to-height ratio enters the calculations below.
        final int fixedWidth = 1440;
        final int fixedHeight = 1824;

        // fit the image's aspect ratio into the screen, leaving 104dp of height free
        int maxH = Math.min((screenW*fixedHeight) / fixedWidth,
                DisplayUtils.getScreenHeight(getActivity()) - DisplayUtils.dpToPx(getActivity(), 104.0F));
        // Worked example: on a 1080 px wide screen with 1647 px left after the margin, maxH =
        // min(1368, 1647) = 1368 and maxW = min(1080, 1080) = 1080. If only 1227 px are left, maxH
        // = 1227 and maxW = 1227*1440/1824 = 968 after integer division.
        int maxW = Math.min((maxH*fixedWidth) / fixedHeight, screenW);

        imageView.requestLayout();
        imageView.getLayoutParams().width = maxW;
        imageView.getLayoutParams().height = maxH;

        // Glide loads the drawable asynchronously into the already-sized view.
        Glide.with(this).load(DrawableRes.invite_image).into(imageView);
    }

    @Override
    public void changeData() {

        finishListener.onFinish();
    }

    @Override
    public void dismissDialogSendToServer() {

        // The loading dialog is created in onCreateView, so this method and showDialogSendToServer
        // need the view to exist.
        dialog.dismiss();
    }

    @Override
    public void hideDashView() {

        dashView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {

        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDashView() {

        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialogSendToServer() {

        dialog.show();
    }

    @Override
    public void showDialogToAcceptOrReject(String des, final int position) {

        // This local dialog shadows the loading-dialog field. The user's answer is passed back to
        // the presenter with the same position.
        ConfirmInviteDialog dialog = new ConfirmInviteDialog(getContext(), des);
        dialog.setConfirmInviteItem(new ConfirmInviteItem() {
            @Override
            public void no() {

                presenter.reject(position);
            }

            @Override
            public void yes() {

                presenter.accept(position);
            }
        });
        dialog.show();
    }

    @Override
    public void showEmptyState() {

        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum code) {

        // Error toasts use duration 3 and the success toast uses 1, all in the default style.
        ToastUtils.show(getContext(), code.getMessage(getContext()), ToastUtils.STYLE_DEFAULT, 3);
    }

    @Override
    public void showErrorMessage(String msg) {

        ToastUtils.show(getContext(), msg, ToastUtils.STYLE_DEFAULT, 3);
    }

    @Override
    public void showSuccessMessage(String msg) {

        ToastUtils.show(getContext(), msg, ToastUtils.STYLE_DEFAULT, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstansState){

        rootView = inflater.inflate(ResourceIds.fragment_davatname, container, false);
        // The order is required. findViews runs before loadImage and setupAdapter, which use those
        // views. The adapter and loading dialog must exist before refresh, which calls
        // notifyAdapter and toggles views.
        findViews();
        loadImage();
        setupAdapter();

        dialog = new LoadingDialog(getContext());

        presenter.refresh();

        return rootView;
    }
}
