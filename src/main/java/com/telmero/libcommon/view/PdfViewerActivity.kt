/*
 * Shows a PDF named by the intent's fileUrl and fileName extras under a watermark of the local
 * user. initData reads the extras, initView sets the title and watermark, requestData asks the
 * view model to fetch the file, and subscribeUi hands each fetched response body to the PDF view
 * as a stream, with a progress bar shown until loading ends or fails.
 */
package com.telmero.libcommon.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.libbase.base.BaseActivity
import com.telmero.libcommon.databinding.ActivityPdfViewerBinding
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.viewmodel.PdfViewerViewModel
import com.telmero.libutils.StatusBarUtils
import com.telmero.libwidget.watermark.WaterMask
import okhttp3.ResponseBody
import java.io.InputStream

@Route(path = "/common/pdfvieweractivity")
class PdfViewerActivity : BaseActivity<ActivityPdfViewerBinding, PdfViewerViewModel>() {
    private var mFileUrl: String? = null
    private var mFileName: String? = null

    override fun onCreateViewBinding(): ActivityPdfViewerBinding {
        return ActivityPdfViewerBinding.inflate(layoutInflater)
    }

    override fun onCreateViewModel(): PdfViewerViewModel {
        return ViewModelProvider(this)[PdfViewerViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        mFileUrl = intent.getStringExtra("fileUrl")
        mFileName = intent.getStringExtra("fileName")
    }

    override fun initView() {
        StatusBarUtils.setFullScreen(this, false)
        mViewBinding?.apply {
            // The watermark draws the local user's name and code; both are null when getLocalUser
            // returns null.
            WaterMask.getInstance().setTextSize(14f).show(vWaterMask, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)
            ivBack.setOnClickListener { finish() }
            if (!TextUtils.isEmpty(mFileName)) {
                // Only the last extension is dropped, e.g. "plan.v2.pdf" becomes "plan.v2"; with
                // no fileName the layout's own title stays.
                tvTitle.text = removeFileExtension(mFileName!!)
            }
        }
    }

    override fun requestData() {
        super.requestData()
        mViewModel?.run {
            // A missing or empty fileUrl makes no request, so the viewer stays empty.
            if (!TextUtils.isEmpty(mFileUrl)) {
                requestFileStream(mFileUrl!!)
            }
        }
    }

    override fun subscribeUi() {
        mViewModel?.run {
            // Runs once per emitted body; the PDF view reads the body's stream directly.
            fileStreamLiveData.observe(this@PdfViewerActivity) { body: ResponseBody ->
                val inputStream: InputStream = body.byteStream()
                loadPdfFromUri(inputStream)
            }
        }
    }

    private fun loadPdfFromUri(inputStream: InputStream) {
        mViewBinding?.run {
            progressBar.visibility = View.VISIBLE
            vPdfViewer.fromStream(inputStream)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .onLoad { progressBar.visibility = View.GONE }
                .onError {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this@PdfViewerActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }.load()
        }
    }

    fun removeFileExtension(filename: String): String {
        // Matches the last dot and everything after it, since the tail may hold no other dot:
        // "README" is unchanged and ".env" becomes an empty string.
        val regex = Regex("\\.[^.]*$")
        return filename.replace(regex, "")
    }
}
