/*
 * Binds appraisal order rows: the pay button's visibility from the status given at construction, a
 * thumbnail from the first URL in a JSON-array picture field, the order number, the description,
 * the time, and a service-type label. Pay, delete and the whole row are all registered for child
 * clicks, so the hosting screen tells them apart by view id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AuthenticateOrderListModel;
import com.cn.nordenor.utils.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

public class AuthenticateOrderListAdapter extends BaseQuickAdapter<AuthenticateOrderListModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Status of the list being shown; only 3 shows the pay button, because setGone's flag means
     * visible.
     */
    private int orderStatus;

    protected AuthenticateOrderListAdapter(int orderStatus) {
        super(R.layout.item_authenticate_order_list);
        this.orderStatus = orderStatus;

    }

    @Override
    protected void convert(BaseViewHolder helper, AuthenticateOrderListModel.DataBean.ListBean item) {
        if (orderStatus == 3) {
            helper.setGone(R.id.tvPay, true);
        } else {
            helper.setGone(R.id.tvPay, false);
        }
        // picurl holds a JSON array string and its first element is used, e.g. ["a.jpg","b.jpg"]
        // gives "a.jpg". A null, empty, empty-array or unparsable value leaves imgUrl empty, and a
        // parse error is only printed.
        String picurl = item.getPicurl();
        String imgUrl = "";
        if (picurl != null && !picurl.equals("")) {
            try {
                JSONArray array = new JSONArray(picurl);
                if (array.length() != 0) {
                    imgUrl = array.getString(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ImageLoader.loadThumbnailImage(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img), "https://images.example/", imgUrl, ImageLoader.SIZE_300);

        helper.setText(R.id.tvOrdersn, item.getOrdersn());
        helper.setText(R.id.tvTitle, item.getDescription());
        helper.setText(R.id.tvTime, item.getAddtime());

        // jiandingid 1 and 2 label ordinary and urgent appraisal, and 3 and 4 add valuation to
        // those; any other value sets no type text.
        if (item.getJiandingid() == 1) {
            helper.setText(R.id.tvType, "普通鉴定");
        } else if (item.getJiandingid() == 2) {
            helper.setText(R.id.tvType, "加急鉴定");
        }
        if (item.getJiandingid() == 3) {
            helper.setText(R.id.tvType, "普通鉴定+估价");
        }
        if (item.getJiandingid() == 4) {
            helper.setText(R.id.tvType, "加急鉴定+估价");
        }

        helper.addOnClickListener(R.id.tvPay);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.lin_view);
    }
}
