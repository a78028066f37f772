/*
 * Binds the item_collection_header layout to typed fields: an EditText, three TextViews and a
 * plain View under a ConstraintLayout root. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then delegates to bind, which resolves each child by id and
 * either returns a complete binding or throws.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemCollectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCollectionSearch;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final TextView tvText;

  /**
   * Typed only as View, so any widget class under v_to_search satisfies its lookup.
   */
  @NonNull
  public final View vToSearch;

  private ItemCollectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCollectionSearch, @NonNull TextView tvFile, @NonNull TextView tvMedia,
      @NonNull TextView tvText, @NonNull View vToSearch) {
    this.rootView = rootView;
    this.edtCollectionSearch = edtCollectionSearch;
    this.tvFile = tvFile;
    this.tvMedia = tvMedia;
    this.tvText = tvText;
    this.vToSearch = vToSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edt_collection_search;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException at the assignment, not with the NullPointerException below.
      EditText edtCollectionSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtCollectionSearch == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_to_search;
      View vToSearch = ViewBindings.findChildViewById(rootView, id);
      if (vToSearch == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root class throws
      // ClassCastException after all five lookups succeed.
      return new ItemCollectionHeaderBinding((ConstraintLayout) rootView, edtCollectionSearch,
          tvFile, tvMedia, tvText, vToSearch);
    }
    // If only tv_media is absent, the first two lookups succeed, id is left as R.id.tv_media, and
    // the message ends with its full resource name in package:id/tv_media form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
