/*
 * The title is shown as the tab text; the fields are public and are read directly, with no
 * getters.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页卡片模块的一页: 标题(页签文字)及其卡片
 */
public class CardsBean implements Serializable {

    public String title;
    public List<CardBean> data;
}
