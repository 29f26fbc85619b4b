/*
 * Lists the Member records that CheckRepository returns for the current user's active projects, on
 * two pages. loadItems fills the static due and paid lists once in onCreate, the pager's two
 * ItemsFragment pages read them when their views are built, and applyFilter later pushes a
 * filtered copy of the selected tab's list to its page. selectedTab ties the tab strip, pager and
 * filter together: tab clicks and swipes both go through selectFirstTab or selectSecondTab, which
 * set it, move the pager, restyle the tabs and refilter. The search box refilters on every text
 * change.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.UserProfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.main.main.MainActivity;

import app.data.BaseActivity;
import app.data2.CheckRepository;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;

import context.ListItem;

import app.accounting.PaymentDirection;
import app.calendar.PersianDateUtils;
import compat.ColorResolver;
import com.valvatec.safariar.valvatec.R;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class YadavaryActivity extends BaseActivity {
    /**
     * Static so ItemsFragment can read them without a reference to the activity; each loadItems
     * call clears and refills them, and the fragments copy their contents rather than keep them.
     */
    private static List<ListItem> dueItems = new ArrayList<>();
    private static List<ListItem> paidItems = new ArrayList<>();
    /**
     * 1 is the due page and 0 the paid page; starting at 1 opens the pager on the due list.
     */
    private int selectedTab = 1;

    // Views
    private View searchPanelStandard, searchPanelWithBackAndSearch;
    private DCTextView titleTextView;
    private LinearLayout backButtonStandard, searchButtonStandard, filterButtonStandard, sortButtonStandard, extraButtonStandard;
    private LinearLayout closeSearchButton;
    private DCEditText searchEditText;
    private ViewPager viewPager;
    private LinearLayout dueTabLayout, paidTabLayout;
    private View firstIndicator, secondIndicator, dueUnderline, paidUnderline;
    private DCTextView dueTabTitle, paidTabTitle;
    private TabPagerAdapter pagerAdapter;

    static void onSearchTextChanged(YadavaryActivity activity){
        activity.applyFilter();
    }

    static void onFirstPageSelected(YadavaryActivity activity){
        activity.selectFirstTab();
    }
    static void onSecondPageSelected(YadavaryActivity activity){
        activity.selectSecondTab();
    }


    /**
     * Clears both lists first so a repeated call does not duplicate rows.
     */
    private void loadItems(){
        dueItems.clear();
        paidItems.clear();
        String toDate=PersianDateUtils.getTodayString();
                long currentUserId = UserSession.getUserId();
        List<UserProfile> projects = ProjectRepository.getActiveProjects(currentUserId);
        for (UserProfile project : projects) {
        // Per project, records from the by-time query become due rows and those from the by-date
        // query paid rows, both queried with today's date and the current minute.
        List<Member> checks=CheckRepository.getPassedChecksByTime(project,toDate, PersianDateUtils.currentMinutes());
        List<Member> checks2=CheckRepository.getPassedChecksByDate(project,toDate, PersianDateUtils.currentMinutes());

        for(Member check:checks){
        ListItem item=new ListItem();
        item.setMember(check);
        // A null or empty last name gives the Hesab string, three dashes, the Name1 string and the
        // first name; otherwise the last name sits between the two strings. Both names have their
        // digits turned into Persian digits.
        if(check.getLastName()==null || check.getLastName().equals("")){
        item.setTitle(getString(R.string.Hesab)+"---"+getString(R.string.Name1)+" "+PersianNumbers.toPersianDigitsString(check.getFirstName()));
        }else {
        item.setTitle(getString(R.string.Hesab)+" "+PersianNumbers.toPersianDigitsString(check.getLastName())+" "+getString(R.string.Name1)+" "+PersianNumbers.toPersianDigitsString(check.getFirstName()));
        }
        // A count equal to the PARDAKHT code picks the Paid label and the host of the payment
        // found by the project's parent id and the amount; any other count looks up a receipt the
        // same way and shows its title under the Received label.
        if(check.getCount()== PaymentDirection.PARDAKHT.getCode()){
        ConnectionRecord baseRecord= PaymentRepository.findPaymentByServerId(project.getParentId(),check.getAmount());
        item.setSubtitle(project.getCity()+" - "+getString(R.string.Paid)+" - "+baseRecord.getHost());
        }else {
        ProjectRecord receipt=ReceiptHelper.getReceiptByServerId(project.getParentId(),check.getAmount());
        item.setSubtitle(project.getCity()+" - "+getString(R.string.Received)+" - "+receipt.getTitle());
        }
        dueItems.add(item);
        }

        for(Member check:checks2){
        ListItem item=new ListItem();
        item.setMember(check);
        if(check.getLastName()==null || check.getLastName().equals("")){
        item.setTitle(getString(R.string.Hesab)+"---"+getString(R.string.Name1)+" "+PersianNumbers.toPersianDigitsString(check.getFirstName()));
        }else {
        item.setTitle(getString(R.string.Hesab)+" "+PersianNumbers.toPersianDigitsString(check.getLastName())+" "+getString(R.string.Name1)+" "+PersianNumbers.toPersianDigitsString(check.getFirstName()));
        }
        if(check.getCount()==PaymentDirection.PARDAKHT.getCode()){
        ConnectionRecord baseRecord= PaymentRepository.findPaymentByServerId(project.getParentId(),check.getAmount());
        item.setSubtitle(project.getCity()+" - "+getString(R.string.Paid)+" - "+baseRecord.getHost());
        }else {
        ProjectRecord receipt=ReceiptHelper.getReceiptByServerId(project.getParentId(),check.getAmount());
        item.setSubtitle(project.getCity()+" - "+getString(R.string.Received)+" - "+receipt.getTitle());
        }
        paidItems.add(item);
        }
        }
        // Due rows go newest first and paid rows oldest first, using the comparators below.
        sortNewestFirst(dueItems);
        sortOldestFirst(paidItems);
        }

 private void  setupSearchListeners() {

        searchEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) { onSearchTextChanged(YadavaryActivity.this); }
        });

        closeSearchButton.setOnClickListener(this::closeSearch);
 }

        private void setupHeader(){
        // Set title
        titleTextView.setText(getString(R.string.Chandha));

        extraButtonStandard.setVisibility(View.GONE);


        // Set click listeners
        searchButtonStandard.setOnClickListener(this::openSearch);
        filterButtonStandard.setVisibility(View.GONE);
        sortButtonStandard.setVisibility(View.GONE);
        extraButtonStandard.setVisibility(View.GONE);
        backButtonStandard.setOnClickListener(this::onBackClicked);
        }
        public static List<ListItem> getPaidItems(){
        return paidItems;
        }
        public static List<ListItem> getDueItems(){
        return dueItems;
        }

        private int callSource=0;


        private void readIntent() {

        Intent i = getIntent();
        // Defaults to 0 when the extra is absent; onBackPressed uses it to decide whether to open
        // MainActivity.
        callSource = i.getIntExtra("key_call", 0);
        }



