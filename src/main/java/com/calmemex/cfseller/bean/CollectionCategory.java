/*
 * Saved-items category with id, name and count; the count is kept as a String.
 */
package com.calmemex.cfseller.bean;

public class CollectionCategory {
    public String category_id;
    public String name;
    public String count;
}
