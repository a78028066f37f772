/*
 * Runs a network diagnostics screen that shows the device's public IPv4 address (fetched over
 * HTTP) and its local IPv4/IPv6 address, and starts a ping and a route trace to the host of the
 * saved server_path. Ping output comes from a worker thread as Messages to PingHandler on the main
 * thread. Route output arrives through a callback that switches to the UI thread with
 * runOnUiThread. Both append to StringBuilders owned by the activity and set their own finish
 * flag, and setUploadState restyles the upload button only when both flags are true. Upload writes
 * the collected text to a log file and sends it with LogUploadUtils.
 */
package com.telmero.mcop.activity.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.allen.library.SuperTextView
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.ThreadUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.utils.CollectLogUtil
import com.telmero.mcop.utils.FileUtil
import com.telmero.mcop.utils.GetIPv6Address
import com.telmero.mcop.utils.LogUploadUtils
import com.telmero.mcop.utils.TraceRouteByPing
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

// 网络检测
@Route(path = "/setting/checknetactivity")
class CheckNetActivity : BaseActivity() {

    private val PUBLIC_IP_CMD = "curl ipv4.icanhazip.com"
    /**
     * Holds all ping output shown in tvPingContent and copied into the upload report; the ping
     * click clears it before each run.
     */
    private val mPingStringBuilder = StringBuilder()
    private val mRouteStringBuilder = StringBuilder()
    private var tvUpload: TextView? = null
    /**
     * Address taken from the last route line that contained "(" and matched against later lines to
     * detect that the trace is done; both test clicks reset it to null.
     */
    private var mRouteIp: String? = null
    /**
     * Set only by PingHandler when the ping summary arrives; together with isRouteFinish it
     * decides the upload button's label and background.
     */
    private var isPingFinish = false
    private var isRouteFinish = false

    private var superTextView: SuperTextView? = null
        //公共IP
    private var tvPublicIp: TextView? = null
    private var tvPublicIpReload: TextView? = null
        //手机IP
    private var tvPhoneIp: TextView? = null
    private var tvPhoneIpReload: TextView? = null
        //Ping
    private var tvPingContent: TextView? = null
    private var svPing: NestedScrollView? = null
        //路由
    private var tvRouteContent: TextView? = null
    private var svRoute: NestedScrollView? = null
    /**
     * Must exist before initView runs, because initView fires the ping click at once and
     * executePingCmd dereferences it with !!.
     */
    private var pingHandler: PingHandler? = null

