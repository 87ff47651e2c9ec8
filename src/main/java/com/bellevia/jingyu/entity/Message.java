/*
 * Read-only holder for one message's title, body text and creation time; createTime is kept as a
 * plain string, not a parsed date.
 */
package com.bellevia.jingyu.entity;

/**
 * One row of the message list.
 */
public class Message {

    private String title;

    private String content;

    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
