/*
 * Static, stateless helpers for the scene screens. They turn an array of weekday numbers into
 * display text, pick one of eighteen background images by index, and convert four fixed scene-name
 * markers between their server form and the displayed names. They also shift time strings between
 * local time and UTC, based on the service location held in the shared ArgSessionManager settings.
 * Each helper reads only its arguments, resources or those settings at call time.
 */
package ai.solvovex.app.akeeta.scene.utils;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.utils.TimeUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

public class SceneDataUtil {

    /***
     * 转换星期
     */
    public static String weekDay2Desp(Context context, int[] week) {
        // Day numbers 1 to 7 are used as indexes 0 to 6 into this array, so it must have at least
        // seven entries.
        String[] array = context.getResources().getStringArray(R.array.array_week);
        // A null or empty array means the timer runs once rather than on repeating days.
        if (week == null || week.length == 0) {
            return context.getString(R.string.execute_once);
        }
        // Any seven values count as every day; their contents are not checked.
        if (week.length == 7) {
            return context.getString(R.string.every_day);
        }
        // The label text is built during the same loop that checks for the working-day and weekend
        // shortcuts, and it is discarded when a shortcut returns.
        StringBuilder result = new StringBuilder();
        // Counts elements that fall in the shortcut's day range; a shortcut returns only when
        // every element matched, which can first happen on the last element.
        int index = 0;
        for (int i = 0; i < week.length; i++) {
            // Five values that are all in 1..5 give the working-day label, for example
            // [1,2,3,4,5]; [1,2,3,4,6] stops at count 4 and falls through to the joined names.
            if (week.length == 5) {
                if (week[i] == 1 || week[i] == 2 || week[i] == 3 || week[i] == 4 || week[i] == 5) {
                    index += 1;
                    if (index == week.length) {
                        return context.getString(R.string.working_day);
                    }
                }

            } else if (week.length == 2) {
                if (week[i] == 6 || week[i] == 7) {
                    index += 1;
                    if (index == week.length) {
                        return context.getString(R.string.weekend);
                    }
                }

            }
            // Otherwise each day's name is appended, with a comma after every element except the
            // last. For example, [1,3] gives array[0] + "," + array[2]. Values outside 1..7 append
            // nothing.
            if (week[i] == 1) {
                result.append(i == week.length - 1 ? array[0] : array[0] + ",");
            } else if (week[i] == 2) {
                result.append(i == week.length - 1 ? array[1] : array[1] + ",");
            } else if (week[i] == 3) {
                result.append(i == week.length - 1 ? array[2] : array[2] + ",");
            } else if (week[i] == 4) {
                result.append(i == week.length - 1 ? array[3] : array[3] + ",");
            } else if (week[i] == 5) {
                result.append(i == week.length - 1 ? array[4] : array[4] + ",");
            } else if (week[i] == 6) {
                result.append(i == week.length - 1 ? array[5] : array[5] + ",");
            } else if (week[i] == 7) {
                result.append(i == week.length - 1 ? array[6] : array[6] + ",");
            }
        }
        return result.toString();
    }

