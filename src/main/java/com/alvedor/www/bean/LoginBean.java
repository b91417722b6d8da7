/*
 * Holds what login returns: a token and a nested user with nickname and signature. Gson fills both
 * by matching JSON field names, and BaseFragment restores the bean from memory or from
 * preferences.
 */
package com.alvedor.www.bean;

/**
 * The login answer's data: the token and the user.
 */
public class LoginBean {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String user_nickname;
        private String signature;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getSignature() {
            return signature;
        }
    }
}
