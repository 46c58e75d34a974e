/*
 * Retrofit service interface listing the server endpoints, each returning an Observable of a
 * BaseResponse wrapper that BaseApi unwraps. GET methods carry their inputs in the URL, through
 * @Path segments or an @Query parameter, while POST methods take a prepared JSON RequestBody. The
 * only GETs with arguments are productDetail, checkPhone, registerCode and forgetPwdCode. Paths
 * are relative to the base URL set in RetrofitClient; for example, checkPhone with 12345 requests
 * api/userLogin/registerChecked/12345.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.ui.lend.bean.AdPageBean;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.lend.bean.SystemPopBean;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.ui.my.bean.ShareBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Some method names differ from their paths: productDetail hits product/detailForAPP, mHistoryList
 * hits userApplication/myHistory, and logout is a plain GET on api/token with no parameters.
 */
public interface HttpApi {
    /**
     * Both prefixes are the same string, so system and user endpoints resolve under one api/ path;
     * changing one moves only its own group.
     */
    String PREFIX_SYSTEM = "api/";
    /**
     * Used by the endpoints after the login divider: phone check, register, SMS codes, login,
     * logout, password reset, forgotten password and feedback.
     */
    String PREFIX_USER = "api/";

    /**
     * 基础配置
     */
    @POST(PREFIX_SYSTEM + "config/getPackInfo")
    Observable<BaseResponse<PackInfo>> getPackInfo(@Body RequestBody info);

    /**
     * 产品列表
     */
    @POST(PREFIX_SYSTEM + "product/list")
    Observable<BaseResponse<ProductListBean>> productList(@Body RequestBody requestBody);

    /**
     * 产品详情
     */
    @GET(PREFIX_SYSTEM + "product/detailForAPP")
    Observable<BaseResponse<ProductDetailBean>> productDetail(@Query("id") String id);

    /**
     * 产品Banner
     */
    @GET(PREFIX_SYSTEM + "banner/getUrl")
    Observable<BaseResponse<ProductBannerBean>> productBanner();

    /**
     * 产品筛选条件
     */
    @GET(PREFIX_SYSTEM + "product/tags")
    Observable<BaseResponse<FilterBean>> productFilterInfo();

    /**
     * 我的申请历史
     */
    @POST(PREFIX_SYSTEM + "userApplication/myHistory")
    Observable<BaseResponse<PageBean<ProductListItemBean>>> mHistoryList(@Body RequestBody requestBody);

    /**
     * 系统公告
     */
    @POST(PREFIX_SYSTEM + "messageWindow/getWindow")
    Observable<BaseResponse<SystemPopBean>> systemPop(@Body RequestBody requestBody);

    /**
     * 分享
     */
    @GET(PREFIX_SYSTEM + "share/getAppInfo")
    Observable<BaseResponse<ShareBean>> shareInfo();

    /**
     * 开屏图片
     */
    @GET(PREFIX_SYSTEM + "openScreen/getScreenPage")
    Observable<BaseResponse<AdPageBean>> adPage();

    //----------------------用户登录模块接口分割线----------------------

    /**
     * 检查手机号是否被注册
     */
    @GET(PREFIX_USER + "userLogin/registerChecked/{username}")
    Observable<BaseResponse<CheckPhoneBean>> checkPhone(@Path("username") String username);

    /**
     * 注册
     */
    @POST(PREFIX_USER + "userLogin/save")
    Observable<BaseResponse<UserBean>> register(@Body RequestBody requestBody);

    /**
     * 注册短信验证码
     */
    @GET(PREFIX_USER + "message/getRegisterSMSCode/{mobile}")
    Observable<BaseResponse<SmsCodeBean>> registerCode(@Path("mobile") String mobile);

    /**
     * 登录
     */
    @POST(PREFIX_USER + "userLogin/loginChecked")
    Observable<BaseResponse<UserBean>> login(@Body RequestBody requestBody);

    /**
     * 登出
     */
    @GET(PREFIX_USER + "token")
    Observable<BaseResponse<Object>> logout();

    /**
     * 重置密码
     */
    @POST(PREFIX_USER + "userLogin/changePassword")
    Observable<BaseResponse<Object>> resetPwd(@Body RequestBody requestBody);

    /**
     * 忘记密码
     */
    @POST(PREFIX_USER + "userLogin/forgetPassword")
    Observable<BaseResponse<Object>> forgetPwd(@Body RequestBody requestBody);

    /**
     * 忘记密码短信验证码
     */
    @GET(PREFIX_USER + "message/getChangePasswordSMSCode/{mobile}")
    Observable<BaseResponse<SmsCodeBean>> forgetPwdCode(@Path("mobile") String mobile);

    /**
     * 意见反馈
     */
    @POST(PREFIX_USER + "userSuggested/save")
    Observable<BaseResponse<Object>> feedback(@Body RequestBody requestBody);
}
