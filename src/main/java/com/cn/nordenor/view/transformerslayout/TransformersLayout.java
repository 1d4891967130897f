/*
 * Stacks a RecyclerView above a ScrollBar view in a vertical LinearLayout. apply sizes the bar and
 * sets a horizontal GridLayoutManager with options.lines rows. load installs a CellAdapter whose
 * cells are inflated from the creator's layout, each one a 1/spanCount share of this layout's
 * width; after a post it shows the bar only if the grid can scroll. The scroll listener redraws
 * the bar on every scroll, and the bar reads the grid's scroll range, extent and offset to place
 * its thumb. Cell clicks go to every registered listener in the order they were added.
 */
package com.cn.nordenor.view.transformerslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling grid of menu cells (options.lines rows, options.spanCount columns
 * visible at once, filled column by column) with a small scroll bar under it whose thumb follows
 * the scroll position. The bar is shown only when the cells do not fit in one screen.
 */
public class TransformersLayout<T> extends LinearLayout {
    private final RecyclerView recyclerView;
    private final ScrollBar scrollBar;
    /**
     * Defaults used when load is called without apply, or when apply is given null.
     */
    private TransformersOptions options = new TransformersOptions.Builder().build();
    private final List<OnTransformersItemClickListener> clickListeners = new ArrayList<>();
    /** The width this layout is being measured to: its first cells are made while it has no width yet. */
    private int measuringWidth;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHasFixedSize(true);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollBar = new ScrollBar(context);
        // The bar's height stays 0 until apply copies options.scrollBarHeight, and the default
        // options keep it at 0.
        addView(scrollBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrollBar.invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure, because the grid is measured inside that call and creates
        // its first cells while getWidth is still 0.
        measuringWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        if (options != null) {
            this.options = options;
        }
        LayoutParams barParams = (LayoutParams) scrollBar.getLayoutParams();
        // A width of 0 or less makes the bar as wide as this layout.
        barParams.width = this.options.scrollBarWidth > 0 ? this.options.scrollBarWidth : LayoutParams.MATCH_PARENT;
        barParams.height = this.options.scrollBarHeight;
        barParams.topMargin = this.options.scrollBarTopMargin;
        barParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        scrollBar.setLayoutParams(barParams);
        // Lines below 1 become 1. The orientation is HORIZONTAL, so cells fill each column top to
        // bottom before moving to the next column. Each apply installs a new layout manager.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, this.options.lines),
                GridLayoutManager.HORIZONTAL, false));
        return this;
    }

    public TransformersLayout<T> load(List<T> data, TransformersHolderCreator<T> creator) {
        // Makes sure a layout manager exists, built from the current options, before the adapter
        // is set.
        if (recyclerView.getLayoutManager() == null) {
            apply(options);
        }
        recyclerView.setAdapter(new CellAdapter(data == null ? new ArrayList<T>() : data, creator));
        recyclerView.scrollToPosition(0);
        // Deferred with post, so the scrollability check is not made in the same call that sets
        // the new adapter, before the grid has laid it out. With no scrolling possible in either
        // direction the bar is GONE.
        post(new Runnable() {
            @Override
            public void run() {
                scrollBar.setVisibility(recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1)
                        ? VISIBLE : GONE);
                scrollBar.invalidate();
            }
        });
        return this;
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        clickListeners.add(listener);
        return this;
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder<T>> {
        private final List<T> data;
        private final TransformersHolderCreator<T> creator;

        CellAdapter(List<T> data, TransformersHolderCreator<T> creator) {
            this.data = data;
            this.creator = creator;
        }

        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // Uses the real width once this layout has one, and the width being measured before
            // that. Padding is removed in both cases.
            int width = (getWidth() > 0 ? getWidth() : measuringWidth) - getPaddingLeft() - getPaddingRight();
            if (width <= 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Integer division drops the remainder: 1040 pixels over 5 columns gives cells of 208,
            // and 1043 pixels also gives 208.
            params.width = width / Math.max(1, options.spanCount);
            view.setLayoutParams(params);
            return creator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(final Holder<T> holder, int position) {
            holder.bindData(holder.itemView.getContext(), data.get(position));
            // The click handler is set again on every bind. It reads the holder's current position
            // at tap time, and a tap while the holder has no position (NO_POSITION) is ignored.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    for (OnTransformersItemClickListener listener : clickListeners) {
                        listener.onItemClick(adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /** Track with a thumb whose length and place follow the grid's horizontal scroll. */
    private class ScrollBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        ScrollBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = options.scrollBarRadius;
            rect.set(0, 0, getWidth(), getHeight());
            paint.setColor(options.scrollBarTrackColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            int range = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            int offset = recyclerView.computeHorizontalScrollOffset();
            // With nothing to scroll over, only the track is drawn.
            if (range <= 0) {
                return;
            }
            // The thumb's share of the bar equals the visible share of the content. With range
            // 2000, extent 1000, offset 500 and a 200 pixel bar, the thumb is 100 wide, maxOffset
            // is 1000, and left is 100 × 0.5 = 50.
            float thumbWidth = getWidth() * Math.min(1f, (float) extent / range);
            // At least 1, so the division below never divides by zero when all the cells fit.
            float maxOffset = Math.max(1, range - extent);
            float left = (getWidth() - thumbWidth) * Math.min(1f, offset / maxOffset);
            rect.set(left, 0, left + thumbWidth, getHeight());
            paint.setColor(options.scrollBarThumbColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
