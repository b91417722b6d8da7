package com.alvedor.www.ui.find.bean;

import java.util.List;

/**
 * The comments of a post: the list sits in the first element of data.
 */
public class CommentDetailEntity {

    private List<List<ForumReportListBean>> data;

    public List<List<ForumReportListBean>> getData() {
        return data;
    }
}
