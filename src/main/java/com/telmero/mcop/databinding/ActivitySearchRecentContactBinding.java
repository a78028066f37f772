/*
 * Binds the recent-contact search layout, rooted at a FrameLayout, to typed fields for seventeen
 * child views. inflate builds the tree and passes it to bind, which resolves the seventeen ids one
 * after another. A full pass builds the holder, and any gap ends in an exception naming the first
 * missing id. The six ids shared with ActivitySearchContactBinding are resolved against this tree
 * only, so each layout must declare them itself.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivitySearchRecentContactBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's root element cast to FrameLayout, never looked up by
   * id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText contactSearch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvName;

  @NonNull
  public final RecyclerView rvOrg;

  @NonNull
  public final TextView tvMoreContacts;

  @NonNull
  public final TextView tvMoreContents;

  @NonNull
  public final TextView tvMoreGroups;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final TextView tvTextContact;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final TextView tvTextGroup;

  @NonNull
  public final View vWater;

  /**
   * All parameters are positional and several share a type, four LinearLayouts, three
   * RecyclerViews and six TextViews, so a swapped pair in the call from bind compiles but binds
   * the wrong views.
   */
  private ActivitySearchRecentContactBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contactSearch, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEt, @NonNull LinearLayout llGroup, @NonNull LinearLayout llName,
      @NonNull SwipeRefreshLayout refreshLoadMore, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvName, @NonNull RecyclerView rvOrg, @NonNull TextView tvMoreContacts,
      @NonNull TextView tvMoreContents, @NonNull TextView tvMoreGroups,
      @NonNull SuperTextView tvSuperText, @NonNull TextView tvTextContact,
      @NonNull TextView tvTextContent, @NonNull TextView tvTextGroup, @NonNull View vWater) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.llContent = llContent;
    this.llEt = llEt;
    this.llGroup = llGroup;
    this.llName = llName;
    this.refreshLoadMore = refreshLoadMore;
    this.rvContent = rvContent;
    this.rvName = rvName;
    this.rvOrg = rvOrg;
    this.tvMoreContacts = tvMoreContacts;
    this.tvMoreContents = tvMoreContents;
    this.tvMoreGroups = tvMoreGroups;
    this.tvSuperText = tvSuperText;
    this.tvTextContact = tvTextContact;
    this.tvTextContent = tvTextContent;
    this.tvTextGroup = tvTextGroup;
    this.vWater = vWater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater hands back this layout's root; parent only
    // supplies layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_search_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRecentContactBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups store their id and break out of this block, so the code after it runs only on
    // failure. Example: if tv_more_groups and v_water are both absent, tv_more_groups is checked
    // first, so it alone is named and v_water is never looked up.
    missingId: {
      // Each findChildViewById call searches the root's descendants afresh, so binding costs
      // seventeen separate tree walks, made once here rather than on every field access.
      EditText contactSearch = ViewBindings.findChildViewById(rootView, R.id.contact_search);
      if (contactSearch == null) {
        id = R.id.contact_search;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }

      LinearLayout llEt = ViewBindings.findChildViewById(rootView, R.id.ll_et);
      if (llEt == null) {
        id = R.id.ll_et;
        break missingId;
      }

      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, R.id.ll_group);
      if (llGroup == null) {
        id = R.id.ll_group;
        break missingId;
      }

      LinearLayout llName = ViewBindings.findChildViewById(rootView, R.id.ll_name);
      if (llName == null) {
        id = R.id.ll_name;
        break missingId;
      }

      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, R.id.refresh_loadMore);
      if (refreshLoadMore == null) {
        id = R.id.refresh_loadMore;
        break missingId;
      }

      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (rvContent == null) {
        id = R.id.rv_content;
        break missingId;
      }

      RecyclerView rvName = ViewBindings.findChildViewById(rootView, R.id.rv_name);
      if (rvName == null) {
        id = R.id.rv_name;
        break missingId;
      }

      RecyclerView rvOrg = ViewBindings.findChildViewById(rootView, R.id.rv_org);
      if (rvOrg == null) {
        id = R.id.rv_org;
        break missingId;
      }

      TextView tvMoreContacts = ViewBindings.findChildViewById(rootView, R.id.tv_more_contacts);
      if (tvMoreContacts == null) {
        id = R.id.tv_more_contacts;
        break missingId;
      }

      TextView tvMoreContents = ViewBindings.findChildViewById(rootView, R.id.tv_more_contents);
      if (tvMoreContents == null) {
        id = R.id.tv_more_contents;
        break missingId;
      }

      TextView tvMoreGroups = ViewBindings.findChildViewById(rootView, R.id.tv_more_groups);
      if (tvMoreGroups == null) {
        id = R.id.tv_more_groups;
        break missingId;
      }

      // The generic result is checked against SuperTextView at this assignment, so if the layout
      // puts tv_super_text on a view of another type, a ClassCastException is thrown here rather
      // than the id being reported as missing.
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, R.id.tv_super_text);
      if (tvSuperText == null) {
        id = R.id.tv_super_text;
        break missingId;
      }

      TextView tvTextContact = ViewBindings.findChildViewById(rootView, R.id.tv_text_contact);
      if (tvTextContact == null) {
        id = R.id.tv_text_contact;
        break missingId;
      }

      TextView tvTextContent = ViewBindings.findChildViewById(rootView, R.id.tv_text_content);
      if (tvTextContent == null) {
        id = R.id.tv_text_content;
        break missingId;
      }

      TextView tvTextGroup = ViewBindings.findChildViewById(rootView, R.id.tv_text_group);
      if (tvTextGroup == null) {
        id = R.id.tv_text_group;
        break missingId;
      }

      View vWater = ViewBindings.findChildViewById(rootView, R.id.v_water);
      if (vWater == null) {
        id = R.id.v_water;
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is cast only now, so a root of
      // another type fails here with a ClassCastException after every child was found.
      return new ActivitySearchRecentContactBinding((FrameLayout) rootView, contactSearch,
          llContent, llEt, llGroup, llName, refreshLoadMore, rvContent, rvName, rvOrg,
          tvMoreContacts, tvMoreContents, tvMoreGroups, tvSuperText, tvTextContact, tvTextContent,
          tvTextGroup, vWater);
    }
    // getResourceName turns the stored int into a package:id/entry string so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
