/*
 * Shows a list of Task records on a screen whose logic lives in AjzaSakhtPresenter. The activity
 * only wires views, forwards clicks, scrolls and search text to the presenter, and carries out the
 * MainView calls the presenter makes back. It reads a select mode and a parent id from its
 * launching intent. It can reopen itself for a chosen item's children, and it starts the add/edit
 * screen and AjzaSakhtPishFarzActivity for results, telling the presenter when either returns
 * RESULT_OK. In single-select mode it hands the chosen id back to its caller through setResult
 * before finishing.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import toast.ToastUtils;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.add.AddAjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht.AjzaSakhtPishFarzActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AjzaSakhtActivity extends BaseActivity implements AjzaSakhtInterfase.MainView{

    /**
     * Request code for AjzaSakhtPishFarzActivity. onActivityResult compares it with addRequestCode
     * to tell which screen returned, so the two values must differ.
     */
    private int defaultRequestCode = 1367;
    /**
     * Request code for AddAjzaSakhtActivity, used both for adding and for editing.
     */
    private int addRequestCode = 1373;
    private AjzaSakhtPresenter presenter;

    private RecyclerView recyclerView;
    private AjzaSakhtAdapter adapter;

    private LinearLayout emptyStateLayout;
    private DCTextView emptyStateText;
    private DCTextView emptyStateButton;

    private LoadingDialog progressDialog;

    private View toolbarNormalLayout;
    private View toolbarSearchLayout;

    private DCEditText searchEditText;
    private FloatingActionButton addButton;
    private DCTextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.f_list_main);

        // The presenter is created before initListeners because the adapter built there reads its
        // items from this presenter.
        presenter = new AjzaSakhtPresenter(this);
        progressDialog = new LoadingDialog(this);

        bindViews();
        initListeners();

        // Missing extras fall back to NORMAL mode and parent id 0; the presenter resolves that id
        // through AjzaSakhtRepository.findPart.
        int type = getIntent().getIntExtra("type_call_ajza_sakhat1", SelectMode.NORMAL.getValue());
        long idParent = getIntent().getLongExtra("id_parent",0);
        // init must come after bindViews and initListeners because it immediately sets the title,
        // toolbars, search text and empty state, and loads the list into the adapter.
        presenter.init(type,idParent);
    }

    private void bindViews() {

        toolbarSearchLayout = findViewById(IdRes.toolbar_search);
        toolbarNormalLayout = findViewById(IdRes.toolbar_normal);
        emptyStateButton=findViewById(IdRes.empty_state_button);
        emptyStateText=findViewById(IdRes.empty_state_text);
        emptyStateLayout=findViewById(IdRes.empty_state_layout);
        searchEditText=findViewById(IdRes.search_edit_text);
        recyclerView=findViewById(IdRes.recycler_view);
        addButton=findViewById(IdRes.add_button);
        titleText=findViewById(IdRes.title_text);

    }

    private void initListeners() {
        // Forwards only the vertical delta; the presenter hides the keyboard and add button while
        // scrolling down and shows the button otherwise.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onScrolled(dy);
            }
        });

        // The adapter keeps no list of its own; its count and row contents come from the
        // presenter.
        adapter= new AjzaSakhtAdapter(this,presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyStateButton.setOnClickListener(this::onEmptyStateButtonClick);
        findViewById(IdRes.back_button).setOnClickListener(this::onBackClick);
        findViewById(IdRes.search_button).setOnClickListener(this::onSearchClick);
        findViewById(IdRes.search_close_button).setOnClickListener(this::onSearchCloseClick);
        addButton.setOnClickListener(this::onAddClick);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(s.toString());
            }
        });
    }

    private void onEmptyStateButtonClick(View view) {
        presenter.openDefaultAjzaSakht();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        presenter.onSearchClicked();
    }


    private void onSearchCloseClick(View view) {
        presenter.resetSearch();
    }
    private void onAddClick(View view) {
        presenter.onAddClicked();
    }


    @Override
    public void showEmptyState() {
        emptyStateLayout.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.VISIBLE);
        emptyStateText.setText(getString(StringRes.empty_state_message));
        emptyStateButton.setText(getString(StringRes.empty_state_button));
    }

    @Override
    public void showEmptyStateLevel2(String name) {
        emptyStateLayout.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.INVISIBLE);

        String part1=getString(StringRes.empty_state_level2_start);
        String part2=" "+getString(StringRes.empty_state_level2_end);
        String s0=part1+" ";
        String s1="<b>"+name+"</b>";
        Spanned spanned =Html.fromHtml(s0+s1+part2);
        emptyStateText.setText(spanned);

    }

    @Override
    public void showEmptyStateSearch() {
        emptyStateLayout.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.INVISIBLE);
        emptyStateText.setText(getText(StringRes.empty_state_search));
    }

    @Override
    public void hideEmptyState() {
        emptyStateLayout.setVisibility(View.GONE);
    }

    @Override
    public void startDefultAjzaSakhtActivity() {
        Intent intent =new Intent(this, AjzaSakhtPishFarzActivity.class);
        // Its RESULT_OK return makes the presenter reload the list.
        startActivityForResult(intent,defaultRequestCode);
    }

    @Override
    public void setTextSearch(String text) {
        searchEditText.setText(text);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarNormal() {
        toolbarNormalLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarSearch() {
        toolbarSearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDialogSendToServer() {
        progressDialog.show();
    }

    @Override
    public void onDismissDilogSendToServer() {
        progressDialog.dismiss();
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum errorCode) {
        progressDialog.dismiss();
        ToastUtils.showToast(this, errorCode.getMessage(this), ToastUtils.TOAST_STYLE, 3);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this,searchEditText);
    }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getString(StringRes.no_data_for_search));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void selectAjzaSakht(Long id) {

        Intent intent = new Intent();
        intent.putExtra("id_ajza_sakhat",id);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void startListAjzaSakht(Long id) {
        Intent intent =new Intent(this, AjzaSakhtActivity.class);
        intent.putExtra("type_call_ajza_sakhat1", SelectMode.NORMAL.getValue());
        intent.putExtra("id_parent", id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The add/edit screen returns the created item's id under "id_ajza_sakht_create",
        // defaulting to 0. In NORMAL mode the presenter just reloads; in select mode it returns
        // this id to the caller and finishes.
        if(requestCode==addRequestCode && resultCode==RESULT_OK){
            long id=data.getLongExtra("id_ajza_sakht_create",0);
            presenter.onAjzaSakhtSelected(id);
        }
        else if(requestCode==defaultRequestCode && resultCode==RESULT_OK){
            presenter.onReturnedFromDefault();
        }
    }
    @Override
    public void setNormalTitle() {
        titleText.setText(getString(StringRes.title_normal));
    }

    @Override
    public void setSelectTitle() {
        titleText.setText(getString(StringRes.title_select));

    }

    @Override
    public void setNormalTitleLevel2(String name) {
        titleText.setText(getString(StringRes.title_normal_level2)+" "+name);

    }

    @Override
    public void setSelectTitleLevel2(String name) {
        titleText.setText(getString(StringRes.title_select_level2)+" "+name);

    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.showToast(this, message, ToastUtils.TOAST_STYLE, 1);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(this, message, ToastUtils.TOAST_STYLE, 3);
    }

    @Override
    public void notifyAdapter(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void hideAdButton() {
        addButton.hide();
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void startMenuDialog(String name) {
        MenuDialog menuDialog=new MenuDialog(this,getString(StringRes.menu_dialog_title)+" "+name);
        menuDialog.setListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.onDeleteRequested();
            }

            @Override
            public void onEdit() {
                presenter.onEditRequested();
            }
        });
        menuDialog.show();
    }

    @Override
    public void startConfirmDeleteDialog(String name) {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(StringRes.confirm_delete_start) + " " + name + " " + getString(StringRes.confirm_delete_end));
        dialog.setListener(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteSelected();
            }

            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void startAddAjzaSakhtActivity(long idEdit,long idParent) {
        Intent intent =new Intent(this, AddAjzaSakhtActivity.class);
        intent.putExtra("id_edit",idEdit);
        intent.putExtra("id_parent",idParent);
        startActivityForResult(intent,addRequestCode);

    }
}
