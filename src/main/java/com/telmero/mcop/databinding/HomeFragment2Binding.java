/*
 * Holds typed references to the twenty named child views of the home_fragment2 layout, whose root
 * is a LinearLayout. The children are a BGABanner, two RecyclerViews, two ImageButtons, three
 * LinearLayout rows, two QMUILoadingViews, a SwipeRefreshLayout, two RelativeLayouts, six
 * TextViews and one plain View. inflate builds the tree detached, attaches it to the parent only
 * on request, and passes the root to bind. bind looks up every child by id in the order the fields
 * are declared, stops at the first missing one and throws, so a returned binding always has all
 * twenty fields set. All fields are final and set once in the private constructor.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telmero.mcop.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class HomeFragment2Binding implements ViewBinding {
  /**
   * Outermost LinearLayout; every public field is a view found beneath it by id, and none of them
   * is the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final RecyclerView bulletinList;

  @NonNull
  public final ImageButton ibMessage;

  @NonNull
  public final ImageButton ibScan;

  @NonNull
  public final LinearLayout llImportantNotice;

  @NonNull
  public final LinearLayout llMeetingNotice;

  @NonNull
  public final LinearLayout llTodoNotice;

  @NonNull
  public final QMUILoadingView loadingApps;

  @NonNull
  public final QMUILoadingView loadingTitles;

  /**
   * Unlike the headline list binding, this SwipeRefreshLayout is a child found by id, not the
   * root, so it is a different view from rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RelativeLayout rlLayoutNotice;

  @NonNull
  public final RelativeLayout rlLunbo;

  @NonNull
  public final RecyclerView rvApplicationType;

  /**
   * These counter TextViews are looked up independently of the notice rows above; bind does not
   * check that a counter sits inside its row.
   */
  @NonNull
  public final TextView tvImportantNoticeCount;

  @NonNull
  public final TextView tvMeetingNoticeCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvTodoNoticeCount;

  @NonNull
  public final TextView tvUnreadNoticeNum;

  /**
   * Found through R.id.view_1; the field name drops the underscore, so look for view_1 when
   * tracing it in the layout.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * argument reaching it is null.
   */
  private HomeFragment2Binding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bannerGuideContent, @NonNull RecyclerView bulletinList,
      @NonNull ImageButton ibMessage, @NonNull ImageButton ibScan,
      @NonNull LinearLayout llImportantNotice, @NonNull LinearLayout llMeetingNotice,
      @NonNull LinearLayout llTodoNotice, @NonNull QMUILoadingView loadingApps,
      @NonNull QMUILoadingView loadingTitles, @NonNull SwipeRefreshLayout refreshLoadMore,
      @NonNull RelativeLayout rlLayoutNotice, @NonNull RelativeLayout rlLunbo,
      @NonNull RecyclerView rvApplicationType, @NonNull TextView tvImportantNoticeCount,
      @NonNull TextView tvMeetingNoticeCount, @NonNull TextView tvMore, @NonNull TextView tvNetError,
      @NonNull TextView tvTodoNoticeCount, @NonNull TextView tvUnreadNoticeNum,
      @NonNull View view1) {
    this.rootView = rootView;
    this.bannerGuideContent = bannerGuideContent;
    this.bulletinList = bulletinList;
    this.ibMessage = ibMessage;
    this.ibScan = ibScan;
    this.llImportantNotice = llImportantNotice;
    this.llMeetingNotice = llMeetingNotice;
    this.llTodoNotice = llTodoNotice;
    this.loadingApps = loadingApps;
    this.loadingTitles = loadingTitles;
    this.refreshLoadMore = refreshLoadMore;
    this.rlLayoutNotice = rlLayoutNotice;
    this.rlLunbo = rlLunbo;
    this.rvApplicationType = rvApplicationType;
    this.tvImportantNoticeCount = tvImportantNoticeCount;
    this.tvMeetingNoticeCount = tvMeetingNoticeCount;
    this.tvMore = tvMore;
    this.tvNetError = tvNetError;
    this.tvTodoNoticeCount = tvTodoNoticeCount;
    this.tvUnreadNoticeNum = tvUnreadNoticeNum;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own LinearLayout as the returned view; with
    // attachment, the parent would come back and the cast in bind would fail.
    View root = inflater.inflate(R.layout.home_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragment2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups stop at the first absent id: with ib_scan and tv_more both absent, the banner,
      // bulletin list and ib_message succeed, ib_scan fails, and id keeps R.id.ib_scan, so tv_more
      // is never checked.
      id = R.id.banner_guide_content;
      BGABanner bannerGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      id = R.id.bulletin_list;
      RecyclerView bulletinList = ViewBindings.findChildViewById(rootView, id);
      if (bulletinList == null) {
        break missingId;
      }

      id = R.id.ib_message;
      ImageButton ibMessage = ViewBindings.findChildViewById(rootView, id);
      if (ibMessage == null) {
        break missingId;
      }

      id = R.id.ib_scan;
      ImageButton ibScan = ViewBindings.findChildViewById(rootView, id);
      if (ibScan == null) {
        break missingId;
      }

      id = R.id.ll_important_notice;
      LinearLayout llImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (llImportantNotice == null) {
        break missingId;
      }

      id = R.id.ll_meeting_notice;
      LinearLayout llMeetingNotice = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingNotice == null) {
        break missingId;
      }

      id = R.id.ll_todo_notice;
      LinearLayout llTodoNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTodoNotice == null) {
        break missingId;
      }

      id = R.id.loading_apps;
      QMUILoadingView loadingApps = ViewBindings.findChildViewById(rootView, id);
      if (loadingApps == null) {
        break missingId;
      }

      id = R.id.loading_titles;
      QMUILoadingView loadingTitles = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitles == null) {
        break missingId;
      }

      // Found by id among the descendants like the other views; the root is not cast to
      // SwipeRefreshLayout here.
      id = R.id.refresh_loadMore;
      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rl_layout_notice;
      RelativeLayout rlLayoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutNotice == null) {
        break missingId;
      }

      id = R.id.rl_lunbo;
      RelativeLayout rlLunbo = ViewBindings.findChildViewById(rootView, id);
      if (rlLunbo == null) {
        break missingId;
      }

      id = R.id.rv_application_type;
      RecyclerView rvApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (rvApplicationType == null) {
        break missingId;
      }

      id = R.id.tv_important_notice_count;
      TextView tvImportantNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_meeting_notice_count;
      TextView tvMeetingNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_todo_notice_count;
      TextView tvTodoNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_unreadNoticeNum;
      TextView tvUnreadNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNoticeNum == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose root is not a LinearLayout throws
      // ClassCastException only after all twenty children were found.
      return new HomeFragment2Binding((LinearLayout) rootView, bannerGuideContent, bulletinList,
          ibMessage, ibScan, llImportantNotice, llMeetingNotice, llTodoNotice, loadingApps,
          loadingTitles, refreshLoadMore, rlLayoutNotice, rlLunbo, rvApplicationType,
          tvImportantNoticeCount, tvMeetingNoticeCount, tvMore, tvNetError, tvTodoNoticeCount,
          tvUnreadNoticeNum, view1);
    }
    // getResourceName gives the qualified name, for example package:id/ib_scan in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
