/*
 * Keeps the logged-in user, member record, session id, member id and token in one eagerly created
 * singleton and persists them, partly through the private "session" preferences file and partly
 * through SharedPreferencesUtil. Each getter returns the cached value and reloads it from storage
 * when it is null (or empty, for the ids), so values survive a process restart. login, member and
 * the setters update memory and storage together. getSharedPreferences dereferences
 * BaseApplication.getInstance() unchecked, while setMemberId, setSession_id, setToken, cleanToken
 * and getToken skip storage when it is null.
 */
package com.solraria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solraria.app.BaseApplication;
import com.solraria.model.LoginInfo;
import com.solraria.model.MemberInfo;

public class Session {

    public static final String SESSION_PREFERENCE_NAME = "session";
    public static final String TOKEN_KEY = "current_login_token";
    public static final String SESSION_USER_KEY = "current_user";
    public static final String SESSION_MEMBERUSER_KEY = "membuser";
    public static final String MEMBER_ID = "member_id";
    public static final String AUTO_LOGIN = "ischeck";//是否自动登录
    public static final String USER_StATUS = "login_status";
    private LoginInfo currentUser;
    private MemberInfo membUser;
    private static Session instance = new Session();
    private String SESSION_ID;

    private String memberId;
    private String token;

    private Session() {
    }

    /**
     * The instance is created at class load, so every call returns the same object.
     */
    public static synchronized Session getInstance() {
        return instance;
    }

    //登录成功后，操作 登录类
    public void login(LoginInfo user, String SESSION_ID) {
        // Both arguments are required, otherwise nothing changes; the session id doubles as the
        // token, so afterwards getToken and getSession_id return the same string.
        if (user == null || SESSION_ID == null) {
            return;
        }
        currentUser = user;
        this.SESSION_ID = SESSION_ID;
        memberId = user.getId();
        setToken(SESSION_ID);

        //保存会员信息
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SESSION_USER_KEY, JsonUtil.writeValueAsString(currentUser));
        editor.putString(USER_StATUS, this.SESSION_ID);
        editor.putString(MEMBER_ID, memberId);
        // commit writes synchronously, so the values are stored before login returns.
        editor.commit();
    }
    //登录成功后，操作 会员类
    public void member(MemberInfo user) {
        if (user == null) {
            return;
        }
        membUser = user;
        //保存会员信息
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SESSION_MEMBERUSER_KEY, JsonUtil.writeValueAsString(membUser));
        editor.commit();
    }


    public String getMemberId(){
        // A null or empty cached id triggers a read of MEMBER_ID from the "session" file, which
        // may itself give null.
        if (TextUtils.isEmpty(memberId)){
            memberId = getSharedPreferences().getString(MEMBER_ID, null);
        }
        return memberId ;
    }
    public void setMemberId(String idStr){
        // Null or empty ids are ignored, so this cannot clear the member id.
        if (TextUtils.isEmpty(idStr)){
            return ;
        }
        memberId = idStr ;

        if(BaseApplication.getInstance() != null){
            SharedPreferencesUtil.saveStringData(BaseApplication.getInstance(), MEMBER_ID, idStr);
        }
    }

    public String getSession_id() {
        if (!TextUtils.isEmpty(SESSION_ID)) {
            return SESSION_ID;
        }
        SESSION_ID = getSharedPreferences().getString(USER_StATUS, null);
        return SESSION_ID;
    }

    public void setSession_id(String sESSION_ID) {
        if (TextUtils.isEmpty(sESSION_ID)) {
            return;
        }
        this.SESSION_ID = sESSION_ID;

        if(BaseApplication.getInstance() != null){
            SharedPreferencesUtil.saveStringData(BaseApplication.getInstance(), USER_StATUS, sESSION_ID);
        }
    }

    public void saveUser(LoginInfo user){
        if (user == null) {
            return;
        }
        currentUser = user;
        //保存会员信息
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SESSION_USER_KEY, JsonUtil.writeValueAsString(currentUser));
        editor.commit();
    }

    public void logout() {
        // TOKEN_KEY, the stored user and the session id are removed from storage. The stored
        // member id remains.
        currentUser = null;
        SESSION_ID = null ;
        token = null;
        // membUser and memberId stay in memory; getCurrentUser returns null until login or
        // saveUser, since its stored copy is removed here.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(TOKEN_KEY);
        editor.remove(SESSION_USER_KEY);
        editor.remove(USER_StATUS);
        editor.commit();
    }


    public void setToken(String token){
        if (token == null) return;
        this.token = token;
        if(BaseApplication.getInstance() != null){
            SharedPreferencesUtil.saveStringData(BaseApplication.getInstance(), Session.TOKEN_KEY, token);
        }
    }

    public void cleanToken(String key){
        // Clears only the cached token and stores the key argument under TOKEN_KEY, so the next
        // getToken reloads that entry instead of returning null outright.
        this.token = null;
        if(BaseApplication.getInstance() != null){
            SharedPreferencesUtil.saveStringData(BaseApplication.getInstance(), Session.TOKEN_KEY, key);
        }
    }

    public LoginInfo getCurrentUser() {
        if (currentUser == null) {
            // Deserializes the JSON written by login or saveUser; a missing entry leaves the
            // result null.
            String r = getSharedPreferences().getString(SESSION_USER_KEY, null);
            if (r != null) {
                currentUser = JsonUtil.deSerialize(r, LoginInfo.class);
            }
        }
        return currentUser;
    }

    public MemberInfo getMembUser() {
        if (membUser == null) {
            String r = getSharedPreferences().getString(SESSION_MEMBERUSER_KEY, null);
            if (r != null) {
                membUser = JsonUtil.deSerialize(r, MemberInfo.class);
            }
        }
        return membUser;
    }


    public String getToken() {
        // Without an application instance the cached token, possibly null, is returned without
        // touching storage.
        if (token == null && BaseApplication.getInstance() != null) {
            token = SharedPreferencesUtil.getStringData(BaseApplication.getInstance(), Session.TOKEN_KEY, null);
        }
        return token;
    }


    public SharedPreferences getSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(
                SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
