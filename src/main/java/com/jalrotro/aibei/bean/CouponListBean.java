/*
 * Models one coupon row with its name, face value, description and end deadline, all held as
 * strings and exposed through getters only. The outer class has no fields; it only contains the
 * nested ListBean.
 */
package com.jalrotro.aibei.bean;

public class CouponListBean {

    public static class ListBean {
        private String endDeadline;
        private String describe;
        private String couponName;
        private String faceValue;

        public String getEndDeadline() {
            return endDeadline;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getFaceValue() {
            return faceValue;
        }
    }
}
