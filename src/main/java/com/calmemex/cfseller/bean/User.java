package com.calmemex.cfseller.bean;

/**
 * 用户实体类
 */
public class User {
}
