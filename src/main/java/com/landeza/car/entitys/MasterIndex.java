/*
 * Serializable master profile with private fields behind getters and setters, plus a public Store
 * for the dedicated shop. The constructor fills most profile fields. It does not set shopId,
 * reserveEnable, maintancePartCount, evaluationNum or isScheduleFull, which stay null or 0 until
 * their setters run. getDescription turns the stored HTML into plain text on each call, so reading
 * it back does not return what setDescription stored.
 */
package com.landeza.car.entitys;

import android.text.Html;

import java.io.Serializable;

public class MasterIndex implements Serializable{
    private String id; // 管家id
    private String logo; //头像
    private String name; // 名字
    private String titleLogo; // 身份标签图片
    private int type; // 管家的类型 0、专业店4s店 1、个人4s店
    private String certificate; //从业证书
    private String certificateImg; //证书图片
    private String description; //文字介绍
    private int workYears; //工作年限
    private int answerNum; // 问答的答案次数
    private int adoptNum; //采纳次数
    private int reserveEnable;  //是否可以立即预约
    /**
     * Public, with a getter and setter as well, so it can be changed either way.
     */
    public Store store; // 管家的专属门店
    private String shopId; // 管家专属店铺的店铺ID

    private int questionNum; //提问次数


    private String tags;   // 风格标签
    /**
     * A float, while the constructor takes an int score and widens it, so fractional scores can
     * only come in through setScore.
     */
    private float score;    // 积分
    private int maintancePartCount;     // 零件的个数
    private int evaluationNum;     // 评价个数
    private int isScheduleFull;     // 是否能预约

    public int getWorkYears() {
        return workYears;
    }

    public void setWorkYears(int workYears) {
        this.workYears = workYears;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    /**
     * An int flag, not a boolean, and the constructor never sets it, so it reads 0 until
     * setReserveEnable is called.
     */
    public int getReserveEnable() {
        return reserveEnable;
    }

    public void setReserveEnable(int reserveEnable) {
        this.reserveEnable = reserveEnable;
    }

    public int getAdoptNum() {
        return adoptNum;
    }

    /**
     * Not set by the constructor, so it reads 0 until setEvaluationNum is called.
     */
    public int getEvaluationNum() {
        return evaluationNum;
    }

    public void setEvaluationNum(int evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    public void setAdoptNum(int adoptNum) {
        this.adoptNum = adoptNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Parameters come in a different order from the fields, starting with tags and score, so check
     * positions when calling. shopId remains null, and the other fields this constructor skips
     * remain 0.
     */
    public MasterIndex(String tags, int score, String certificate, String id, String logo, String name, int type, String titleLogo, String certificateImg, String description, int workYears, int answerNum, int adoptNum, int questionNum, Store store) {
        this.certificate = certificate;
        this.id = id;
        this.logo = logo;
        this.name = name;
        this.type = type;
        this.titleLogo = titleLogo;
        this.certificateImg = certificateImg;
        this.description = description;
        this.workYears = workYears;
        this.answerNum = answerNum;
        this.adoptNum = adoptNum;
        this.questionNum = questionNum;
        this.store = store;
        this.tags = tags;
        // The int score is widened to float here, so passing 4 stores 4.0f.
        this.score = score;
    }

    /**
     * Not set by the constructor, so it reads 0 until setMaintancePartCount is called.
     */
    public int getMaintancePartCount() {
        return maintancePartCount;
    }

    public void setMaintancePartCount(int maintancePartCount) {
        this.maintancePartCount = maintancePartCount;
    }

    /**
     * Not set by the constructor, so it reads 0 until setIsScheduleFull is called.
     */
    public int getIsScheduleFull() {
        return isScheduleFull;
    }

    public void setIsScheduleFull(int isScheduleFull) {
        this.isScheduleFull = isScheduleFull;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }



    /**
     * A non-static Serializable inner class, so serializing a Store also writes its enclosing
     * MasterIndex. Only the address and name have getters, so distance is read directly.
     */
    public class Store implements Serializable {
        public String storeAddress; // 门店地址
        public String storeName; // 门店名字
        public String distance; // 门店距离

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreName() {
            return storeName;
        }
    }

    /**
     * Returns "" rather than null when no description is stored. Otherwise it parses the text as
     * HTML and returns its plain text, dropping tags and decoding entities: "<b>5</b> years &amp;
     * up" comes back as "5 years & up".
     */
    public String getDescription() {
        if (description == null) {
            return "";
        }
        // Parsing happens on each call, and the field keeps the raw markup.
        return Html.fromHtml(description).toString();
    }

    /**
     * Stores the raw value, so a later getDescription returns the text without markup, not this
     * exact string.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificateImg() {
        return certificateImg;
    }

    public void setCertificateImg(String certificateImg) {
        this.certificateImg = certificateImg;
    }

}
