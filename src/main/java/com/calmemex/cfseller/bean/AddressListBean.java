/*
 * Region holder: a name with its cities, each carrying a server value and an area name.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class AddressListBean {

    public String name;
    public List<CityInfo> citys;

    public class CityInfo{
        public  String server;
        public  String area_name;
    }
}