private void bindViews() {
        searchPanelStandard = findViewById(R.id.standard_header);
        titleTextView = findViewById(R.id.title_text);
        backButtonStandard = findViewById(R.id.back_button_1);
        searchButtonStandard = findViewById(R.id.search_button_1);
        filterButtonStandard = findViewById(R.id.filter_button_1);
        sortButtonStandard = findViewById(R.id.sort_button_1);
        extraButtonStandard = findViewById(R.id.extra_button_1);

        searchPanelWithBackAndSearch = findViewById(R.id.search_header);
        searchEditText = findViewById(R.id.search_edittext);
        closeSearchButton = findViewById(R.id.close_search_button);

        viewPager = findViewById(R.id.view_pager);

        dueTabLayout = findViewById(R.id.due_tab);
        firstIndicator = findViewById(R.id.first_divider);
        secondIndicator = findViewById(R.id.second_divider);
        dueTabTitle = findViewById(R.id.due_tab_title);
        paidTabTitle = findViewById(R.id.paid_tab_title);
        paidTabLayout = findViewById(R.id.paid_tab);

        paidUnderline = findViewById(R.id.first_underline);
        dueUnderline = findViewById(R.id.second_underline);
        viewPager = findViewById(R.id.view_pager);
        }

        private void setupPager(){
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs before the listener is attached, so this first move does not call selectFirstTab or
        // selectSecondTab.
        viewPager.setCurrentItem(selectedTab);
        // With only two pages both stay within the limit, so each fragment keeps its view and
        // adapter while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {
        //do nothing
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        //do nothing
        }

        @Override
        public void onPageSelected(int position) {
        // A swipe lands here; the setCurrentItem inside the select methods then targets the page
        // already current, which ViewPager does not report again, so there is no loop.
        switch (position) {
        case 1 -> onSecondPageSelected(YadavaryActivity.this);
        case 0 -> onFirstPageSelected(YadavaryActivity.this);
        }
        }
        });
        // The due tab selects page 1 and the paid tab page 0.
        dueTabLayout.setOnClickListener(this::onSecondTabClicked);
        paidTabLayout.setOnClickListener(this::onFirstTabClicked);
        }

        private void closeSearch(View v) {
        KeyboardUtils.hideKeyboard(YadavaryActivity.this);
        searchPanelStandard.setVisibility(View.VISIBLE);
        searchPanelWithBackAndSearch.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged, so the current page gets its full list back.
        searchEditText.setText("");
        }

        private void openSearch(View v) {
        searchPanelStandard.setVisibility(View.GONE);
        searchPanelWithBackAndSearch.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        try {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }

        // -------------------- Header Click Handlers --------------------
        private void onBackClicked(View v) {
        // Finishes directly, so unlike onBackPressed it never opens MainActivity.
        finish();
        }

        // -------------------- Tab --------------------
        private void onSecondTabClicked(View v) {
        // Skips the restyle and refilter when the tab is already selected.
        if (selectedTab != 1) {
        selectSecondTab();
        }
        }

        private void onFirstTabClicked(View v) {
        if (selectedTab != 0) {
        selectFirstTab();
        }
        }

        /**
         * Passes the getPhone values to compareDates in swapped order, so later values come first;
         * equal values fall back to getUpdatedAt, larger first. Example: updatedAt 5 against 3
         * returns -1, putting the 5 item first.
         */
        private static int compareNewestFirst(ListItem o1,ListItem o2) {
        int p=PersianDateUtils.compareDates(o2.getMember().getPhone(),o1.getMember().getPhone());
        if(p==0){
        long t1=o1.getMember().getUpdatedAt();
        long t2=o2.getMember().getUpdatedAt();
        if(t1>t2){return -1;}
        if(t1<t2){return 1;}else{return 0;}
        }else {
        return p;
        }
        }



        /**
         * Mirror of compareNewestFirst: earlier getPhone values first, and on a tie the smaller
         * getUpdatedAt first.
         */
        private static int compareOldestFirst(ListItem o1, ListItem o2) {
        int p=PersianDateUtils.compareDates(o1.getMember().getPhone(),o2.getMember().getPhone());
        if(p==0){
        long t1=o1.getMember().getUpdatedAt();
        long t2=o2.getMember().getUpdatedAt();
        if(t1>t2){return 1;}
        if(t1<t2){return -1;}else{return 0;}
        }else{
        return p;
        }

        }


// -------------------- Filtering --------------------
private void applyFilter() {
        // A new list each time, so a search never trims the static lists themselves.
        List<ListItem> itemList = new ArrayList<>();
        String s = Objects.requireNonNull(searchEditText.getText()).toString();
        if(selectedTab ==1) {
        // An empty query keeps every row; otherwise a row stays when its title and subtitle joined
        // without a separator contain the query as a case-sensitive substring, so a match can span
        // both, e.g. title "ab" with subtitle "cd" matches "bc".
        if (s.equals("")) {
        itemList.addAll(dueItems);
        } else {
        for (ListItem item : dueItems) {
        if ((item.getTitle() + item.getSubtitle()).contains(s)) {
        itemList.add(item);
        }
        }
        }
        // Only the selected tab's page is refreshed; the other page is refiltered when it is
        // selected, since both select methods call applyFilter.
        pagerAdapter.getFragment1().showItems(itemList);
        }
        if(selectedTab==0){
        if (s.equals("")) {
        itemList.addAll(paidItems);
        } else {
        for (ListItem item : paidItems) {
        if ((item.getTitle() + item.getSubtitle()).contains(s)) {
        itemList.add(item);
        }
        }
        }
        pagerAdapter.getFragment2().showItems(itemList);
        }

        }

        /**
         * Shows page 0, the paid list, and restyles the tab strip before refiltering that page
         * with the current query.
         */
        private void selectFirstTab() {
        selectedTab = 0;
        viewPager.setCurrentItem(0);
        firstIndicator.setVisibility(View.VISIBLE);
        secondIndicator.setVisibility(View.GONE);
        dueTabTitle.setTextColor(ColorResolver.getColor(this, R.color.tab_text_selected));
        paidUnderline.setVisibility(View.GONE);
        dueUnderline.setVisibility(View.VISIBLE);
        paidTabTitle.setTextColor(ColorResolver.getColor(this,R.color.tab_text_normal));
        applyFilter();
        }

/**
 * Shows page 1, the due list, with the opposite restyle, then refilters.
 */
private void selectSecondTab() {
        selectedTab = 1;
        viewPager.setCurrentItem(1);
        firstIndicator.setVisibility(View.GONE);
        secondIndicator.setVisibility(View.VISIBLE);
        dueTabTitle.setTextColor(ColorResolver.getColor(this,R.color.tab_text_normal));
        paidUnderline.setVisibility(View.VISIBLE);
        dueUnderline.setVisibility(View.GONE);
        paidTabTitle.setTextColor(ColorResolver.getColor(this,R.color.tab_text_selected));
        applyFilter();
        }

        private void sortNewestFirst(List<ListItem> list){
        Collections.sort(list,YadavaryActivity::compareNewestFirst);
        }


        private void sortOldestFirst(List<ListItem> list){
        Collections.sort(list, YadavaryActivity::compareOldestFirst);
        }

        @Override
        public void onBackPressed() {
        // With no call source the back press behaves normally; otherwise MainActivity is started
        // before this activity closes.
        if(callSource ==0){
        super.onBackPressed();
        return;
        }
        Intent ii=new Intent(YadavaryActivity.this, MainActivity.class);
        startActivity(ii);
        super.onBackPressed();
        }


 @Override
         protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_yadavary);

         // The intent and views are read first, the static lists are filled before setupPager
         // creates the pages that read them, and the listener setups need the bound views.
         readIntent();
         bindViews();
         loadItems();
         setupHeader();
         setupSearchListeners();
         setupPager();
         }
         }
