/*
 * Plays a video or file attachment taken from a chat message passed in the intent, and offers to
 * save it or open it in another app. initData reads the message's media URL and name, builds the
 * data source factory and then the ExoPlayer media source from that URL. initView creates the
 * player, binds it to the view and prepares it with that source, so it expects initData to have
 * run first. A play overlay is shown or hidden from player state events. The more-dialog routes to
 * saveMedia, which downloads through the IM SDK and copies the file to public storage, or to
 * playMedia.
 */
package com.telmero.mcop.activity.player

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.telmero.libbase.base.BaseActivity
import com.telmero.libutils.StatusBarUtils
import com.telmero.mcop.R
import com.telmero.mcop.databinding.ActivityPlayerBinding
import com.telmero.mcop.utils.FileUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.dialog.MediaMoreBottomDialog
import com.telmero.mcop.viewmodel.PlayerViewModel
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.KitStorageUtils
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import io.rong.message.SightMessage

class PlayerActivity : BaseActivity<ActivityPlayerBinding, PlayerViewModel>() {

    /**
     * Created in initView and released and cleared in onDestroy; every use goes through a safe
     * call.
     */
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Stays null when buildMediaSource throws, because initData catches the exception and only
     * shows a toast.
     */
    private var mMediaSource: MediaSource? = null
    private var mMediaUrl: String? = null
    private var mMediaUri: Uri? = null
    private var mMessage: Message? = null
    /**
     * The play overlay inside the player view, looked up by id after the binding is attached.
     */
    private var vPlay: View? = null
    private var mMediaMoreDialog: MediaMoreBottomDialog? = null
    private var mFileName: String? = null
    /**
     * Filled by the download callback in saveMedia with the downloaded file's local path.
     */
    var mFileDownloadInfo: FileDownloadInfo? = null
    var mSightMessage: SightMessage? = null
    var mFileMessage: FileMessage? = null
    private var mDataSourceFactory: DataSource.Factory? = null

