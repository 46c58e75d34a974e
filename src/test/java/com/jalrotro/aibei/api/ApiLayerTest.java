package com.jalrotro.aibei.api;

import android.os.Looper;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.vo.VersionVo;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiLayerTest extends AppTestCase {
    private MockWebServer mock;

    @Before
    public void startMock() throws Exception {
        mock = new MockWebServer();
        mock.start();
        App.getApiConfig().setBaseUrl(mock.url("/").toString());
    }

    @After
    public void stopMock() throws Exception {
        mock.shutdown();
    }

    private void reply(String json) {
        mock.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void successReplyIsUnwrappedToItsBean() throws Exception {
        reply("{\"success\":true,\"result\":{\"isRegister\":true,\"timeLeft\":42}}");

        CheckPhoneBean bean = BaseApi.getInstance().checkPhone("13800000000").toBlocking().first();

        assertTrue(bean.isIsRegister());
        assertEquals(42, bean.getTimeLeft());
        assertEquals("/api/userLogin/registerChecked/13800000000", mock.takeRequest().getPath());
    }

    @Test
    public void failureReplyArrivesAsApiExceptionWithItsCode() {
        reply("{\"success\":false,\"error\":{\"code\":\"DEV_UC_200005\",\"reason\":\"密码错误\"}}");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();

        BaseApi.getInstance().logout().subscribe(subscriber);

        ApiException error = (ApiException) subscriber.getOnErrorEvents().get(0);
        assertEquals(ApiException.CODE_PWD_ERROR, error.getCode());
        assertEquals("密码错误", error.getMessage());
    }

    @Test
    public void notLoggedInCodeClearsSessionAndToken() {
        App.getUserSession().saveUser(user("t-1"));
        reply("{\"success\":false,\"error\":{\"code\":\"DEV_ZUUL_500100\",\"reason\":\"请先登录\"}}");

        BaseApi.getInstance().logout().subscribe(new AppSubscriber<Object>());

        assertNull(App.getUserSession().getUser());
        assertEquals("", PrefUtil.getString("token"));
    }

    @Test
    public void tokenHeaderIsSentOnlyWhileASessionExists() throws Exception {
        reply("{\"success\":true}");
        reply("{\"success\":true}");

        BaseApi.getInstance().logout().toBlocking().first();
        App.getUserSession().saveUser(user("t-2"));
        BaseApi.getInstance().logout().toBlocking().first();

        assertNull(mock.takeRequest().getHeader("DKCS-HT-AT"));
        assertEquals("t-2", mock.takeRequest().getHeader("DKCS-HT-AT"));
    }

    @Test
    public void packApiDeliversResultAndErrorCode() throws Exception {
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().endsWith("version")
                        ? "{\"success\":true,\"result\":{\"audit\":1}}"
                        : "{\"success\":false,\"error\":{\"code\":\"DEV_ZUUL_500100\",\"reason\":\"请先登录\"}}");
            }
        });
        final Object[] got = new Object[2];

        HttpManager.getApi().version().compose(HttpManager.<VersionVo>handleObservable(this))
                .subscribe(new PackSubscriber<VersionVo>(got, 0));
        HttpManager.getApi().getUserInfo().compose(HttpManager.handleObservable(this))
                .subscribe(new PackSubscriber<>(got, 1));
        long deadline = System.currentTimeMillis() + 10_000;
        while ((got[0] == null || got[1] == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, ((VersionVo) got[0]).getAudit());
        assertEquals("DEV_ZUUL_500100", got[1]);
    }

    private static UserBean user(String token) {
        return new com.google.gson.Gson().fromJson(
                "{\"uid\":\"1\",\"username\":\"13800000000\",\"accessToken\":\"" + token + "\"}", UserBean.class);
    }

    private static class PackSubscriber<T> extends HttpSubscriber<T> {
        private final Object[] got;
        private final int slot;

        PackSubscriber(Object[] got, int slot) {
            this.got = got;
            this.slot = slot;
        }

        @Override
        protected void onSuccess(T data) {
            got[slot] = data;
        }

        @Override
        protected void onFailure(HttpResult<T>.HttpErrorResult result) {
            got[slot] = result.getCode();
        }
    }
}
