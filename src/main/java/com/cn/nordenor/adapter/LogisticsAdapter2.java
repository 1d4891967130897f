/*
 * Feeds a list view with recent shipment rows. updateData swaps in a new bean list and context and
 * refreshes the list. getView binds each bean's product image, express state label, colour and
 * icon, and first trace entry into a recycled row. Row taps are passed by position to the listener
 * set through setLogisticClickListener. updateData must run before any row is drawn, because
 * getView uses the stored context for images and colours, and a listener must be set before any
 * row is tapped.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter2 extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before the first updateData. After that it holds the
     * caller's own list reference, not a copy.
     */
    private List<LastLogistBean> notices = new ArrayList<>();

    private LogisticClickListener listener;
    private Context context;

    @Override
    public LastLogistBean getItem(int i) {
        return notices.get(i);
    }
    /**
     * datas must not be null, because getCount calls size() on it.
     */
    public void updateData(Context context,List<LastLogistBean> datas) {
        this.notices = datas;
        this.context = context;
        //刷新界面
        notifyDataSetChanged();
    }

    public void setLogisticClickListener(LogisticClickListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LogisticsViewHolder holder;
        // A row is inflated only when there is none to recycle. Its holder is stored as the tag,
        // so later binds skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scroll_layout, viewGroup, false);
            holder = new LogisticsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) view.getTag();
        }

        LastLogistBean bean = notices.get(position);
        bean.getInfo();
        String imgUrl = bean.getProduct_img();
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(imgUrl), holder.goodsImage);

        LastLogistBean.ExpressBean express = bean.getExpress();
        // state must not be null, since switching on a null String throws NullPointerException.
        // The two switches below handle only "0" to "4"; any other value leaves the recycled row's
        // previous colour, icon, title and time in place.
        String state = express.getState();
        String stateName = express.getStateName();

        holder.statusView.setText(stateName);

        // State "3" gets red text and the red check icon. States "0", "1", "2" and "4" get the
        // blue pair.
        switch (state) {
            case "3":
                holder.statusView.setTextColor(context.getResources().getColor(R.color.AppRed));
                holder.statusIcon.setImageResource(R.drawable.ic_check_red);
                break;
            case "0":
            case "1":
            case "2":
            case "4":
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_1296db));
                holder.statusIcon.setImageResource(R.drawable.ic_check_blue);
                break;
        }

        // State "0" shows a fixed no-logistics text and leaves the time view untouched. States "1"
        // to "4" show the first trace entry.
        switch (state) {
            case "0":
                holder.titleView.setText("暂无物流信息");
                break;
            case "1":
            case "2":
            case "3":
            case "4":
                List<LastLogistBean.TracesBean> traces = express.getTraces();
                // With a null or empty trace list, the title and time keep whatever the recycled
                // row last showed.
                if (traces != null && traces.size() > 0) {
                    LastLogistBean.TracesBean tracesBean = traces.get(0);
                    String time = tracesBean.getAcceptTime();
                    String acceptStation = tracesBean.getAcceptStation();
                    // Reformats the full timestamp, parsed with yyyy-MM-dd HH:mm:ss, down to month
                    // and day as MM-dd.
                    String times = DateUtil.formatMillis("MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", time));

                    holder.timeView.setText(times);
                    holder.titleView.setText(acceptStation);
                }
                break;
        }
        // A new click listener is set on every bind, so the captured position matches the row's
        // current item. listener must be non-null by then, or the tap throws.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLogisticClick(position);
            }
        });
        return view;
    }

    /**
     * Caches one row's child views so that recycled rows reuse them.
     */
    private static class LogisticsViewHolder {
        private final TextView titleView;
        private final TextView timeView;
        private final TextView statusView;
        private final LinearLayout parentLayout;
        private ImageView goodsImage;
        private ImageView statusIcon;

        public LogisticsViewHolder(View root) {
            titleView = root.findViewById(R.id.tv_title);
            parentLayout = root.findViewById(R.id.ly_parent);
            goodsImage = root.findViewById(R.id.iv_goods);
            statusView = root.findViewById(R.id.tv_status);
            timeView = root.findViewById(R.id.tv_time);
            statusIcon = root.findViewById(R.id.iv_status);
        }
    }

    /**
     * Receives the tapped row's position, which is an index into the list last given to
     * updateData.
     */
    public interface LogisticClickListener {
        void onLogisticClick(int index);
    }
}
