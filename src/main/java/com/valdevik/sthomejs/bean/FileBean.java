/*
 * Upload response envelope that carries a numeric code, a message, and the list of stored file
 * paths.
 */
package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 文件上传返回：data为各文件在服务器上的路径（按file1、file2…的顺序）
 */
public class FileBean {
    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
