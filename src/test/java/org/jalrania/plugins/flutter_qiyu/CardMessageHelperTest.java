/*
 * Plain JUnit tests, with no Robolectric runner, of the two card builders in CardMessageHelper.
 */
package org.jalrania.plugins.flutter_qiyu;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.CardDetail;

import org.junit.Test;

public class CardMessageHelperTest {
    @Test
    public void cardDetailCarriesTheSamplePayloadAndTheGivenValues() {
        // The arguments are, in order, pageType, businessType, url and goodsJson; payload, intent
        // and params come from the helper, not the caller.
        CardDetail card = CardMessageHelper.getCardDetail(2, 3, "https://shop/1", "{\"id\":1}");
        assertEquals(CardMessageHelper.getSendCardMessage(), card.payload);
        assertEquals(2, card.pageType);
        assertEquals(3, card.businessType);
        assertEquals("https://shop/1", card.url);
        assertEquals("{\"id\":1}", card.goodsJson);
        assertEquals("intent", card.intent);
        assertEquals("params", card.params);
    }

    @Test
    public void sendCardMessagePutsTheValuesIntoTheCard() {
        // The built JSON holds the order time and id in cards[0] and the item in that card's
        // data[0].
        JsonObject card = JsonParser.parseString(CardMessageHelper.buildSendCardMessage(
                "2024-03-01 10:00:00", "金条", "A1", "9.9", 2, "已发货", "https://img/1.png"))
                .getAsJsonObject().getAsJsonArray("cards").get(0).getAsJsonObject();
        JsonObject item = card.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2024-03-01 10:00:00", card.get("orderTime").getAsString());
        assertEquals("A1", card.get("orderId").getAsString());
        // The price gets a ￥ prefix and is kept as given, 9.9 rather than 9.90; the count becomes
        // x 2.
        assertEquals("￥9.9", item.get("payMoney").getAsString());
        assertEquals("x 2", item.get("count").getAsString());
        assertEquals("金条", item.get("title").getAsString());
        assertEquals("已发货", item.get("status").getAsString());
        assertEquals("https://img/1.png", item.get("picture").getAsString());
    }
}
