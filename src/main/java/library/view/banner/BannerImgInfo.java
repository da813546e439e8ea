/*
 * Holds one banner entry's image addresses and jump data, and is Serializable so it can be written
 * with Java serialization. Only thumb has a setter, and seller_id is a public field without
 * accessors.
 */
package library.view.banner;

import java.io.Serializable;

/**
 * 轮播图（广告）信息
 */
public class BannerImgInfo implements Serializable {

    // 图片地址（相对地址）
    private String img;
    // 显示用的完整图片地址
    private String thumb;
    // 跳转类型
    private int type;
    // 跳转目标
    private String jump;
    // 跳转参数，如分类 id1_id2_id3
    private String attribute;
    // 活动类型
    private String activity_type;
    public String seller_id;

    public String getImg() {
        return img;
    }

    /**
     * BannerViewAdapter loads this address, not img, into each banner page.
     */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getType() {
        return type;
    }

    public String getJump() {
        return jump;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getActivity_type() {
        return activity_type;
    }
}
