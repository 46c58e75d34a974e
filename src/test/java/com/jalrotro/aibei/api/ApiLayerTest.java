/*
 * Checks the api layer's reply handling against a MockWebServer instead of the seeded server. Each
 * test queues canned JSON replies, which the mock serves one per request in queue order, then
 * calls BaseApi. It checks how a success envelope is unwrapped, how a failure becomes an
 * ApiException, how a not-logged-in code clears the session, and when the token header is sent.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        // Success envelope: the bean is read from "result".
        reply("{\"success\":true,\"result\":{\"isRegister\":true,\"timeLeft\":42}}");

        CheckPhoneBean bean = BaseApi.getInstance().checkPhone("13800000000").toBlocking().first();

        assertTrue(bean.isIsRegister());
        assertEquals(42, bean.getTimeLeft());
        // The phone number is part of the path, not the body.
        assertEquals("/api/userLogin/registerChecked/13800000000", mock.takeRequest().getPath());
    }

    @Test
    public void failureReplyArrivesAsApiExceptionWithItsCode() {
        // The error's "code" becomes the exception's code and its "reason" becomes the message.
        reply("{\"success\":false,\"error\":{\"code\":\"DEV_UC_200005\",\"reason\":\"密码错误\"}}");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();

        BaseApi.getInstance().logout().subscribe(subscriber);

        ApiException error = (ApiException) subscriber.getOnErrorEvents().get(0);
        assertEquals(ApiException.CODE_PWD_ERROR, error.getCode());
        assertEquals("密码错误", error.getMessage());
    }

    @Test
    public void notLoggedInCodeClearsSessionAndToken() {
        // A session is saved first, so the test can see that it gets cleared.
        App.getUserSession().saveUser(user("t-1"));
        reply("{\"success\":false,\"error\":{\"code\":\"DEV_ZUUL_500100\",\"reason\":\"请先登录\"}}");

        BaseApi.getInstance().logout().subscribe(new AppSubscriber<Object>());

        // AppSubscriber's error path is expected to toast the reason once and to leave both the
        // session and the stored token empty.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(App.getUserSession().getUser());
        assertEquals("", PrefUtil.getString("token"));
    }

    @Test
    public void tokenHeaderIsSentOnlyWhileASessionExists() throws Exception {
        // Two replies, one for each logout call below.
        reply("{\"success\":true}");
        reply("{\"success\":true}");

        BaseApi.getInstance().logout().toBlocking().first();
        App.getUserSession().saveUser(user("t-2"));
        BaseApi.getInstance().logout().toBlocking().first();

        // The first request was sent with no session, and the second carries the saved user's
        // accessToken.
        assertNull(mock.takeRequest().getHeader("DKCS-HT-AT"));
        assertEquals("t-2", mock.takeRequest().getHeader("DKCS-HT-AT"));
    }

    private static UserBean user(String token) {
        return new com.google.gson.Gson().fromJson(
                "{\"uid\":\"1\",\"username\":\"13800000000\",\"accessToken\":\"" + token + "\"}", UserBean.class);
    }
}
