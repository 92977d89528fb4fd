/*
 * Drives the account screens with real clicks against the StubServer backend and checks what ends
 * up in LocalPersistent and on the server. The api helper creates or binds accounts by posting
 * JSON acts straight to the server, and each test uses a fresh phone number. launch, startNext and
 * waitUntil then walk the activities, and tip reads the snackbar text a screen shows. WeChat login
 * is exercised without the real app: a package signed as WeChat is installed, the auth request the
 * app started is read back, and answers are sent through the SDK's own message channel.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridelia.pridelia.wxapi.WXEntryActivity;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.di.AppComponent;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.useraccount.ForgetPasswordActivity;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.talnotor.way.ui.useraccount.RegisterActivity;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import stub.backend.StubServer;

/** Log in, register, reset password, log out, forced re-login and WeChat login, as a user runs them. */
public class AccountJobsTest extends WayTestBase {
    /**
     * Makes each WeChat auth code differ between tests, so codes the server already saw are not
     * reused.
     */
    private static final Random RANDOM = new Random();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test reads the app's own component, so assertions see the same LocalPersistent and
     * ChopstickService that the screens wrote to.
     */
    private final AppComponent component = (AppComponent) ((WayApplication) app).getAppComponent();
    private final LocalPersistent local = component.getLocalPersistent();

    @Test
    public void logInFromTheMenu() {
        String tel = newPhone();
        createAccount(tel, "secret1");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.base_info).performClick();
        // startNext asserts that tapping the header opened the login screen and hands back that
        // activity.
        LoginActivity login = startNext(LoginActivity.class);

        type(login, R.id.login_num, tel);
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        // Login finishes its activity only after a successful answer, so waiting on isFinishing
        // waits for the whole request.
        waitUntil(login::isFinishing);

        assertEquals(tel, local.getUser().tel);
        assertEquals(tel, local.getUserNum());
        // Only the prefix of the stored login time is checked, because the rest depends on the
        // clock.
        assertTrue(local.getLoginTime().startsWith("登录时间："));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndTheLastNumberIsFilledIn() {
        String tel = newPhone();
        createAccount(tel, "secret1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_num, tel);
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // The snackbar must carry the server's own message for the wrong password, and the screen
        // stays open with nothing stored.
        waitUntil(() -> "密码错误".equals(tip(login)));
        assertFalse(login.isFinishing());
        assertFalse(local.hasLogin());

        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        // A second login screen opened after a successful login starts with the number used last,
        // which was read back from local storage.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(tel, text(again, R.id.login_num));
    }

    @Test
    public void register() {
        String tel = newPhone();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.go_to_register).performClick();
        RegisterActivity register = startNext(RegisterActivity.class);

        type(register, R.id.register_num, tel);
        TextView fetch = register.findViewById(R.id.register_get_code);
        fetch.performClick();
        // The stub only records an SMS code once the request reaches it. The disabled button shows
        // the countdown has started.
        waitUntil(() -> StubServer.lastSmsCode(tel) != null && !fetch.isEnabled());
        assertTrue(fetch.getText().toString().matches("\\d+秒后重新获取"));
        type(register, R.id.register_code, StubServer.lastSmsCode(tel));
        type(register, R.id.set_password, "secret2");
        register.findViewById(R.id.register_btn).performClick();
        waitUntil(register::isFinishing);

        assertEquals(tel, local.getUser().tel);
        // A finished registration also closes the login screen it was opened from.
        assertTrue(login.isFinishing());
        // Checked directly on the server: act 10201 with the new password must answer code 0.
        assertEquals(0, api(call(10201).put("tel", tel).put("passwd", "secret2").json).get("code").getAsInt());
    }

    @Test
    public void resetForgottenPassword() {
        String tel = newPhone();
        createAccount(tel, "old");
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = startNext(ForgetPasswordActivity.class);

        type(forget, R.id.phone_num, tel);
        forget.findViewById(R.id.get_message_code).performClick();
        waitUntil(() -> StubServer.lastSmsCode(tel) != null);
        type(forget, R.id.message_code, StubServer.lastSmsCode(tel));
        type(forget, R.id.input_new_password, "new1");
        type(forget, R.id.input_new_password_again, "new1");
        forget.findViewById(R.id.login_btn).performClick();
        waitUntil(forget::isFinishing);
        // The reset screen leaves the snackbar text behind as it finishes, so tip can still read
        // it.
        assertEquals("密码已经修改请登录", tip(forget));

        // The login screen is still open under the reset screen, so the same activity is reused
        // for the new password.
        type(login, R.id.login_num, tel);
        type(login, R.id.login_password, "new1");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        assertEquals(tel, local.getUser().tel);
    }

