package com.calmemex.cfseller.bean;

import java.util.List;

/**
 * 缓存在 city.txt 的地区接口返回 {errcode, msg, info}, 只取 info
 */
public class SaveAreaBean {

    private List<AreaBean> info;

    public List<AreaBean> getInfo() {
        return info;
    }
}
