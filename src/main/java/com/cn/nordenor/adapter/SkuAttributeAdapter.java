/*
 * Draws a product's spec groups as rows of tappable option chips and tracks the chosen option in
 * each group, offering only combinations found in the stock list. bindItem builds one group's
 * chips and records their views and spec ids in arrays indexed by group and option. After every
 * bind and every tap, three passes run in a fixed order. disableAllItems greys every chip,
 * updateEnabledItems re-enables options that some stock entry allows given the other groups'
 * choices, and highlightSelected marks chosen options and turns their taps into deselects. Each
 * select or deselect reports the full id and name arrays to the SkuAttributeListener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.sku.SKUViewGroup;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.activity.sku.SkuViewHolder;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;

import java.util.List;

public class SkuAttributeAdapter extends ClickableRecyclerAdapter<GoodsAttrsBean.AttributesBean> {


    /**
     * Drawables are read through this field, colors through the inherited context.
     */
    private Context context2;

    private SkuAttributeListener skuListener;
    /**
     * One slot per group holds the chosen option's spec id and display name. An empty string means
     * nothing is chosen, and both arrays go whole to the listener.
     */
    private String[] selectedIds;
    private String[] selectedNames;
    /**
     * These arrays run parallel and are indexed [group][option]. A group's row stays empty until
     * bindItem fills it, so the passes skip that group until then.
     */
    private TextView[][] valueViews;
    private ImageView[][] imageViews;
    private LinearLayout[][] layouts;
    private String[][] specIds;

    /**
     * Group and option of the last tapped chip; updateEnabledItems gives focus back to that chip
     * if it is enabled again.
     */
    private int focusGroup;
    private int focusChild;
    /**
     * Maps a group index to the chosen option's index as a string, or to an empty string after a
     * deselect; the focus listener reads it.
     */
    private ArrayMap<Integer, String> selectedValues;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;

    /**
     * onClick switches on these same numbers written as literals, so the two must stay equal.
     */
    private final int selectCode = 256;
    private final int deselectCode = 257;



    /**
     * Every per-group array is sized from the group count, and the selection slots start as empty
     * strings, so the equals and isEmpty checks never see null.
     */
    public SkuAttributeAdapter(Context context, List<GoodsAttrsBean.AttributesBean> data, List<GoodsAttrsBean.StockGoodsBean> stockGoods) {
        super(context, data);
        this.context2=context;
        this.stockGoods = stockGoods;
        selectedValues= new ArrayMap<>();
        valueViews = new TextView[data.size()][0];
        imageViews = new ImageView[data.size()][0];
        layouts = new LinearLayout[data.size()][0];
        specIds = new String[data.size()][0];

        selectedIds = new String[data.size()];
        selectedNames = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            selectedIds[i] = "";
            selectedNames[i] = "";
        }

    }

    /**
     * Carries the group, option and action fixed when the listener was attached; behavior depends
     * only on the action.
     */
    class ItemClickListener implements View.OnClickListener {

        private int groupIndex, childIndex;
        private int action;

        public ItemClickListener(int action, int groupIndex, int childIndex) {
            this.action = action;
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        @Override
        public void onClick(View v) {
            // Stored before the passes below run, so updateEnabledItems can refocus this chip.
            focusGroup = groupIndex;
            focusChild = childIndex;
            LogUtil.logDebug("onClick", "focusPositionG:" + focusGroup + " --focusPositionC:" + focusChild + " --strchildrenViews:" + specIds.length+"--childrenViews:"+valueViews.length);



            String specId = specIds[groupIndex][childIndex];
            String selectedName = valueViews[groupIndex][childIndex].getText().toString();
            switch (action) {
                case 256:
                    // Selecting overwrites this group's single slot, replacing any earlier choice
                    // in the group.
                    selectedValues.put(groupIndex, "" + childIndex);
                    selectedIds[groupIndex] = specId;
                    selectedNames[groupIndex] = selectedName;
                    skuListener.selectedAttribute(selectedIds, selectedNames);
                    break;
                case 257:
                    // Clears the first slot whose id equals this chip's id; with distinct ids that
                    // is this chip's own group.
                    selectedValues.put(groupIndex, "");
                    for (int i = 0; i < selectedIds.length; i++) {
                        if (selectedIds[i].equals(specId)) {
                            selectedIds[i] = "";
                            selectedNames[i] = "";
                            break;
                        }
                    }
                    skuListener.uncheckAttribute(selectedIds, selectedNames);
                    break;
            }

            // Greying everything first lets the next pass enable only what stock allows.
            // Highlighting last keeps chosen chips marked and gives them the deselect action.
            disableAllItems();
            updateEnabledItems(1);
            highlightSelected();
        }
    }

    class ItemFocusListener implements View.OnFocusChangeListener {

        private int groupIndex, childIndex;

        public ItemFocusListener(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }


        /**
         * On gaining focus the chip turns pink, but a chip not chosen in its group is set back to
         * the grey shape with dark text, so only the chosen chip stays pink. On losing focus the
         * background is cleared and the chosen-text color applied, and non-chosen chips again get
         * the grey shape and dark text.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String value = selectedValues.get(groupIndex);
            if(hasFocus){
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
                if (TextUtils.isEmpty(value)) {
                    TextView tv = (TextView) v;
                    tv.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                } else if (!value.equals("" + childIndex)) {
                    TextView tv = (TextView) v;
                    tv.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                }
            }else{
                TextView tv = (TextView) v;
                tv.setBackground(null);
                tv.setTextColor(ContextCompat.getColor(context, R.color.cku_text));
                if (TextUtils.isEmpty(value)) {
                    tv.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                } else if (!value.equals("" + childIndex)) {
                    tv.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                }
            }
        }
    }



    /**
     * Resets every bound chip to the unavailable look: grey container, an overlay on its image,
     * and disabled, unfocusable grey text. View.setForeground exists only from API 23, hence the
     * version check.
     */
    private void disableAllItems() {
        for (int i = 0; i < valueViews.length; i++) {
            for (int j = 0; j < valueViews[i].length; j++) {
                TextView childAt = valueViews[i][j];
                ImageView imageview = imageViews[i][j];
                layouts[i][j].setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageview.setForeground(context2.getResources().getDrawable(R.drawable.shape_sku_fg));
                }
                childAt.setEnabled(false);
                childAt.setFocusable(false);
                childAt.setTextColor(ContextCompat.getColor(context, R.color.sku_hui));
            }
        }

    }


    /**
     * Each stock entry's goodsInfo lists one spec value id per group, in group order. An entry
     * counts for group i when every other group has no choice or its choice matches the entry at
     * that group's index. The option in group i whose id equals the entry's value there is then
     * enabled. Example: with groups colour and size, c1 chosen, and stock [c1,s1] and [c2,s2],
     * only the first entry passes for size, so s1 is enabled and s2 stays grey. For colour, size
     * has no choice, so both c1 and c2 are enabled.
     */
    private void updateEnabledItems(int usefulGroupNum) {
        try {
            for (int i = 0; i < valueViews.length; i++) {
                //当前第i列中的组合是否有货
                for (int z = 0; z < stockGoods.size(); z++) {
                    List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = stockGoods.get(z).getGoodsInfo();
                    boolean isnext = false;
                    // The group being evaluated is skipped so its own choice never hides its
                    // alternatives. An entry too short to reach a chosen group's index counts as
                    // not matching.
                    for (int k = 0; k < selectedIds.length; k++) {
                        if (i == k) {
                            continue;
                        } else if (!TextUtils.isEmpty(selectedIds[k]) && (k >= goodsInfo.size() || !selectedIds[k].equals(goodsInfo.get(k).getSpec_private_value_id()))) {
                            isnext = true;
                            break;
                        }
                    }
                    if (isnext) {
                        //无货就跳过不做处理
                        continue;
                    }

                    for (int j = 0; j < valueViews[i].length; j++) {
                        TextView textView = valueViews[i][j];
                        LinearLayout layout = layouts[i][j];
                        ImageView imageView = imageViews[i][j];
                        String strchild = specIds[i][j];

                        LogUtil.logDebug("属性","i："+i+" --n:"+j+" goodsInfo.size:"+goodsInfo.size()+" childrenViews:"+valueViews.length);
                        // An entry with no value at index i enables nothing in this group.
                        if(i<goodsInfo.size()){
                            if (strchild != null && strchild.equals(goodsInfo.get(i).getSpec_private_value_id())) {
                                textView.setEnabled(true);
                                textView.setFocusable(true);
                                //判断上次选择的对应哪个
                                if (focusGroup == i && focusChild == j) {
                                    layout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        imageView.setForeground(null);
                                    }
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                                    textView.requestFocus();
                                } else {
                                    layout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        imageView.setForeground(null);
                                    }
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                                }
                                // Enabled chips get the select action here; highlightSelected
                                // later swaps in deselect on chosen ones.
                                textView.setOnClickListener(new SelectClickListener(selectCode, i, j));
                                textView.setOnFocusChangeListener(new FocusChangeListener(i,j));
                            }
                        }

                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A chip counts as chosen when its spec id equals any group's chosen id, not only its own
     * group's. Chosen chips get the highlighted container and text color, and their next tap
     * deselects.
     */
    private void highlightSelected() {
        for (int i = 0; i < valueViews.length; i++) {
            for (int j = 0; j < valueViews[i].length; j++) {
                TextView childAt = valueViews[i][j];
                LinearLayout layout = layouts[i][j];
                ImageView imageview = imageViews[i][j];
                String strchild = specIds[i][j];
                for (int k = 0; k < selectedIds.length; k++) {
                   if (selectedIds[k].equals(strchild)) {
                        layout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_lin_bg));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imageview.setForeground(null);
                        }
                        childAt.setTextColor(ContextCompat.getColor(context, R.color.cku_text));
                        childAt.setOnClickListener(new DeselectClickListener(deselectCode, i, j));
                    }
                }
            }
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_skuattrs;
    }

    /**
     * Rebuilds one group's chips: each option becomes a horizontal container holding a 60 by 60
     * image, hidden when the option has no image, and its text. The new views and ids replace this
     * group's row in the shared arrays. The three passes then rerun over all groups, so the new
     * chips start in the right state.
     */
    @Override
    public void bindItem(SkuViewHolder viewHolder, int position, GoodsAttrsBean.AttributesBean model) {
        final TextView tv_ItemName = viewHolder.getTextView(R.id.tv_ItemName);
        final SKUViewGroup vg_skuItem = (SKUViewGroup) viewHolder.getView(R.id.vg_skuItem);

        tv_ItemName.setText(model.getSpec_name());

        List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItem = model.getAttributesItem();
        int att_size=attributesItem.size();
        TextView[] CItemV = new TextView[att_size];
        ImageView[] ImgItemV = new ImageView[att_size];

        LinearLayout[] linear = new LinearLayout[att_size];
        String[] strchild = new String[att_size];
        // Clearing first stops a rebound group from keeping chips from an earlier bind.
        vg_skuItem.removeAllViews();

        for (int i = 0; i < att_size; i++) {

            LinearLayout.LayoutParams parammst = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(30,10,30,10);
            LinearLayout.LayoutParams pathP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins of 30 pixels space the chips apart.
            pathP.setMargins(0,0,30,30);
            linearLayout.setLayoutParams(pathP);

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams pathPimg = new LinearLayout.LayoutParams(60, 60);
            imageView.setLayoutParams(pathPimg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.setForeground(null);
            }

            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(parammst);
            textView.setPadding(20,0,0,0);
            textView.setText(attributesItem.get(i).getSpec_value());
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));

            CItemV[i] = textView;
            // The spec id shares the text view's index, so clicks and passes can look up either by
            // [group][option].
            strchild[i] = attributesItem.get(i).getSpec_private_value_id();

            linearLayout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
            String spec_img = attributesItem.get(i).getSpec_image();
            if(!TextUtils.isEmpty(spec_img)){
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }

            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(UrlUtils.toOssUrl(spec_img), AppConstants.ossThumb100), imageView);
            linearLayout.addView(imageView);
            linearLayout.addView(CItemV[i]);
            linear[i] = linearLayout;
            ImgItemV[i] = imageView;
            vg_skuItem.addView(linearLayout);
        }

        valueViews[position] = CItemV;
        imageViews[position] = ImgItemV;
        layouts[position] = linear;
        specIds[position] = strchild;

        disableAllItems();
        updateEnabledItems(position);
        highlightSelected();
    }



    class FocusChangeListener extends ItemFocusListener{

        public FocusChangeListener(int groupIndex, int childIndex) {
            super(groupIndex, childIndex);
        }


    }

    /**
     * The select and deselect listeners differ only in the action code they are built with.
     */
    class SelectClickListener extends ItemClickListener{

        public SelectClickListener(int action, int groupIndex, int childIndex) {
            super(action, groupIndex, childIndex);
        }

    }

    class DeselectClickListener extends ItemClickListener{

        public DeselectClickListener(int action, int groupIndex, int childIndex) {
            super(action, groupIndex, childIndex);
        }

    }

    /**
     * Must be set before the user taps any chip, because onClick calls it with no null check.
     */
    public void setSkuListener(SkuAttributeListener skuListener) {
        this.skuListener = skuListener;
    }




}
