/*
 * Binds the views of one list row into its view holder: the constructor looks up ten required
 * views under the row's root and stores them in the holder's fields, with no listeners attached.
 * unbind nulls those fields and may run only once per binding.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.valvatec.dcfontview.DCTextView;

public class MarahelSakhtAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private MarahelSakhtAdapter.ItemListViewHolder target;

  /**
   * source is the row's root view; each lookup fails with an error quoting its description if the
   * id is absent, so a row layout missing any of these views fails when bound.
   */
  public MarahelSakhtAdapter$ItemListViewHolder_ViewBinding(MarahelSakhtAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.layoutMenu = Utils.findRequiredViewAsType(source, 2131231566, "field 'layoutMenu'", LinearLayout.class);
    target.layoutData = Utils.findRequiredViewAsType(source, 2131231441, "field 'layoutData'", LinearLayout.class);
    target.layoutCoding = Utils.findRequiredViewAsType(source, 2131231406, "field 'layoutCoding'", LinearLayout.class);
    target.icItem = Utils.findRequiredViewAsType(source, 2131231259, "field 'icItem'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, 2131232233, "field 'textName'", DCTextView.class);
    target.textTozihat = Utils.findRequiredViewAsType(source, 2131232300, "field 'textTozihat'", DCTextView.class);
    target.codeHesabdari = Utils.findRequiredViewAsType(source, 2131231007, "field 'codeHesabdari'", DCTextView.class);
    target.isFavorite = Utils.findRequiredViewAsType(source, 2131231332, "field 'isFavorite'", ImageView.class);
    target.isFavoriteLoading = Utils.findRequiredViewAsType(source, 2131231334, "field 'isFavoriteLoading'", AVLoadingIndicatorView.class);
    target.isFavoriteContainer = Utils.findRequiredViewAsType(source, 2131231333, "field 'isFavoriteContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MarahelSakhtAdapter.ItemListViewHolder target = this.target;
    // A second call throws because the first one nulled target; with no listeners to detach,
    // clearing the fields is all that unbind does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMenu = null;
    target.layoutData = null;
    target.layoutCoding = null;
    target.icItem = null;
    target.textName = null;
    target.textTozihat = null;
    target.codeHesabdari = null;
    target.isFavorite = null;
    target.isFavoriteLoading = null;
    target.isFavoriteContainer = null;
  }
}