    /**
     * Runs a shell command on a worker thread and forwards each output line to pingHandler as a
     * Message, so the UI is only touched on the handler's thread.
     */
    private class PingTask internal constructor(// 私有变量存储ping命令和handler
        private val ping: String,
        private val pingHandler: PingHandler, private val delay: Long, private var target: Int
    ) :
        Runnable {
        /**
         * Reads all of stdout before stderr, then sleeps delay seconds; any exception is printed
         * and the finally block still closes both readers and destroys the process.
         */
        override fun run() {
            var process: Process? = null
            var inputReader: BufferedReader? = null
            var errorReader: BufferedReader? = null
            try {
                process = Runtime.getRuntime().exec(ping)
                inputReader = BufferedReader(InputStreamReader(process.inputStream))
                errorReader = BufferedReader(InputStreamReader(process.errorStream))

                // For a non-blank line, trimIndent drops the template's blank first and last lines
                // and the common indent, so each message is the line without leading whitespace
                // plus one newline.
                var line: String?
                // 读取正常输出
                while (inputReader.readLine().also { line = it } != null) {
                    "\n                    $line\n                    \n                    ".trimIndent()
                        .apply {
                            // Stdout lines are tagged with the caller's target code, so the
                            // handler branch that runs depends on what executePingCmd passed.
                            val message = pingHandler.obtainMessage()
                            message.obj = this
                            message.what = target
                            message.sendToTarget()
                        }

                }
                // 读取错误输出
                while (errorReader.readLine().also { line = it } != null) {
                    "\n                    $line\n                    \n                    ".trimIndent()
                        .apply {
                            // Stderr lines are always tagged 10 and reach the same handler branch
                            // as ping output, so errors are appended to the ping text.
                            val message = pingHandler.obtainMessage()
                            message.obj = this
                            message.what = 10
                            message.sendToTarget()
                        }
                }
                // 等待 delay 秒
                Thread.sleep(delay * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    inputReader?.close()
                    errorReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                process?.destroy()
            }
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_check_net
    }

    private fun initData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Created here on the main thread, so Handler() binds to the main looper and handleMessage
        // can update views.
        pingHandler = PingHandler(this)
        initData()
        initView()
        requestData()
    }

    private fun initView() {
        superTextView = findViewById(R.id.tv_super_text)
        superTextView?.leftIconIV?.setOnClickListener { finish() }
        tvPublicIp = findViewById(R.id.tv_public_ip)
        tvPhoneIp = findViewById(R.id.tv_phone_ip)
        tvPingContent = findViewById(R.id.tv_ping_content)
        tvRouteContent = findViewById(R.id.tv_route_content)
        tvPublicIpReload = findViewById(R.id.tv_public_ip_reload)
        tvPhoneIpReload = findViewById(R.id.tv_phone_ip_reload)
        tvUpload = findViewById(R.id.tv_upload_data)
        val rxPermissions = RxPermissions(this)
        // Each tap asks for WRITE_EXTERNAL_STORAGE; upload runs only when it is granted, otherwise
        // a dialog explains which permission to enable in settings.
        tvUpload?.setOnClickListener {
            val disposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ?.subscribe { granted ->
                    if (granted) {
                        upload()
                    } else {
                        var permissionTips =
                            getResources().getString(R.string.please_set_the_permission_allowed) + "\n" + getResources().getString(
                                R.string.write_storage_permission
                            )
                        PermissionDialogUtils2.permissionSettingDialog(this, permissionTips)
                    }
                }
            disposable?.isDisposed
        }
        svPing = findViewById(R.id.sv_ping)
        svRoute = findViewById(R.id.sv_route)

        val tvPingClick: TextView = findViewById(R.id.tv_ping_click)
        val tvRouteClick: TextView = findViewById(R.id.tv_route_click)

        //公共IP刷新点击事件
        tvPublicIpReload?.setOnClickListener {
            getPublicIpAddress()
        }
        //手机IP刷新点击事件
        tvPhoneIpReload?.setOnClickListener {
            tvPhoneIp?.setText(getPhoneIPAddress(this))
        }

        //ping测试点击事件
        tvPingClick.setOnClickListener {
            // Restarting ping clears its finish flag, and setUploadState then shows the checking
            // label until both tests finish again.
            isPingFinish = false
            mRouteIp = null
            setUploadState()
            val path: String = SharedPreferencesUtils.getParam(
                "server_path",
                "https://server.example"
            ) as String
            var tempArr: List<String> = path.split("//")
            mPingStringBuilder.clear()
            // Builds "ping -c 4 -i 1 -s 64 host" and tags its output with 10, the code PingHandler
            // appends to the ping view.
            executePingCmd(spellPing(tempArr[1].toString()), 10)
        }
        //默认是执行一次的
        tvPingClick.performClick()


        //路由测试点击事件
        tvRouteClick.setOnClickListener {
            isRouteFinish = false
            mRouteIp = null
            setUploadState()
            val ping = TraceRouteByPing()
            // The trace runs off the main thread; the callback below returns to the UI thread
            // before touching views, flags or mRouteStringBuilder.
            ThreadUtil.excute {
                val path: String = SharedPreferencesUtils.getParam(
                    "server_path",
                    "https://server.example"
                ) as String
                var tempArr: List<String> = path.split("//")
                mRouteStringBuilder.clear()
                ping.execute(30,
                    tempArr[1],
                    object : TraceRouteByPing.IOutputCallback {
                        override fun onAppend(
                            output: String?,
                            finished: Boolean,
                            reachedHost: Boolean
                        ) {
                            // The check runs before mRouteIp is updated, so a line is compared
                            // with the address taken from an earlier line, never with its own.
                            // Every line containing "(" replaces mRouteIp.
                            runOnUiThread {
                                if (!TextUtils.isEmpty(mRouteIp)) {
                                    if (output?.contains(mRouteIp!!) == true) {
                                        isRouteFinish = true
                                        setUploadState()
                                    }
                                }
                                if (output?.contains("(") == true) {
                                    mRouteIp = getExtractWithRegex(output)
                                }
                                mRouteStringBuilder.append(output).append("\n")
                                tvRouteContent?.text =
                                    mRouteStringBuilder.toString()
                                // Scrolling to the child's full height keeps the newest route line
                                // visible.
                                svRoute?.smoothScrollTo(
                                    0,
                                    svRoute!!.getChildAt(0).height
                                )
                            }
                        }
                    })
            }
        }
        // Runs the route test once on open; it runs at the same time as the ping started just
        // above.
        tvRouteClick.performClick()
    }

    fun getExtractWithRegex(text: String): String {
        return text.substringAfter("(").substringBefore(")")
    }

    /**
     *   上传文件至服务器
     */
    private fun upload() {
        // 先总删除log中所有的文件
        FileUtil.deleteDir(CollectLogUtil.LOG_FILE_PATH)
        // Deleting the log directory first leaves the file written below as the only file there.
        // The report then holds both IP labels followed by the ping text and the route text.
        val resultContents = StringBuilder()
        resultContents.append(getString(R.string.public_net_ip_tips)).append(tvPublicIp?.text)
            .append("\n")
        resultContents.append(getString(R.string.phone_ip_tips)).append(tvPhoneIp?.text)
            .append("\n")
        resultContents.append("ping服务器域名：").append("\n")
        resultContents.append(mPingStringBuilder.toString())
            .append("\n")
        resultContents.append("路由路径：").append("\n")
        resultContents.append(mRouteStringBuilder.toString())
        val currentUser = UserUtils.getLocalUser()
        val fileName = CollectLogUtil.getLogFileName(this, currentUser?.loginName)
        CollectLogUtil.writeTxtToFile(
            resultContents.toString(), CollectLogUtil.LOG_FILE_PATH,
            fileName
        )
        // Sends the file just written, using the same directory plus name given to writeTxtToFile.
        LogUploadUtils.uploadFile(CollectLogUtil.LOG_FILE_PATH + fileName, "178447")
    }

    /**
     * Fills both IP fields on open; the reload buttons call the same code later.
     */
    private fun requestData() {
        getPublicIpAddress()
        tvPhoneIp?.setText(getPhoneIPAddress(this))
    }

    /**
     * Takes the "&"-separated list from GetIPv6Address and strips any "/" suffix from the chosen
     * entry, for example "a&b&c/64" with index 2 gives "c". It returns "" when there is no "&" or
     * too few entries.
     */
    private fun getIpv6(index: Int): String {
        val getIPv6Address = GetIPv6Address()
        val address = getIPv6Address.ipv6AddrString
        val split = if (address?.contains("&") == true) address.split("&") else null
        return if (split != null && split.size > index) {
            split[index].split("/").toTypedArray()[0]
        } else {
            ""
        }
    }

    private fun setUploadState() {
        // Only changes the label and background; the upload click listener does not read these
        // flags.
        val uploadAble = isPingFinish && isRouteFinish
        if (tvUpload != null) {
            tvUpload?.setText(getText(if (uploadAble) R.string.upload_data_tips else R.string.net_checking_tips))
            tvUpload?.setBackground(getDrawable(if (uploadAble) R.drawable.btn_primary_shape else R.drawable.btn_gray_shape))
        }
    }

    //通过ThreadUtil异步请求获取公共 IP 地址
    private fun getPublicIpAddress() {
        // The HTTP request runs on a worker thread; only the final text update goes back through
        // runOnUiThread.
        ThreadUtil.excute {
            try {
                // The lookup URL can be overridden through the "ip_lookup_url" preference; any
                // status other than 200 leaves the field unchanged, and I/O errors are only
                // printed.
                val url = URL(SharedPreferencesUtils.getParam("ip_lookup_url", "https://ipv4.icanhazip.com") as String)
                val connection = url.openConnection() as HttpURLConnection
                val responseCode: Int = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream: InputStream = connection.inputStream
                    val bufferedReader = BufferedReader(
                        InputStreamReader(inputStream, "utf-8")
                    )
                    // Each response line is appended with one trailing newline, so a one-line
                    // reply shows as the address followed by a newline.
                    val response = StringBuilder()
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        ("\n                    " + line + "\n                    \n" +
                                "                    ").trimIndent()
                            .also { response.append(it) }
                    }
                    inputStream.close()
                    runOnUiThread {
                        tvPublicIp?.setText(response.toString())
                    }
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    // 获取手机的IP地址
    private fun getPhoneIPAddress(context: Context): String? {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns null when there is no connected network or its type is neither mobile nor Wi-Fi;
        // otherwise the result looks like "ipv4/ipv6".
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                //当前使用2G/3G/4G网络
                try {
                    // On mobile data the first non-loopback IPv4 found across all interfaces is
                    // used, paired with IPv6 entry 3; if none is found, control falls through to
                    // return null.
                    val en = NetworkInterface.getNetworkInterfaces()
                    while (en.hasMoreElements()) {
                        val intf = en.nextElement()
                        val enumIpAddr = intf.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                if (inetAddress is Inet4Address) {
                                    return inetAddress.getHostAddress()+"/"+getIpv6(3)
                                }
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                //当前使用无线网络
                val wifiManager = context.getSystemService(WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // Wi-Fi reports the address as an int, converted below, and pairs it with IPv6
                // entry 2 instead of 3.
                val ipAddress: String = intIP2StringIP(wifiInfo.ipAddress)
                return ipAddress+"/"+getIpv6(2)
            }
        }
        return null
    }

    //将得到的整型数字的IP转换IP格式
    fun intIP2StringIP(ip: Int): String {
        //小端，所以要使用右移
        return """${(ip and 0xFF)}.${((ip shr 8) and 0xFF)}.${((ip shr 16) and 0xFF)}.${((ip shr 24) and 0xFF)}"""
    }

    /**
     * Passes a delay of 1, so the task waits one second after the command's output ends before
     * cleaning up.
     */
    private fun executePingCmd(cmdString: String, target: Int) {
        ThreadUtil.excute(
            PingTask(
                cmdString,
                pingHandler!!,
                1,
                target
            )
        )
    }

    /**
     * Four echo requests, one second apart, with a 64-byte payload.
     */
    private fun spellPing(ip: String): String {
        return "ping -c 4  -i 1  -s 64 $ip"
    }

    private fun tracertIp(ip: String): String {
        return "tracert $ip"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops messages still queued for the handler, so lines posted after destruction are not
        // handled.
        pingHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Holds the activity weakly; once it has been collected, incoming lines are ignored instead of
     * touching its views.
     */
    private class PingHandler internal constructor(activity: CheckNetActivity?) : Handler() {
        private val weakReference: WeakReference<CheckNetActivity?> = WeakReference(activity)

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10 -> {
                    val content = msg.obj as String
                    val activity: CheckNetActivity? = weakReference.get()
                    if (activity != null) {
                        // "packets transmitted" is part of ping's closing statistics, so seeing it
                        // marks the ping as finished before the line is appended.
                        if (content.contains("packets transmitted")) {
                            activity.isPingFinish = true
                            activity.setUploadState()
                        }
                        activity.mPingStringBuilder.append(content)
                        activity.tvPingContent?.text =
                            activity.mPingStringBuilder.toString()
                        activity.svPing?.smoothScrollTo(0, activity.svPing!!.getChildAt(0).height)
                    }
                }
                // Code 20 replaces the public IP text with the message content instead of
                // appending it.
                20 -> {
                    val content = msg.obj as String
                    weakReference.get()?.tvPublicIp?.setText(content)
                }
            }
        }
    }

}
