/*
 * Holds one weather reply as nested plain objects: the top level holds a list of per-place
 * entries, and each entry pairs a place (BasicBean) with its current readings (NowBean). No class
 * here has a constructor or setter, so every field stays null until the object is filled from
 * outside, and each getter returns what was filled. Every reading is kept as a String, so a caller
 * that needs a number must parse it and handle null or non-numeric text itself.
 */
package com.dorrovo.argracesdk.common.entity;

import java.util.List;

/**
 * Reply of the HeWeather "now" call (not wrapped in BaseResponse).
 */
public class ArgWeatherInfo {
    /**
     * The field name keeps the capitalised key of the reply; a reply without it leaves the list
     * null, so check for null as well as empty before taking the first entry.
     */
    private List<HeWeather6Bean> HeWeather6;

    /**
     * Weather of one place.
     */
    public static class HeWeather6Bean {
        /**
         * Either part is null when the reply lacks it, so check it before calling the nested
         * getters.
         */
        private BasicBean basic;
        private NowBean now;

        /**
         * The place the weather is for.
         */
        public static class BasicBean {
            private String parent_city;
            private String location;

            public String getParent_city() {
                return parent_city;
            }

            public String getLocation() {
                return location;
            }
        }

        /**
         * Weather now: condition text and code, temperature, feels-like, humidity, wind direction and
         * scale, precipitation, pressure and visibility.
         */
        public static class NowBean {
            private String cond_txt;
            private String cond_code;
            private String tmp;
            private String fl;
            private String hum;
            private String wind_dir;
            private String wind_sc;
            private String pcpn;
            private String pres;
            private String vis;

            public String getCond_txt() {
                return cond_txt;
            }

            public String getCond_code() {
                return cond_code;
            }

            public String getTmp() {
                return tmp;
            }

            public String getFl() {
                return fl;
            }

            public String getHum() {
                return hum;
            }

            public String getWind_dir() {
                return wind_dir;
            }

            public String getWind_sc() {
                return wind_sc;
            }

            public String getPcpn() {
                return pcpn;
            }

            public String getPres() {
                return pres;
            }

            public String getVis() {
                return vis;
            }
        }

        public BasicBean getBasic() {
            return basic;
        }

        public NowBean getNow() {
            return now;
        }
    }

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }
}
