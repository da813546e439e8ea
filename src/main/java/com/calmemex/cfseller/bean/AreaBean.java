/*
 * Models the area tree as nested lists: each province holds its cities, and each city holds its
 * districts. Every level carries the same id and name pair.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

/**
 * 省 -> 市(city) -> 区(dist) 三级地区
 */
public class AreaBean {

    private String area_id;
    private String area_name;
    /**
     * The cities of this province. The getter returns this same list, not a copy.
     */
    private List<CityBean> city;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * 市
     */
    public static class CityBean {

        private String area_id;
        private String area_name;
        /**
         * The districts of this city. This is the last level; a district has no children.
         */
        private List<DistBean> dist;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public List<DistBean> getDist() {
            return dist;
        }

        /**
         * 区
         */
        public static class DistBean {

            private String area_id;
            private String area_name;

            public String getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
