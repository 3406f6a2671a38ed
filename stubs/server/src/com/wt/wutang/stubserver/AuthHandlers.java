// Part of the backend stand-in (stubs/server): log-in, sign-up, passwords and the mobile number.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONObject;

import static com.wt.wutang.stubserver.Router.API;

/**
 * auth/*. Screens that read raw text (E3) judge by phrases: their error codes all contain "40"
 * and no success answer does; sign-up and log-in answers contain "token" only on success.
 * SMS codes are made here per request and kept in the state (purposes "signup", "reset",
 * "mobile"); nothing sends them anywhere.
 */
final class AuthHandlers {
    private AuthHandlers() {
    }

    static void register(Router r) {
        r.post(API + "auth/login", AuthHandlers::login);
        r.get(API + "auth/refresh", AuthHandlers::refresh);
        r.post(API + "auth/passcode", AuthHandlers::passcode);
        r.post(API + "auth/signup", AuthHandlers::signup);
        r.any(API + "auth/getResetPwdCode", AuthHandlers::resetCode);
        r.any(API + "auth/verifyResetPwdCode", AuthHandlers::verifyResetCode);
        r.post(API + "auth/resetPassword", AuthHandlers::resetPassword);
        r.post(API + "auth/ignoreModifyInitPwd", AuthHandlers::ignoreInitPassword);
        r.post(API + "auth/verifyPassword", AuthHandlers::verifyPassword);
        r.post(API + "auth/getNewMobileCode", AuthHandlers::newMobileCode);
        r.post(API + "auth/verifyNewMobile", AuthHandlers::verifyNewMobile);
    }

    /** {isReSettingPWD, AuthToken:{token}} with a new token of the account, as E1. */
    private static JSONObject tokenAnswer(State s, JSONObject account) {
        JSONObject authToken = new JSONObject();
        authToken.put("token", s.newToken(account));
        JSONObject data = new JSONObject(true);
        data.put("isReSettingPWD", account.getIntValue("isReSettingPWD"));
        data.put("AuthToken", authToken);
        return Env.ok(data);
    }

    /** Form mobile, password, deviceToken. */
    static void login(Req q) {
        String mobile = q.param("mobile");
        String password = q.param("password");
        if (empty(mobile) || empty(password)) {
            q.json(Env.error(4001, "请输入手机号和密码"));
            return;
        }
        JSONObject account = q.state.accountByMobile(mobile.trim());
        if (account == null || !passwordIs(account, password)) {
            q.json(Env.error(4002, "手机号或密码错误"));
            return;
        }
        String device = q.param("deviceToken");
        if (!empty(device)) q.state.devices.put(device, account.getLongValue("id"));
        q.json(tokenAnswer(q.state, account));
    }

    static void refresh(Req q) {
        q.json(tokenAnswer(q.state, q.login()));
    }

    /** Sign-up code for a mobile that has no account yet. */
    static void passcode(Req q) {
        String mobile = trim(q.param("mobile"));
        if (!State.isMobile(mobile)) {
            q.json(Env.error(4001, "手机号格式不正确"));
        } else if (q.state.accountByMobile(mobile) != null) {
            q.json(Env.error(4003, "该手机号已注册，请直接登录"));
        } else {
            q.state.issueSms(mobile, "signup");
            q.json(Env.ok("验证码已发送"));
        }
    }

    /** Form mobile, passcode: creates the account and logs it in (its password is set next). */
    static void signup(Req q) {
        String mobile = trim(q.param("mobile"));
        if (!State.isMobile(mobile)) {
            q.json(Env.error(4001, "手机号格式不正确"));
        } else if (q.state.accountByMobile(mobile) != null) {
            q.json(Env.error(4003, "该手机号已注册，请直接登录"));
        } else if (!q.state.useSms(mobile, "signup", q.param("passcode"))) {
            q.json(Env.error(4004, "验证码错误或已过期"));
        } else {
            q.json(tokenAnswer(q.state, q.state.createAccount(mobile)));
        }
    }

