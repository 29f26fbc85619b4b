/*
 * Shows the account-scope filter choices as radio buttons in a RecyclerView, while the presenter
 * holds all the state. On each bind the adapter gives the presenter a callback wired to that row's
 * button, then asks the presenter to fill the row, so the presenter decides the text and the
 * checked styling. A tap sends the row position back to the presenter.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import compat.ColorResolver;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCRadioButton;

public class GozareshNaghdinegiAdapter2 extends RecyclerView.Adapter
{
    private Activity activity ;
    private GozareshNaghdinegiPresenter presenter ;
    private Typeface typefaceNormal ;
    private Typeface typefaceMedium ;
    private int colorActive ;
    private int colorInactive ;

    /**
     * Both colors and both asset typefaces are resolved once here, so binding only swaps cached
     * values.
     */
    GozareshNaghdinegiAdapter2(Activity activity, GozareshNaghdinegiPresenter Presenter)
    {
        this.activity = activity;
        presenter = Presenter;

        colorActive = ColorResolver.getColor(activity, ColorRes.textActive);
        colorInactive = ColorResolver.getColor(activity,ColorRes.textInactive);

        typefaceMedium  = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        typefaceNormal = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf");
    }



    private void onBindViewHolderFilter(final FilterViewHolder filterViewHolder, final int position)
    {
        // The listener captures the bound position, which onClickFilterNoeHesab turns into a scope
        // through LedgerScope.fromCode.
        filterViewHolder.radioButton.setOnClickListener(view -> presenter.onClickFilterNoeHesab(position));

        // The presenter keeps a single FilterNoeHesabView, so each bind replaces the previous
        // row's callback.
        presenter.setFilterNoeHesabView(new GozareshNaghdinegiInterface.FilterNoeHesabView() {
            @Override
            public void setActiveText()
            {
                filterViewHolder.radioButton.setChecked(true);
                filterViewHolder.radioButton.setTextColor(colorActive);
                filterViewHolder.radioButton.setTypeface(typefaceMedium);
            }

            @Override
            public void setInactiveText()
            {
                filterViewHolder.radioButton.setChecked(false);
                filterViewHolder.radioButton.setTextColor(colorInactive);
                filterViewHolder.radioButton.setTypeface(typefaceNormal);
            }

            @Override
            public void setText(String value) {
                filterViewHolder.radioButton.setText(value);
            }

        });
    }

    @Override
    public int getItemCount()
    {
        return presenter.getFilterNoeHesabCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        return presenter.getFilterNoeHesabViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Order matters: this holder's callback must be registered before onBindFilterNoeHesab
        // writes through it, or the text and styling would land on another row.
        onBindViewHolderFilter((FilterViewHolder) holder, position);
        presenter.onBindFilterNoeHesab(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every position uses this one layout, which matches the constant view type the presenter
        // returns.
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemFilterNoeHesab , parent, false);

        return new FilterViewHolder(view);
    }

   class FilterViewHolder extends RecyclerView.ViewHolder
   {
       DCRadioButton radioButton;

       FilterViewHolder(View res)
       {
           super(res);
           radioButton = res.findViewById(IdRes.radioNoeHesab);

       }
   }
}
