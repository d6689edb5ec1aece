/*
 * Produces order card JSON text and wraps it in a CardDetail. getCardDetail always uses the fixed
 * sample payload from getSendCardMessage, while buildSendCardMessage fills the same layout from
 * caller values. Both strings share the same structure: one card of type order with one data
 * entry, an orderId and a fixed style block.
 */
package org.jalrania.plugins.flutter_qiyu;

import com.qiyukf.unicorn.api.CardDetail;

public class CardMessageHelper {
    /**
     * pageType, businessType, creatUrl and goodsJson are passed to the CardDetail constructor
     * unchanged; only the payload comes from the fixed sample.
     */
    public static CardDetail getCardDetail(int pageType, int businessType, String creatUrl, String goodsJson) {
        String payload = getSendCardMessage();
        CardDetail cardDetail = new CardDetail(payload, pageType, businessType, creatUrl, goodsJson);
        // Intent and params are fixed literals, not derived from any argument.
        cardDetail.setIntent("intent");
        cardDetail.setParams("params");
        return cardDetail;
    }

    /**
     * Returns the same literal on every call; nothing in it depends on input.
     */
    public static String getSendCardMessage() {
        return "{\n" +
                "  \"msgtype\": \"cardMessage\",\n" +
                "  \"cards\": [\n" +
                "    {\n" +
                "      \"type\": \"order\",\n" +
                "      \"orderTime\": \"2024-02-01 12:34:56\",\n" +
                "      \"data\": [\n" +
                "        {\n" +
                "          \"payMoney\": \"￥1.1\",\n" +
                "          \"count\": \"x 111\",\n" +
                "          \"action\": 0,\n" +
                "          \"title\": \"标题_orderId_2023020_1_标题_orderId_2023020_1_标题_orderId_2023020_1_标题_orderId_2023020_1\",\n" +
                "          \"sku\": \"sku_orderId_2023020_1\",\n" +
                "          \"picture\": \"https://res.qiyukf.net/operation/a36b57015f609344d1ceebef413664c2\",\n" +
                "          \"url\": \"https://qiyukf.com/\",\n" +
                "          \"desc\": \"描述_orderId_2\",\n" +
                "          \"status\": \"已发货\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"orderId\": \"orderId_2023020\",\n" +
                "      \"style\": {\n" +
                "        \"pb\": 16,\n" +
                "        \"pr\": 24,\n" +
                "        \"pt\": 16,\n" +
                "        \"divider\": 1,\n" +
                "        \"pl\": 24\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Each argument is placed into the text as is; by Java string concatenation a null string
     * argument appears as the word null. Price gets the currency sign in front and count gets "x "
     * in front, so price "1.1" and count 3 give "￥1.1" and "x 3". The sku, url and desc fields are
     * always empty strings, action is always 0, and the style values are fixed at pb 16, pr 24, pt
     * 16, pl 24 and divider 1.
     */
    public static String buildSendCardMessage(String orderTime, String title, String orderId, String price, int count, String status, String imageUrl) {
        return "{\n" +
                "  \"msgtype\": \"cardMessage\",\n" +
                "  \"cards\": [\n" +
                "    {\n" +
                "      \"type\": \"order\",\n" +
                "      \"orderTime\": \"" + orderTime + "\",\n" +
                "      \"data\": [\n" +
                "        {\n" +
                "          \"payMoney\": \"￥" + price + "\",\n" +
                "          \"count\": \"x " + count + "\",\n" +
                "          \"action\": 0,\n" +
                "          \"title\": \"" + title + "\",\n" +
                "          \"sku\": \"\",\n" +
                "          \"picture\": \"" + imageUrl + "\",\n" +
                "          \"url\": \"\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"status\": \"" + status + "\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"orderId\": \"" + orderId + "\",\n" +
                "      \"style\": {\n" +
                "        \"pb\": 16,\n" +
                "        \"pr\": 24,\n" +
                "        \"pt\": 16,\n" +
                "        \"divider\": 1,\n" +
                "        \"pl\": 24\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }
}
