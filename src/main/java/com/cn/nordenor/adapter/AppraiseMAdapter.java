/*
 * Binds each entry of a review form: a product thumbnail, a star rating with its text label, an
 * editable comment and a nested four-column photo grid drawn by AppraiseAdapter. Star and text
 * edits are written straight back into the entry at the bound position in getData(), so the data
 * list itself holds the form state. Mode 1 shows the entry's title and saved comment and hides the
 * rating label and row. Photo taps from the inner grid reach OnPhotoClickListener as (entry
 * position, photo position).
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.view.Star;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class AppraiseMAdapter extends BaseQuickAdapter<MyAppraiseModel, BaseViewHolder> {
    private Context context;
    private int itemSize;
    private int itemPadding;
    private int mode;

    public AppraiseMAdapter(int layoutResId, List<MyAppraiseModel> data, Context context, int itemSize, int itemPadding, int mode) {
        super(layoutResId, data);
        this.context = context;
        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
        this.mode = mode;

    }

    @Override
    protected void
    convert(final BaseViewHolder helper, MyAppraiseModel item) {

        // Captured once per bind; the star, text and photo callbacks below all use it to find the
        // entry in getData().
        final int position = helper.getAdapterPosition();

        EditText etContext = helper.getView(R.id.tvcontext);
        // The previous watcher is kept in the view's tag and removed first. Otherwise a recycled
        // EditText would keep writing into its old entry, and the setText below would trigger that
        // watcher too.
        Object oldWatcher = etContext.getTag(R.id.tvcontext);
        if (oldWatcher instanceof TextWatcher) {
            etContext.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // Mode 1 shows the title and the saved comment and hides the rating row and its label; any
        // other mode reverses the visibility.
        if (mode == 1) {
            helper.setGone(R.id.lin_pingjia, false);
            helper.setGone(R.id.tvMiaoShu, false);
            helper.setGone(R.id.tvtitle, true);
            helper.setText(R.id.tvtitle, item.getTitle());
            helper.setText(R.id.tvcontext, item.getContent_goods());
        } else {
            helper.setGone(R.id.lin_pingjia, true);
            helper.setGone(R.id.tvMiaoShu, true);
            helper.setGone(R.id.tvtitle, false);

        }

        ImageLoader.loadThumbnailImage(context, (NiceImageView) helper.getView(R.id.img),
                "https://cdn.shop.example/", item.getImgPic(), ImageLoader.SIZE_100); //图片


        Star star = helper.getView(R.id.mRatingBar);
        // The model holds the rating as a number that is narrowed to float for the widget.
        star.setMark((float) item.getRank_star());
        helper.setText(R.id.tvMiaoShu, item.getRank_str());

        star.setStarChangeLister(new Star.OnStarChangeListener() {

            @Override
            public void onStarChange(Float mark) {
                // Fractional marks are rounded to the nearest whole star; for example, 3.5 becomes
                // 4, which is stored with the label 好.
                int mmmm = Math.round(mark.floatValue());
                String rankText = getRankText(mmmm);
                getData().get(position).setRank_str(rankText);
                getData().get(position).setRank_star(mmmm);
                helper.setText(R.id.tvMiaoShu, rankText);

            }
        });

        // Only afterTextChanged acts: it stores the field's full current text, so the entry always
        // matches what the field shows.
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                getData().get(position).setContent_goods(editable.toString());


            }
        };
        etContext.addTextChangedListener(contentWatcher);
        // The tag is keyed by the view's own id so the next bind can find this watcher and remove
        // it.
        etContext.setTag(R.id.tvcontext, contentWatcher);


        //多图
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        // Change animations are turned off so photo cell updates swap in place. The cast relies on
        // the default animator, which is a SimpleItemAnimator.
        SimpleItemAnimator mItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The photo list is fetched by position from getData() and handed to the inner adapter,
        // which works on this same list.
        List<MyAppraiseModel.Base64strModel> photo = getData().get(position).getPhoto();

        if (position == 0) {
        }

        BaseQuickAdapter baseQuickAdapter = new AppraiseAdapter(R.layout.layout_appraise_recy_item, photo, context, itemSize, itemPadding);
        mRecyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

                switch (view.getId()) {
                    case R.id.img:
                        // The listener is optional; photo taps are dropped when none is set.
                        if (photoListener != null) {
                            photoListener.onPhotoClick(position, pos);
                        }

                        break;

                }
            }
        });

    }

    public interface OnPhotoClickListener {

        void onPhotoClick(int position, int pos);
    }

    public OnPhotoClickListener photoListener;

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }


    /**
     * Maps a whole-star mark to its label, from 非常差 for 1 up to 非常好 for 5. A mark of 0 gives an
     * empty string, as does any mark above 5. A negative mark falls into the first bucket, since
     * only <= is tested.
     */
    private String getRankText(int mark) {

        if (mark == 0) {
            return "";
        }
        if (mark <= 1) {
            return "非常差";
        }
        if (mark <= 2) {
            return "差";
        }
        if (mark <= 3) {
            return "一般";
        }
        if (mark <= 4) {
            return "好";
        }
        if (mark <= 5) {
            return "非常好";
        }
        return "";


    }
}
