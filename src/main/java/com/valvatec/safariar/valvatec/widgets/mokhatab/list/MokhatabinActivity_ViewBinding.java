/*
 * Binds the views of a MokhatabinActivity layout to the activity's fields and routes their events
 * to its handler methods. The constructor looks up each view by id in the given root and stores it
 * in an activity field where one exists. It also attaches a text watcher or debounced click
 * listener that calls back into the activity. Views that carry listeners are kept here as well, so
 * unbind can detach them. unbind clears all these bindings in one pass and may run only once per
 * instance.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

 public class MokhatabinActivity_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled; unbind sets it to null, which also marks the binding as
     * already cleared.
     */
    private MokhatabinActivity activity;
    /**
     * The same watcher instance is kept so unbind can remove exactly the one that was added.
     */
    private TextWatcher searchTextWatcher ;
    /**
     * Held apart from activity.searchToolbarText because unbind nulls that field before detaching
     * the watcher from this view.
     */
    private View searchTextView;
    private View addContactView ;
    private View layoutTikView ;
    /**
     * The back, search and back-search buttons are stored only here, not on the activity; these
     * references let unbind clear their listeners.
     */
    private View backButtonView ;
    private View searchButtonView ;
    private View backSearchButtonView ;


     public MokhatabinActivity_ViewBinding(final MokhatabinActivity activity, View source) {
        this.activity = activity;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // source, so a layout without any one of these views cannot be bound.
        activity.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
        activity.toolbarSearchLayout = Utils.findRequiredView(source, R.id.search_toolbar_layout, "field 'toolbarSearchLayout'");
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);

         // One lookup serves both the typed field and the watcher; castView fails, naming the
         // field, if the view is not a DCEditText.
         searchTextView = Utils.findRequiredView(source, R.id.search_toolbar_text, "field 'searchToolbarText' and method 'onTextChangeSearch'");
         activity.searchToolbarText = Utils.castView(searchTextView,  R.id.search_toolbar_text, "field 'searchToolbarText'", DCEditText.class);
         // Only afterTextChanged forwards the text, so the activity gets the whole Editable once
         // per edit; the other two callbacks do nothing.
         searchTextWatcher = new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 activity.onTextChangeSearch(s);
             }
         };
         ((TextView) searchTextView).addTextChangedListener(searchTextWatcher);

         activity.recyclerData = Utils.findRequiredViewAsType(source,  R.id.parent_group_list, "field 'recyclerData'", RecyclerView.class);

         addContactView = Utils.findRequiredView(source,
                R.id.addContact, "field 'addContact' and method 'clickLayoutAdd'");
        activity.addContact = Utils.castView(addContactView,
                R.id.addContact, "field 'addContact'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs,
        // so a quick double tap calls clickLayoutAdd once.
        addContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickLayoutAdd();
            }
        });
        activity.textInfoEmpty = Utils.findRequiredViewAsType(source, R.id.text_info_empty, "field 'textInfoEmpty'", DCTextView.class);

         layoutTikView = Utils.findRequiredView(source, R.id.layout_tik, "field 'layoutTik' and method 'clickLayoutConfirm'");
         activity.layoutTik = Utils.castView(layoutTikView, R.id.layout_tik, "field 'layoutTik'", LinearLayout.class);
         layoutTikView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickLayoutConfirm();
            }
        });

         // No activity field is assigned here; the view is looked up only to receive the click
         // listener.
         backButtonView = Utils.findRequiredView(source, R.id.back_button, "method 'clickLayoutBackButton'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickLayoutBackButton();
            }
        });

         searchButtonView = Utils.findRequiredView(source, R.id.search_button, "method 'clickLayoutSearch'");
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickLayoutSearch();
            }
        });

         backSearchButtonView = Utils.findRequiredView(source, R.id.back_search_button, "method 'clickLayoutBackSearch'");
        backSearchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickLayoutBackSearch();
            }
        });
    }

    @Override
    public void unbind() {
        MokhatabinActivity activity = this.activity;
        // A second unbind finds null here and throws, so callers must unbind exactly once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.toolbarLayout = null;
        activity.toolbarSearchLayout = null;
        activity.title = null;
        activity.searchToolbarText = null;
        activity.recyclerData = null;
        activity.addContact = null;
        activity.textInfoEmpty = null;
        activity.layoutTik = null;

         ((TextView)searchTextView).removeTextChangedListener(searchTextWatcher);
         // The watcher was removed just above using this same instance, which is why it is nulled
         // only afterward.
         searchTextWatcher = null;
         searchTextView = null;

         // Clearing listeners drops the anonymous callbacks, which hold the activity captured in
         // the constructor, so these views no longer reference it.
         addContactView.setOnClickListener(null);
        addContactView = null;
        layoutTikView.setOnClickListener(null);
        layoutTikView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        backSearchButtonView.setOnClickListener(null);
        backSearchButtonView = null;
    }
}
