package com.solraria.model;

/**
 * Login/registration result. The token is sent back as "Bearer " + accessToken; also
 * stored with Jackson by Session, so every property keeps a getter and a setter.
 */
public class LoginInfo {

    private String accessToken;
    private String id;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
