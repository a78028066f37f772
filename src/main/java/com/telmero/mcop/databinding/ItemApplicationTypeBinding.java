/*
 * Binds the item_application_type layout, a LinearLayout holding a nested RecyclerView and two
 * TextViews, to final fields. inflate creates the tree unattached, attaches it to the parent only
 * on request, and passes the root to bind. bind looks up the RecyclerView, then the type label,
 * then tv_more, and throws on the first one absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemApplicationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvApplication;

  @NonNull
  public final TextView tvApplicationType;

  /**
   * tv_more is the same id constant home_fragment2 uses; the lookup is confined to this item's
   * descendants, so the two never collide.
   */
  @NonNull
  public final TextView tvMore;

  private ItemApplicationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvApplication, @NonNull TextView tvApplicationType,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvApplication = rvApplication;
    this.tvApplicationType = tvApplicationType;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent and attachToParent false, the item's layout_* attributes become layout params
    // from that parent while the item stays detached.
    View root = inflater.inflate(R.layout.item_application_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rv_application;
      RecyclerView rvApplication = ViewBindings.findChildViewById(rootView, id);
      if (rvApplication == null) {
        break missingId;
      }

      id = R.id.tv_application_type;
      TextView tvApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationType == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Cast last: a wrong root type throws ClassCastException only after all three children
      // exist.
      return new ItemApplicationTypeBinding((LinearLayout) rootView, rvApplication,
          tvApplicationType, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