    /** Password-reset code for a registered mobile. */
    static void resetCode(Req q) {
        String mobile = trim(q.param("mobile"));
        if (!State.isMobile(mobile)) {
            q.json(Env.error(4001, "手机号格式不正确"));
        } else if (q.state.accountByMobile(mobile) == null) {
            q.json(Env.error(4005, "该手机号尚未注册"));
        } else {
            q.state.issueSms(mobile, "reset");
            q.json(Env.ok("验证码已发送"));
        }
    }

    /** mobile, code: a right code logs that account in, so that it can set a new password. */
    static void verifyResetCode(Req q) {
        String mobile = trim(q.param("mobile"));
        JSONObject account = q.state.accountByMobile(mobile);
        if (account == null || !q.state.useSms(mobile, "reset", q.param("code"))) {
            q.json(Env.error(4004, "验证码错误或已过期"));
        } else {
            q.json(tokenAnswer(q.state, account));
        }
    }

    /** Form password, surePwd for the logged-in account; success carries an empty message. */
    static void resetPassword(Req q) {
        JSONObject account = q.login();
        String password = q.param("password");
        String sure = q.param("surePwd");
        if (password == null || password.length() < 6) {
            q.json(Env.error(4007, "密码不能少于6位"));
        } else if (!password.equals(sure)) {
            q.json(Env.error(4006, "两次输入密码不同"));
        } else {
            account.put("password", password);
            account.put("isReSettingPWD", 1);
            q.json(Env.ok(""));
        }
    }

    /** The member keeps the initial password: not asked again. */
    static void ignoreInitPassword(Req q) {
        q.login().put("isReSettingPWD", 1);
        q.json(Env.ok(""));
    }

    /** Form password: checks the logged-in member's password before a number change. */
    static void verifyPassword(Req q) {
        JSONObject account = member(q);
        if (account == null) return;
        if (!passwordIs(account, q.param("password"))) {
            q.json(Env.error(4008, "密码不正确"));
        } else {
            q.json(Env.e1(Env.OK, "验证成功", ""));
        }
    }

    /** Form mobile: a code for the new number, unless another account uses it. */
    static void newMobileCode(Req q) {
        JSONObject account = member(q);
        if (account == null) return;
        String mobile = trim(q.param("mobile"));
        if (!State.isMobile(mobile)) {
            q.json(Env.error(4001, "手机号格式不正确"));
        } else if (q.state.accountByMobile(mobile) != null) {
            q.json(Env.error(4010, "该手机已经绑定了其他账户"));
        } else {
            q.state.issueSms(mobile, "mobile");
            q.json(Env.e1(Env.OK, "发送验证码成功", ""));
        }
    }

    /** Form mobile, code, password: moves the account to the new number. */
    static void verifyNewMobile(Req q) {
        JSONObject account = member(q);
        if (account == null) return;
        String mobile = trim(q.param("mobile"));
        if (!passwordIs(account, q.param("password"))) {
            q.json(Env.error(4008, "密码不正确"));
        } else if (q.state.accountByMobile(mobile) != null) {
            q.json(Env.error(4010, "该手机已经绑定了其他账户"));
        } else if (!q.state.useSms(mobile, "mobile", q.param("code"))) {
            q.json(Env.error(4004, "验证码错误或已过期"));
        } else {
            account.put("mobile", mobile);
            q.json(Env.e1(Env.OK, "手机号修改成功", ""));
        }
    }

    /** For the raw-text screens: no token at all is "非法用户"; a dead one is 999401. */
    private static JSONObject member(Req q) {
        if (q.token() == null) {
            q.json(Env.error(4009, "非法用户"));
            return null;
        }
        return q.login();
    }

    private static boolean passwordIs(JSONObject account, String given) {
        String password = account.getString("password");
        return password != null && password.equals(given);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
