/*
 * Holds one scene timer condition, the repeat days and an HH:mm:ss time of day, which the timer
 * screen fills and sends inside its timer event.
 */
package ai.solvovex.app.akeeta.scene.event.model;

import java.io.Serializable;

public class ArgSceneTimerConditionModel implements Serializable {
    /**
     * 重复周期
     */
    private int[] daysOfWeek;
    /**
     * 时:分:秒，如 07:30:00
     */
    private String timer;

    /**
     * The timer screen sets this to the current epoch milliseconds as a decimal string.
     */
    private String createTime;

    public int[] getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(int[] daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
