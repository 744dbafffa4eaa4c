/*
 * Serializable record that links a question, its answer and the asker. The read state is an int,
 * while isAdopted is a string.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 对话框消息实体
 */
public class ChartMsg implements Serializable {

    public String questionCtx;
    public String id;
    public int isRead;
    public String readTime;
    public String memberId;
    public String questionCreateTime;
    public String answerId;
    public String questionImg;
    public String createTime;
    public String askName;
    public String isAdopted;

    /**
     * images is a single string, kept separate from questionImg and askImg.
     */
    public String images;
    public String questionId;
    public String questionerId;// 提问人的 memberId
    public String askImg;
    public String askCtx;
}
