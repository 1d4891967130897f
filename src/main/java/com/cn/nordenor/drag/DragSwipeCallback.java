/*
 * Connects ItemTouchHelper drag and swipe events on a RecyclerView to a BaseItemDraggableAdapter.
 * When no adapter is held, the events go to an IDraggableListener instead. onSelectedChanged
 * reports the start of a drag or swipe and tags the item view. clearView later reads that tag,
 * reports the end and resets it, so the two calls work as a pair. Header, loading, footer and
 * empty rows are filtered out in each callback, and during a drag onMoved lets the adapter reorder
 * only when both rows have media type 0.
 */
package com.cn.nordenor.drag;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.IDraggableListener;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PiclistBean;

import java.util.List;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Each callback checks this first; the listener is used only when this is null.
     */
    private BaseItemDraggableAdapter adapter;
    private IDraggableListener listener;

    /**
     * This is the fraction of an item a dragged view must pass over another before onMove is
     * asked, so 0.1 lets swaps happen early.
     */
    private float moveThreshold = 0.1f;
    /**
     * A swipe must cover 70% of the item before onSwiped fires; on a 1000 px wide row that is 700
     * px.
     */
    private float swipeThreshold = .7f;

    /**
     * Dragging is allowed in all four directions, so items can move sideways as well as up and
     * down.
     */
    private int dragFlags = ItemTouchHelper.UP |
            ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
            ItemTouchHelper.RIGHT;

    /**
     * By default only swipes toward END are allowed, and setSwipeMoveFlags can replace this value.
     */
    private int swipeFlags = ItemTouchHelper.END;

    public DragSwipeCallback(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * adapter 自带的头部、加载、尾部和空布局不参与拖动和滑动.
     */
    private boolean isViewCreateByAdapter(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        return viewType == BaseQuickAdapter.HEADER_VIEW
                || viewType == BaseQuickAdapter.LOADING_VIEW
                || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }

        // onSelectedChanged sets this tag to true when a drag begins. The null check covers views
        // that were never dragged, because the Boolean cast would otherwise unbox null and throw.
        if (viewHolder.itemView.getTag(
                R.id.BaseQuickAdapter_dragging_support) != null
                && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            if (adapter != null) {
                adapter.onItemDragEnd(viewHolder);
            } else if (listener != null) {
                listener.onItemDragEnd(viewHolder);
            }

            // Resetting the tag stops a later clearView on the same reused holder from reporting a
            // second drag end.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }

        // Swipes use the same pairing, so a single clearView can close both a drag and a swipe on
        // one view.
        if (viewHolder.itemView.getTag(
                R.id.BaseQuickAdapter_swiping_support) != null
                && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            if (adapter != null) {
                adapter.onItemSwipeClear(viewHolder);
            } else if (listener != null) {
                listener.onItemSwipeClear(viewHolder);
            }

            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isViewCreateByAdapter(viewHolder)) {
            // With zero flags, rows built by the adapter itself can never be picked up for
            // dragging or swiping.
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        if (adapter != null) {
            return adapter.isItemSwipeEnable();
        } else if (listener != null) {
            return listener.isItemSwipeEnable();
        }
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (adapter != null) {
            // Long-press dragging is off whenever a toggle view is set, even if the items are
            // draggable.
            return adapter.isItemDraggable() && !adapter.hasToggleView();
        } else if (listener != null) {
            return listener.isItemDraggable() && !listener.hasToggleView();
        }
        return false;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only swipe frames get this extra drawing; drag frames are handled by super alone.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View view = viewHolder.itemView;
            if (!isViewCreateByAdapter(viewHolder)) {
                c.save();
                // A positive dX is a swipe to the right, so the strip it uncovers is on the left.
                // With left 0 and dX 200, the clip spans x 0 to 200 and the origin moves to (0,
                // top).
                if (dX > 0) {
                    c.clipRect(view.getLeft(), view.getTop(), view.getLeft() + dX,
                            view.getBottom());
                    c.translate(view.getLeft(), view.getTop());
                } else {
                    // A negative dX uncovers a strip on the right. With right 1000 and dX -200,
                    // the strip spans 800 to 1000 and the origin moves to x 800, so the adapter
                    // draws from its own (0, 0).
                    c.clipRect(view.getRight() + dX, view.getTop(), view.getRight(),
                            view.getBottom());
                    c.translate(view.getRight() + dX, view.getTop());
                }

                if (adapter != null) {
                    adapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
                } else if (listener != null) {
                    listener.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
                }

                // This undoes the clip and translation saved by c.save(), so later drawing is not
                // held to the strip.
                c.restore();
            }
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A drag can only cross rows of the same view type, so items never trade places with
        // headers or footers.
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Positions are read from the holders rather than fromPos and toPos, and the header count
        // is subtracted before they index into getData().
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();

        if (adapter != null) {
            // Adapter positions count header rows but getData() does not, so with one header,
            // adapter position 3 is data index 2.
            final int headerCount = adapter.getHeaderLayoutCount();
            // 只有两端都是图片（mediaType 为 0）时才交换位置
            List<PiclistBean> mList = adapter.getData();
            // If either side has a media type other than 0, nothing is moved and the dragged item
            // keeps its place in the data.
            if (mList.get(fromPosition - headerCount).getMediaType() == 0 && mList.get(toPosition - headerCount).getMediaType() == 0) {
                adapter.onItemDragMoving(viewHolder, target);

            }
        } else if (listener != null) {
            listener.onItemDragMoving(viewHolder, target);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isViewCreateByAdapter(viewHolder)) {
            if (adapter != null) {
                adapter.onItemDragStart(viewHolder);
            } else if (listener != null) {
                listener.onItemDragStart(viewHolder);
            }

            // This tag tells clearView to report onItemDragEnd once the drag is released.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isViewCreateByAdapter(viewHolder)) {
            if (adapter != null) {
                adapter.onItemSwipeStart(viewHolder);
            } else if (listener != null) {
                listener.onItemSwipeStart(viewHolder);
            }

            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        // super runs after the start callbacks, so the adapter hears of the drag or swipe first.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getMovementFlags already gives adapter-made rows zero flags, so this is a second guard.
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }
        if (adapter != null) {
            adapter.onItemSwiped(viewHolder);
        } else if (listener != null) {
            listener.onItemSwiped(viewHolder);
        }
    }

    /**
     * Set swipe move flags.
     */
    public void setSwipeMoveFlags(int swipeMoveFlags) {
        // The new value applies at the next getMovementFlags call, and drag flags are left as they
        // are.
        this.swipeFlags = swipeMoveFlags;
    }
}
