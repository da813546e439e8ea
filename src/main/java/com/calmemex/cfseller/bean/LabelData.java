/*
 * One product label holding its name and colour, both as strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class LabelData  implements Serializable {
    public String label_name;
    public String label_colour;
}
