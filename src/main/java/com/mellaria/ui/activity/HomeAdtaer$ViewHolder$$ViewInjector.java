/*
 * Binds each view field of HomeAdtaer.ViewHolder to the view with the matching id inside a row,
 * and later clears those fields again.
 */
package com.mellaria.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaria.R;
import com.mellaria.util.RoundImagecfView;

public class HomeAdtaer$ViewHolder$$ViewInjector {
  /**
   * Looks up all ten ids in source. findRequiredView fails when an id is missing rather than
   * leaving a field null, and a view of the wrong class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final HomeAdtaer.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_photo, "field 'cartPhoto'");
    target.cartPhoto = (RoundImagecfView) view;
    view = finder.findRequiredView(source, R.id.cart_namecle, "field 'cartNamecle'");
    target.cartNamecle = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name1, "field 'cartName1'");
    target.cartName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name2, "field 'cartName2'");
    target.cartName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name3, "field 'cartName3'");
    target.cartName3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name4, "field 'cartName4'");
    target.cartName4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name5, "field 'cartName5'");
    target.cartName5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name6, "field 'cartName6'");
    target.cartName6 = (TextView) view;
  }

  /**
   * Sets all ten fields back to null so the holder no longer refers to the row's views.
   */
  public static void reset(HomeAdtaer.ViewHolder target) {
    target.cartPhoto = null;
    target.cartNamecle = null;
    target.type = null;
    target.type2 = null;
    target.cartName1 = null;
    target.cartName2 = null;
    target.cartName3 = null;
    target.cartName4 = null;
    target.cartName5 = null;
    target.cartName6 = null;
  }
}
