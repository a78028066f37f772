/*
 * Shows a swipeable run of full-screen guide images and reveals the start button only on the last
 * one. The image list from the extra backs an inline PagerAdapter that makes one ImageView per
 * page; a page-change listener drives the button, and the button hands off to the main screen and
 * closes the guide.
 */
package com.telmero.mcop.activity.guide

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.telmero.librouter.RouterUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.network.web.response.GuideInfoResp

/**
 * Guide pages of a new version (extra "guide": GuideInfoResp, shown once per version by Splash and
 * Login). The images page by swipe; the button on the last page opens Main, as Splash does.
 */
class GuideActivity : BaseActivity() {

    override fun getContentViewResId(): Int = R.layout.activity_guide

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra or image list gives an empty list: the pager has no pages and, since 0
        // >= -1, the button shows at once.
        val images = (intent.getSerializableExtra("guide") as? GuideInfoResp)?.imgPath.orEmpty()
        val pager = findViewById<ViewPager>(R.id.banner_guide_content)
        val btExperience = findViewById<Button>(R.id.bt_experience)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(image).load(images[position]).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // With 3 images the button is shown at position 2 and hidden at positions 0 and 1.
        val showButton = { position: Int -> btExperience.visibility = if (position >= images.size - 1) View.VISIBLE else View.GONE }
        // Called once by hand because onPageSelected does not fire for the first page.
        showButton(0)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showButton(position)
        })
        btExperience.setOnClickListener {
            RouterUtils.MainRouter.startMainActivity(false)
            finish()
        }
    }
}
