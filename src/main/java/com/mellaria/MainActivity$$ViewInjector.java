/*
 * Binds MainActivity's layout views to its fields and routes tab taps back to the activity. inject
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's widget
 * type and stores it on target. reset sets the same seventeen fields back to null. The five tab
 * containers (ll_home, ll_msg, ll_qiuzhu, ll_fax and ll_my) each get a listener that forwards to
 * target.onViewClicked, so that method's switch on the view id decides what each tap does.
 */
package com.mellaria;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {

  /**
   * findRequiredView throws as soon as an id is missing from source, using the description string
   * to name the field, so a layout that lacks any of these ids fails here instead of leaving a
   * null field. A view whose actual class doesn't match the cast fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;

    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = (LinearLayout) view;
    // The anonymous listener holds the final target, so every tap on this container reaches the
    // same activity instance for as long as the view lives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });

    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });

    view = finder.findRequiredView(source, R.id.iv_qiuzhu, "field 'ivQiuzhu'");
    target.ivQiuzhu = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_qizhu, "field 'tvQizhu'");
    target.tvQizhu = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_qiuzhu, "field 'llQiuzhu' and method 'onViewClicked'");
    target.llQiuzhu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });

    view = finder.findRequiredView(source, R.id.iv_fax, "field 'ivFax'");
    target.ivFax = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_fax, "field 'llFax' and method 'onViewClicked'");
    target.llFax = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });

    view = finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'");
    target.ivMy = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tvDianpu'");
    target.tvDianpu = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });

    // ll2 gets no listener; MainActivity only uses it as the anchor view when it shows its popup
    // window.
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = (LinearLayout) view;
  }

  /**
   * Clears only the field references; the click listeners set by inject stay attached to the views
   * and still point at target.
   */
  public static void reset(MainActivity target) {
    target.flContainer = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.llMsg = null;
    target.ivQiuzhu = null;
    target.tvQizhu = null;
    target.llQiuzhu = null;
    target.ivFax = null;
    target.tvFax = null;
    target.llFax = null;
    target.ivMy = null;
    target.tvDianpu = null;
    target.llMy = null;
    target.ll2 = null;
  }
}
