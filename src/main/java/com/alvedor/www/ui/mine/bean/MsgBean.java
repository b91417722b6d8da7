package com.alvedor.www.ui.mine.bean;

import java.util.List;

/**
 * The user's comments (Discuss/getMyComments): a page of the ThinkPHP paginator under data.
 */
public class MsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private int current_page;
        private List<MineMsgItemBean> data;

        public int getTotal() {
            return total;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public List<MineMsgItemBean> getData() {
            return data;
        }
    }
}
