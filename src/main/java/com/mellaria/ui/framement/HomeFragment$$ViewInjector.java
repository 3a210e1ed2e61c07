/*
 * Binds the views of HomeFragment's layout to its fields and wires up its click handlers. inject
 * looks up each view by resource id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. Ten of those views also get a click listener that forwards to the
 * target's single onViewClicked method. reset clears the same twenty-four fields. HomeFragment
 * calls it through ButterKnife.reset when its view is destroyed, so its network callbacks can test
 * a field for null to tell that the view is gone.
 */
package com.mellaria.ui.framement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.netease.nim.avchatkit.common.widgets.SwipeRefreshLayoutCompat;
import com.mellaria.R;
import com.mellaria.util.Ipd_Gridview;

public class HomeFragment$$ViewInjector {
  /**
   * source is the root view passed to ButterKnife.inject in HomeFragment.onCreateView.
   * findRequiredView throws when an id is missing from the layout, and the quoted text names the
   * field in that error. A view of another class makes the cast throw ClassCastException. Renaming
   * a view id or changing its type in the layout must therefore be matched both here and in the
   * field declaration.
   */
  public static void inject(ButterKnife.Finder finder, final com.mellaria.ui.framement.HomeFragment target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the variable is overwritten by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.llousuo, "field 'llousuo' and method 'onViewClicked'");
    target.llousuo = (LinearLayout) view;
    // The anonymous listener captures the final target, so every click reaches the same fragment
    // instance. onViewClicked then tells the views apart by id, so the id bound here and the case
    // in that switch must agree.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_kefu, "field 'imKefu' and method 'onViewClicked'");
    target.imKefu = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gvbotton, "field 'gvbotton'");
    target.gvbotton = (Ipd_Gridview) view;
    view = finder.findRequiredView(source, R.id.rl_listiv3, "field 'rlListiv3'");
    target.rlListiv3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.zouxiuim1, "field 'zouxiuim1' and method 'onViewClicked'");
    target.zouxiuim1 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llzouxou1, "field 'llzouxou1'");
    target.llzouxou1 = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.zouxiuim2, "field 'zouxiuim2' and method 'onViewClicked'");
    target.zouxiuim2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llzouxou2, "field 'llzouxou2'");
    target.llzouxou2 = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.llzouxou3, "field 'llzouxou3'");
    target.llzouxou3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.xuanz_tuangou, "field 'xuanzTuangou'");
    target.xuanzTuangou = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerviewtuangou, "field 'recyclerviewtuangou'");
    target.recyclerviewtuangou = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.gvbotton2, "field 'gvbotton2'");
    target.gvbotton2 = (Ipd_Gridview) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    // HomeFragment pairs this view with scrollView, enabling refresh only while the scroll view
    // sits at its top.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayoutCompat) view;
    view = finder.findRequiredView(source, R.id.zouxiuim3, "field 'zouxiuim3' and method 'onViewClicked'");
    target.zouxiuim3 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zouxiuim4, "field 'zouxiuim4' and method 'onViewClicked'");
    target.zouxiuim4 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zouxiuim5, "field 'zouxiuim5' and method 'onViewClicked'");
    target.zouxiuim5 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lltuc1, "field 'lltuc1' and method 'onViewClicked'");
    target.lltuc1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lltuc2, "field 'lltuc2' and method 'onViewClicked'");
    target.lltuc2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lc_tucao, "field 'lcTucao'");
    target.lcTucao = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_tucbtm1, "field 'tvTucbtm1'");
    target.tvTucbtm1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tucbtm2, "field 'tvTucbtm2'");
    target.tvTucbtm2 = (TextView) view;
    // This field keeps its underscore name, unlike the others, so the quoted text matches the
    // field exactly as declared.
    view = finder.findRequiredView(source, R.id.iv_more_room, "field 'iv_more_room' and method 'onViewClicked'");
    target.iv_more_room = (ImageView) view;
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
   * Sets each bound field to null without removing listeners; the views themselves are released
   * along with the layout. HomeFragment's gethome and getradios callbacks return early when
   * convenientBanner or lcTucao is null, which relies on this running at view teardown.
   */
  public static void reset(com.mellaria.ui.framement.HomeFragment target) {
    target.convenientBanner = null;
    target.llousuo = null;
    target.imKefu = null;
    target.gvbotton = null;
    target.rlListiv3 = null;
    target.zouxiuim1 = null;
    target.llzouxou1 = null;
    target.zouxiuim2 = null;
    target.llzouxou2 = null;
    target.llzouxou3 = null;
    target.xuanzTuangou = null;
    target.recyclerviewtuangou = null;
    target.gvbotton2 = null;
    target.scrollView = null;
    target.swipeRefresh = null;
    target.zouxiuim3 = null;
    target.zouxiuim4 = null;
    target.zouxiuim5 = null;
    target.lltuc1 = null;
    target.lltuc2 = null;
    target.lcTucao = null;
    target.tvTucbtm1 = null;
    target.tvTucbtm2 = null;
    target.iv_more_room = null;
  }
}
