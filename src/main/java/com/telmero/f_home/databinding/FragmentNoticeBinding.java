/*
 * Holds typed references to the views of the fragment_notice layout so callers need no repeated id
 * lookups. An instance comes either from an inflate overload, which parses the layout and hands
 * the new root to bind, or from bind called on a root the caller already holds. bind looks up each
 * required child by id in a fixed order and throws, naming the first id it cannot find. The
 * constructor runs only after every lookup succeeded, so a returned binding has every field set.
 * The fields point at the same view objects that live in the tree.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;
import com.telmero.f_home.ui.view.SegmentTabLayout;

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupDate;

  @NonNull
  public final RecyclerView rvNoticeList;

  @NonNull
  public final SegmentTabLayout stlSegment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateSign;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View vDateBottomPadding;

  @NonNull
  public final View vEdtPadding;

  @NonNull
  public final View vSearchBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull EditText edtSearch, @NonNull Group group, @NonNull Group groupDate,
      @NonNull RecyclerView rvNoticeList, @NonNull SegmentTabLayout stlSegment,
      @NonNull TextView tvDate, @NonNull TextView tvDateEnd, @NonNull TextView tvDateSign,
      @NonNull TextView tvDateStart, @NonNull TextView tvReset, @NonNull View vDateBottomPadding,
      @NonNull View vEdtPadding, @NonNull View vSearchBg) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.edtSearch = edtSearch;
    this.group = group;
    this.groupDate = groupDate;
    this.rvNoticeList = rvNoticeList;
    this.stlSegment = stlSegment;
    this.tvDate = tvDate;
    this.tvDateEnd = tvDateEnd;
    this.tvDateSign = tvDateSign;
    this.tvDateStart = tvDateStart;
    this.tvReset = tvReset;
    this.vDateBottomPadding = vDateBottomPadding;
    this.vEdtPadding = vEdtPadding;
    this.vSearchBg = vSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no LayoutParams from a container, and
    // the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, and that root is what bind needs; a given parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside this labeled block so it still holds the failing id after a break; the
    // block ends normally only through the return, so code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.barrierTop;
      // findChildViewById searches the root's descendants, not the root, and returns null on no
      // match; the result is cast on assignment, so a child of the wrong class throws
      // ClassCastException instead of the missing-id error.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_date;
      Group groupDate = ViewBindings.findChildViewById(rootView, id);
      if (groupDate == null) {
        break missingId;
      }

      id = R.id.rv_notice_list;
      RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeList == null) {
        break missingId;
      }

      id = R.id.stl_segment;
      SegmentTabLayout stlSegment = ViewBindings.findChildViewById(rootView, id);
      if (stlSegment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_sign;
      TextView tvDateSign = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSign == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.v_date_bottom_padding;
      View vDateBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (vDateBottomPadding == null) {
        break missingId;
      }

      id = R.id.v_edt_padding;
      View vEdtPadding = ViewBindings.findChildViewById(rootView, id);
      if (vEdtPadding == null) {
        break missingId;
      }

      id = R.id.v_search_bg;
      View vSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBg == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen children were found, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new FragmentNoticeBinding((ConstraintLayout) rootView, barrierTop, edtSearch, group,
          groupDate, rvNoticeList, stlSegment, tvDate, tvDateEnd, tvDateSign, tvDateStart, tvReset,
          vDateBottomPadding, vEdtPadding, vSearchBg);
    }
    // Example: if edt_search and tv_reset are both absent, the break at edt_search leaves id equal
    // to R.id.edt_search, so the message names only that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
