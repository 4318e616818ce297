/*
 * Binds TimerBean rows to timer list items and reports enable toggles and swipe deletes to
 * listeners set by the owner. Each bind reattaches every listener, since rows are recycled and
 * each listener captures the bean and position of its current bind.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

public class TimerListAdapter extends QuickAdapter<TimerBean> {

    public interface OnSwipeMenuClickListener {
        void onDeleteItem(TimerBean timer);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(TimerBean timer, boolean checked);
    }

    private OnCheckedChangeListener checkedChangeListener;
    private OnSwipeMenuClickListener swipeMenuClickListener;

    public void setCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setSwipeMenuClickListener(OnSwipeMenuClickListener swipeMenuClickListener) {
        this.swipeMenuClickListener = swipeMenuClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_timer_list;
    }

    @Override
    public void convert(QuickAdapter.QuickViewHolder holder, TimerBean data, int position) {
        // Hours are not padded but minutes are, so hour 7 and minute 5 show as "7:05".
        holder.setText(R.id.tv_timer_time, data.getHour() + ":" + String.format("%02d", data.getMinute()));
        // The status text follows the switch command in cmd, not the enable flag that drives the
        // Switch.
        holder.setText(R.id.tv_timer_status, data.isSwitchOn() ? R.string.status_on : R.string.status_off);
        holder.setText(R.id.tv_timer_week, getRepeatDescription(holder.itemView.getContext(), data));
        ((Switch) holder.getView(R.id.switch_button)).setOnCheckedChangeListener(null);
        ((Switch) holder.getView(R.id.switch_button)).setChecked(data.isEnable());
        ((Switch) holder.getView(R.id.switch_button)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Setting the listener to null before setChecked stops a recycled view's previous
            // listener from firing on rebind. This callback forwards only changes that differ from
            // the bean's enable flag, and it leaves updating the bean to the receiver.
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checkedChangeListener != null) {
                    // 避免自动触发
                    if (data.isEnable() != checked) {
                        checkedChangeListener.onCheckedChange(data, checked);
                    }
                }
            }
        });
        ((Button) holder.getView(R.id.btn_swipe_delete)).setOnClickListener(v -> {
            if (swipeMenuClickListener != null) {
                swipeMenuClickListener.onDeleteItem(data);
            }
        });
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Weekday timers are described by SceneDataUtil; otherwise the stored date string is shown as
     * is, and it may be null.
     */
    private String getRepeatDescription(Context context, TimerBean timer) {
        int[] week = timer.getWeek();
        if (week != null && week.length > 0) {
            return SceneDataUtil.weekDay2Desp(context, week);
        }
        return timer.getDate();
    }
}
