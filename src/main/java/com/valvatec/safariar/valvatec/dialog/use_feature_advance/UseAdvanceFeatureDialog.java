/*
 * Shows a title-less dialog with a hint, a list of purchasable plans, a general buy button and a
 * cancel button. It owns a presenter built from the hint and acts as that presenter's MainView.
 * Clicks are forwarded to the presenter, which answers through dismissDialog, startPerches,
 * startUrl, notifyAdapter or setTextHint. The adapter uses the same presenter, so rows and buttons
 * act on one item list.
 */
package com.valvatec.safariar.valvatec.dialog.use_feature_advance;

import com.valvatec.safariar.valvatec.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class UseAdvanceFeatureDialog extends Dialog implements UseAdvanceFeatureInterface.MainView {
    private UseAdvanceFeaturePresenter presenter;
    private UseAdvanceFeatureAdapter adapter;

    private RecyclerView recyclerView;
    private DCTextView cancelButton;
    private DCTextView hintView;
    private DCTextView buyButton;

    public UseAdvanceFeatureDialog(Context context, String hint) {
        super(context);
        presenter = new UseAdvanceFeaturePresenter(hint);
    }

    private void setupViews() {
        buyButton.setOnClickListener(this::onBuyClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        adapter = new UseAdvanceFeatureAdapter(getContext(), presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        cancelButton = findViewById(R.id.be_adataan);
        buyButton = findViewById(R.id.tamdid_ikhtisazi);
        hintView = (DCTextView) findViewById(R.id.card_view);

        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void onBuyClick(View v) {
        presenter.onBuyClick();
    }

    private void onCancelClick(View v) {
        presenter.onCancelClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_premium);
        // Dims the screen behind the dialog only lightly. requireNonNull throws at once if the
        // dialog has no window.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);

        // The view must be attached before loadItems, because loadItems calls setTextHint and
        // notifyAdapter on it.
        presenter.setMainView(this);

        // bindViews needs the layout set above, and setupViews needs the bound views. The adapter
        // must also exist before loadItems triggers notifyAdapter.
        bindViews();
        setupViews();

        presenter.loadItems();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void startPerches(int type, boolean showInfoPage, Long id) {
        Intent intent = new Intent(getContext(), PurchaseActivity.class);
        intent.putExtra("type_perches", type);
        intent.putExtra("show_info_page", showInfoPage);
        // The presenter sends id 0 for the general buy button and the row's owner id for a card
        // click.
        intent.putExtra("id_tarh_entekhabi", id);
        getContext().startActivity(intent);
    }

    @Override
    public void startUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            getContext().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTextHint(String string) {
        hintView.setText(string);
    }
}
