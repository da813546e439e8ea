/*
 * Wraps a list of PointMallDataBean page payloads under one field.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城首页数据
 */
public class PointMallDataListBean implements Serializable {

    public List<PointMallDataBean> pointMallDataListBean;
}
