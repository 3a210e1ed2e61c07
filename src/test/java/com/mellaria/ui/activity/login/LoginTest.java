/*
 * Runs the account flows against the harness's test server. Password login stores the user id, ids
 * derived from it and the token in prefs, and caches the account. Registration and password reset
 * use the code the server records in its outbox, keyed by mobile. Logout clears the stored login
 * so the tabs are gated again. A last test recomputes the signature that GlobalParams.encrypt adds
 * and checks the server's rejection of a changed parameter and of an unknown token. Screens are
 * driven by typing and clicking, and follow steps into the activity a click started.
 */
package com.mellaria.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.mellaria.AppHarness;
import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.bean.homebean;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.ui.activity.user.MysettingActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppHarness {

    /**
     * Launches a fresh LoginActivity each time, so repeated logins in one test share no field
     * state. It returns the activity so the caller can inspect what it started.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.fg_psw, password);
        click(login, R.id.comnit);
        return login;
    }

    @Test
    public void rightPasswordSavesTheLoginAndOpensMain() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        awaitToast("登录成功");
        // A success stores APPUSER_ID "1" and wy_id as "yx" plus that id. wy_token is "yx" plus
        // the token, so token abc gives yxabc.
        assertEquals("1", prefs().getString("APPUSER_ID", ""));
        assertEquals("yx1", prefs().getString("wy_id", ""));
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals("yx" + prefs().getString("token", ""), prefs().getString("wy_token", ""));
        assertEquals("小雨", UserCache.getAccountInfo().getNickname());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        // The empty-field refusals toast at once, so the latest toast is read directly. The wrong
        // password needs the server, so that case waits.
        login("", "");
        assertEquals("输入您的手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("输入登录密码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "000000");
        awaitToast("手机号或密码错误");
        // A refused login leaves no user id in prefs.
        assertEquals("", prefs().getString("APPUSER_ID", ""));
    }

    @Test
    public void backRowAndBackKeyOpenMain() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.back);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login = launch(LoginActivity.class, null);
        // The back key acts on key up; the screen opens MainActivity and finishes itself.
        login.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }


    /** Sends a code to mobile, then submits it with password. */
    private void submitWithCode(Activity screen, String mobile, String password) throws Exception {
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.tv_code);
        // The code exists only once the server has put it in the outbox under this mobile, so the
        // test waits before typing it.
        await(() -> server.outbox.containsKey(mobile));
        type(screen, R.id.et_code, server.outbox.get(mobile));
        type(screen, R.id.et_psw, password);
        click(screen, R.id.comnit);
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tv_rigter);
        // tv_rigter starts RisterActivity, and follow turns that intent into the running activity.
        Activity register = follow(login);
        assertTrue(register instanceof RisterActivity);
        submitWithCode(register, "13900000009", "abcdef");
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        login("13900000009", "abcdef");
        awaitToast("登录成功");
    }

    @Test
    public void registerRefusesEmptyFieldsWrongCodeAndTakenMobile() throws Exception {
        RisterActivity register = launch(RisterActivity.class, null);
        // The checks run in order: a code request needs the mobile first, and a submit then needs
        // the code, then the password.
        click(register, R.id.tv_code);
        assertEquals("输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.comnit);
        assertEquals("输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, "1");
        click(register, R.id.comnit);
        assertEquals("输入登录密码", ShadowToast.getTextOfLatestToast());
        click(register, R.id.tv_code);
        await(() -> server.outbox.containsKey("13900000009"));
        type(register, R.id.et_psw, "abcdef");
        // Picks whichever of 000000 and 000001 differs from the sent code, so the typed code is
        // always wrong.
        type(register, R.id.et_code, server.outbox.get("13900000009").equals("000000") ? "000001" : "000000");
        click(register, R.id.comnit);
        awaitToast("验证码错误");
        // With the same fields but an already registered mobile, the server refuses with the
        // taken-mobile text, and the screen stays open after both refusals.
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.comnit);
        awaitToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tv_nocode);
        Activity forget = follow(login);
        assertTrue(forget instanceof forgetActivity);
        submitWithCode(forget, "13800000001", "newpass");
        awaitToast("密码修改成功");
        // After the reset, the old password is refused and only the new one logs in.
        login("13800000001", "123456");
        awaitToast("手机号或密码错误");
        login("13800000001", "newpass");
        awaitToast("登录成功");
    }

    @Test
    public void logOutClearsTheLoginAndGatesTheTabsAgain() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.ll_my);
        shadowOf(main.getMainLooper()).idle();
        click(main, R.id.rl_setting);
        Activity setting = follow(main);
        assertTrue(setting instanceof MysettingActivity);
        click(setting, R.id.tv_logout);
        // Logout clears the user id and the token before the test follows to the next screen, so
        // both are checked right after the click.
        assertEquals("", prefs().getString("APPUSER_ID", ""));
        assertEquals("", prefs().getString("token", ""));
        // Logout starts a new MainActivity, and in it the msg tab starts LoginActivity again.
        MainActivity next = (MainActivity) follow(setting);
        click(next, R.id.ll_msg);
        Intent gated = shadowOf(next).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gated.getComponent().getClassName());
    }

    @Test
    public void encryptSignsEveryRequestAndTheServerChecksSignAndToken() throws Exception {
        logIn();
        // TreeMap keeps keys sorted, and the signed string below repeats that order: is_pc,
        // timestamp, token.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("is_pc", "0");
        GlobalParams.encrypt(map);
        assertEquals(prefs().getString("token", ""), map.get("token"));
        assertTrue(map.containsKey("timestamp"));
        String signed = "is_pc=0&timestamp=" + map.get("timestamp") + "&token=" + map.get("token");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        // The expected sign is the MD5 of the sorted key=value pairs joined by &, as 32 lowercase
        // hex digits. %032x restores leading zeros that BigInteger would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), map.get("sign"));
        assertEquals("200", ApiManager.getService().gethome(map).toBlocking().first().code);

        // Changing is_pc after signing leaves the old sign, so the server answers with the
        // signature error instead of code 200.
        map.put("is_pc", "1");
        BaseResult<homebean> tampered = ApiManager.getService().gethome(map).toBlocking().first();
        assertNotEquals("200", tampered.code);
        assertEquals("签名错误", tampered.message);

        // With a token the server does not know, opening the me tab shows the log-in-first toast.
        prefs().edit().putString("token", "expired").commit();
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.ll_my);
        awaitToast("请先登录");
    }
}
