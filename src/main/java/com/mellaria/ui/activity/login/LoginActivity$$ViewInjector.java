/*
 * Fills the twelve view fields of LoginActivity from its layout and routes clicks on four of them
 * (back, tv_nocode, tv_rigter and comnit) to onViewClicked(View). That handler tells them apart by
 * view id. ButterKnife.inject(this) in LoginActivity.onCreate reaches inject through this class's
 * name. reset nulls the same twelve fields.
 */
package com.mellaria.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaria.R;

public class LoginActivity$$ViewInjector
{
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids stops injection with
   * an error naming the field, instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = ((FrameLayout)view);
    // The clicked view is handed on, so the single onViewClicked handler can switch on its id.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = ((TextView)view);
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = ((FrameLayout)view);
    view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1'");
    target.tvBtm1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = ((EditText)view);
    view = finder.findRequiredView(source, R.id.rled1, "field 'rled1'");
    target.rled1 = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.fg_psw, "field 'fgPsw'");
    target.fgPsw = ((EditText)view);
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.tv_nocode, "field 'tvNocode' and method 'onViewClicked'");
    target.tvNocode = ((TextView)view);
    // The listener is attached before view is reassigned; tv_rigter and comnit below follow the
    // same pattern.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rigter, "field 'tvRigter' and method 'onViewClicked'");
    target.tvRigter = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comnit, "field 'comnit' and method 'onViewClicked'");
    target.comnit = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  /**
   * Only the fields are dropped here; the four click listeners stay attached to their views.
   */
  public static void reset(LoginActivity target)
  {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvBtm1 = null;
    target.etPhone = null;
    target.rled1 = null;
    target.fgPsw = null;
    target.rlAccount = null;
    target.tvNocode = null;
    target.tvRigter = null;
    target.comnit = null;
  }
}
