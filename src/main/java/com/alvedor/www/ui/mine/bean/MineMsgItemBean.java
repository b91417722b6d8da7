package com.alvedor.www.ui.mine.bean;

import com.alvedor.www.ui.find.bean.ForumReportListBean;

/**
 * One of the user's comments: the same comment entry the forum lists under a post.
 */
public class MineMsgItemBean extends ForumReportListBean {
}
