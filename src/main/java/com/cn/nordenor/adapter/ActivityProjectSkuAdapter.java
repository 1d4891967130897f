/*
 * Binds each SKU of an activity project to a row where its activity price and activity stock can
 * be edited in place, and each keystroke is written straight back into the adapter's data list.
 * The caller picks the label beside the price field through setPriceType. That value is read on
 * each bind, so a change shows once rows are redrawn. Each bind first detaches the TextWatchers
 * left on recycled EditTexts, which are kept in the view tags. It then fills the fields from the
 * item and attaches fresh watchers tied to this row's data index.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.List;

/**
 * 活动项目 编辑 SKU 价格管理Adapter
 */
public class ActivityProjectSkuAdapter extends BaseQuickAdapter<ActivityprojectSKUPopModel.SkuBean, BaseViewHolder> {
    private Context context;

    //0 活动价   1拼团价  2 砍后价
    private int priceType;


    public ActivityProjectSkuAdapter(int layoutResId, List<ActivityprojectSKUPopModel.SkuBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityprojectSKUPopModel.SkuBean item) {
        // With a single SKU the title and both rel views are hidden. With several, the title shows
        // on every row, while rel_1 and rel_2 appear only on the first row.
        if (getData().size() == 1) {
            helper.setGone(R.id.tvTitle, false);
            helper.setGone(R.id.rel_1, false);
            helper.setGone(R.id.rel_2, false);
        } else {
            helper.setGone(R.id.tvTitle, true);
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.rel_1, true);
                helper.setGone(R.id.rel_2, true);
            } else {
                helper.setGone(R.id.rel_1, false);
                helper.setGone(R.id.rel_2, false);
            }
            // Title is built with SpanTextBuilder from the spec values and the shop price, e.g.
            // spec "红" and price 12.5 give "红 (店铺价：￥12.5)".
            helper.setText(R.id.tvTitle,
                    SpanTextBuilder.of(context, item.getSpec_values() + " ")
                            .append("(店铺价：￥" + item.getPrice() + ")")
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .setTextSize(12).build());
        }

        switch (priceType) {
            case 0:
                helper.setText(R.id.tv_tv, "活动价");
                break;
            case 1:
                helper.setText(R.id.tv_tv, "拼团价");
                break;
            case 2:
                helper.setText(R.id.tv_tv, "砍后价");
                break;
        }
        EditText ed_1 = helper.getView(R.id.ed_1);
        EditText ed_2 = helper.getView(R.id.ed_2);
        // Old watchers must come off before the setText calls below. Otherwise filling a recycled
        // view would fire the previous row's watchers and overwrite that row's price and stock
        // with this item's values.
        if (ed_1.getTag() instanceof TextWatcher) {
            ed_1.removeTextChangedListener((TextWatcher) ed_1.getTag());
        }
        if (ed_2.getTag() instanceof TextWatcher) {
            ed_2.removeTextChangedListener((TextWatcher) ed_2.getTag());
        }
        ed_1.setText("" + CommonUtils2.formatPrice(item.getActivityPrice()));
        ed_2.setText(item.getActivityStorage() + "");
        ed_1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        ed_2.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each field gets its own DecimalInputFilter built with 99999.0, so price and stock share
        // the same bound.
        ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(99999.0)});
        ed_2.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(99999.0)});

        // Layout position minus the header count gives the index into getData(). It is captured
        // now, so the watchers keep writing to this index until the view is rebound.
        final int currentPos = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                //去掉末尾的小数点
                if (s.length() != 0) {
                    // A trailing dot is cut so parsing works while the user is still typing, e.g.
                    // "12." becomes "12" and stores 12.0.
                    if (".".equals(s1.substring(s.length() - 1, s.length()))) {
                        s1 = s1.substring(0, s.length() - 1);
                    }
                }
                // An emptied field becomes "0" and stores 0.0 instead of failing to parse.
                if (TextUtils.isEmpty(s1)) {
                    s1 = "0";
                }
                getData().get(currentPos).setActivityPrice(Double.parseDouble(s1));
            }
        };

        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                //去掉末尾的小数点
                if (s.length() != 0) {
                    if (".".equals(s1.substring(s.length() - 1, s.length()))) {
                        s1 = s1.substring(0, s.length() - 1);
                    }
                }
                if (s1.equals("")) {
                    s1 = "0";
                }
                // Stock is parsed as an int, so "25" stores 25 and an emptied field stores 0.
                getData().get(currentPos).setActivityStorage(Integer.parseInt(s1));
            }
        };
        ed_1.addTextChangedListener(textWatcher);
        ed_2.addTextChangedListener(textWatcher1);
        // The watchers are kept in the tags so the next bind of this view can find and remove
        // them.
        ed_1.setTag(textWatcher);
        ed_2.setTag(textWatcher1);

        // Clicks on rel_1 and rel_2 go to the item child click listener set on the adapter by the
        // caller.
        helper.addOnClickListener(R.id.rel_1);
        helper.addOnClickListener(R.id.rel_2);
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
