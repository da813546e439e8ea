/*
 * Shop certification record: shop details, region ids and names, review status and message, and
 * photo fields. Every field is a String, and the class holds no logic.
 */
package com.calmemex.cfseller.bean;

public class CertificationResultBean {

    public String key;
    public String shop_name;
    public String zip;
    public String shop_address;
    public String area_name;
    public String area_url;
    public String shop_head;
    public String license_photo;
    public String id_front;
    public String id_reverse;
    public String shop_photo;
    public String id_photo;
    public String area1_id;
    public String area2_id;
    public String area1_name;
    public String area2_name;
    public String time;
    public String shop_status;
    public String message;
    /**
     * Each photo appears twice, as a plain field and a _nopre twin, for example shop_head and
     * shop_head_nopre. The two are set separately, and nothing here keeps them in step.
     */
    public String shop_head_nopre;
    public String license_photo_nopre;
    public String id_front_nopre;
    public String id_reverse_nopre;
    public String shop_photo_nopre;
    public String id_photo_nopre;
    public String keeper_name;
    public String shop_type;
    public String shop_type_name;
    public String acreage;
    public String area;


}
