/*
 * Binds the views of the recent_contact_rong_fragment layout to typed fields. Both inflate
 * overloads lead into bind. bind resolves four required children under a LinearLayout root and
 * builds the holder only when all four are present; otherwise it throws, naming the first absent
 * id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class RecentContactRongFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final EditText contactSearch;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llEt;

  private RecentContactRongFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMore, @NonNull EditText contactSearch,
      @NonNull FrameLayout container, @NonNull LinearLayout llEt) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.contactSearch = contactSearch;
    this.container = container;
    this.llEt = llEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactRongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactRongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here because LayoutInflater.inflate with attachToRoot true returns the parent
    // rather than the inflated root, and bind needs the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.recent_contact_rong_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactRongFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_more;
      // Lookups run in a fixed order: btn_more, contact_search, container, ll_et. If btn_more
      // exists but contact_search does not, id still holds contact_search when the block is left,
      // so the message names it.
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.contact_search;
      EditText contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout llEt = ViewBindings.findChildViewById(rootView, id);
      if (llEt == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view exception.
      return new RecentContactRongFragmentBinding((LinearLayout) rootView, btnMore, contactSearch,
          container, llEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
