/*
 * Binds the layout_guide_item layout, a RelativeLayout root holding a single Button. Both inflate
 * overloads end in bind, which needs the bt_experience button and throws a NullPointerException
 * naming that resource when it is missing.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class LayoutGuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btExperience;

  private LayoutGuideItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btExperience) {
    this.rootView = rootView;
    this.btExperience = btExperience;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView attaches the root only when asked, and with a
    // null parent that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_experience;
      Button btExperience = ViewBindings.findChildViewById(rootView, id);
      if (btExperience == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new LayoutGuideItemBinding((RelativeLayout) rootView, btExperience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
