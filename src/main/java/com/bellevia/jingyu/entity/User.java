/*
 * Plain holder of the logged-in user's id and token, plus a newer flag that can be set but has no
 * getter here.
 */
package com.bellevia.jingyu.entity;

/**
 * The logged-in user: id and token, kept in UserStorage between runs.
 */
public class User {

    private String id;

    private String token;

    /**
     * 是否新用户
     */
    private boolean newer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNewer(boolean newer) {
        this.newer = newer;
    }
}
