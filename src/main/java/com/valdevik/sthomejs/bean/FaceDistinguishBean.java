/*
 * Holds a single face-comparison score, read through getConfidence.
 */
package com.valdevik.sthomejs.bean;

/**
 * 人脸比对结果：confidence为相似度（0-100）
 */
public class FaceDistinguishBean {
    private double confidence;

    public double getConfidence() {
        return confidence;
    }
}
