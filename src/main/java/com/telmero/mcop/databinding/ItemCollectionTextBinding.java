/*
 * Holds the item_collection_text layout's ConstraintLayout root and its three TextViews, with no
 * image view. inflate creates the views and bind looks each one up by id, returning a binding only
 * when all three exist and otherwise throwing NullPointerException that names the first missing
 * id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemCollectionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSendName;

  /**
   * Assignment only; the non-null guarantee for every field comes from bind.
   */
  private ItemCollectionTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCollectTime, @NonNull TextView tvContent, @NonNull TextView tvSendName) {
    this.rootView = rootView;
    this.tvCollectTime = tvCollectTime;
    this.tvContent = tvContent;
    this.tvSendName = tvSendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_text, parent, false);
    // addView is called directly on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets each missed lookup jump straight to the shared error path below
    // without nested ifs or a flag.
    missingId: {
      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      // The root is stored as ConstraintLayout, so a view of any other class passed to bind fails
      // at this cast.
      return new ItemCollectionTextBinding((ConstraintLayout) rootView, tvCollectTime, tvContent,
          tvSendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a required child that the given view tree lacks, for example when bind is handed a
    // root inflated from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
