// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list it keeps by reference: rows are inflated from a layout and
 * bound by convert(); item, long and child clicks go to the listeners; with a load-more listener
 * a footer row asks for the next page when it is bound, until loadMoreEnd().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOAD_MORE_VIEW = 0x00000222;
    private static final int HEADER_VIEW = 0x00000111;
    private LinearLayout mHeaderLayout;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mLoadEnd;
    private boolean mEnableLoadMore = true;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void remove(int position) {
        mData.remove(position);
        // Unlike 2.x, which adds the header row to the position it notifies and then marks the
        // rows after it as changed, this stub notifies the data position as given; with a header
        // present, that position names the row above the one removed.
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadEnd = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        mRecyclerView = recyclerView;
    }

    /** Load-more stays off while the rows don't fill the list (checked once the list is laid out). */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        mRecyclerView.post(() -> setEnableLoadMore(mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1)));
    }

    /** The page asked for has arrived and more may follow. */
    public void loadMoreComplete() {
        mLoading = false;
        mLoadEnd = false;
        notifyDataSetChanged();
    }

    /** No more pages: the footer goes away. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
        notifyDataSetChanged();
    }

    /** This stand-in shows no end footer, so gone or not the footer goes away. */
    public void loadMoreEnd(boolean gone) {
        loadMoreEnd();
    }

    public boolean isLoadMoreEnable() {
        return mEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        notifyDataSetChanged();
    }

    private boolean hasLoadMoreView() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoadEnd && !mData.isEmpty();
    }

    /** Header views stand in one row above the list's rows; positions given to listeners don't count it. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    private int headers() {
        return mHeaderLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headers() + mData.size() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers()) return HEADER_VIEW;
        position -= headers();
        return position >= mData.size() ? LOAD_MORE_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) return (K) new BaseViewHolder(mHeaderLayout);
        if (viewType == LOAD_MORE_VIEW) {
            // The footer is a bare centred ProgressBar, where the 2.x load-more view also has
            // loading-failed and end states.
            FrameLayout footer = new FrameLayout(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Unlike 2.x, which builds the holder as the adapter's own K subclass found by reflection,
        // this stub always makes a plain BaseViewHolder. An adapter declaring a BaseViewHolder
        // subclass for K therefore gets a ClassCastException once convert receives one.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - headers();
            if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - headers();
            return mOnItemLongClickListener != null && position >= 0 && mOnItemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        if (holder.getItemViewType() != LOAD_MORE_VIEW) {
            convert(holder, mData.get(position - headers()));
        } else if (!mLoading) {
            mLoading = true;
            holder.itemView.post(() -> {
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
            });
        }
    }

    void onChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) mOnItemChildClickListener.onItemChildClick(this, view, position - headers());
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