    override fun onCreateViewModel(): PlayerViewModel {
        return ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    override fun onCreateViewBinding(): ActivityPlayerBinding {
        return ActivityPlayerBinding.inflate(layoutInflater)
    }

    override fun subscribeUi() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        mFileDownloadInfo = FileDownloadInfo()
        // Only FileMessage and SightMessage content set the URL and name; any other content leaves
        // both null.
        mMessage = intent.getParcelableExtra("message")

        mMessage!!.let {
            if (it.content is FileMessage) {
                mMediaUrl = (it.content as FileMessage).mediaUrl.toString()
                mFileName = (it.content as FileMessage).name.toString()
            } else if (it.content is SightMessage) {
                mMediaUrl = (it.content as SightMessage).mediaUrl.toString()
                mFileName = (it.content as SightMessage).name.toString()
            }
        }
        mMediaUri = Uri.parse(mMediaUrl)

        // Must be set before buildMediaSource runs, since every branch there dereferences it with
        // !!.
        mDataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "App"))

        try {
            // A null extension makes the content type come from the URI alone.
            mMediaSource = buildMediaSource(mMediaUri!!, null);
        } catch (e: Exception) {
            ToastUtil.shortShow("不支持的播放格式")
        }
    }

    override fun initView() {
        StatusBarUtils.setFullScreen(this, false)

        mPlayer = SimpleExoPlayer.Builder(this).build()

        mViewBinding?.run {
            pvPlayer.player = mPlayer
            vPlay = pvPlayer.findViewById(R.id.v_play)

            vClose.setOnClickListener {
                finish()
            }
            vMore.setOnClickListener {
                showMoreDialog()
            }


        }

        vPlay?.let {
            // When playback has ended, seeking to 0 restarts it because playWhenReady is still
            // true. In any other state, setting playWhenReady resumes.
            it.setOnClickListener {
                mPlayer?.run {
                    // 播放完成时，重新开始
                    if (playbackState == Player.STATE_ENDED) {
                        seekTo(0L)
                    } else {
                        playWhenReady = true
                    }
                }
            }
        }

        mPlayer?.run {
            // Playback starts on its own once the source is prepared.
            playWhenReady = true
            prepare(mMediaSource!!)

            addAnalyticsListener(object : AnalyticsListener {
                override fun onPlayerStateChanged(
                    eventTime: AnalyticsListener.EventTime,
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Example: playing and READY hides the overlay. Paused in any state shows it.
                    // Playing and ENDED shows it again for a replay. Playing while BUFFERING or
                    // IDLE leaves it as it was.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        vPlay?.visibility = View.GONE
                    } else {
                        if (playWhenReady) {
                            if (playbackState == Player.STATE_ENDED) {
                                vPlay?.visibility = View.VISIBLE
                            }
                        } else {
                            vPlay?.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    private fun showMoreDialog() {
        // The dialog and its listener are built once and reused on every later tap.
        if (mMediaMoreDialog == null) {
            mMediaMoreDialog = MediaMoreBottomDialog(this)
            mMediaMoreDialog!!.setOnItemClickListener(object :
                MediaMoreBottomDialog.OnItemClickListener {
                override fun onSaveClick() {
                    saveMedia()
                }

                override fun onPlayMediaClick() {
                    playMedia()
                }

            })
        }
        mMediaMoreDialog!!.show()
    }

    private fun saveMedia() {
        // The download needs a live IM connection, a non-empty URL and write permission. Each
        // failed check shows a toast or requests permission, then returns.
        if (IMCenter.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Toast.makeText(this, getString(R.string.rc_notice_network_unavailable), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (TextUtils.isEmpty(mMediaUrl)) {
            Toast.makeText(this, getString(R.string.rc_ac_file_url_error), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!PermissionCheckUtil.checkPermissions(this, permissions)) {
            // Returns without waiting for the result, so the user must tap save again after
            // granting.
            PermissionCheckUtil.requestPermissions(this, permissions, 104)
            return
        }

        // Downloads the media of the original message. The callback receives the message with its
        // local path filled in.
        IMCenter.getInstance().downloadMediaMessage(mMessage, object : IRongCallback.IDownloadMediaMessageCallback {
            override fun onSuccess(message: Message?) {

                message?.let {
                    if (it.content is FileMessage) {
                        mFileMessage = it.content as FileMessage
                        // Rebuilds localPath as a Uri from its own string form, so that .path
                        // gives a file path string for FileDownloadInfo.
                        mFileMessage?.let { file -> file.localPath = Uri.parse(mFileMessage!!.localPath.toString()) }
                        mFileDownloadInfo?.path = mFileMessage!!.localPath.path
                        mFileDownloadInfo?.state = 6
                    } else if (it.content is SightMessage) {
                        mSightMessage = it.content as SightMessage
                        mSightMessage?.let { msg -> msg.localPath = Uri.parse(mSightMessage!!.localPath.toString()) }
                        mFileDownloadInfo?.path = mSightMessage!!.localPath.path
                        mFileDownloadInfo?.state = 6
                    }

                    // Copies the downloaded file into the public video folder. The toast appears
                    // only if that copy succeeds.
                    val ctx = this@PlayerActivity
                    if (KitStorageUtils.saveMediaToPublicDir(
                            ctx,
                            FileUtil.createNewFile(mFileDownloadInfo?.path),
                            "video"
                        )){
                        Toast.makeText(
                            ctx,
                            "${ctx.getString(R.string.rc_ac_video_preview_downloaded)}/sdcard/Movies/${ctx.mFileName}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onProgress(message: Message?, progress: Int) {
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                // onProgress and onCanceled do nothing, so only success and error are reported.
                ToastUtil.shortShow("下载失败")
            }

            override fun onCanceled(message: Message?) {
            }

        })

    }

    private fun playMedia() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Starts the viewer as a new task and clears that task. Read permission is granted for the
        // URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Hands over the message's media URI, not the downloaded copy.
        intent.setDataAndType(mMediaUri, "video/*")
        startActivity(intent)
    }

    private fun buildMediaSource(uri: Uri, extension: String?): MediaSource {
        // inferContentType looks at the URI's path. Example: a path ending in .m3u8 gives
        // TYPE_HLS, and one ending in .mpd gives TYPE_DASH. A plain .mp4 falls to TYPE_OTHER and
        // is played progressively.
        val type = Util.inferContentType(uri, extension)
        return when (type) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(mDataSourceFactory!!).createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(mDataSourceFactory!!).createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(mDataSourceFactory!!).createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mDataSourceFactory!!).createMediaSource(uri)
            }
            else -> {
                // Caught in initData, where it becomes an unsupported-format toast.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the player view so its surface can resume.
        mViewBinding?.pvPlayer?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's decoders and resources. The dialog is dismissed so it is not left
        // attached to the destroyed activity.
        mPlayer?.release()
        mPlayer = null
        mMediaSource = null
        mMediaMoreDialog?.dismiss()
    }

    /**
     * Holds download results for saveMedia. Here only path and state are written, and state is set
     * to 6 on success.
     */
    class FileDownloadInfo {
        var state = 0
        var path: String? = null
        var progress = 0
    }

    companion object {
        const val MEDIA_URL = "mediaUrl"
    }

}
