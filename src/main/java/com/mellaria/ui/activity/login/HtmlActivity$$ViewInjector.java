/*
 * Fills HtmlActivity's view fields from its layout and makes the back view call onViewClicked.
 * reset nulls the same five fields so the activity stops holding those views.
 */
package com.mellaria.ui.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaria.R;

public class HtmlActivity$$ViewInjector
{
  /**
   * Each id is looked up with findRequiredView, so a layout missing any of these ids stops
   * injection with an error that names the field. A missing view is never left as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final HtmlActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = ((FrameLayout)view);
    // The listener is attached to the back view before view is reused for the next lookup.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = ((TextView)view);
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = ((FrameLayout)view);
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = ((WebView)view);
  }
  
  /**
   * Only the fields are cleared here; the click listener stays on the back view.
   */
  public static void reset(HtmlActivity target)
  {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvContext = null;
  }
}
