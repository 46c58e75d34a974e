/*
 * Facade that turns each server endpoint into an Observable of its payload. Each method serialises
 * its parameters to JSON where needed and calls the matching HttpApi method on a freshly built
 * Retrofit service. It then passes the result through flatMap, which emits the unwrapped result on
 * success or fails with an ApiException carrying the server's code and reason.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.bean.request.ProductParams;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.bean.request.SystemPopParams;
import com.jalrotro.aibei.ui.lend.bean.AdPageBean;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.lend.bean.SystemPopBean;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.ui.my.bean.ShareBean;

import okhttp3.RequestBody;

import rx.Observable;

public class BaseApi {
    public static final int DEFAULT_PAGE = 1;
    public static final int PAGE_SIZE = 10;
    /**
     * One RetrofitClient per BaseApi; getInstance builds a new BaseApi each time, so nothing is
     * shared between callers.
     */
    private RetrofitClient client = RetrofitClient.newInstance();

    public static BaseApi getInstance() {
        return new BaseApi();
    }

    private BaseApi() {
    }

    /**
     * Called once per request method, and each call makes RetrofitClient build a new Retrofit and
     * OkHttp client, so services are not reused across requests.
     */
    private HttpApi createHttpApi() {
        return client.createHttpApi();
    }

    /**
     * ResponseFunc maps each BaseResponse to Observable.just of its result or to Observable.error,
     * so subscribers see only the payload type T or an ApiException.
     */
    private <T> Observable<T> flatMap(Observable<BaseResponse<T>> observable) {
        return observable.flatMap(new ResponseFunc<T>());
    }

    /**
     * Gson JSON body typed application/json; charset=utf-8, used for every POST endpoint here.
     */
    private RequestBody createBody(Object bean) {
        return HttpUtil.createBody(bean);
    }
    //-------------构造好HttpApi的方法之后，使用RxJava的Observable来生成统一的Observable------------

    /**
     * 基础配置
     */
    public Observable<PackInfo> packInfo(PackInfoParams params) {
        return flatMap(createHttpApi().getPackInfo(createBody
                (params)));
    }

    /**
     * 产品列表
     */
    public Observable<ProductListBean> productList(ProductParams params) {
        return flatMap(createHttpApi().productList(createBody
                (params)));
    }

    /**
     * 产品详情
     */
    public Observable<ProductDetailBean> productDetail(String id) {
        // The id is sent as a query parameter: id 42 becomes product/detailForAPP?id=42 under the
        // base URL.
        return flatMap(createHttpApi().productDetail(id));
    }

    /**
     * 产品Banner
     */
    public Observable<ProductBannerBean> productBanner(){
        return flatMap(createHttpApi().productBanner());
    }

    /**
     * 产品筛选条件
     */
    public Observable<FilterBean> productFilterInfo(){
        return flatMap(createHttpApi().productFilterInfo());
    }

    /**
     * 产品我的申请历史
     */
    public Observable<PageBean<ProductListItemBean>> mHistoryList(PageParams params) {
        // The page parameters go into the POST body, and the result comes back as a PageBean of
        // product list items.
        return flatMap(createHttpApi().mHistoryList(createBody
                (params)));
    }

    /**
     * 系统公告
     */
    public Observable<SystemPopBean> systemPop() {
        // Takes no arguments; the request body is always built from SystemPopParams.newInstance().
        return flatMap(createHttpApi().systemPop(createBody
                (SystemPopParams.newInstance())));
    }

    /**
     * 分享链接
     */
    public Observable<ShareBean> shareInfo(){
        return flatMap(createHttpApi().shareInfo());
    }

    /**
     * 检查手机号是否被注册
     */
    public Observable<CheckPhoneBean> checkPhone(String mobile){
        // The mobile string goes into the URL path rather than a body, as it does for registerCode
        // and forgetPwdCode.
        return flatMap(createHttpApi().checkPhone(mobile));
    }

    /**
     * 注册
     */
    public Observable<UserBean> register(RegisterParams params){
        return flatMap(createHttpApi().register(createBody(params)));
    }

    /**
     * 注册短信验证码
     */
    public Observable<SmsCodeBean> registerCode(String mobile){
        return flatMap(createHttpApi().registerCode(mobile));
    }

    /**
     * 登录
     */
    public Observable<UserBean> login(LoginParams params){
        return flatMap(createHttpApi().login(createBody(params)));
    }

    /**
     * 登出
     */
    public Observable<Object> logout(){
        // A GET with no body whose payload is typed Object, so subscribers mainly act on
        // completion or on an ApiException.
        return flatMap(createHttpApi().logout());
    }

    /**
     * 重置密码
     */
    public Observable<Object> resetPwd(ResetPwdParams params){
        return flatMap(createHttpApi().resetPwd(createBody(params)));
    }

    /**
     * 忘记密码
     */
    public Observable<Object> forgetPwd(ForgetPwdParams params){
        return flatMap(createHttpApi().forgetPwd(createBody(params)));
    }

    /**
     * 忘记密码短信验证码
     */
    public Observable<SmsCodeBean> forgetPwdCode(String mobile){
        return flatMap(createHttpApi().forgetPwdCode(mobile));
    }

    /**
     * 意见反馈
     */
    public Observable<Object> feedback(FeedBackParams params){
        return flatMap(createHttpApi().feedback(createBody(params)));
    }

    /**
     * 开屏图片
     */
    public Observable<AdPageBean> adPage(){
        return flatMap(createHttpApi().adPage());
    }
}
