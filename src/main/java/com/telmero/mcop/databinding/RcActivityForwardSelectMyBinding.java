/*
 * Binds the rc_activity_forward_select_my layout, a LinearLayout root with eight required
 * children: a search label and input, two LinearLayout rows, cancel and OK texts, a ListView, and
 * a RongSwipeRefreshLayout from the Rong IM kit. inflate builds the tree and hands the root to
 * bind. bind resolves each child by id in the order the fields are declared. The binding exists
 * only when every lookup succeeds; otherwise a NullPointerException names the first absent id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

import io.rong.imkit.widget.RongSwipeRefreshLayout;

public final class RcActivityForwardSelectMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactSearch;

  @NonNull
  public final EditText edtContactSearch;

  @NonNull
  public final LinearLayout llChooseOneGroup;

  @NonNull
  public final LinearLayout llCreateNewGroup;

  @NonNull
  public final TextView rcBtnCancel;

  @NonNull
  public final TextView rcBtnOk;

  @NonNull
  public final ListView rcList;

  @NonNull
  public final RongSwipeRefreshLayout rcRefresh;

  private RcActivityForwardSelectMyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactSearch, @NonNull EditText edtContactSearch,
      @NonNull LinearLayout llChooseOneGroup, @NonNull LinearLayout llCreateNewGroup,
      @NonNull TextView rcBtnCancel, @NonNull TextView rcBtnOk, @NonNull ListView rcList,
      @NonNull RongSwipeRefreshLayout rcRefresh) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.edtContactSearch = edtContactSearch;
    this.llChooseOneGroup = llChooseOneGroup;
    this.llCreateNewGroup = llCreateNewGroup;
    this.rcBtnCancel = rcBtnCancel;
    this.rcBtnOk = rcBtnOk;
    this.rcList = rcList;
    this.rcRefresh = rcRefresh;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcActivityForwardSelectMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcActivityForwardSelectMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root equal to the layout's LinearLayout, so bind can
    // cast it; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.rc_activity_forward_select_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcActivityForwardSelectMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order decides which id is reported. With contact_search through rc_btn_ok all present
    // and rc_list absent, the block exits with id equal to R.id.rc_list, and rc_refresh is never
    // searched.
    missingId: {
      id = R.id.contact_search;
      TextView contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.edt_contact_search;
      EditText edtContactSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtContactSearch == null) {
        break missingId;
      }

      id = R.id.ll_choose_one_group;
      LinearLayout llChooseOneGroup = ViewBindings.findChildViewById(rootView, id);
      if (llChooseOneGroup == null) {
        break missingId;
      }

      id = R.id.ll_create_new_group;
      LinearLayout llCreateNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreateNewGroup == null) {
        break missingId;
      }

      id = R.id.rc_btn_cancel;
      TextView rcBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (rcBtnCancel == null) {
        break missingId;
      }

      id = R.id.rc_btn_ok;
      TextView rcBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (rcBtnOk == null) {
        break missingId;
      }

      id = R.id.rc_list;
      ListView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      // A view with id rc_refresh that is not a RongSwipeRefreshLayout fails the cast on this
      // assignment with ClassCastException, not with the missing-view exception.
      RongSwipeRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after all eight children were found.
      return new RcActivityForwardSelectMyBinding((LinearLayout) rootView, contactSearch,
          edtContactSearch, llChooseOneGroup, llCreateNewGroup, rcBtnCancel, rcBtnOk, rcList,
          rcRefresh);
    }
    // The id is converted to its resource name only on this failure path, so a successful bind
    // makes no Resources lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
