package com.alvedor.www.ui.find.bean;

import java.util.List;

/**
 * One page of the forum feed: the posts sit in data.data.
 */
public class GuliaoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ForumItemBean> data;

        public List<ForumItemBean> getData() {
            return data;
        }
    }
}
