/*
 * Binds the search-chat layout, rooted at a ConstraintLayout, to typed fields for its EditText,
 * its SwipeRefreshLayout and RecyclerView, and two text views. inflate builds the tree and hands
 * it to bind. bind resolves five child ids in a fixed order and either builds the holder or throws
 * naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivitySearchChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final TextView tvSearchTips;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivitySearchChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearch, @NonNull SwipeRefreshLayout refreshLoadMore,
      @NonNull RecyclerView rvChatMessage, @NonNull TextView tvSearchTips,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.refreshLoadMore = refreshLoadMore;
    this.rvChatMessage = rvChatMessage;
    this.tvSearchTips = tvSearchTips;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and leaves this labelled block, skipping the return, so
    // only the first missing view is reported; with both rv_chat_message and tv_search_tips
    // absent, the message names rv_chat_message.
    missingId: {
      EditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
      if (edtSearch == null) {
        id = R.id.edt_search;
        break missingId;
      }

      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, R.id.refresh_loadMore);
      if (refreshLoadMore == null) {
        id = R.id.refresh_loadMore;
        break missingId;
      }

      RecyclerView rvChatMessage = ViewBindings.findChildViewById(rootView, R.id.rv_chat_message);
      if (rvChatMessage == null) {
        id = R.id.rv_chat_message;
        break missingId;
      }

      TextView tvSearchTips = ViewBindings.findChildViewById(rootView, R.id.tv_search_tips);
      if (tvSearchTips == null) {
        id = R.id.tv_search_tips;
        break missingId;
      }

      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, R.id.tv_super_text);
      if (tvSuperText == null) {
        id = R.id.tv_super_text;
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is always
      // reported ahead of a wrong root type, which would fail here with a ClassCastException.
      return new ActivitySearchChatBinding((ConstraintLayout) rootView, edtSearch, refreshLoadMore,
          rvChatMessage, tvSearchTips, tvSuperText);
    }
    // getResourceName supplies the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
