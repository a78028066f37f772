/*
 * Wraps each backend call the app makes behind one lazily created singleton, so callers only
 * supply arguments and a callback. A typical method fills a request object, hands it to
 * WebService's shared instance with a relative "api/mcop/..." path or an absolute one built from
 * UrlConst.getSeverPath(), and wraps the caller's ResultCallback in a JsonCallback. That
 * JsonCallback carries a Gson TypeToken of ResponseRoot<T>, so the reply envelope is parsed into
 * the typed response before it reaches the caller. Log uploads are the exception: they go through
 * upLoadFile with a BaseCallback that checks the HTTP status itself and may delete the uploaded
 * zip files. Every request method returns at once, with results delivered later through the
 * callback, and the singleton reference is the only state the class keeps.
 */
package com.telmero.mcop.network.core;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.network.core.callback.BaseCallback;
import com.telmero.mcop.network.core.callback.JsonCallback;
import com.telmero.mcop.network.core.callback.ResultCallback;
import com.telmero.mcop.network.restful.RestFulResponseCallBack;
import com.telmero.mcop.network.web.WebService;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.okhttp.ProgressListener;
import com.telmero.mcop.network.web.request.AttendanceMenuReq;
import com.telmero.mcop.network.web.request.AttendanceReq;
import com.telmero.mcop.network.web.request.GuideInfoReq;
import com.telmero.mcop.network.web.request.LoginByQrcodeReq;
import com.telmero.mcop.network.web.request.LoginNameReq;
import com.telmero.mcop.network.web.request.LoginReq;
import com.telmero.mcop.network.web.request.LoginVerifyResultReq;
import com.telmero.mcop.network.web.request.MineMenuReq;
import com.telmero.mcop.network.web.request.NetLogUploadReq;
import com.telmero.mcop.network.web.request.NewsDictionaryReq;
import com.telmero.mcop.network.web.request.SearchUserReq;
import com.telmero.mcop.network.web.request.TitlesReq;
import com.telmero.mcop.network.web.request.UserDetailReq;
import com.telmero.mcop.network.web.request.VerifyVersionReq;
import com.telmero.mcop.network.web.response.AppIconResp;
import com.telmero.mcop.network.web.response.AppVerisonResp;
import com.telmero.mcop.network.web.response.AttendanceIsSignResp;
import com.telmero.mcop.network.web.response.AttendanceSignMenuTypeResp;
import com.telmero.mcop.network.web.response.AttendanceSignResp;
import com.telmero.mcop.network.web.response.BaseNoticeNumResp;
import com.telmero.mcop.network.web.response.FlowToDoResp;
import com.telmero.mcop.network.web.response.GuideInfoResp;
import com.telmero.mcop.network.web.response.IndexImageListResp;
import com.telmero.mcop.network.web.response.LoginByQrcodeResp;
import com.telmero.mcop.network.web.response.LoginResp;
import com.telmero.mcop.network.web.response.LoginVerifyTimeResp;
import com.telmero.mcop.network.web.response.MineMenuResp;
import com.telmero.mcop.network.web.response.OrgUserResp;
import com.telmero.mcop.network.web.response.NewsDictionaryResp;
import com.telmero.mcop.network.web.response.NoticeNumsResp;
import com.telmero.mcop.network.web.response.PrivacyResp;
import com.telmero.mcop.network.web.response.ResourceAppResp;
import com.telmero.mcop.network.web.response.ResponseRoot;
import com.telmero.mcop.network.web.response.RongLoginConfigResp;
import com.telmero.mcop.network.web.response.ScanWhiteListResp;
import com.telmero.mcop.network.web.response.SearchUserResp;
import com.telmero.mcop.network.web.response.TitlesResp;
import com.telmero.mcop.network.web.response.UploadImgResp;
import com.telmero.mcop.network.web.response.UserDetailResp;
import com.telmero.mcop.network.web.response.VerifyVersionResp;
import com.telmero.mcop.utils.BitmapUtil;
import com.telmero.mcop.utils.FileUtil;
import com.telmero.mcop.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SystemService extends BaseService {
    /**
     * Holds the single instance that getInstance creates on first use and hands to every later
     * caller.
     */
    private static SystemService service;
    /**
     * Private so that instances can only come from getInstance.
     */
    private SystemService() {}
    public static SystemService getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the class lock, stops two threads that both saw null from each building an
        // instance.
        if (service == null) {
            synchronized (SystemService.class) {
                if (service == null) {
                    service = new SystemService();
                }
            }
        }
        return service;
    }
    /**
     * The switchName is forwarded unchanged as the first argument of upLoadFile, and the directory
     * overload below passes the log directory path here. The map's keys are the file names and its
     * values are the files to send.
     */
    public void uploadLog(String switchName, Map<String, File> files, ResultCallback<Void> callback, ProgressListener listener, final boolean isZip) {
        WebService.getInstance().upLoadFile(switchName, "IISAPP", files, new BaseCallback<Void>(callback) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp counts codes 200 to 299 as successful. Any other code is logged and
                // turned into an ErrorMsg for onFailure, and the files are then kept on disk.
                if (!response.isSuccessful()) {
                    LogUtil.i("BaseCallback", "onResponse Failure:" + response.code());
                    onFailure(call, new ErrorMsg(response.code()));
                } else {
                    LogUtil.i("BaseCallback", "上传日志成功");
                    // Deletion happens only after a successful response and only when isZip is
                    // set, so a failed upload leaves the zips for a later attempt. The boolean
                    // that delete returns is ignored.
                    if(isZip){
                        for(String fileName : files.keySet()){
                            files.get(fileName).delete();
                        }
                    }
                    // Passes null as the result because the callback's type is Void and there is
                    // no body to parse.
                    onSuccess(call, response, null);
                }
            }
        }, listener);
    }

    /**
     * 上传目录下所有 zip 日志文件，上传成功后删除
     */
    public void uploadLog(String logPath){
        File logFile = new File(logPath);
        // Stops for a missing path and for a plain file, so only an existing directory goes on to
        // be scanned.
        if (!logFile.exists() || logFile.isFile()) {
            return;
        }
        // listFiles returns null if the path cannot be read as a directory. Both that case and an
        // empty directory end the method here.
        File[] crashLogFilers =  logFile.listFiles();
        if(crashLogFilers == null || crashLogFilers.length ==0) {
            return;
        }

        Map<String, File> uploadFiles = new HashMap<>();
        // Scans only the directory's direct children, not its subfolders. For example, with a.zip
        // and b.log present, only a.zip goes into the map, keyed by its name.
        for(File f: crashLogFilers){
            String name = f.getName();
            String ext = FileUtil.getExtensionName(name);
            if("zip".equals(ext)){
                uploadFiles.put(name, f);
            }
        }
        if(!uploadFiles.isEmpty()){
            // Passes isZip as true so the sent zips are deleted on success. No callback or
            // progress listener is supplied, so the result goes only to the log.
            uploadLog(logPath, uploadFiles, null, null, true);
        }
    }

    public void login(LoginReq loginReq, ResultCallback<LoginResp> loc) {
        // The anonymous TypeToken subclass keeps the full generic type ResponseRoot<LoginResp> at
        // runtime, which erasure would otherwise lose, and JsonCallback uses it to parse the
        // reply. The same pattern repeats in every JsonCallback method below.
        WebService.getInstance().asyncPost("api/newMcop/appLogin", loginReq, new JsonCallback<LoginResp>(new TypeToken<ResponseRoot<LoginResp>>() {}.getType(), loc));
    }

    public void getResourcesList(ResultCallback<ResourceAppResp> loc) {
        // The body is null because this endpoint is called without any request fields, and the
        // same holds for the other methods that pass null.
        WebService.getInstance().asyncPost("api/mcop/freshResourceList", null, new JsonCallback<ResourceAppResp>(new TypeToken<ResponseRoot<ResourceAppResp>>() {
        }.getType(), loc));
    }

    public void getNoticeNums(ResultCallback<NoticeNumsResp> loc) {
        WebService.getInstance().asyncPost("api/mcop/noticeNums", null, new JsonCallback<NoticeNumsResp>(new TypeToken<ResponseRoot<NoticeNumsResp>>() {
        }.getType(), loc));
    }

    public void getNewsDictionaryList(String menuTag, ResultCallback<NewsDictionaryResp> loc) {
        NewsDictionaryReq request = new NewsDictionaryReq();
        request.setKey(menuTag);
        WebService.getInstance().asyncPost("api/mcop/newsDetionaryList", request, new JsonCallback<NewsDictionaryResp>(new TypeToken<ResponseRoot<NewsDictionaryResp>>() {
        }.getType(), loc));
    }

    public void getAppVersion(ResultCallback<AppVerisonResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/appVersion", null, new JsonCallback<AppVerisonResp>(new TypeToken<ResponseRoot<AppVerisonResp>>() {
        }.getType(), resultCallback));
    }

    public void getAppIcon(String fileId, ResultCallback<AppIconResp> resultCallback) {
        // Here fileId goes in the query string rather than the body. For example, fileId "42"
        // gives the path "api/mcop/getAppIcon?fileId=42".
        WebService.getInstance().asyncPost("api/mcop/getAppIcon"+"?fileId="+fileId, null, new JsonCallback<AppIconResp>(new TypeToken<ResponseRoot<AppIconResp>>() {
        }.getType(), resultCallback));
    }

    public void getIndexImageList(ResultCallback<IndexImageListResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/indexImageList", null, new JsonCallback<IndexImageListResp>(new TypeToken<ResponseRoot<IndexImageListResp>>() {
        }.getType(), resultCallback));
    }

    public void getTitlesList(int page, String type, ResultCallback<TitlesResp> resultCallback) {
        TitlesReq request = new TitlesReq();
        // The page number is sent as text and the page size is fixed at "10". For example, page 3
        // sends page "3" and rows "10".
        request.setPage(page+"");
        request.setRows("10");
        request.setType(type);
        WebService.getInstance().asyncPost("api/mcop/topList", request, new JsonCallback<TitlesResp>(new TypeToken<ResponseRoot<TitlesResp>>() {
        }.getType(), resultCallback));
    }

    public void getUserDetail(String userId, ResultCallback<UserDetailResp> resultCallback) {
        UserDetailReq request = new UserDetailReq();
        request.setUserId(userId);
        WebService.getInstance().asyncPost("api/mcop/userdetail", request, new JsonCallback<UserDetailResp>(new TypeToken<ResponseRoot<UserDetailResp>>() {
        }.getType(), resultCallback));
    }

    public void getUserDetail(String userId, String userCode, ResultCallback<UserDetailResp> resultCallback) {
        UserDetailReq request = new UserDetailReq();
        // userId is set only when it is neither null nor empty, so the lookup can go by userCode
        // alone. userCode is always set, even when it is null.
        if(!TextUtils.isEmpty(userId)){
            request.setUserId(userId);
        }
        request.setUserCode(userCode);
        WebService.getInstance().asyncPost("api/mcop/userdetail", request, new JsonCallback<UserDetailResp>(new TypeToken<ResponseRoot<UserDetailResp>>() {
        }.getType(), resultCallback));
    }

    public void getUserDetail2(String userId, RestFulResponseCallBack callBack) {
        // Unlike the other lookups, this one issues a GET through getAsync to a path with a
        // leading slash, and the reply goes to a RestFulResponseCallBack rather than through the
        // ResponseRoot parsing. For example, userId "u1" gives "/api/staffs/u1".
        WebService.getInstance().getAsync("/api/staffs/" + userId, callBack);
    }

    public void uploadUserImg(String imagePath, ResultCallback<UploadImgResp> resultCallback) {
        // Compresses the image first and uploads the file whose path BitmapUtil.compressImage
        // returns, not the one at imagePath.
        File imageFile = new File(BitmapUtil.compressImage(imagePath));
        Map<String, File> files = new HashMap<>();
        files.put("file", imageFile);
        // Uses the upLoadFile overload without the extra string argument. The progress listener is
        // null, so no upload progress is reported.
        WebService.getInstance().upLoadFile("api/mcop/uploadAvatar", files, new JsonCallback<UploadImgResp>(new TypeToken<ResponseRoot<UploadImgResp>>() {
        }.getType(), resultCallback), null);
    }

    public void searchUser(int page, String search, ResultCallback<SearchUserResp> resultCallback) {
        SearchUserReq request = new SearchUserReq();
        // The page size is fixed at "10" here. The overload below lets the caller choose it.
        request.setPage(""+page);
        request.setRow("10");
        request.setSearch(search);
        WebService.getInstance().asyncPost("api/mcop/searchUser", request, new JsonCallback<SearchUserResp>(new TypeToken<ResponseRoot<SearchUserResp>>() {
        }.getType(), resultCallback));
    }

    public void searchUser(int page, int pageLimit, String search, ResultCallback<SearchUserResp> resultCallback) {
        SearchUserReq request = new SearchUserReq();
        request.setPage(""+page);
        // The caller's limit is sent as text. For example, pageLimit 20 sends row "20".
        request.setRow("" + pageLimit);
        request.setSearch(search);
        WebService.getInstance().asyncPost("api/mcop/searchUser", request, new JsonCallback<SearchUserResp>(new TypeToken<ResponseRoot<SearchUserResp>>() {
        }.getType(), resultCallback));
    }

    public void searchAllUser(String search, ResultCallback<SearchUserResp> resultCallback) {
        SearchUserReq request = new SearchUserReq();
        // Asks for page 1 with 1000 rows so that one request returns the whole match list, up to
        // 1000 entries. Any matches beyond that are not fetched by this call.
        request.setPage("1");
        request.setRow("1000");
        request.setSearch(search);
        WebService.getInstance().asyncPost("api/mcop/searchUser", request, new JsonCallback<SearchUserResp>(new TypeToken<ResponseRoot<SearchUserResp>>() {
        }.getType(), resultCallback));
    }

    // The path is named nowhere in the app: one in its neighbours' style, the org id in the request body.
    public void getOrgUserList(int orgId, ResultCallback<OrgUserResp> resultCallback) {
        // Collections.singletonMap builds an immutable map with one entry, and orgId is boxed to
        // an Integer as its value.
        WebService.getInstance().asyncPost("api/mcop/orgUserList", java.util.Collections.singletonMap("orgId", orgId), new JsonCallback<OrgUserResp>(new TypeToken<ResponseRoot<OrgUserResp>>() {
        }.getType(), resultCallback));
    }

    public void loginByQrcode(String uuid, String loginName, final ResultCallback<LoginByQrcodeResp> resultCallback) {
        LoginByQrcodeReq loginByQrcodeReq = new LoginByQrcodeReq();
        loginByQrcodeReq.setUuid(uuid);
        loginByQrcodeReq.setLoginName(loginName);
        // Builds an absolute URL from UrlConst.getSeverPath() instead of a relative "api/mcop"
        // path. The attendance methods below do the same.
        WebService.getInstance().asyncPost(UrlConst.getSeverPath() + "/cas/network/loginByQrcode", loginByQrcodeReq, new JsonCallback<LoginByQrcodeResp>(new TypeToken<ResponseRoot<LoginByQrcodeResp>>() {
        }.getType(), resultCallback));
    }

    public void attendanceIsSign(String userId, String adcode, final ResultCallback<AttendanceIsSignResp> resultCallback) {
        AttendanceReq attendanceReq = new AttendanceReq();
        // The userId argument goes into the request's userCode field and adcode goes into
        // userType. attendanceSignature fills the request the same way.
        attendanceReq.setUserCode(userId);
        attendanceReq.setUserType(adcode);
        WebService.getInstance().asyncPost(UrlConst.getSeverPath() + "/cop/api/mcopAttendanceData/isFinishSign", attendanceReq, new JsonCallback<AttendanceIsSignResp>(new TypeToken<ResponseRoot<AttendanceIsSignResp>>() {
        }.getType(), resultCallback));
    }

    public void attendanceSignature(String userId, String adcode, final ResultCallback<AttendanceSignResp> resultCallback) {
        AttendanceReq attendanceReq = new AttendanceReq();
        attendanceReq.setUserCode(userId);
        attendanceReq.setUserType(adcode);
        WebService.getInstance().asyncPost(UrlConst.getSeverPath() + "/cop/api/mcopAttendanceData/clickSignature", attendanceReq, new JsonCallback<AttendanceSignResp>(new TypeToken<ResponseRoot<AttendanceSignResp>>() {
        }.getType(), resultCallback));
    }


    public void attendanceMenuType(String userId, final ResultCallback<AttendanceSignMenuTypeResp> resultCallback) {
        AttendanceMenuReq attendanceMenuReq = new AttendanceMenuReq();
        // Only userCode is filled in for this request, again from the userId argument.
        attendanceMenuReq.setUserCode(userId);
        WebService.getInstance().asyncPost(UrlConst.getSeverPath() + "/cop/api/mcopAttendanceData/attendanceMenuType", attendanceMenuReq, new JsonCallback<AttendanceSignMenuTypeResp>(new TypeToken<ResponseRoot<AttendanceSignMenuTypeResp>>() {
        }.getType(), resultCallback));
    }

    public void getGuideInfo(String userId, final ResultCallback<GuideInfoResp> resultCallback) {
        GuideInfoReq guideInfoReq = new GuideInfoReq();
        guideInfoReq.setUserId(userId);
        // The user's id is posted to fetch the guide content for that user.
        WebService.getInstance().asyncPost("api/mcop/appVersionImgLoad", guideInfoReq, new JsonCallback<GuideInfoResp>(new TypeToken<ResponseRoot<GuideInfoResp>>() {
        }.getType(), resultCallback));
    }

    public void getBaseNoticeNums(final ResultCallback<BaseNoticeNumResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/baseNoticeNums", null, new JsonCallback<BaseNoticeNumResp>(new TypeToken<ResponseRoot<BaseNoticeNumResp>>() {
        }.getType(), resultCallback));
    }

    public void getFlowTodoNums(final ResultCallback<FlowToDoResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/flowTodoNums", null, new JsonCallback<FlowToDoResp>(new TypeToken<ResponseRoot<FlowToDoResp>>() {
        }.getType(), resultCallback));
    }

    public void getPrivacyStatus(final ResultCallback<PrivacyResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/isReadPrivacy", null, new JsonCallback<PrivacyResp>(new TypeToken<ResponseRoot<PrivacyResp>>() {
        }.getType(), resultCallback));
    }

    public void getMyMenuList(String userId, final ResultCallback<MineMenuResp> resultCallback) {
        MineMenuReq mineMenuReq = new MineMenuReq();
        mineMenuReq.setUserId(userId);
        // The user id is posted to the "getMyMenuListNew" path to fetch that user's menu list.
        WebService.getInstance().asyncPost("api/mcop/getMyMenuListNew", mineMenuReq, new JsonCallback<MineMenuResp>(new TypeToken<ResponseRoot<MineMenuResp>>() {
        }.getType(), resultCallback));
    }

    /**
     * 获取扫码白名单
     */
    public void getScanWhiteList(final ResultCallback<ScanWhiteListResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/getWhiteList", null, new JsonCallback<ScanWhiteListResp>(new TypeToken<ResponseRoot<ScanWhiteListResp>>() {
        }.getType(), resultCallback));
    }

    /**
     * 获取融云登录 token
     */
    public void getRongToken(final ResultCallback<RongLoginConfigResp> resultCallback) {
        WebService.getInstance().asyncPost("api/mcop/getTalkToken", null, new JsonCallback<RongLoginConfigResp>(new TypeToken<ResponseRoot<RongLoginConfigResp>>() {
        }.getType(), resultCallback));
    }

    /**
     * 需要输入验证码的前置校验
     */
    public void getLoginErrorTimes(String userName, final ResultCallback<LoginVerifyTimeResp> resultCallback){
        LoginNameReq loginNameReq = new LoginNameReq();
        loginNameReq.setLoginName(userName);
        // The login name is posted, and the reply is parsed as a LoginVerifyTimeResp.
        WebService.getInstance().asyncPost("api/mcop/verifyImg/getFailCount", loginNameReq, new JsonCallback<LoginVerifyTimeResp>(new TypeToken<ResponseRoot<LoginVerifyTimeResp>>() {
        }.getType(), resultCallback));
    }

    public void getLoginVerifySwitch(String userName, final ResultCallback<Object> resultCallback){
        LoginNameReq loginNameReq = new LoginNameReq();
        loginNameReq.setLoginName(userName);
        // Object as the payload type makes Gson parse the data inside ResponseRoot into its
        // generic maps, lists, strings, numbers or booleans, so the caller must inspect the
        // value's shape itself.
        WebService.getInstance().asyncPost("api/mcop/verifyImg/getVerifySwitch", loginNameReq, new JsonCallback<Object>(new TypeToken<ResponseRoot<Object>>() {
        }.getType(), resultCallback));
    }

    public void setLoginVerifyResult(String userName, boolean errorFlag, final ResultCallback<LoginVerifyTimeResp> resultCallback){
        LoginVerifyResultReq loginVerifyResultReq = new LoginVerifyResultReq();
        loginVerifyResultReq.setLoginName(userName);
        // errorFlag is sent unchanged as the verifyResult field, and the reply is parsed into the
        // same response type that getLoginErrorTimes uses.
        loginVerifyResultReq.setVerifyResult(errorFlag);
        WebService.getInstance().asyncPost("api/mcop/verifyImg/verifyResult", loginVerifyResultReq, new JsonCallback<LoginVerifyTimeResp>(new TypeToken<ResponseRoot<LoginVerifyTimeResp>>() {
        }.getType(), resultCallback));
    }

    public void getLoginVerifyVersion(String version, final ResultCallback<VerifyVersionResp> resultCallback){
        // The local variable has the same name as its class. In the next two lines that name
        // resolves to the variable, because Java gives a variable precedence over a type with the
        // same simple name.
        VerifyVersionReq VerifyVersionReq = new VerifyVersionReq();
        VerifyVersionReq.setVersion(version);
        WebService.getInstance().asyncPost("api/mcop/verifyImg/getVerifyVersion", VerifyVersionReq, new JsonCallback<VerifyVersionResp>(new TypeToken<ResponseRoot<VerifyVersionResp>>() {
        }.getType(), resultCallback));
    }

    /**
     * 网络探测数据上传（空实现）
     */
    public void uploadNetLog(NetLogUploadReq req, ResultCallback<Object> resultCallback) {
    }
}
