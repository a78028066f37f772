/*
 * Maps the item_collection_vc layout to fields for its ConstraintLayout root, the ImageView with
 * id iv_voice and two TextViews. bind is the single factory: inflate only creates the tree and
 * optionally attaches it before calling bind, which checks the three ids in order and throws on
 * the first absent one.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemCollectionVcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvSendName;

  /**
   * Private so that no binding can exist with a null field.
   */
  private ItemCollectionVcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoice,
      @NonNull TextView tvCollectTime, @NonNull TextView tvSendName) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.tvCollectTime = tvCollectTime;
    this.tvSendName = tvSendName;
  }

  /**
   * Satisfies ViewBinding; the ConstraintLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionVcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionVcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_vc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionVcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_voice;
      // iv_voice is looked up first; if it is missing, id already holds R.id.iv_voice when the
      // break lands below.
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      // Last required child; reaching the return means all three lookups returned non-null.
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      return new ItemCollectionVcBinding((ConstraintLayout) rootView, ivVoice, tvCollectTime,
          tvSendName);
    }
    // With tv_collect_time absent, id is R.id.tv_collect_time and the message becomes "Missing
    // required view with ID: " followed by its package:id/tv_collect_time name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
