/*
 * Read-only model shaped like the JSON in its class comment; with no setters or constructor
 * arguments, its private fields can only be filled by reflection-based parsing, and the getters
 * just return them.
 */
package com.huxq17.floatball.libarary.model;

import java.util.List;

/**
 * 分享信息：{"data":[{"qq":..,"content":..}],"content":..}
 */
public class Share {
    private String content;
    private List<Data> data;

    public String getContent() {
        return content;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String qq;
        private String content;

        public String getQq() {
            return qq;
        }

        public String getContent() {
            return content;
        }
    }
}
