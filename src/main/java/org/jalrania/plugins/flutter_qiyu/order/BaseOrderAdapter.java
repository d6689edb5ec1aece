/*
 * Abstract base for order-list adapters built on BaseMultiItemQuickAdapter with load-more support.
 * The library calls convert for each bound item, which hands the item to the subclass's parseItem.
 * Subclasses use the protected helpers to load images, colour amounts and format timestamps. They
 * report a send tap through sendClickListener, on the button whose id they return from
 * getSendButtonId.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jalrania.plugins.flutter_qiyu.R;

/**
 * 订单列表适配器基类
 */
public abstract class BaseOrderAdapter<T extends OrderItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    
    /**
     * Assigned through setOnSendClickListener and null until then, so subclasses must check it
     * before calling it.
     */
    protected OnSendClickListener sendClickListener;

    public BaseOrderAdapter(List<T> data) {
        super(data);
    }

    /**
     * 主要是继承于该基类时，解析item数据的时候
     * 需要解析其父类的相关字段，并且赋值给view
     */
    protected abstract void parseItem(BaseViewHolder holder, T item);

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        parseItem(holder, item);
    }

    /**
     * 	图片均使用glide加载，如果需自定义，重写该方法，参数依次是viewHolder，id，图片链接
     */
    protected void loadImageWithGlide(BaseViewHolder viewHolder, int viewId, String url) {
        // The cast to ImageView happens inside the try, so a view of another type is caught too.
        try {
            ImageView imageView = viewHolder.getView(viewId);
            // The placeholder shows until Glide finishes. If finding the view or starting the load
            // throws, the catch sets the placeholder icon directly instead.
            Glide.with(viewHolder.itemView.getContext()).load(url)
                    .placeholder(R.drawable.icon_info)
                    .into(imageView);
        } catch (Exception e) {
            viewHolder.setImageResource(viewId, R.drawable.icon_info);
        }
    }

    /**
     * 设置商品金额，含负号显示黑色，否则显示红色
     */
    protected void setMoney(BaseViewHolder viewHolder, int viewId, String money) {
        TextView textView = viewHolder.getView(viewId);
        textView.setText(money);
        // A hyphen anywhere in the text counts, so "-15.00" takes the first colour and "15.00" the
        // second. A null money passes setText but throws NullPointerException at contains.
        if (money.contains("-")) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_010004));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_f23645));
        }
    }

    /**
     * Formats the timestamp in milliseconds with the TimeUtils year-to-second pattern.
     */
    protected String getCreateTime(long beginTime) {
        if (beginTime != 0) {
            return TimeUtils.transferLongToDate(TimeUtils.DATE_FORMAT_YEAR_TO_HOUR_MINUTE_SECOND, beginTime);
        }
        return TimeUtils.transferLongToDate(TimeUtils.DATE_FORMAT_YEAR_TO_HOUR_MINUTE_SECOND, 0L);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        sendClickListener = listener;
    }
    
    /**
     * 获取发送按钮的id，以用来配置它，注意，id必须是R.id中的
     * 子类获取
     */
    protected abstract int getSendButtonId();
}
