/*
 * Holds the picker's full country list and the search-filtered copy that the adapter shows.
 * loadData clears both lists, shows the progress layout and starts a GetCountryCode request. On
 * success the received list becomes allCountries and filter rebuilds filteredCountries; on error
 * the error layout appears, so retry can call loadData again. search and clearSearch change query
 * and refilter, and each refilter tells the view to redraw. Positions given to bindItem and
 * selectCountry index filteredCountries.
 */
package com.valvatec.safariar.valvatec.login_register.pish_shomare;

import model2.RecordHolder;

import com.valvatec.safariar.valvatec.model.server.get_data.GetCountryCode;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import java.util.ArrayList;
import java.util.List;

public class PishShomarePresenter {

    private List<RecordHolder> allCountries = new ArrayList<>();
    private List<RecordHolder> filteredCountries = new ArrayList<>();
    /**
     * True while the request is pending, and openSearch is ignored during that time. Only success
     * and error set it back to false.
     */
    private boolean loading = false;
    private String query = "";
    private PishShomareInterface.MainView view;
    /**
     * Row target that the adapter sets just before each bindItem call. It is null until the first
     * row is bound.
     */
    private PishShomareInterface.ItemView itemView;

    PishShomarePresenter(PishShomareInterface.MainView view) {
        this.view = view;
    }

    private void loadCountries() {

        loading = true;

        GetCountryCode countryRequest = new GetCountryCode();

        countryRequest.setOnResultGetFromServer(new OnResultGetFromServer() {


            @Override
            public void errorCodePage(int responseCode, int page, OnErrorCodeEnum onErrorCodeEnum) {

            }

            @Override
            public void errorPage(int responseCode, int page) {

            }

            @Override
            public void success() {

                loading = false;

                view.hideSendingToServer();

                view.hideLayoutError();

                allCountries.clear();

                // The previous list is emptied and then replaced by the request's list, and filter
                // keeps the current query applied.
                allCountries= countryRequest.getCounterCodeEntities();

                filter();

            }

            @Override
            public void successPage(int responseCode , int page) {

            }

            @Override
            public void error() {

                loading = false;

                view.hideSendingToServer();

                // لایه نمایشی را تنظیم میکنیم که با گزینه تلاش مجدد یه بار دیگه تلاش کنه

                view.showLayoutError();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void totalPage(int total) {

            }
        });

        countryRequest.start();
    }

    private void filter() {
        // Rebuilds the filtered list from scratch with a case-sensitive substring match on code, a
        // space and label. For example, code A and label 12 give "A 12", which matches "1" or "A
        // 1" but not "a". An empty or null query copies every country.
        filteredCountries.clear();

        if (query != null && !query.equals("")) {
            for (RecordHolder country : allCountries) {
                String text = country.getCode() + " " + country.getLabel();
                if (text.contains(query)) {
                    filteredCountries.add(country);
                }
            }
        } else {
            filteredCountries.addAll(allCountries);
        }

        view.notifyData();
    }

    void clearSearch() {

        query="";

       view.setTextSearch("");

       view.hideToolbarSearch();

       view.showToolbarNormal();

       view.hideKeyboard();


       filter();
    }

    void selectCountry(int pos) {

        // pos indexes the filtered list, so it must come from the list the adapter currently
        // shows.
        RecordHolder country=filteredCountries.get(pos);

        // The id returned is the holder's amount, not its code. LoginActivity stores it back into
        // amount.
        view.setOutput(country.getAmount(), country.getLabel());

        view.finishActivity();
    }

    public int getItemCount() {

        return filteredCountries.size();
    }

    public void bindItem(int position) {

        RecordHolder country = filteredCountries.get(position);

        itemView.setCountryCode(country.getCode(), country.getLabel());
    }

    public void loadData() {

        allCountries.clear();
        filteredCountries.clear();

        view.setTitle();

        view.hideLayoutError();

        view.showSendingToServer();

        loadCountries();
    }

    public void openSearch() {

        // Search opens only after loading has ended, whether it ended in success or error.
        if (!loading) {

            view.showToolbarSearch();
            view.hideToolbarNormal();
            view.upKeyboardForSearch();
        }
    }

    public void retry() {

        loadData();
    }

    public void search(String text) {

        query = text;

        filter();
    }

    public void setItemView(PishShomareInterface.ItemView itemView) {
        this.itemView = itemView;
    }
}
