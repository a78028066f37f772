/*
 * Builds a row of text tabs inside a FrameLayout that holds two containers: a plain horizontal
 * LinearLayout and a HorizontalScrollView wrapping another LinearLayout. Only one container is
 * visible at a time, and tabStrip points at it. addTab creates a TextView, appends it to tabStrip
 * and sizes it for the current mode. Tapping a tab calls selectTab, which recolours every tab,
 * sets its background and then notifies onTabSelected. Choose the mode before adding tabs, because
 * each tab goes into whichever strip tabStrip points at when it is added.
 */
package com.telmero.f_home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmero.f_home.R

/**
 * SegmentTabLayout：一个可配置的 Tab 容器，支持固定模式和滚动模式切换。
 *
 * - 固定模式（MODE_FIXED）：使用 LinearLayout 实现，所有 Tab 等分平铺占满整行。
 * - 滚动模式（MODE_SCROLLABLE）：使用 HorizontalScrollView + LinearLayout 实现，
 *   Tab 宽度由内容自适应，整体可横向滚动。
 *
 * 所有 Tab 统一通过 [addTab] 添加，内部自动根据模式设置布局参数。
 * 通过 [setTabMode] 切换模式，外部无需感知内部布局结构。
 */
class SegmentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** 固定模式：Tab 等分平铺，占满整行 */
        const val MODE_FIXED = 0

        /** 滚动模式：Tab 宽度自适应内容，可横向滚动 */
        const val MODE_SCROLLABLE = 1
    }

    // ===== 私有成员 =====

    /** 固定模式的布局容器 */
    private lateinit var fixedLayout: LinearLayout

    /** 滚动模式的横向滚动视图 */
    private lateinit var scrollLayout: HorizontalScrollView

    /** 滚动模式下 scrollLayout 内部的 LinearLayout */
    private lateinit var scrollStrip: LinearLayout

    /** 当前模式下实际的 LinearLayout（指向 fixedLayout 或 scrollLayout 内部的 LinearLayout） */
    private lateinit var tabStrip: LinearLayout

    /** 所有 Tab 的 TextView 列表 */
    private val tabViews = mutableListOf<TextView>()

    /** Tab 之间的间距（dp 转像素） */
    private val tabMargin = dp(4)

    /** 当前选中的 Tab 位置 */
    private var selectedPosition = 0

    /** 当前布局模式 */
    private var mode = MODE_FIXED

    /** Tab 选中回调 */
    var onTabSelected: ((position: Int) -> Unit)? = null

    /**
     * Both containers are built before switchMode runs, because switchMode reads their lateinit
     * fields and would throw if either were still unset.
     */
    init {
        setupFixedLayout()
        setupScrollLayout()
        switchMode(mode)
    }

    // ===== 公开 API =====

    /**
     * 切换布局模式。
     *
     * @param tabMode [MODE_FIXED] 或 [MODE_SCROLLABLE]
     */
    fun setTabMode(tabMode: Int) {
        mode = tabMode
        switchMode(mode)
    }

    /**
     * 添加一个 Tab。
     *
     * 添加顺序即为 Tab 的位置序号（position），从 0 开始。
     * 新添加的 Tab 布局参数会根据当前模式自动设置。
     *
     * @param title Tab 显示文字
     */
    fun addTab(title: String) {
        val tab = TextView(context).apply {
            text = title
            height = dp(28)
            textSize = 13f
            gravity = Gravity.CENTER
            // The first tab starts in the selected colour, which matches selectedPosition 0, but
            // no tab gets a background drawable until selectTab runs.
            if (tabViews.isEmpty()) {
                setTextColor(ContextCompat.getColor(context, R.color.color_306eff))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.color_D9000000))
            }
            // The position is looked up in tabViews at click time, so it equals the order in which
            // addTab was called.
            setOnClickListener { selectTab(tabViews.indexOf(this)) }
        }
        tabViews.add(tab)
        tabStrip.addView(tab)
        // The params are set after addView, replacing the default params the strip assigned when
        // the tab was added.
        applyLayoutParams(tab)
    }

    /**
     * 选中指定位置的 Tab。
     *
     * @param position Tab 位置序号
     */
    fun selectTab(position: Int) {
        // Out-of-range positions, including any call made before the first addTab, return early
        // without firing the callback.
        if (position !in tabViews.indices) return
        selectedPosition = position
        tabViews.forEachIndexed { index, tab ->
            tab.setTextColor(
                if (index == position) {
                    ContextCompat.getColor(context, R.color.color_306eff)
                } else {
                    ContextCompat.getColor(context, R.color.color_D9000000)
                }
            )
            tab.background =
                if (index == position) ContextCompat.getDrawable(context, R.drawable.bg_4d306eff_16_str)
                else ContextCompat.getDrawable(context, R.drawable.bg_0f000000_16_str)
        }
        // The callback fires on every valid call, even when the position was already selected.
        onTabSelected?.invoke(position)
    }

    // ===== 内部实现 =====

    /**
     * 根据当前模式为 Tab 设置合适的 LayoutParams。
     */
    private fun applyLayoutParams(tab: TextView) {
        // In fixed mode every tab has width 0 and weight 1. With three tabs, each gets an equal
        // third of the row width left after margins.
        val lp = if (mode == MODE_FIXED) {
            // 固定模式：等分平铺，weight = 1
            LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        } else {
            // 滚动模式：宽度自适应内容，按需滚动
            LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        }
        // Each side gets dp(4), so neighbouring tabs sit 8dp apart. dp truncates, so at density
        // 2.625 each side is 10px (10.5 truncated).
        lp.leftMargin = tabMargin
        lp.rightMargin = tabMargin
        tab.layoutParams = lp
    }

    /**
     * 根据模式切换可见性。
     */
    private fun switchMode(selectedMode: Int) {
        fixedLayout.visibility = if (selectedMode == MODE_FIXED) VISIBLE else GONE
        scrollLayout.visibility = if (selectedMode == MODE_SCROLLABLE) VISIBLE else GONE
        // Any value other than MODE_SCROLLABLE routes new tabs to fixedLayout, while fixedLayout
        // is visible only for exactly MODE_FIXED.
        tabStrip = if (selectedMode == MODE_SCROLLABLE) scrollStrip else fixedLayout
    }

    /**
     * 创建固定模式布局：LinearLayout。
     */
    private fun setupFixedLayout() {
        fixedLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // tabStrip is assigned here as well, so it is initialised before switchMode first runs.
        tabStrip = fixedLayout
        addView(fixedLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * 创建滚动模式布局：HorizontalScrollView > LinearLayout。
     */
    private fun setupScrollLayout() {
        scrollLayout = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
        }
        val innerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        scrollStrip = innerLayout
        // HorizontalScrollView measures its child without a width limit, so the strip can grow
        // wider than the screen and scroll.
        scrollLayout.addView(innerLayout)
        addView(scrollLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /** dp 转像素 */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
