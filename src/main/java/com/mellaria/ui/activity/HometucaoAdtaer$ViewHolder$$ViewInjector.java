/*
 * Binds each view field of HometucaoAdtaer.ViewHolder to the view with the matching id inside a
 * row, and later clears those fields again.
 */
package com.mellaria.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaria.R;
import com.mellaria.util.RoundAngleImageView;

public class HometucaoAdtaer$ViewHolder$$ViewInjector {
  /**
   * Looks up all ten ids in source. findRequiredView fails on a missing id instead of leaving a
   * field null, and each cast fails if the view has another class.
   */
  public static void inject(ButterKnife.Finder finder, final HometucaoAdtaer.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.ylue, "field 'ylue'");
    target.ylue = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rv_time, "field 'rvTime'");
    target.rvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1'");
    target.rl1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ylue2, "field 'ylue2'");
    target.ylue2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rv_time22, "field 'rvTime22'");
    target.rvTime22 = (TextView) view;
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2'");
    target.rl2 = (RelativeLayout) view;
  }

  /**
   * Sets the ten view fields back to null; the holder's player field is left as it was.
   */
  public static void reset(HometucaoAdtaer.ViewHolder target) {
    target.tvName = null;
    target.photo = null;
    target.ylue = null;
    target.rvTime = null;
    target.rl1 = null;
    target.tvName1 = null;
    target.ylue2 = null;
    target.rvTime22 = null;
    target.photo2 = null;
    target.rl2 = null;
  }
}
