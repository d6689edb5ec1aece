// Stand-in for the Qiyu customer-service SDK (not served here): a card message's details.
package com.qiyukf.unicorn.api;

public class CardDetail {
    public final String payload;
    public final int pageType;
    public final int businessType;
    public final String url;
    public final String goodsJson;
    public String intent;
    public String params;

    public CardDetail(String payload, int pageType, int businessType, String url, String goodsJson) {
        this.payload = payload;
        this.pageType = pageType;
        this.businessType = businessType;
        this.url = url;
        this.goodsJson = goodsJson;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
