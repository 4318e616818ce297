/*
 * Holds one timer as the app edits it and carries it between screens as a Parcelable. The on/off
 * command lives in cmd under the key held in switchKey, so isSwitchOn and setSwitchOn work only
 * once switchKey is set. writeToParcel and the Parcel constructor must write and read the fields
 * in the same order: id, hour, minute, enable, week, date, switchKey, then the cmd size followed
 * by each key and value.
 */
package ai.solvovex.app.akeeta.scene.timer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TimerBean implements Parcelable {

    public static final String CMD_SWITCH = "switch";

    /**
     * 定时项ID
     * timerId定时器的唯一ID，可用于编辑或删除定时器
     */
    private int timerId;

    private int hour;

    private int minute;

    /**
     * 定时器是否启用 1-启用 0-不启用
     * 默认：1
     */
    private boolean enable = true;

    /**
     * week或date，表示定时器在一周的某几天或指定日期触发
     */
    private int[] week = null;

    private String date;

    /**
     * Command values sent with the schedule, keyed by switch key; the switch values are "1" or
     * "0".
     */
    Map<String, String> cmd = new HashMap<>();


    /**
     * second is not written to or read from the parcel, so a copy made through CREATOR has it at
     * 0.
     */
    private int second;

    // 切换项按钮的key
    private String switchKey;

    public TimerBean() {

    }

    protected TimerBean(Parcel in) {
        timerId = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        enable = in.readByte() != 0;
        // createIntArray returns null for a null array written by writeIntArray, so a bean without
        // week comes back with week still null.
        week = in.createIntArray();
        date = in.readString();
        switchKey = in.readString();
        int size = in.readInt();
        cmd = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            cmd.put(key, value);
        }
    }

    public static final Creator<TimerBean> CREATOR = new Creator<TimerBean>() {
        @Override
        public TimerBean createFromParcel(Parcel in) {
            return new TimerBean(in);
        }

        @Override
        public TimerBean[] newArray(int size) {
            return new TimerBean[size];
        }
    };

    public boolean isSwitchOn() {
        // Returns false when cmd has no entry for switchKey or when that value is anything but
        // "1".
        if (cmd != null) {
            return "1".equals(cmd.get(switchKey));
        }
        return false;
    }

    /**
     * Creates cmd if needed and overwrites only this switch's entry, leaving the other keys as
     * they were.
     */
    public void setSwitchOn(boolean on) {
        if (cmd == null) {
            cmd = new HashMap<>();
        }
        cmd.put(switchKey, on ? "1" : "0");
    }

    public int getTimerId() {
        return timerId;
    }

    public void setTimerId(int timerId) {
        this.timerId = timerId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Map<String, String> getCmd() {
        return cmd;
    }

    public void setCmd(Map<String, String> cmd) {
        // A null map is ignored, so the previous commands stay in place.
        if (cmd != null) {
            this.cmd = cmd;
        }
    }

    public String getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timerId);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeIntArray(week);
        dest.writeString(date);
        dest.writeString(switchKey);
        // 写入 cmd 的大小
        dest.writeInt(cmd.size());
        // 写入 cmd 中的键值对
        for (Map.Entry<String, String> entry : cmd.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
