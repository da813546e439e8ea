/*
 * Serializable classification payload: a count, plus rows that are each a list of
 * ClassificationBean.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class AssortBean implements Serializable {

    public int num;
    public List<List<ClassificationBean>> data;
}
