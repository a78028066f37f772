/*
 * Copies views found under a source view into the activity's fields by resource id, and sets those
 * fields back to null on unbind; the one-argument constructor searches the window's decor view,
 * and unbind works only once per binding.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ConversationChooseFileActivity_ViewBinding implements Unbinder {
  private ConversationChooseFileActivity target;

  public ConversationChooseFileActivity_ViewBinding(ConversationChooseFileActivity target) {
    // Searching from the decor view lets views anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationChooseFileActivity_ViewBinding(ConversationChooseFileActivity target,
      View source) {
    this.target = target;

    // Each lookup is optional: a missing id leaves the field null instead of failing, so a layout
    // may omit any of these views.
    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.rvGroupMember = Utils.findOptionalViewAsType(source, R.id.rv_chat_file, "field 'rvGroupMember'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    //设备文件列表
    target.rvDeviceFile = Utils.findOptionalViewAsType(source, R.id.rv_device_file, "field 'rvDeviceFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConversationChooseFileActivity target = this.target;
    // The target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuperText = null;
    target.rvGroupMember = null;
    target.swipeRefreshLayout = null;

    target.rvDeviceFile = null;
  }
}
