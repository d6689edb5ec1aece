/*
 * Footer view for the adapter's load-more module. It inflates view_load_more and maps each load
 * status to one of its three children: a progress bar, a fail text and an end text. convert hides
 * all three and then shows the one for the current status. The End and Complete statuses both use
 * tv_load_end, filled with endText, which OrderListFragment sets before ending or completing a
 * page.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jalrania.plugins.flutter_qiyu.R;

public class OrderLoadMoreView extends BaseLoadMoreView {
    /**
     * Shown in the end text until setEndText replaces it.
     */
    private String endText = "暂无更多数据";

    /**
     * Takes effect the next time convert binds the footer.
     */
    public void setEndText(String endText) {
        this.endText = endText;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.progress_bar);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // Complete and End both resolve to the same tv_load_end view.
        return holder.getView(R.id.tv_load_end);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.tv_load_fail);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.tv_load_end);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        super.convert(holder, position, loadMoreStatus);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        TextView tvLoadFail = holder.getView(R.id.tv_load_fail);
        TextView tvLoadEnd = holder.getView(R.id.tv_load_end);

        // Every child is hidden first because the holder is reused across status changes, so only
        // one child stays visible.
        progressBar.setVisibility(View.GONE);
        tvLoadFail.setVisibility(View.GONE);
        tvLoadEnd.setVisibility(View.GONE);

        switch (loadMoreStatus) {
            case Loading:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case Fail:
                tvLoadFail.setVisibility(View.VISIBLE);
                break;
            case End:
                tvLoadEnd.setVisibility(View.VISIBLE);
                tvLoadEnd.setText(endText);
                break;
            case Complete:
                tvLoadEnd.setVisibility(View.VISIBLE);
                tvLoadEnd.setText(endText);
                break;
        }
    }
}
