/*
 * Read-only order detail model. The top-level fields describe the order, the customer, the service
 * address, the booking slot and the amounts. Nested beans describe the technician, the service
 * item and the merchant. orderLogList records each status the order passed through, with its time.
 * Status is a double at both levels because the codes include the fractional steps 2.5 and 2.6.
 */
package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 订单详情
 * status：0 用户已下单，1 用户已付款，2 技师已接单，2.5 技师已出发，2.6 技师已到达，3 服务进行中，4 服务已完成，-2 订单已取消
 */
public class OrderDetailsBean {
    private String id;
    private String no;// 订单号
    /**
     * An int would truncate 2.5 and 2.6 to 2, merging "departed" and "arrived" into "accepted".
     * Keep comparisons against the same double literals.
     */
    private double status;
    private String name;// 客户姓名
    private String mobile;
    private String userPosition;// 服务地址坐标 "经度,纬度"
    private String userPositionName;// 服务地址 "名称|详细地址"
    private String resvDate;
    private String resvTime;
    private String remarks;
    /**
     * Unit price of the service item. itemNumber is the count ordered and paidAmount is the amount
     * paid; they are kept as separate fields.
     */
    private double itemPrice;
    private int itemNumber;
    private double paidAmount;
    /**
     * Counted in seconds; for example, 5400 means 90 minutes of service remain.
     */
    private long countdown;// 服务剩余秒数（服务进行中）
    private boolean inBlacklist;
    private MechanicBean mechanic;
    private MassageItemBean massageItem;
    private MerchantBean merchant;
    /**
     * One entry per status step; each entry pairs a status code with its createDate.
     */
    private List<OrderLogListBean> orderLogList;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public double getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public String getUserPositionName() {
        return userPositionName;
    }

    public String getResvDate() {
        return resvDate;
    }

    public String getResvTime() {
        return resvTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public long getCountdown() {
        return countdown;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public MechanicBean getMechanic() {
        return mechanic;
    }

    public MassageItemBean getMassageItem() {
        return massageItem;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public List<OrderLogListBean> getOrderLogList() {
        return orderLogList;
    }

    /** 技师 */
    public static class MechanicBean {
        private String id;
        private String avatar;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /** 服务项目 */
    public static class MassageItemBean {
        private String name;
        private String photo;
        /**
         * Used with OrderDetailsBean.countdown: for example, a 90-minute item starts with up to
         * 5400 seconds to count down.
         */
        private int length;// 时长（分钟）

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getLength() {
            return length;
        }
    }

    /** 商户 */
    public static class MerchantBean {
        private String id;

        public String getId() {
            return id;
        }
    }

    /** 订单日志：每一步的状态和时间 */
    public static class OrderLogListBean {
        /**
         * Uses the same code set as OrderDetailsBean.status, so it is also a double.
         */
        private double status;
        private String createDate;

        public double getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