    /**
     * Shows background bg_scene_(num+1) for num 0..17 and stores num as the view's tag, so callers
     * can read the chosen index back with getTag(); any other num leaves the view unchanged.
     */
    public static void setSceneBg(int num, ImageView mSceneBg) {
        switch (num) {
            case 0:
                mSceneBg.setImageResource(R.mipmap.bg_scene_1);
                mSceneBg.setTag(0);
                break;
            case 1:
                mSceneBg.setImageResource(R.mipmap.bg_scene_2);
                mSceneBg.setTag(1);
                break;
            case 2:
                mSceneBg.setImageResource(R.mipmap.bg_scene_3);
                mSceneBg.setTag(2);
                break;
            case 3:
                mSceneBg.setImageResource(R.mipmap.bg_scene_4);
                mSceneBg.setTag(3);
                break;
            case 4:
                mSceneBg.setImageResource(R.mipmap.bg_scene_5);
                mSceneBg.setTag(4);
                break;
            case 5:
                mSceneBg.setImageResource(R.mipmap.bg_scene_6);
                mSceneBg.setTag(5);
                break;
            case 6:
                mSceneBg.setImageResource(R.mipmap.bg_scene_7);
                mSceneBg.setTag(6);
                break;
            case 7:
                mSceneBg.setImageResource(R.mipmap.bg_scene_8);
                mSceneBg.setTag(7);
                break;
            case 8:
                mSceneBg.setImageResource(R.mipmap.bg_scene_9);
                mSceneBg.setTag(8);
                break;
            case 9:
                mSceneBg.setImageResource(R.mipmap.bg_scene_10);
                mSceneBg.setTag(9);
                break;
            case 10:
                mSceneBg.setImageResource(R.mipmap.bg_scene_11);
                mSceneBg.setTag(10);
                break;
            case 11:
                mSceneBg.setImageResource(R.mipmap.bg_scene_12);
                mSceneBg.setTag(11);
                break;
            case 12:
                mSceneBg.setImageResource(R.mipmap.bg_scene_13);
                mSceneBg.setTag(12);
                break;
            case 13:
                mSceneBg.setImageResource(R.mipmap.bg_scene_14);
                mSceneBg.setTag(13);
                break;
            case 14:
                mSceneBg.setImageResource(R.mipmap.bg_scene_15);
                mSceneBg.setTag(14);
                break;
            case 15:
                mSceneBg.setImageResource(R.mipmap.bg_scene_16);
                mSceneBg.setTag(15);
                break;
            case 16:
                mSceneBg.setImageResource(R.mipmap.bg_scene_17);
                mSceneBg.setTag(16);
                break;
            case 17:
                mSceneBg.setImageResource(R.mipmap.bg_scene_18);
                mSceneBg.setTag(17);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the four server-side recommended-scene markers to localized names, and returns any
     * other name unchanged. A null name throws from the string switch. translateSceneNameToServer
     * performs the reverse mapping.
     */
    public static String translateSceneName(Context context, String name) {
        switch (name) {
            case "#01#1024@GoodMorning@8421#10#":
                return context.getString(R.string.good_morning);
            case "#01#1024@GoodNight@8421#10#":
                return context.getString(R.string.good_night);
            case "#01#1024@GoHome@8421#10#":
                return context.getString(R.string.come_back_home);
            case "#01#1024@LeftHome@8421#10#":
                return context.getString(R.string.leave_home);
            default:
                return name;
        }
    }

    /**
     * Reverse mapping of the Chinese and English names; other names pass through unchanged. A
     * null name throws.
     */
    public static String translateSceneNameToServer(String name) {
        switch (name) {
            case "早安":
            case "Good morning":
                return "#01#1024@GoodMorning@8421#10#";
            case "晚安":
            case "Good night":
                return "#01#1024@GoodNight@8421#10#";
            case "回家":
            case "Home":
                return "#01#1024@GoHome@8421#10#";
            case "离家":
            case "Away":
                return "#01#1024@LeftHome@8421#10#";
            default:
                return name;
        }
    }

    /**
     * 判断是否是推荐场景
     *
     * @return true:推荐场景 false:自定义场景
     */
    public static boolean isRecommendScene(String name) {
        // The empty check comes first, because a string switch on null would throw; null and ""
        // are both treated as custom scenes.
        if (TextUtils.isEmpty(name)) return false;
        switch (name) {
            case "#01#1024@GoodMorning@8421#10#": // 早安
                return true;
            case "#01#1024@GoodNight@8421#10#": // 晚安
                return true;
            case "#01#1024@GoHome@8421#10#": // 回家
                return true;
            case "#01#1024@LeftHome@8421#10#": // 离家
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Converts a local time string to UTC before it is sent out, but only for the US service
     * location. For CN, for any other location, and for null or empty input, the string is
     * returned unchanged.
     */
    public static String getZoneTime(String sourceTime) {
        if (TextUtils.isEmpty(sourceTime)) return sourceTime;
        if (ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.CN) {
            return sourceTime;
        } else if (ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.US) {
            return TimeUtils.Local2UTC(sourceTime);
        }
        return sourceTime;
    }

    /**
     * The inverse of getZoneTime. It converts UTC to local time only for the US service location,
     * and otherwise returns the input as given.
     */
    public static String getDefaultZoneTime(String sourceTime) {
        if (TextUtils.isEmpty(sourceTime)) return sourceTime;
        if (ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.CN) {
            return sourceTime;
        } else if (ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.US) {
            return TimeUtils.utc2Local(sourceTime);
        }
        return sourceTime;
    }

}
