package org.jalrania.plugins.flutter_qiyu.order;

/**
 * 发送消息点击事件，用于发送订单卡片
 */
public interface OnSendClickListener {


    /**
     * 用户选择了发送按钮，开发者可以在该回调中完成发送卡片的逻辑
     * @param orderItem 开发者自行转换为自己的Item，获取其中的信息
     */
    void onSendClick(OrderItem orderItem);
}
