/*
 * Order delivery detail for one order. Each goods entry pairs its base line with a list of send
 * records and a list of receive records.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class DeliveryDataBean {

    public String id;
    public String order_no;
    public String create_time;
    public List<DeliveryGoodsData> goodsData;

    /**
     * The nested beans are non-static inner classes, so creating one with new needs an enclosing
     * DeliveryDataBean instance.
     */
    public class DeliveryGoodsData{
        public DeliveryGoodsBean base;
        public List<SendDataBean>sendData;
        public List<GetDataBean>getData;
    }

    public class DeliveryGoodsBean{
        public String payable_amount;
        public String spec;
        public String goods_id;
        public String order_id;
        public String goods_common_id;
        public String real_price;
        public String money;
        public String img;
        public String goods_price;
        public String goods_name;
        public String goods_nums;
        public String id;
        /**
         * send, get and noSend are ints that default to 0. Nothing here checks them against
         * goods_nums, which is text.
         */
        public int send;
        public int get;
        public int noSend;
    }

    public class SendDataBean{
        public String time;
        public String delivery_code;
        public String delivery_doc_id;
        /**
         * amounts is an int, while the code and time fields are Strings.
         */
        public int amounts;
    }

    public class GetDataBean{
        public String delivery_code;
        public int amounts;
        public String get_time;
    }
}
