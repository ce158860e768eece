/*
 * Copies the eleven row widgets of an inflated list item into the fields of a
 * BestListAdapter.DefaultViewHolder, and sets them back to null on unbind. The constructor looks
 * up each view by id under the source view and casts it to the field's class. Unbind can run only
 * once per binding, because a second call finds the target already cleared and throws.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BestListAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind; a null value here means the bindings were already cleared.
   */
  private BestListAdapter.DefaultViewHolder target;

  @UiThread
  public BestListAdapter$DefaultViewHolder_ViewBinding(BestListAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or has the wrong type, so a
    // failing lookup leaves every field after it unassigned; the quoted field name goes into that
    // error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.dashang = Utils.findRequiredViewAsType(source, R.id.dashang, "field 'dashang'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestListAdapter.DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above rejects any later
    // call.
    this.target = null;

    // Nulling each field releases the holder's references to the row views, which this binding
    // set.
    target.avatar = null;
    target.name = null;
    target.text1 = null;
    target.text2 = null;
    target.content = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.comment = null;
    target.like = null;
    target.dashang = null;
    target.share = null;
  }
}
