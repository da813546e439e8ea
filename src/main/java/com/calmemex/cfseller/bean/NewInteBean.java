/*
 * Holds a single is_show flag, as a string, for badge display.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class NewInteBean implements Serializable {

    //是否显示角标
    public String is_show;
}
