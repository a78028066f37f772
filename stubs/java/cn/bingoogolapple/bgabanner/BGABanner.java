// Stand-in for BGABanner (bingoogolapple, JitPack; not served by any registry): the guide screen's pager.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Pages of pictures swiped sideways; the guide screen fills it as a ViewPager. */
public class BGABanner extends ViewPager {
    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
