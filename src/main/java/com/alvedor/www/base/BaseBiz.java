package com.alvedor.www.base;

import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the request classes.
 */
public class BaseBiz {

    /**
     * 公共请求参数
     */
    public Map<String, Object> getBaseRequest() {
        return new TreeMap<>();
    }
}
