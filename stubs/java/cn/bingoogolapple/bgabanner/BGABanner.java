// Stand-in for BGABanner (bingoogolapple, JitPack; not served by any registry): the guide screen's pager.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of pictures swiped sideways; the guide screen fills it as a ViewPager. setData gives it
 * one view per page and the models its Adapter fills them from; a page click goes to the Delegate.
 * Pages change by swiping only (no auto play).
 */
public class BGABanner extends ViewPager {
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private List<? extends View> views = new ArrayList<>();
    private List<?> models;
    private Adapter adapter;
    private Delegate delegate;

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tips list is ignored here, unlike the library, whose banner shows each page's tip text.
     */
    public void setData(List<? extends View> views, List<?> models, List<String> tips) {
        this.views = views;
        this.models = models;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(v -> {
                if (delegate != null) delegate.onBannerItemClick(this, v, model(position), position);
            });
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return BGABanner.this.views.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = BGABanner.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        fill();
    }

    /** Local pictures, one page each. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... resIds) {
        List<ImageView> pages = new ArrayList<>();
        for (int resId : resIds) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(scaleType);
            view.setImageResource(resId);
            pages.add(view);
        }
        setData(pages, null, null);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Empty here, so pages never turn by themselves; in the library this switches automatic paging
     * on or off.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
    }

    /**
     * Ignored in this stub; the library uses it as the duration of the page-turn animation.
     */
    public void setPageChangeDuration(int duration) {
    }

    private Object model(int position) {
        return models == null || position >= models.size() ? null : models.get(position);
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        if (adapter == null) return;
        for (int i = 0; i < views.size(); i++) adapter.fillBannerItem(this, views.get(i), model(i), i);
    }
}
