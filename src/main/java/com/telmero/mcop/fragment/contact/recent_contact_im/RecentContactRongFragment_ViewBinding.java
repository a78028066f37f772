/*
 * Binds two views of RecentContactRongFragment with Butter Knife. The constructor finds each
 * required view in source, casts it into a field of the fragment and sets a debouncing click
 * listener that calls the fragment's onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.telmero.mcop.fragment.contact.recent_contact_im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

public final class RecentContactRongFragment_ViewBinding implements Unbinder {
  private RecentContactRongFragment target;

  /**
   * Kept separately so unbind can remove the listener after the fragment's own field has been
   * nulled.
   */
  private View contactSearchView;

  private View btnMoreView;

  @UiThread
  public RecentContactRongFragment_ViewBinding(final RecentContactRongFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description names the
    // member that needed it.
    view = Utils.findRequiredView(source, R.id.contact_search, "method 'onViewClicked'");
    target.Et = Utils.castView(view, R.id.contact_search, "field 'Et'", EditText.class);
    contactSearchView = view;
    // The debouncing listener ignores clicks that come too close together. Both views share one
    // handler, which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    target.ibMore = Utils.castView(view, R.id.btn_more, "field 'ibMore'", ImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactRongFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Et = null;
    target.ibMore = null;

    contactSearchView.setOnClickListener(null);
    contactSearchView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
