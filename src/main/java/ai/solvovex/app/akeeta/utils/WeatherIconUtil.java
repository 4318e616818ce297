/*
 * Maps weather codes, given as strings, to mipmap resource ids. convertWeatherCode first folds
 * related numeric codes onto one representative code per group. The folded code is then used
 * either to pick a background image by group and range, or to look up an icon named after it, with
 * a fixed fallback when no such resource exists. getWeatherIconById skips the folding.
 */
package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.R;

import com.blankj.utilcode.util.ResourceUtils;

public final class WeatherIconUtil {

    public static int getBgResourceId(String code) {
        int weatherCode = convertWeatherCode(code);
        // The checks run in order, specific codes first and then ranges. So 153 folds to 103 and
        // gets the sun image, while 350 folds to 300 and falls into the below-400 range.
        if (weatherCode == 100 || weatherCode == 103) {
            return R.mipmap.ic_weather_detail_sun;
        } else if (weatherCode == 101 || weatherCode == 104) {
            return R.mipmap.ic_weather_detail_cloud;
        } else if (weatherCode == 503 || weatherCode == 504 || weatherCode == 507 || weatherCode == 508) {
            return R.mipmap.ic_weather_detail_wind;
        } else if (weatherCode < 400) {
            return R.mipmap.ic_weather_detail_rain;
        } else if (weatherCode < 500) {
            return R.mipmap.ic_weather_detail_snow;
        } else if (weatherCode < 600) {
            return R.mipmap.ic_weather_detail_haze;
        }
        // Codes of 600 and above get the cloud image.
        return R.mipmap.ic_weather_detail_cloud;
    }

    public static int getResourceId(String code) {
        // Example: 150 folds to 100 and looks up icon_weather_100.
        code = String.valueOf(convertWeatherCode(code));
        return getResourceIdByName(code);
    }

    public static int getWeatherIconById(String code) {
        // The raw code is used without folding, so 150 looks up w150 directly.
        int id = ResourceUtils.getMipmapIdByName("w" + code);
        // ResourceUtils returns 0 when no mipmap has that name, and w18 then stands in.
        if (id == 0) {
            id = R.mipmap.w18;
        }
        return id;
    }

    private static int getResourceIdByName(String name) {
        int id = ResourceUtils.getMipmapIdByName("icon_weather_" + name);
        // A missing name falls back to icon_weather_101.
        if (id == 0) {
            id = R.mipmap.icon_weather_101;
        }
        return id;
    }

    private static int convertWeatherCode(String code) {
        // Whatever NumberUtils.parseInt yields is kept. Codes that match no group below are
        // returned unchanged, so the icon lookup tries their own name.
        int weatherCode = NumberUtils.parseInt(code);
        if (weatherCode == 100 || weatherCode == 150) {
            weatherCode = 100;
        } else if (weatherCode == 101 || weatherCode == 102) {
            weatherCode = 101;
        } else if (weatherCode == 103 || weatherCode == 153) {
            weatherCode = 103;
        } else if (weatherCode == 104 || weatherCode == 154) {
            weatherCode = 104;
        } else if (weatherCode == 300 || weatherCode == 301 || weatherCode == 350 || weatherCode == 351) {
            weatherCode = 300;
        } else if (weatherCode == 302) {
            weatherCode = 302;
        } else if (weatherCode == 303) {
            weatherCode = 303;
        } else if (weatherCode == 304) {
            weatherCode = 304;
        } else if (weatherCode == 305 || weatherCode == 314 || weatherCode == 399) {
            weatherCode = 305;
        } else if (weatherCode == 306 || weatherCode == 315) {
            weatherCode = 306;
        } else if (weatherCode == 307 || weatherCode == 316) {
            weatherCode = 307;
        } else if (weatherCode == 308 || weatherCode == 309) {
            weatherCode = 308;
        } else if ((weatherCode >= 310 && weatherCode <= 313) || weatherCode == 317 || weatherCode == 318) {
            weatherCode = 310;
        } else if (weatherCode == 400 || weatherCode == 408 || weatherCode == 499) {
            weatherCode = 400;
        } else if (weatherCode == 401 || weatherCode == 409) {
            weatherCode = 401;
        } else if (weatherCode == 402) {
            weatherCode = 402;
        } else if (weatherCode == 403 || weatherCode == 410) {
            weatherCode = 403;
        } else if (weatherCode >= 404 && weatherCode <= 406) {
            weatherCode = 404;
        } else if (weatherCode == 407 || weatherCode == 457) {
            weatherCode = 407;
        } else if (weatherCode == 456) {
            weatherCode = 456;
        } else if (weatherCode == 500) {
            weatherCode = 500;
        } else if (weatherCode == 501) {
            weatherCode = 501;
        } else if (weatherCode == 502) {
            weatherCode = 502;
        } else if (weatherCode == 503) {
            weatherCode = 503;
        } else if (weatherCode == 504) {
            weatherCode = 504;
        } else if (weatherCode == 507) {
            weatherCode = 507;
        } else if (weatherCode == 508) {
            weatherCode = 508;
        } else if (weatherCode == 509 || weatherCode == 510 || weatherCode == 514 || weatherCode == 515) {
            weatherCode = 509;
        } else if (weatherCode >= 511 && weatherCode <= 513) {
            weatherCode = 511;
        }
        return weatherCode;
    }
}
