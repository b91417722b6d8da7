package com.alvedor.www.ui.mine.bean;

import com.alvedor.www.bean.LoginBean;

/**
 * The profile answer (profile/userInfo): the user under data.
 */
public class UserIndoBean {

    private LoginBean.UserBean data;

    public LoginBean.UserBean getData() {
        return data;
    }
}
