/*
 * Lets the user pick which weekdays a timer repeats on and hands the choice back to the caller.
 * The int array in the "repeatTime" extra marks the matching rows as selected, and the list
 * adapter toggles rows in place on tap. Leaving the screen by the toolbar or the back key collects
 * the selected weekday numbers into a new "repeatTime" array. The adapter and the activity share
 * the same WeekDayInfo objects, so the toggled state is what exitAndBack reads.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityTimerRepeatBinding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class CarrierTimerRepeatActivity extends BoneImmersiveMvvmActivity<CarrierTimerRepeatViewModel,
        ActivityTimerRepeatBinding> implements View.OnClickListener {

    /**
     * Seven rows in display order; init replaces this empty initial list before the adapter is
     * created.
     */
    private List<WeekDayInfo> mList = new ArrayList<>();
    /**
     * Holds the array as received from the caller, possibly null; it only seeds the selection and
     * taps do not update it.
     */
    int[] repeatTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_timer_repeat;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        repeatTime = getIntent().getIntArrayExtra("repeatTime");
        mList = initWeek();
        // Weekday numbers in the extra that match no row are ignored, and a duplicated number just
        // selects its row once.
        if (repeatTime != null) {
            for (WeekDayInfo info : mList) {
                for (int day : repeatTime) {
                    if (info.getWeekday() == day) {
                        info.setSelected(true);
                        break;
                    }
                }
            }
        }
        MyAdapter adapter = new MyAdapter(this, mList);
        dataBinding.listviewWeek.setAdapter(adapter);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAndBack();
            }
        });
    }

    /**
     * Weekdays come out in row order, not in the order they were received: with the first row
     * holding 7, selecting 7 and 2 returns {7, 2}. An empty selection is returned as a zero-length
     * array.
     */
    private void exitAndBack() {
        List<Integer> repeatTimes = new ArrayList<>();
        for (WeekDayInfo info : mList) {
            if (info.isSelected()) {
                repeatTimes.add(info.getWeekday());
            }
        }
        int[] repeatTimesArry = new int[repeatTimes.size()];
        for (int i = 0; i < repeatTimes.size(); i++) {
            repeatTimesArry[i] = repeatTimes.get(i);
        }
        Intent intent = new Intent();
        intent.putExtra("repeatTime", repeatTimesArry);
        // The result code is the literal 200 rather than RESULT_OK, so the caller has to match on
        // 200 to accept the choice.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Back goes through the same result-returning exit as the toolbar, so the selection is
     * returned rather than dropped.
     */
    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    /**
     * The row with weekday number 7 is placed first and takes the seventh label of array_week;
     * rows 1 to 6 follow with labels 0 to 5. The weekday numbers, not the positions, are what is
     * sent back, and array_week needs at least seven entries.
     */
    private List<WeekDayInfo> initWeek() {
        String[] stringArray = getResources().getStringArray(R.array.array_week);
        List<WeekDayInfo> list = new ArrayList<>();
        WeekDayInfo weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(7);
        weekDayInfo.setDesp(stringArray[6]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(1);
        weekDayInfo.setDesp(stringArray[0]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(2);
        weekDayInfo.setDesp(stringArray[1]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(3);
        weekDayInfo.setDesp(stringArray[2]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(4);
        weekDayInfo.setDesp(stringArray[3]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(5);
        weekDayInfo.setDesp(stringArray[4]);
        list.add(weekDayInfo);

        weekDayInfo = new WeekDayInfo();
        weekDayInfo.setSelected(false);
        weekDayInfo.setWeekday(6);
        weekDayInfo.setDesp(stringArray[5]);
        list.add(weekDayInfo);

        return list;
    }


    class WeekDayInfo {
        private int weekday;
        private String desp;
        private boolean isSelected;

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


    /**
     * Binds a WeekDayInfo row to an item view and toggles its selected flag on tap, refusing to
     * clear the last selected day.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<WeekDayInfo> list;

        public MyAdapter(Context context, List<WeekDayInfo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, since the set of rows never changes.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final MyViewHolder holder;
            // Recycled views carry their holder in the tag, so findViewById runs only when a view
            // is first inflated.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_timer_week_repeat, null);
                holder = new MyViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }
            final WeekDayInfo weekDayInfo = list.get(position);
            // The selection is seeded from the incoming extra in init; each bind shows the stored state.
            holder.imgViewSelect.setSelected(weekDayInfo.isSelected());
            holder.tvWeek.setText(weekDayInfo.getDesp());

            // The listener is set again on every bind, so a recycled view toggles the row now at
            // this position and not the one it showed before.
            holder.constraintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only clearing the last selected day is blocked; when nothing is selected at
                    // all, as when no extra was given, a tap still selects.
                    if (weekDayInfo.isSelected() && countWeekSelectSize() == 1) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.select_at_least_one_day));
                        return;
                    }
                    // 取出该位置的数据
                    WeekDayInfo orgWeekInfo = list.get(position);
                    orgWeekInfo.setSelected(!weekDayInfo.isSelected()); // 取反
                    holder.imgViewSelect.setSelected(list.get(position).isSelected());
                }
            });
            return view;
        }

        /**
         * Counts selected rows across the whole list, not only the rows on screen.
         */
        private int countWeekSelectSize() {
            int countSelected = 0;
            for (WeekDayInfo dayInfo : list) {
                if (dayInfo.isSelected) {
                    countSelected++;
                }
            }
            return countSelected;
        }


        class MyViewHolder {
            TextView tvWeek;
            ImageView imgViewSelect;

            ConstraintLayout constraintView;

            public MyViewHolder(View itemView) {
                tvWeek = itemView.findViewById(R.id.tv_day);
                imgViewSelect = itemView.findViewById(R.id.imgview_week);
                constraintView = itemView.findViewById(R.id.constaint_view);
            }
        }
    }
}