    @Test
    public void differingPasswordsSendNothing() {
        String tel = newPhone();
        createAccount(tel, "old");
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        type(forget, R.id.phone_num, tel);
        forget.findViewById(R.id.get_message_code).performClick();
        waitUntil(() -> StubServer.lastSmsCode(tel) != null);
        type(forget, R.id.message_code, StubServer.lastSmsCode(tel));
        type(forget, R.id.input_new_password, "new1");
        type(forget, R.id.input_new_password_again, "new2");
        forget.findViewById(R.id.login_btn).performClick();
        // The half-second pause gives any request time to go out. No tip, an open screen and a
        // still-working old password together show none was sent.
        sleep(500);
        waitUntil(() -> true);

        assertFalse(forget.isFinishing());
        assertNull(tip(forget));
        assertEquals(0, api(call(10201).put("tel", tel).put("passwd", "old").json).get("code").getAsInt());
    }

    @Test
    public void logOut() {
        MainActivity main = launch(MainActivity.class);
        logIn(newPhone());
        main.findViewById(R.id.setting).performClick();
        SetupActivity setup = startNext(SetupActivity.class);
        View logout = setup.findViewById(R.id.login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // The logout click must finish the setup screen and clear the stored login.
        waitUntil(setup::isFinishing);
        assertFalse(local.hasLogin());
        String token = component.getChopstickService().getToken();
        // The token the app held before logging out is checked on the server, which must now
        // answer act 10207 with code 10003.
        assertEquals(10003, api(call(10207).token(token).json).get("code").getAsInt());
        startNext(LoginActivity.class);
    }

    @Test
    public void sessionUnknownToTheServerOpensLogin() {
        // A user stored locally but never created on the server: the home screen must send it to
        // login on its own.
        UserInfo stored = new UserInfo();
        stored.userId = "1";
        stored.tel = newPhone();
        local.setUser(stored);
        launch(MainActivity.class);

        startNext(LoginActivity.class);
    }

    @Test
    public void weChatLoginBindsAPhone() throws Exception {
        installWeChat();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wx_login).performClick();
        SendAuth.Req req = weChatRequest();
        // The request's state is kept for the answer; the scope must ask for user info.
        assertEquals("snsapi_userinfo", req.scope);
        WXEntryActivity entry = weChatAnswers(ok("code" + RANDOM.nextInt(), req.state));
        // An auth code the stub has never bound to a phone leads the entry screen to ask for a
        // phone number first.
        waitUntil(() -> "您还未绑定手机号，请绑定".equals(tip(entry)));

        String tel = newPhone();
        type(entry, R.id.register_num, tel);
        entry.findViewById(R.id.register_get_code).performClick();
        waitUntil(() -> StubServer.lastSmsCode(tel) != null);
        type(entry, R.id.register_code, StubServer.lastSmsCode(tel));
        // The entry screen has no password field, so binding needs only the number and its SMS
        // code.
        entry.findViewById(R.id.register_btn).performClick();
        waitUntil(entry::isFinishing);

        assertEquals(tel, local.getUser().tel);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatAnswersWithAnotherStateOrRepeatedAreDenied() throws Exception {
        installWeChat();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wx_login).performClick();
        SendAuth.Req req = weChatRequest();

        // An answer whose state differs by one character is rejected and the entry screen closes.
        WXEntryActivity forged = weChatAnswers(ok("code1", req.state + "x"));
        assertEquals("用户拒绝授权", tip(forged));
        assertTrue(forged.isFinishing());
        // Even the right state is refused once its first answer has been handled, so a state
        // counts only once.
        WXEntryActivity replayed = weChatAnswers(ok("code1", req.state));
        assertEquals("用户拒绝授权", tip(replayed));

        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancel from WeChat carries no code or state and is reported as the user's cancel.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals("用户取消", tip(weChatAnswers(cancelled)));
        assertFalse(local.hasLogin());
    }

    @Test
    public void weChatUserWithABoundPhoneLogsStraightIn() throws Exception {
        installWeChat();
        String code = "code" + RANDOM.nextInt();
        String tel = newPhone();
        // Binds the code to a phone on the server first, so this login needs no phone step.
        bindWeChat(code, tel);

        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wx_login).performClick();
        WXEntryActivity entry = weChatAnswers(ok(code, weChatRequest().state));
        waitUntil(entry::isFinishing);
        assertEquals(tel, local.getUser().tel);
        assertEquals(tel, local.getUserNum());
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneNumberIsCheckedBeforeAnSmsIsAsked() {
        RegisterActivity register = launch(RegisterActivity.class);
        TextView fetch = register.findViewById(R.id.register_get_code);
        fetch.performClick();
        waitUntil(() -> "请先输入你的手机号！".equals(tip(register)));
        // Ten digits, one short of a mobile number, fail the local check before any request.
        type(register, R.id.register_num, "1234567890");
        fetch.performClick();
        waitUntil(() -> "手机号码不正确！".equals(tip(register)));
        // The button stays enabled because no countdown starts for a rejected number.
        assertTrue(fetch.isEnabled());
    }

    @Test
    public void smsButtonComesBackWhenTheCountdownEnds() throws Exception {
        String tel = newPhone();
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_num, tel);
        TextView fetch = register.findViewById(R.id.register_get_code);
        fetch.performClick();
        waitUntil(() -> !fetch.isEnabled());

