package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solraria.activity.ChangeMobileNumberActivity;
import com.solraria.activity.ForgetPasswordActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.RegisteredActivity;
import com.solraria.activity.SettingActivity;
import com.solraria.activity.VerifyLoginActivity;
import com.solraria.activity.WebViewActivity;
import com.solraria.utils.Session;

import org.junit.Test;

import java.time.Duration;

/** Account jobs (A 1-7): register, log in by password, SMS code or WeChat, reset, change mobile, settings. */
public class AccountTest extends AppTestBase {

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_registered);
        RegisteredActivity reg = start(RegisteredActivity.class, next(login));
        String mobile = freshMobile();
        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.tv_verifycode);
        assertEquals("验证码发送成功", toast());
        type(reg, R.id.et_verify, server.lastSmsCode(mobile));
        type(reg, R.id.et_password, "654321");
        click(reg, R.id.tv_registered);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        login(mobile, "654321");
        assertEquals("登录成功", toast());
    }

    @Test
    public void passwordLoginAndAgreements() {
        LoginActivity login = login("13800000001", "123456");
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(Session.getInstance().getToken().startsWith("Bearer "));
        assertEquals("1", Session.getInstance().getMemberId());

        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.tv_loginxieyi);
        Intent agreement = next(again);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/protocol/ServiceAgreement.html"));
        WebViewActivity web = start(WebViewActivity.class, agreement);
        assertEquals("服务协议", text(web, R.id.title));
        click(again, R.id.tv_loginyinsi);
        assertTrue(next(again).getStringExtra("url").endsWith("/protocol/UsePrivate.html"));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_verifylogin);
        VerifyLoginActivity verify = start(VerifyLoginActivity.class, next(login));
        type(verify, R.id.et_phone, "13800000002");
        click(verify, R.id.tv_verifycode);
        type(verify, R.id.et_verify, server.lastSmsCode("13800000002"));
        click(verify, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), next(verify).getComponent().getClassName());
        assertEquals("2", Session.getInstance().getMemberId());
    }

    @Test
    public void wechatLoginAnswersNotInstalled() {
        VerifyLoginActivity verify = start(VerifyLoginActivity.class);
        click(verify, R.id.ll_weixinlogin);
        assertEquals("请您先安装微信客户端", toast());
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_weixinlogin);
        assertEquals("请您先安装微信客户端", toast());
        assertEquals(null, next(login));
        assertEquals(null, Session.getInstance().getCurrentUser());
    }

    @Test
    public void resetForgottenPassword() {
        String mobile = register();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_forgetpassword);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next(login));
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.tv_verifycode);
        type(forget, R.id.et_verify, server.lastSmsCode(mobile));
        type(forget, R.id.et_password, "777777");
        click(forget, R.id.tv_submint);
        assertEquals("密码重置成功，请重新登录", toast());
        assertTrue(forget.isFinishing());
        login(mobile, "123456");
        assertEquals("账号或密码错误", toast());
        login(mobile, "777777");
        assertEquals("登录成功", toast());
    }

    @Test
    public void changeTheBoundMobile() {
        String mobile = register();
        SettingActivity setting = openSettings(mobile);
        click(setting, R.id.ll_changemobilenumber);
        ChangeMobileNumberActivity change = start(ChangeMobileNumberActivity.class, next(setting));
        assertEquals(mobile, text(change, R.id.tv_phone));
        String newMobile = freshMobile();
        type(change, R.id.et_phone, newMobile);
        click(change, R.id.tv_verifycode);
        type(change, R.id.et_verify, server.lastSmsCode(newMobile));
        click(change, R.id.tv_submint);
        assertEquals("手机号码更改成功", toast());
        assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
        login(newMobile, "123456");
        assertEquals("登录成功", toast());
        login(mobile, "123456");
        assertEquals("账号或密码错误", toast());
    }

    @Test
    public void settingsAndLogOut() {
        SettingActivity setting = openSettings("13800000003");
        assertEquals("设置", text(setting, R.id.title));
        click(setting, R.id.tv_logout);
        clickInDialog("确定");
        assertEquals("已退出登录", toast());
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());

        // the Me tab now asks for a login before the orders, and settings log out no more
        MainActivity main = meTab();
        main.findViewById(R.id.rl_myorder).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        SettingActivity again = start(SettingActivity.class);
        click(again, R.id.tv_logout);
        assertEquals("您还未登录", toast());
    }

    @Test
    public void rules_loginFieldsAndAnswers() {
        LoginActivity login = start(LoginActivity.class);
        TextView button = login.findViewById(R.id.tv_login);
        assertFalse(button.isEnabled());
        type(login, R.id.et_phone, "1380000000");
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "123456");
        assertTrue(button.isEnabled());
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "000000");
        click(login, R.id.tv_login);
        assertEquals("账号或密码错误", toast());
        assertEquals(null, next(login));

        RegisteredActivity reg = start(RegisteredActivity.class);
        click(reg, R.id.tv_verifycode);
        assertEquals("请输入手机号码", toast());
        type(reg, R.id.et_phone, "13800000001");
        type(reg, R.id.et_verify, "000000");
        type(reg, R.id.et_password, "123456");
        click(reg, R.id.tv_registered);
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void rules_smsCountdownBlocksTheCodeButtonForAMinute() {
        VerifyLoginActivity verify = start(VerifyLoginActivity.class);
        TextView code = verify.findViewById(R.id.tv_verifycode);
        type(verify, R.id.et_phone, "13800000004");
        assertFalse(verify.findViewById(R.id.tv_login).isEnabled());
        click(verify, R.id.tv_verifycode);
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().endsWith("秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(code.isEnabled());
        assertEquals("重新获取", code.getText().toString());
        type(verify, R.id.et_verify, "1");
        assertTrue(verify.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void rules_loginForAFailedCallReturnsResult1004() {
        Intent intent = new Intent().putExtra("isfinish", "true");
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertEquals(1004, shadowOf(login).getResultCode());
        assertEquals("1004", shadowOf(login).getResultIntent().getStringExtra("1004"));
        assertEquals(null, next(login));
    }

    @Test
    public void rules_sessionIsStoredAndRestoredUntilLogout() throws Exception {
        login("13800000001", "123456");
        String token = Session.getInstance().getToken();
        freshSession();
        assertEquals(token, Session.getInstance().getToken());
        assertEquals("1", Session.getInstance().getCurrentUser().getId());

        SettingActivity setting = openSettings("13800000002");
        click(setting, R.id.tv_logout);
        clickInDialog("确定");
        assertTrue(Session.getInstance().getToken().isEmpty());
        freshSession();
        assertTrue(Session.getInstance().getToken().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private static LoginActivity login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    /** Logs in, opens the Me tab (which loads the member) and its settings. */
    private static SettingActivity openSettings(String mobile) {
        login(mobile);
        return open(meTab(), R.id.ll_setting, SettingActivity.class);
    }
}
