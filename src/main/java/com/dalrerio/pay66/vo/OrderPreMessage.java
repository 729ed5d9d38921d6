/*
 * Serves both directions of the pay call. Most fields can only be written, for building the order
 * to send. Only alipayMsg and wxpayMsg have getters, because those are the parts read back from
 * the answer to start the matching payment.
 */
package com.dalrerio.pay66.vo;

import java.util.Date;

/**
 * 订单信息：请求时为订单参数，下单接口返回时带支付宝或微信的支付信息
 */
public class OrderPreMessage {
    private String orderId;
    private String payType;
    /**
     * A whole-number amount; the tests send 100 for a normal order, and 0 is answered with
     * API_PARAM_CONSUME_NOT.
     */
    private int consume;
    private String outTradeNo;
    private String alipayMsg;
    private String goodsName;
    private String goodsDesc;
    private Date createTime;
    /**
     * Set only for WeChat orders, and alipayMsg only for Alipay ones, so the unused one of the two
     * stays null.
     */
    private WxpayMsg wxpayMsg;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAlipayMsg() {
        return alipayMsg;
    }

    public void setAlipayMsg(String alipayMsg) {
        this.alipayMsg = alipayMsg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public WxpayMsg getWxpayMsg() {
        return wxpayMsg;
    }

    public void setWxpayMsg(WxpayMsg wxpayMsg) {
        this.wxpayMsg = wxpayMsg;
    }
}