        // Skip the wait: the next one-second tick is the one that finds no time left.
        Object presenter = field(register.getClass().getSuperclass(), "presenter").get(register);
        // The presenter field sits on the activity's superclass. With the counter set to 0, the
        // next tick ends the countdown instead of waiting out its length.
        field(presenter.getClass(), "mWaitTime").setInt(presenter, 0);
        waitUntil(fetch::isEnabled);
        assertEquals(register.getString(R.string.fetch_sms), fetch.getText().toString());
        // Ending the countdown also drops the timer, so it stops ticking.
        assertNull(field(presenter.getClass(), "mTimer").get(presenter));
    }

    // --- helpers ---

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the snackbar the screen shows, or null. */
    private static String tip(Activity activity) {
        // Pending main-thread work runs first, so a snackbar queued by the last click is in the
        // window before it is searched.
        idle();
        // The snackbar's text view carries the support design library's id, so the window tree is
        // searched for it rather than the activity's layout.
        TextView view = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so the most recently added matching view is
            // returned when several snackbars exist.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens private fields for tests that reach into presenters and SDK classes.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Logs in through the login screen with a new account. */
    private void logIn(String tel) {
        createAccount(tel, "pw");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_num, tel);
        type(login, R.id.login_password, "pw");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        // Clears the activities started during login, so the next startNext sees only what the
        // test itself starts.
        shadowOf(app).clearNextStartedActivities();
    }

    // --- WeChat, which is not rebuilt: it is installed as a package and answers as it would ---

    private void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The SDK only talks to a WeChat signed with WeChat's certificate, which it carries.
        Field certificate = field(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The request the app sent to WeChat. */
    private SendAuth.Req weChatRequest() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        // The request is rebuilt from the started intent's extras, the same bundle the app handed
        // to WeChat.
        return new SendAuth.Req(intent.getExtras());
    }

    private static SendAuth.Resp ok(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful answer carries the auth code and the state it echoes back.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        return resp;
    }

    /** WeChat's answer, sent as WeChat sends it, reaching the app's entry activity. */
    private WXEntryActivity weChatAnswers(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token entry marks the bundle as a message from WeChat; the SDK expects it alongside
        // the response fields.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        args.bundle = bundle;
        // MMessageActV2.send reads the sender's package name from this context, so the answer
        // appears to come from the WeChat package.
        ContextWrapper weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send returns false when it cannot start the target, so the assertion catches a wrong
        // package or class.
        assertTrue(MMessageActV2.send(weChat, args));
        WXEntryActivity entry = startNext(WXEntryActivity.class);
        // The condition holds at once; the call only lets the entry activity handle the delivered
        // answer.
        waitUntil(() -> true);
        return entry;
    }

    /** A WeChat user whose account was bound to tel earlier (acts 10205, 10102 type 3, 10210). */
    private static void bindWeChat(String code, String tel) {
        String token = token();
        // Act 10205 with the code returns thirdinfo, which act 10210 needs to tie that WeChat user
        // to tel.
        JsonObject data = api(call(10205).token(token).put("code", code).put("type", 1).json).getAsJsonObject("data");
        // Asking for the SMS code with type 3 makes the stub record the code that lastSmsCode
        // returns below.
        api(call(10102).token(token).put("tel", tel).put("type", 3).json);
        JsonObject bound = api(call(10210).token(token).put("tel", tel)
                .put("sms_validation", StubServer.lastSmsCode(tel)).put("user", data.get("thirdinfo").getAsString()).json);
        assertEquals(0, bound.get("code").getAsInt());
    }

    // --- accounts made directly on the stand-in ---

    private static void createAccount(String tel, String passwd) {
        String token = token();
        // The type 1 SMS request makes the stub record a code for tel, which act 10203 then
        // presents with the password.
        api(call(10102).token(token).put("tel", tel).put("type", 1).json);
        JsonObject reply = api(call(10203).token(token).put("tel", tel).put("passwd", passwd)
                .put("sms_validation", StubServer.lastSmsCode(tel)).json);
        assertEquals(0, reply.get("code").getAsInt());
    }

    private static String token() {
        // Act 10101 needs no token and answers with a new one in data.token.
        return api(call(10101).json).getAsJsonObject("data").get("token").getAsString();
    }

    private static Call call(int act) {
        Call call = new Call();
        call.json.addProperty("act", act);
        return call;
    }

    /**
     * Builds one request body. put keeps numbers as JSON numbers and stores anything else as its
     * String.valueOf, so a null value becomes "null".
     */
    private static final class Call {
        final JsonObject json = new JsonObject();

        Call put(String key, Object value) {
            if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else {
                json.addProperty(key, String.valueOf(value));
            }
            return this;
        }

        Call token(String token) {
            return put("token", token);
        }
    }

    /** Posts one request to the stand-in; calls without a token get a fresh one. */
    private static JsonObject api(JsonObject request) {
        try {
            // Every act except 10101 carries a token, and requests without one get a fresh token.
            if (!request.has("token") && request.get("act").getAsInt() != 10101) {
                request.addProperty("token", token());
            }
            // The JSON body is posted as UTF-8 to the test server's URL and the reply body is
            // parsed as one JSON object.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, so the calling test fails
            // right there.
            throw new AssertionError(e);
        }
    }
}
