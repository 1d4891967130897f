/*
 * Binds each spec combination of a product being added to a row. The row shows its image, up to
 * four spec-value labels, and editable market price, stock and price fields. Text typed into those
 * fields is written straight into the bound PriceSpceModel, so the data list holds the edits
 * without a save step. Delete and image taps are raised as item-child clicks for the caller.
 * replaceList copies a given list into the separate specs field and redraws every row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品 规格类型
 */
public class AddPrcieSpceAdapter extends BaseQuickAdapter<PriceSpceModel, BaseViewHolder> {

    private List<PriceSpceModel> specs = new ArrayList<>();
    private Context context;

    public AddPrcieSpceAdapter(int layoutResId, List<PriceSpceModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        specs.clear();
        specs.addAll(specs);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSpceModel item) {
        // A non-empty pic_url is loaded as a SIZE_300 thumbnail under the image CDN base;
        // otherwise the add-image placeholder is shown.
        if (item.getPic_url() != null && !"".equals(item.getPic_url())) {
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://img.shop-cdn.example/", item.getPic_url(), ImageLoader.SIZE_300);
        } else {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
        }

        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.img);

        // Spec values are joined by "、". Split always yields at least one part, so tv_1 is shown
        // even for an empty string. For example, "红、XL" gives c = 2 and the labels "红" and "XL"; a
        // fifth or later part is not shown.
        String[] ss = item.getSpec_values().split("、");

        int c = ss.length;
        // All four labels are hidden first, so a recycled row drops labels left from a longer
        // earlier item.
        helper.setGone(R.id.tv_1, false);
        helper.setGone(R.id.tv_2, false);
        helper.setGone(R.id.tv_3, false);
        helper.setGone(R.id.tv_4, false);

        if (c == 1) {
            helper.setText(R.id.tv_1, ss[0]);
            helper.setGone(R.id.tv_1, true);
        } else if (c == 2) {
            helper.setText(R.id.tv_1, ss[0]);
            helper.setText(R.id.tv_2, ss[1]);
            helper.setGone(R.id.tv_1, true);
            helper.setGone(R.id.tv_2, true);

        } else if (c == 3) {
            helper.setText(R.id.tv_1, ss[0]);
            helper.setText(R.id.tv_2, ss[1]);
            helper.setText(R.id.tv_3, ss[2]);

            helper.setGone(R.id.tv_1, true);
            helper.setGone(R.id.tv_2, true);
            helper.setGone(R.id.tv_3, true);

        } else if (c >= 4) {
            helper.setText(R.id.tv_1, ss[0]);
            helper.setText(R.id.tv_2, ss[1]);
            helper.setText(R.id.tv_3, ss[2]);
            helper.setText(R.id.tv_4, ss[3]);

            helper.setGone(R.id.tv_1, true);
            helper.setGone(R.id.tv_2, true);
            helper.setGone(R.id.tv_3, true);
            helper.setGone(R.id.tv_4, true);
        }

        EditText ed_0 = helper.getView(R.id.ed_0);
        EditText ed_1 = helper.getView(R.id.ed_1);
        EditText ed_2 = helper.getView(R.id.ed_2);


        // Each field's old watcher is detached before setText. Otherwise filling this row would
        // write its values into the item the recycled view was last bound to.
        if (ed_0.getTag() instanceof TextWatcher) {
            ed_0.removeTextChangedListener((TextWatcher) ed_0.getTag());
        }
        // A null or empty stored value is shown as an empty field.
        ed_0.setText(TextUtils.isEmpty(item.getMarketprice()) ? "" : item.getMarketprice());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text is saved, trimmed. Clearing the field keeps the last
                // non-blank value, e.g. deleting "12" one character at a time leaves marketprice
                // "1".
                String s1 = s.toString().trim();
                if (!TextUtils.isEmpty(s1)) {
                    // The watcher holds the item object itself rather than a position, so writes
                    // follow that object.
                    item.setMarketprice(s1);
                }
            }
        };
        ed_0.addTextChangedListener(textWatcher);
        ed_0.setTag(textWatcher);


        if (ed_1.getTag() instanceof TextWatcher) {
            ed_1.removeTextChangedListener((TextWatcher) ed_1.getTag());
        }
        ed_1.setText(TextUtils.isEmpty(item.getStorage()) ? "" : item.getStorage());
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Storage follows the same rule as market price: blank text is ignored and the
                // last non-blank value stays.
                String s1 = s.toString().trim();
                if (!TextUtils.isEmpty(s1)) {
                    item.setStorage(s1);
                }
            }
        };
        ed_1.addTextChangedListener(textWatcher2);
        ed_1.setTag(textWatcher2);

        if (ed_2.getTag() instanceof TextWatcher) {
            ed_2.removeTextChangedListener((TextWatcher) ed_2.getTag());
        }
        ed_2.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price follows the same rule, and like the other fields it is stored as a string
                // without parsing.
                String s1 = s.toString().trim();
                if (!TextUtils.isEmpty(s1)) {
                    item.setPrice(s1);
                }
            }
        };
        ed_2.addTextChangedListener(textWatcher3);
        ed_2.setTag(textWatcher3);
    }


    /**
     * Replaces the contents of specs with aList and redraws all rows.
     */
    public void replaceList(List<PriceSpceModel> aList) {
        specs.clear();
        specs.addAll(aList);
        notifyDataSetChanged();
    }

}
