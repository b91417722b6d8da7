package com.alvedor.www.ui.home.bean;

import com.alvedor.www.ui.news.bean.NewsFutureBean;

/**
 * One hot-news entry of the home tab: the same App.Reptilian_Cnoil.Get_list entry as the news list's.
 */
public class HomeNewsBean extends NewsFutureBean {
}
