package com.alvedor.www.ui.find.bean;

import com.alvedor.www.http.TipEntity;

/**
 * The code and message of a user-API answer, read before the body is parsed as the page's bean.
 */
public class CodeMsgEntity extends TipEntity {
}
