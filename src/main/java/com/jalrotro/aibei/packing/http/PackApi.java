package com.jalrotro.aibei.packing.http;

import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.packing.vo.ContactBean;
import com.jalrotro.aibei.packing.vo.DiaryVo;
import com.jalrotro.aibei.packing.vo.FestivalVo;
import com.jalrotro.aibei.packing.vo.HomeModuleVo;
import com.jalrotro.aibei.packing.vo.UserContactVo;
import com.jalrotro.aibei.packing.vo.UserInfoVo;
import com.jalrotro.aibei.packing.vo.VersionVo;
import com.jalrotro.aibei.packing.vo.request.ContactListParams;
import com.jalrotro.aibei.packing.vo.request.DiaryAddParams;
import com.jalrotro.aibei.packing.vo.request.DiaryVoParams;
import com.jalrotro.aibei.packing.vo.request.EditDiaryParams;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit endpoints of the pack app. Paths are relative to the base URL; bodies are the params
 * objects written as JSON by Gson. The user endpoints are the same as in api/HttpApi.
 */
public interface PackApi {
    String PREFIX = "api/";

    @GET(PREFIX + "pack/version")
    Observable<HttpResult<VersionVo>> version();

    @GET(PREFIX + "pack/homeModules")
    Observable<HttpResult<HomeModuleVo>> homeModules();

    @GET(PREFIX + "pack/festivals")
    Observable<HttpResult<FestivalVo>> festivalList();

    @GET(PREFIX + "pack/discoverUrl")
    Observable<HttpResult<String>> getDiscoverUrl();

    @GET(PREFIX + "pack/userInfo")
    Observable<HttpResult<UserInfoVo>> getUserInfo();

    @POST(PREFIX + "userLogin/loginChecked")
    Observable<HttpResult<UserBean>> login(@Body LoginParams params);

    @POST(PREFIX + "userLogin/save")
    Observable<HttpResult<UserBean>> register(@Body RegisterParams params);

    @GET(PREFIX + "message/getRegisterSMSCode/{mobile}")
    Observable<HttpResult<SmsCodeBean>> registerCode(@Path("mobile") String mobile);

    @GET(PREFIX + "userLogin/registerChecked/{username}")
    Observable<HttpResult<CheckPhoneBean>> checkPhone(@Path("username") String username);

    @GET(PREFIX + "message/getChangePasswordSMSCode/{mobile}")
    Observable<HttpResult<SmsCodeBean>> forgetPwdCode(@Path("mobile") String mobile);

    @POST(PREFIX + "userLogin/forgetPassword")
    Observable<HttpResult<Object>> forgetPwd(@Body ForgetPwdParams params);

    @POST(PREFIX + "userLogin/changePassword")
    Observable<HttpResult<Object>> resetPwd(@Body ResetPwdParams params);

    @POST(PREFIX + "userSuggested/save")
    Observable<HttpResult<Object>> feedback(@Body FeedBackParams params);

    @GET(PREFIX + "contacts/count")
    Observable<HttpResult<UserContactVo>> contactsCount();

    @POST(PREFIX + "contacts/sync")
    Observable<HttpResult<String>> syncContacts(@Body ContactListParams params);

    @GET(PREFIX + "contacts/list")
    Observable<HttpResult<ContactBean>> getContacts();

    @POST(PREFIX + "diary/list")
    Observable<HttpResult<DiaryVo>> diaryList(@Body DiaryVoParams params);

    @POST(PREFIX + "diary/add")
    Observable<HttpResult<String>> addDiary(@Body DiaryAddParams params);

    @POST(PREFIX + "diary/edit")
    Observable<HttpResult<DiaryVo>> editDiary(@Body EditDiaryParams params);

    @GET(PREFIX + "diary/detail/{id}")
    Observable<HttpResult<DiaryVo>> diaryDetail(@Path("id") String id);

    @GET(PREFIX + "diary/delete/{id}")
    Observable<HttpResult<String>> delDiary(@Path("id") String id);
}
