/*
 * Binds each order line item to a row where the seller adjusts its price in one of two ways: as an
 * amount in ed_1, or as a ratio on a ten-point scale in ed_2. On that scale 10 means unchanged,
 * below 10 is a discount and above 10 is a markup. The item stores the mode in type (0 discount, 1
 * markup) and the amount in str_1, and both fields are derived from each other through total,
 * which is shop price × order count. convert builds two text watchers on each bind, and the tap
 * handlers attach only one of them at a time so that writes into the other field do not echo back.
 * Each change of amount or mode notifies the AmountChangeListener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import java.util.List;

public class UpDateOrderAmountAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {
    private Context context;
    /**
     * Read only by the after-sales button check near the end of convert; with these defaults,
     * neither refund branch matches.
     */
    private int mode;
    private String status="";
    private String refundType="";
    private String remark="";
    /**
     * Label prepended to the title of items flagged as yanxuan.
     */
    private String yanxuanLabel = "严选";
    /**
     * context must be an Activity, because the click handlers cast it to Activity to reach the
     * input method service.
     */
    public UpDateOrderAmountAdapter(int layoutResId, List<OrderDarelisDataModel.DataBean.OrderItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Hides the keyboard using the window token of whichever view currently holds focus; does
     * nothing when no view is focused.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        // Captured once per bind, so every watcher and click handler below reads and writes the
        // item that was at this position when the row was bound.
        int position=holder.getAdapterPosition();
        double price=item.getItem().getShop_price();
        int buyCount=item.getItem().getOrdernum();
        // Upper limit of a discount, e.g. price 25 × 4 = 100, so a discount can be at most 100; a
        // markup has no limit.
        double total =price*buyCount;//折价的最上限
        EditText edCoupon =  holder.getView(R.id.ed_1);
        EditText edNum =  holder.getView(R.id.ed_2);
        // Recycled rows still carry the watchers from their previous bind, kept in the tag.
        // Removing them first stops the setText calls below from writing into another item's data.
        if (edCoupon.getTag() instanceof TextWatcher) {
            edCoupon.removeTextChangedListener((TextWatcher) edCoupon.getTag());
        }
        if (edNum.getTag() instanceof TextWatcher) {
            edNum.removeTextChangedListener((TextWatcher) edNum.getTag());
        }

        edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
        // Shows the saved amount only when a mode is set and the amount is non-zero; otherwise
        // ed_1 starts empty.
        if (item.getType() > -1 && getData().get(position).getStr_1() != 0) {
            edCoupon.setText(CommonUtils2.formatPrice(getData().get(position).getStr_1()));
        } else {
            edCoupon.setText("");
        }
        edCoupon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edNum.setFilters(new DecimalInputFilter[]{new DecimalInputFilter( Integer.MAX_VALUE)});//加价的上限
        // Caps the amount at total; the mode block further down lifts the cap again for markup.
        edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(total)});
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Strips a trailing decimal point and treats empty text as 0, so "12." parses as
                // 12 and a cleared field means no change.
                String ch = editable.toString();
                if (editable.length() != 0) {
                    if (".".equals(ch.substring(editable.length() - 1, editable.length()))) {
                        ch = ch.substring(0, editable.length() - 1);
                    }
                }
                if (ch.equals("")) {
                    ch = "0";
                }

                // Converts amount to ratio. With total 200, a discount of 50 gives (200 − 50) /
                // 200 × 10 = 7.5, and a markup of 50 gives 12.5. A ratio of 0 (full discount)
                // leaves ed_2 empty. ed_2's watcher is detached while this one is active, so this
                // setText does not call back.
                if (getData().get(position).getType() == 0) {
                    //差额 总额-折扣/总额 *10；
                    //((总额-输入的数字)/总额*10)
                    double ratio = total - Double.valueOf(ch);
                    ratio = ratio / total * 10;
                    if (ratio == 0) {
                        edNum.setText("");
                    } else {
                        edNum.setText(CommonUtils2.formatPrice( ratio));
                    }

                } else {
                    double ratio = total + Double.valueOf(ch);
                    ratio = ratio / total * 10;
                    if (ratio == 0) {
                        edNum.setText("");
                    } else {
                        edNum.setText(CommonUtils2.formatPrice(ratio));
                    }
                }
                // Stores the typed amount but leaves the mode unchanged; the mode changes only
                // through ed_2 or the toggles.
                getData().get(position).setStr_1(Double.valueOf(ch));
                if (null != listener) {
                    listener.onAmountChanged();
                }
            }
        };

        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Detaches the amount watcher before ed_1 is written below. Otherwise that write
                // would recompute the ratio and rewrite ed_2, looping back here. The watcher stays
                // detached until ed_1 is tapped again.
                edCoupon.removeTextChangedListener(textWatcher);
                String ch = editable.toString();
                if (editable.length() != 0) {
                    if (".".equals(ch.substring(editable.length() - 1, editable.length()))) {
                        ch = ch.substring(0, editable.length() - 1);
                    }
                }
                if (ch.equals("")) {
                    ch = "0";
                }

                // Converts ratio to amount and mode. A ratio of 10 or more is a markup of (ratio −
                // 10) × total / 10, so 12 with total 200 gives 40. Below 10 is a discount of (10 −
                // ratio) × total / 10, so 8 with total 200 gives 40. Exactly 10 is stored as a
                // markup of 0.
                Double ff = Double.valueOf(ch);
                if (ff >= 10) {//涨价
                    ff = ff - 10;
                    ff = ff * total;
                    ff = ff / 10;

                    getData().get(position).setType(1);
                    getData().get(position).setStr_1(ff);

                    // Markup amounts are unbounded, so the ed_1 cap is lifted; the discount branch
                    // below restores the cap at total.
                    edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});

                    // These four visibilities mark the current mode. The same two patterns are
                    // repeated in the initial setup and in both toggles, so keep them in step.
                    holder.setGone(R.id.lin_zhangjia, true);
                    holder.setGone(R.id.lin_youhui, false);
                    holder.setGone(R.id.img_1, false);
                    holder.setGone(R.id.img_2, true);
                } else {
                    ff = 10 - ff;
                    ff = ff * total;
                    ff = ff / 10;

                    getData().get(position).setType(0);
                    getData().get(position).setStr_1(ff);

                    edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(total)});

                    holder.setGone(R.id.lin_zhangjia, false);
                    holder.setGone(R.id.lin_youhui, true);
                    holder.setGone(R.id.img_1, true);
                    holder.setGone(R.id.img_2, false);
                }

                if (getData().get(position).getStr_1() == 0) {
                    edCoupon.setText("");
                } else {
                    edCoupon.setText(CommonUtils2.formatPrice(getData().get(position).getStr_1()));
                }

                if (null != listener) {
                    listener.onAmountChanged();
                }
            }
        };
        //传入的折价，自动匹配转换到正确的状态，和ed_1中。
        if (item.getType() == 0) {//折价
            holder.setGone(R.id.lin_zhangjia, false);
            holder.setGone(R.id.lin_youhui, true);
            holder.setGone(R.id.img_1, true);
            holder.setGone(R.id.img_2, false);
            double ratio = total - getData().get(position).getStr_1();
            ratio = ratio / total * 10;

            edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(total)});
            edNum.setText(CommonUtils2.formatPrice(ratio));
        } else {//加价
            edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
            holder.setGone(R.id.lin_zhangjia, true);
            holder.setGone(R.id.lin_youhui, false);
            holder.setGone(R.id.img_1, false);
            holder.setGone(R.id.img_2, true);
            double ratio = total + getData().get(position).getStr_1();
            ratio = ratio / total * 10;

            edNum.setText(CommonUtils2.formatPrice(ratio));
        }

        ImageLoader.loadThumbnailImage(context, (ImageView) holder.getView(R.id.imgShopLogo), "https://chadian-img.oss-cn-shanghai.aliyuncs.com/", item.getItem().getProduct_img(), ImageLoader.SIZE_300);
        boolean is_yanxuan=item.getItem().isIs_yanxuan();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The label and a space go first, so the span starts at index 0 of the builder, which
        // starts empty.
        if (is_yanxuan){
            stringBuilder.append(yanxuanLabel+" ");
            int position2=stringBuilder.toString().indexOf(yanxuanLabel);
            stringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),context.getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,10),position2,position2+yanxuanLabel.length()),position2,position2+yanxuanLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        stringBuilder.append(item.getItem().getProductname());
        holder.setText(R.id.tvTitle, stringBuilder);
        holder.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        holder.setText(R.id.tvPrice, "¥  " + CommonUtils2.formatPrice(price) + "x" + buyCount + " = " + CommonUtils2.formatPrice(total));
        holder.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());
        holder.addOnClickListener(R.id.linview);


        // Makes ed_1 the active input. The ratio watcher is removed so ed_1's watcher can write
        // ed_2 without echo, and the amount watcher is removed before being added so it is never
        // registered twice.
        holder.getView(R.id.lin_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edNum.removeTextChangedListener(textWatcher2);
                edCoupon.removeTextChangedListener(textWatcher);
                edCoupon.addTextChangedListener(textWatcher);
                edCoupon.setSelection(edCoupon.getText().toString().length());
                edCoupon.setFocusable(true);//设置是否可以获得焦点
                edCoupon.setFocusableInTouchMode(true);//设置是否能够被触摸
                edCoupon.requestFocus();//请求获取焦点
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edCoupon, 0);

            }
        });

        // Mirror of the amount tap for ed_2: only the ratio watcher stays attached, so typing a
        // ratio rewrites ed_1 and may switch the mode.
        holder.getView(R.id.lin_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edCoupon.removeTextChangedListener(textWatcher);
                edNum.setFocusable(true);//设置是否可以获得焦点
                edNum.setFocusableInTouchMode(true);//设置是否能够被触摸
                edNum.requestFocus();//请求获取焦点
                edNum.setSelection(edNum.getText().toString().length());
                edNum.performClick();
                edNum.removeTextChangedListener(textWatcher2);
                edNum.addTextChangedListener(textWatcher2);
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edNum, 0);
            }
        });

        // Switches to discount: sets type 0 and clears any amount above total. The amount watcher
        // is attached before the clear, so setText("") also runs it, which stores 0 and sets ed_2
        // to 10 under type 0.
        holder.getView(R.id.lin_zhangjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edCoupon.removeTextChangedListener(textWatcher);
                edCoupon.addTextChangedListener(textWatcher);
                edNum.removeTextChangedListener(textWatcher2);
                edCoupon.clearFocus();
                edNum.clearFocus();
                // hide keyboard
                hideKeyboard((Activity) context);
                getData().get(position).setType(0);
                if (getData().get(position).getStr_1() > total) {
                    getData().get(position).setStr_1(0);
                    edCoupon.setText("");
                }
                holder.setGone(R.id.lin_zhangjia, false);
                holder.setGone(R.id.lin_youhui, true);
                holder.setGone(R.id.img_1, true);
                holder.setGone(R.id.img_2, false);

                //差额 总额-折扣/总额 *10；
                double ratio = total - getData().get(position).getStr_1();
                ratio = ratio / total * 10;
                edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(total)});

                // ed_2's watcher is detached, so this only updates the display.
                if (ratio == 0) {
                    edNum.setText("");
                } else {
                    edNum.setText(CommonUtils2.formatPrice(ratio));
                }
                if (null != listener) {
                    listener.onAmountChanged();
                }
            }
        });

        // Switches to markup: sets type 1 and keeps the amount, since markups are unbounded. For
        // example, a discount of 40 on 200 becomes a markup of 40, and ed_2 shows 12.
        holder.getView(R.id.lin_youhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edCoupon.removeTextChangedListener(textWatcher);
                edCoupon.addTextChangedListener(textWatcher);
                edNum.removeTextChangedListener(textWatcher2);
                edCoupon.clearFocus();
                edNum.clearFocus();
                hideKeyboard((Activity) context);

                getData().get(position).setType(1);

                edCoupon.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});

                holder.setGone(R.id.lin_zhangjia, true);
                holder.setGone(R.id.lin_youhui, false);
                holder.setGone(R.id.img_1, false);
                holder.setGone(R.id.img_2, true);

                double ratio = total + getData().get(position).getStr_1();
                ratio = ratio / total * 10;
                edNum.setText(CommonUtils2.formatPrice(ratio));
                if (null != listener) {
                    listener.onAmountChanged();
                }
            }
        });
        // The button starts hidden. The two refund branches only set its text, and it becomes
        // visible only when the after-sales ID is neither 0 nor 2.
        holder.setGone(R.id.tvItemButtom,false);
        if (item.getAf().getOrder_Status() == 2 && status.equals("2") && refundType.equals("1") && mode==1){
            holder.setGone(R.id.tvItemButtom,false).setText(R.id.tvItemButtom,"退换货");
        }
        else if (item.getAf().getOrder_Status() == 2 && status.equals("2") && refundType.equals("0") && mode==1){
            holder.setGone(R.id.tvItemButtom,false).setText(R.id.tvItemButtom,"申请退款");
        }

        if (item.getAf().getID() != 0  && item.getAf().getID() != 2) {
            holder.setGone(R.id.tvItemButtom,true).setText(R.id.tvItemButtom,"查看售后");
        }

        // Saves each watcher on its field so the next bind of this recycled view can detach it at
        // the top of convert.
        edCoupon.setTag(textWatcher);
        edNum.setTag(textWatcher2);
    }

    /**
     * May be null. Each change of amount or mode calls it after the item's data is updated.
     */
    public AmountChangeListener listener;

    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    public interface AmountChangeListener {
        void onAmountChanged();
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
