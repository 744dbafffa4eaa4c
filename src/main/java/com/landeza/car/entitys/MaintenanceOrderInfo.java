/*
 * Serializable maintenance order. It holds shop and order ids, the master and sa staff records,
 * planned times and a price breakdown. It also holds flags that control the pay button and
 * service-password display, part and station line items, refund amounts and status, and a PayBean
 * with coupon and refund texts. All nested beans are static, unlike the inner classes used
 * elsewhere in this package.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 维护订单
 */
public class MaintenanceOrderInfo implements Serializable {

    /**
     * id and billNo are separate strings, so keep both when an order is passed on.
     */
    public String id;
    public String billNo;
    /**
     * 门店
     */
    public String shopName;
    public String shopId;

    /**
     * MasterBean and SaBean have identical fields but are distinct types, so one cannot be
     * assigned to the other.
     */
    public MasterBean master;
    /**
     * 管家对象，0-4s店 1-专修店
     */
    public SaBean sa;
    /**
     * 计划日期 一个月内的任意天
     */
    public String planDate;
    /**
     * 计划时间 24小时制 时间格式00:00:00
     */
    public String planEndDate;

    /**
     * 车牌号
     */
    public String platNo;
    /**
     * 维护时的里程
     */
    public int mileage;
    /**
     * 维护项目总计费用（支付总额）
     */
    public float expense;

    /**
     * 维护项目支付费用（维护费-优惠券）
     */
    public float payPrice;

    /**
     * 工时费
     */
    public float workingPrice;
    /**
     * 优惠价格
     */
    public float discountPrice;
    /**
     * 已支付钱包金额
     */
    public float addWalletPrice;
    /**
     * 已支付支付金额
     */
    public float addPayPrice;

    /**
     * 操作：1删除、2取消
     */
    public int status;
    /**
     * 当前订单是那种状态
     */
    public int category;
    /**
     * 业务类型：1 基础保养、2 日常保养、3自定义保养
     */
    public int type;
    /**
     * type ==3 自定义保养时返回
     * 计划城市空代表定位失败，[0][1]分别为定位到的lat，lng，[2] = 门店code 0到3，不退款无门店code，[4]为单据id
     */
    public String stationRgb;

    public String stationStr;
    /**
     * 不退款信息
     */
    public String remark;
    /**
     * 0显示，1价格待定，2为待服务商修改
     */
    public int isShowPayBtn;

    /**
     * Two int flags for the service password, one for using it and one for showing it; the text
     * itself is in servicePwd.
     */
    public int isUseServicePwd;

    public int isShowServicePwd;
    /**
     *  待服务商修改信息
     */
    public String servicePwd;

    /**
     * Part and station line items share one shape except for the price field name, so code that
     * handles both must read partPayPrice or stationPayPrice.
     */
    public List<PartDetailsBean> partDetails;

    public List<StationDetailsBean> stationDetails;

    /**
     * The refund amounts sit beside expense and payPrice; nothing in this class derives one from
     * another, so each is read exactly as delivered.
     */
    public float refundPrice;

    public float refundExpense;

    public float refundPayExpense;

    /**
     * Order-level refund state, separate from PayBean.subRefundStatus.
     */
    public int refundStatus;

    /**
     * Change and cancel details, including the change time, are plain strings, and no date parsing
     * happens here.
     */
    public String payChangeContent;
    public String payChangeTime;
    public String cancelReason;

    /**
     * Holds coupon data and the refund texts; it may be absent, so check it before reading.
     */
    public PayBean pay;


    /**
     * Static nested class: it needs no MaintenanceOrderInfo instance, so a mapper or other code
     * can create it on its own.
     */
    public static class MasterBean implements Serializable {
        /**
         * 管家id
         */
        public String id;
        /**
         * 管家头像
         */
        public String logo;
        /**
         * 管家名字
         */
        public String name;
        /**
         * 管家对象，0-4s店 1-专修店
         */
        public int type;
    }

    public static class SaBean implements Serializable {
        /**
         * 管家id
         */
        public String id;
        /**
         * 管家头像
         */
        public String logo;
        /**
         * 管家名字
         */
        public String name;
        /**
         * 管家对象，0-4s店 1-专修店
         */
        public int type;
    }

    /**
     * The same static, standalone shape as StationDetailsBean.
     */
    public static class PartDetailsBean implements Serializable {

        public String name;
        /**
         * 费用
         */
        public float partPayPrice;
        /**
         * 服务商维护/更换
         */
        public int status;

        public String str;
        /**
         * 1个格式【0】表示定位到的lat，2个【0】表示lat,【1】表示lng,3【4】表示门店和维护项目编号
         */
        public String rgb;

    }

    public static class StationDetailsBean implements Serializable {

        public String name;
        /**
         * 费用
         */
        public float stationPayPrice;
        /**
         * 服务商维护/更换
         */
        public int status;

        public String str;
        /**
         * 1个格式【0】表示定位到的lat，2个【0】表示lat,【1】表示lng,3【4】表示门店和维护项目编号
         */
        public String rgb;
    }

    /**
     * Coupon fields plus three groups of refund texts named by prefix, refund, refundReview and
     * refundFinish, each with time, title and content strings.
     */
    public static class PayBean implements Serializable {

        /**
         * 代金券ID
         */
        public String couponId;
        /**
         * 代金券码
         */
        public String couponCode;

        /**
         * A string here, unlike the float amounts on the order itself.
         */
        public String couponPrice;

        public String refundTime;

        public String refundTitle;

        public String refundContent;

        /**
         * Int status inside the payment block, kept apart from the order's refundStatus.
         */
        public int subRefundStatus;

        public String refundReviewTime;

        public String refundReviewTitle;

        public String refundReviewContent;

        public String refundFinishTime;

        public String refundFinishTitle;

        public String refundFinishContent;
    }
}
