/*
 * Holds a response that tells the app whether to show a lottery entry. It carries a status and
 * message, plus a DataDTO with the lottery flag and link, the button and icon switches, and the
 * targeted park codes. Every field is a boxed Integer, Boolean or String, so any of them is null
 * when absent.
 */
package com.telmero.mcop.entity;

public class CheckLotteryShowEntity {

    private Integer status;
    private String msg;
    private DataDTO data;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * All fields are wrapper types, so unboxing an unset Boolean in a condition throws
     * NullPointerException; callers should null-check first.
     */
    public static class DataDTO {

        private Boolean isLottery;
        private String lotteryUrl;


        private Boolean frontendButtonEnd ;//抽奖按钮是否结束投放
        private String parkCode;//指定园区投放抽奖按钮  1、投放到所有园区的（parkCode 传值 空字符串）2、只投放到公司园区 （parkCode 传值 1***）3、只投放到街道和学校这两个园区（parkCode 传值 2***）4、投放到公司园区、街道园区、学校园区（parkCode 传值 1***,2***）
        private Boolean needLocate ; //定位后是否需要关闭抽奖按钮
        private Boolean showLotteryIcon ; //是否显示抽奖业务 false 不显示 true 显示



        /**
         * getIsLottery/setIsLottery and getLottery/setLottery both read and write the single
         * isLottery field, so the two pairs can never disagree.
         */
        public Boolean getIsLottery() {
            return isLottery;
        }

        public void setIsLottery(Boolean isLottery) {
            this.isLottery = isLottery;
        }

        public Boolean getFrontendButtonEnd() {
            return frontendButtonEnd;
        }

        public void setFrontendButtonEnd(Boolean frontendButtonEnd) {
            this.frontendButtonEnd = frontendButtonEnd;
        }

        /**
         * Returned exactly as received. Any comma-separated list of codes described on the field
         * is not parsed here.
         */
        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public Boolean getLottery() {
            return isLottery;
        }

        public void setLottery(Boolean lottery) {
            isLottery = lottery;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }

        public Boolean getNeedLocate() {
            return needLocate;
        }

        public void setNeedLocate(Boolean needLocate) {
            this.needLocate = needLocate;
        }

        public Boolean getShowLotteryIcon() {
            return showLotteryIcon;
        }

        public void setShowLotteryIcon(Boolean showLotteryIcon) {
            this.showLotteryIcon = showLotteryIcon;
        }
    }
}
