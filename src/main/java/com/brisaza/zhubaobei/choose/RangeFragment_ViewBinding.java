/*
 * Binds the range fragment's views and two click handlers when constructed, and clears them again
 * on unbind. The constructor finds each required view in the source, stores it in the fragment's
 * fields, and wires the reset and commit views to the fragment's setReset and setCommit through
 * debounced listeners. unbind must run only once: it drops every field reference and detaches both
 * listeners, and a second call throws.
 */
package com.brisaza.zhubaobei.choose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.jaygoo.widget.RangeSeekBar;

public class RangeFragment_ViewBinding implements Unbinder {
  private RangeFragment target;

  /**
   * Kept so that unbind can still detach the reset listener after the fragment's own field has
   * been cleared.
   */
  private View viewReset;

  private View viewCommit;

  @UiThread
  public RangeFragment_ViewBinding(final RangeFragment target, View source) {
    this.target = target;

    View view;
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", RangeSeekBar.class);
    target.rankMin = Utils.findRequiredViewAsType(source, R.id.rank_min, "field 'rankMin'", TextView.class);
    target.rankMax = Utils.findRequiredViewAsType(source, R.id.rank_max, "field 'rankMax'", TextView.class);
    // The reset view is looked up once and serves both as the field and as the click source, so
    // the description names both the field and the method for the failure message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'setReset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'setCommit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCommit();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeFragment target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankText = null;
    target.mSeekBar = null;
    target.rankMin = null;
    target.rankMax = null;
    target.reset = null;
    target.commit = null;
    target.mTitle = null;

    viewReset.setOnClickListener(null);
    viewReset = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
