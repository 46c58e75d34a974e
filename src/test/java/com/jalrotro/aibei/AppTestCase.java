package com.jalrotro.aibei;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.LoginParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server replacement started in-process, with the app's base URL
 * pointed at it through the app's own setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream originalOut;

    @Before
    public void startServer() throws Exception {
        originalOut = System.out;
        System.setOut(new PrintStream(new Tee(originalOut, console), true));
        server = StubServer.start(0);
        App.getApiConfig().setBaseUrl(server.baseUrl());
    }

    /**
     * Robolectric never destroys the screens a test opened: drop their EventBus registrations and
     * let pending main-thread tasks (ButterKnife's click debouncer) run, so they can't reach the
     * next test.
     */
    @After
    public void stopServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        server.stop();
        System.setOut(originalOut);
    }

    /**
     * The server replacement's default seed, to be changed and passed to restartServer.
     */
    protected static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StubServer.DEFAULT_SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Starts the server replacement again from this seed and points the app at it.
     */
    protected void restartServer(JsonObject seed) throws IOException {
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StubServer.start(0, file.getPath());
        App.getApiConfig().setBaseUrl(server.baseUrl());
    }

    /**
     * Runs the main looper's due tasks until the condition holds; replies arrive from rx's io threads.
     */
    protected void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Whether a shown view of the activity has exactly this text.
     */
    protected static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Whether a shown view inside root has exactly this text.
     */
    protected static boolean showsText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last SMS code the server printed for the phone.
     */
    protected String printedSmsCode(String phone) {
        Matcher matcher = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    protected UserBean login(String phone, String password) {
        LoginParams params = new LoginParams();
        params.setUsername(phone);
        params.setPassword(password);
        UserBean user = BaseApi.getInstance().login(params).toBlocking().first();
        App.getUserSession().saveUser(user);
        return user;
    }

    private static class Tee extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        Tee(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }
    }
}
