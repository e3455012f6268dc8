package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 文件上传返回：data为上传后的文件路径，与上传的文件一一对应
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
