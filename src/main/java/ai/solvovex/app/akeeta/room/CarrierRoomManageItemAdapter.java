/*
 * Binds each room row, a SwipeMenuLayout, in one of two modes held by the adapter. Outside edit
 * mode the content shows a ripple and an arrow, and taps reach itemClickListener; in edit mode it
 * shows a drag handle and, for the owner, a minus flag and swipe-to-delete. Every child click goes
 * to the single onClick, which climbs to the row root and reads the holder stored in its tag to
 * get the current position. The minus flag expands the row through the RecyclerView given to
 * setRecyclerViewRef, and the delete button reports its position to the swipe listener. Mode
 * changes rebind all rows through notifyDataSetChanged.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class CarrierRoomManageItemAdapter extends QuickAdapter<CarrierSimpleRoomModel> implements View.OnClickListener {
    /**
     * Current mode, read by convert for every row and by onClick, so a content tap reports an item
     * click only outside edit mode.
     */
    private boolean isEditMode;
    private OnSwipeMenuClickListener swipeMenuClickListener;
    public OnRoomDragFlagClickListener listener;
    private RecyclerView recyclerView;
    /**
     * The two margins and the white colour are computed on the first bind; whiteBgColor still
     * being 0 marks them as not yet filled.
     */
    private int marginStart;
    private int marginStartOnEdit;
    private int whiteBgColor;
    /**
     * Gates both the minus flag and swiping, so a non-owner in edit mode still sees the drag
     * handle but gets neither the flag nor the swipe menu.
     */
    private boolean isSelfOwner;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_room_manage_item;
    }

    @Override
    public void convert(QuickViewHolder holder, CarrierSimpleRoomModel model, int position) {
        SwipeMenuLayout rootView = (SwipeMenuLayout) holder.itemView;
        View contentRoot = holder.getView(R.id.cl_room_manage_item_content_root);
        View textContentRoot = holder.getView(R.id.ll_text_content_root);
        View deleteFlagView = holder.getView(R.id.iv_flag_minus);
        View deleteView = holder.getView(R.id.btn_swipe_delete);
        View dragView = holder.getView(R.id.iv_flag_option);

        // The holder is reported as the finger goes down rather than on release, and returning
        // false leaves the touch to other handlers.
        dragView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onRoomDragFlagClick(holder);
            }
            return false;
        });

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textContentRoot.getLayoutParams();

        if (whiteBgColor == 0) {
            Context context = holder.itemView.getContext();
            whiteBgColor = context.getResources().getColor(android.R.color.white);
            marginStart = ViewSizeUtil.dp2px(context, 20);
            marginStartOnEdit = ViewSizeUtil.dp2px(context, 12);
        }

        // The singular string is used for counts of 0 or 1 and the plural one otherwise, with the
        // count formatted in: 1 gives the single label with 1, and 3 gives the multi label with 3.
        holder
                .setText(R.id.tv_room_name, model.getRoomName())
                .setText(R.id.tv_room_device_count, String.format(
                        holder.getText(model.getDeviceCount() <= 1
                                ? R.string.home_room_label_device_count_single
                                : R.string.home_room_label_device_count_multi), model.getDeviceCount()));

        // The holder is stored on the root so the shared onClick can map any clicked child back to
        // its row's current position, also after a drag moved the row without a rebind.
        rootView.setTag(holder);

        deleteFlagView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        contentRoot.setOnClickListener(this);

        // Swiping the delete button open is possible only when both edit mode and ownership hold;
        // in any other case the row ignores swipes.
        rootView.setSwipeEnable(isEditMode && isSelfOwner);

        if (isEditMode) {
            // In edit mode the content is not clickable and has a plain white background, so taps
            // neither ripple nor send an item click; the handle replaces the arrow and the text
            // moves closer to the leading edge.
            contentRoot.setClickable(false);
            contentRoot.setFocusable(false);

            contentRoot.setBackgroundColor(whiteBgColor);
            deleteFlagView.setVisibility(isSelfOwner ? View.VISIBLE : View.GONE);
            holder.showView(R.id.iv_flag_option).hideView(R.id.iv_flag_arrow);
            marginLayoutParams.setMarginStart(marginStartOnEdit);
        } else {
            contentRoot.setClickable(true);
            contentRoot.setFocusable(true);

            contentRoot.setBackgroundResource(R.drawable.shape_ripple_rectangle_white);
            deleteFlagView.setVisibility(View.GONE);
            holder.hideView(R.id.iv_flag_option).showView(R.id.iv_flag_arrow);
            marginLayoutParams.setMarginStart(marginStart);
        }

        // Reassigning the params requests a layout, so the changed start margin also applies to
        // recycled rows.
        textContentRoot.setLayoutParams(marginLayoutParams);
    }

    public void setSwipeMenuClickListener(OnSwipeMenuClickListener swipeMenuClickListener) {
        this.swipeMenuClickListener = swipeMenuClickListener;
    }

    public void setRoomDragFlagClickListener(OnRoomDragFlagClickListener listener) {
        this.listener = listener;
    }

    public void setRecyclerViewRef(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Changes the flag without notifying, so rows keep their edit look until they are next bound;
     * closeEditMode below rebinds them, and returns early when edit mode is already off.
     */
    public void closeEditModeOnly() {
        this.isEditMode = false;
    }

    public void closeEditMode() {
        if (!isEditMode) {
            return;
        }

        this.isEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Before leaving edit mode, any swipe menu still open, taken from SwipeMenuLayout's static
     * cache, is closed; then the flag flips and every row rebinds.
     */
    public void toggleEditMode() {
        if (isEditMode) {
            SwipeMenuLayout openedView = SwipeMenuLayout.getViewCache();
            if (openedView != null) {
                openedView.smoothClose();
            }
        }

        this.isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setSelfOwner(boolean selfOwner) {
        isSelfOwner = selfOwner;
    }

    @Override
    public void onClick(View v) {
        // A negative position means the row root was not found or its holder has no adapter
        // position, so the click is dropped.
        int position = getPositionByRootTag(v);
        if (position < 0) {
            return;
        }

        int vid = v.getId();

        if (vid == R.id.btn_swipe_delete) {
            if (swipeMenuClickListener != null) {
                swipeMenuClickListener.onDeleteItem(position);
            }
        } else if (vid == R.id.iv_flag_minus) {
            if (recyclerView != null) {
                // The holder is looked up by position through the stored RecyclerView, so this
                // branch does nothing until setRecyclerViewRef has been called.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) holder.itemView).smoothExpand();
                }
            }
        } else if (vid == R.id.cl_room_manage_item_content_root) {
            if (!isEditMode && itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Walks at most four parents up from the clicked view to find the row root; returns -1 if none
     * is found or its holder has no position.
     */
    private int getPositionByRootTag(View view) {
        SwipeMenuLayout svl = null;
        if (view instanceof SwipeMenuLayout) {
            svl = (SwipeMenuLayout) view;
        } else {
            ViewParent parent = view.getParent();
            for (int i = 0; i < 4; i++) {
                if (parent instanceof SwipeMenuLayout) {
                    svl = (SwipeMenuLayout) parent;
                    break;
                }

                parent = parent.getParent();
            }

        }

        // The tag set in convert carries the holder, and getAdapterPosition gives its current
        // place, including moves made since it was bound.
        if (svl != null && svl.getTag() instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) svl.getTag()).getAdapterPosition();
        }

        return -1;
    }

    public interface OnSwipeMenuClickListener {
        void onDeleteItem(int position);
    }

    public interface OnRoomDragFlagClickListener {
        void onRoomDragFlagClick(RecyclerView.ViewHolder viewHolder);
    }

}
