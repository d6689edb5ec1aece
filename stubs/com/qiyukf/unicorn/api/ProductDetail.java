// Stand-in for the Qiyu customer-service SDK (not served here): a product card sent into the chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    public String orderId, title, desc, note, picture, url;
    public int cardType, show;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setOrderId(String orderId) {
            detail.orderId = orderId;
            return this;
        }

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setCardType(int cardType) {
            detail.cardType = cardType;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
