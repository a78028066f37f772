/*
 * Binds ContactRecentSearchActivity's search box, three result lists with their section containers
 * and headings, and three more-links to its layout. The three links are required views, and each
 * gets a debouncing listener that forwards to the activity's onViewClicked. All other lookups are
 * optional and may leave their fields null. The link views are also kept in this binding, so
 * unbind() can detach their listeners after clearing the activity's fields.
 */
package com.telmero.mcop.activity.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ContactRecentSearchActivity_ViewBinding implements Unbinder {
  private ContactRecentSearchActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can still reach these views to remove their
   * listeners after those fields are nulled.
   */
  private View tvMoreContactsView;

  private View tvMoreGroupsView;

  private View tvMoreContentsView;

  public ContactRecentSearchActivity_ViewBinding(ContactRecentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public ContactRecentSearchActivity_ViewBinding(final ContactRecentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContactSearch = Utils.findOptionalViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
    // Field names do not match their ids here: rvStaffList reads rv_org and rvGroup reads rv_name.
    // Renaming an id in the layout therefore means editing these lookups, not the field names.
    target.rvStaffList = Utils.findOptionalViewAsType(source, R.id.rv_org, "field 'rvStaffList'", RecyclerView.class);
    target.swpieRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.rvGroup = Utils.findOptionalViewAsType(source, R.id.rv_name, "field 'rvGroup'", RecyclerView.class);
    target.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llEt = Utils.findOptionalViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    target.llName = Utils.findOptionalViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llGroup = Utils.findOptionalViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Required lookup: a layout without tv_more_contacts makes construction throw instead of
    // leaving a link that cannot be clicked.
    view = Utils.findRequiredView(source, R.id.tv_more_contacts, "method 'onViewClicked'");
    target.tvMoreContacts = Utils.castView(view, R.id.tv_more_contacts, "field 'tvMoreContacts'", TextView.class);
    tvMoreContactsView = view;
    // All three links share onViewClicked, which receives the clicked view and must branch on it;
    // rapid repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_groups, "method 'onViewClicked'");
    target.tvMoreGroups = Utils.castView(view, R.id.tv_more_groups, "field 'tvMoreGroups'", TextView.class);
    tvMoreGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_contents, "method 'onViewClicked'");
    target.tvMoreContents = Utils.castView(view, R.id.tv_more_contents, "field 'tvMoreContents'", TextView.class);
    tvMoreContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTextContact = Utils.findOptionalViewAsType(source, R.id.tv_text_contact, "field 'tvTextContact'", TextView.class);
    target.tvTextGroup = Utils.findOptionalViewAsType(source, R.id.tv_text_group, "field 'tvTextGroup'", TextView.class);
    target.tvTextContent = Utils.findOptionalViewAsType(source, R.id.tv_text_content, "field 'tvTextContent'", TextView.class);
    // vWater uses plain findViewById, so there is no type check, and the field is null when
    // v_water is absent.
    target.vWater = source.findViewById(R.id.v_water);
  }

  @Override
  public void unbind() {
    ContactRecentSearchActivity target = this.target;
    // Throws on a second unbind(), since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactSearch = null;
    target.rvStaffList = null;
    target.swpieRefreshLayout = null;
    target.tvSuperText = null;
    target.rvGroup = null;
    target.rvContent = null;
    target.llEt = null;
    target.llName = null;
    target.llGroup = null;
    target.llContent = null;
    target.tvMoreContacts = null;
    target.tvMoreGroups = null;
    target.tvMoreContents = null;
    target.tvTextContact = null;
    target.tvTextGroup = null;
    target.tvTextContent = null;
    target.vWater = null;

    // These views cannot be null here because their lookups were required. Clearing their
    // listeners releases the anonymous classes that hold target.
    tvMoreContactsView.setOnClickListener(null);
    tvMoreContactsView = null;
    tvMoreGroupsView.setOnClickListener(null);
    tvMoreGroupsView = null;
    tvMoreContentsView.setOnClickListener(null);
    tvMoreContentsView = null;
  }
}
