/*
 * Binds the views of a UserinfoFragment by resource id from the given source and routes taps on
 * twelve of them to the fragment's single onViewClicked handler. reset sets all sixteen bound
 * fields back to null. inject has to run once the layout exists and before any of these fields is
 * read. reset runs when the fragment's view is torn down, so the fragment keeps no references to
 * old views.
 */
package com.mellaria.ui.framement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaria.R;
import com.mellaria.util.RoundAngleImageView;

public class UserinfoFragment$$ViewInjector {
  /**
   * Each step looks up one view with findRequiredView, casts it to the field's declared type and
   * stores it on target. The string argument names the field, or the field and method, for the
   * error ButterKnife raises when the id is missing. A layout element of a different class fails
   * at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final UserinfoFragment target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call therefore has to follow
    // its own findRequiredView call, or the listener lands on the previous view.
    View view;
    // The first four bindings (photo, name, type text, top bar) only fill fields and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.userphoto, "field 'userphoto'");
    target.userphoto = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip1, "field 'tvVip1'");
    target.tvVip1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    // From here on, each binding also attaches a listener. All twelve point to the same target
    // method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_userinfo, "field 'rlUserinfo' and method 'onViewClicked'");
    target.rlUserinfo = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final. It passes the
    // tapped view itself, so onViewClicked can switch on view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Delegates straight to the fragment. Any per-row behaviour lives in onViewClicked, not
          // here.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_myorder, "field 'llMyorder' and method 'onViewClicked'");
    target.llMyorder = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_daiorder, "field 'llDaiorder' and method 'onViewClicked'");
    target.llDaiorder = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_daisangmen, "field 'llDaisangmen' and method 'onViewClicked'");
    target.llDaisangmen = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wxiuzhiong, "field 'llWxiuzhiong' and method 'onViewClicked'");
    target.llWxiuzhiong = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same pattern as the rows above. Only the id, the cast type and the field change.
    view = finder.findRequiredView(source, R.id.rlmyteam, "field 'rlmyteam' and method 'onViewClicked'");
    target.rlmyteam = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bohjilv, "field 'rlBohjilv' and method 'onViewClicked'");
    target.rlBohjilv = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mymp, "field 'rlMymp' and method 'onViewClicked'");
    target.rlMymp = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_daili, "field 'rlDaili' and method 'onViewClicked'");
    target.rlDaili = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting2, "field 'rlSetting2' and method 'onViewClicked'");
    target.rlSetting2 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This is the last binding, so every annotated field in the fragment is set once inject
    // returns.
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned, in the same order. The click listeners are not
   * removed here. They stay attached to the released views.
   */
  public static void reset(UserinfoFragment target) {
    target.userphoto = null;
    target.tvUsername = null;
    target.tvVip1 = null;
    target.llTop = null;
    target.rlUserinfo = null;
    target.llMyorder = null;
    target.llDaiorder = null;
    target.llDaisangmen = null;
    target.llWxiuzhiong = null;
    target.rlmyteam = null;
    target.rlBohjilv = null;
    target.rlMymp = null;
    target.rlVip = null;
    target.rlDaili = null;
    target.rlSetting2 = null;
    target.rlSetting = null;
  }
}
