package com.brisaza.zhubaobei.productdetail;

/**
 * Delivery choices of the settle screen; getCode() is sent as the order's expressType.
 */
public enum EXPRESS {
    EF("1"), NORMAL("2"), SELF_GET("3");
    private String code;

    EXPRESS(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
