/*
 * Links SearchActivity's view fields to the views with matching ids under a root view, and sends
 * clicks on the search box to search(). unbind() clears those fields and the click listener and
 * can run only once.
 */
package com.brisaza.zhubaobei.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.widget.taglayout.FlowTagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchButtonView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // With no root given, the activity window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity activity, View source) {
    target = activity;

    // The description string names the field in the failure message if a required view is missing
    // or has the wrong type.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'search'");
    activity.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", EditText.class);
    // Kept so unbind can remove the click listener from the same view.
    searchButtonView = view;
    // Clicks on the search box are passed to activity.search() through ButterKnife's debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        activity.search();
      }
    });
    activity.mHisKeyLayout = Utils.findRequiredViewAsType(source, R.id.historyKey, "field 'mHisKeyLayout'", FlowTagLayout.class);
    activity.mHotKeyLayout = Utils.findRequiredViewAsType(source, R.id.hotKey, "field 'mHotKeyLayout'", FlowTagLayout.class);
    activity.mHotLabel = Utils.findRequiredViewAsType(source, R.id.hotLabel, "field 'mHotLabel'", TextView.class);
    activity.mHisLabel = Utils.findRequiredViewAsType(source, R.id.hisLabel, "field 'mHisLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnSearch = null;
    target.mHisKeyLayout = null;
    target.mHotKeyLayout = null;
    target.mHotLabel = null;
    target.mHisLabel = null;

    // Removing the listener stops the view from holding a reference to the activity.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
