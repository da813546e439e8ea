/*
 * Plain holder pairing a tag id with the name TagAdapter displays; both stay null until set.
 */
package library.view.flowlayout;

/**
 * 标签：id 和显示的名称
 */
public class TagBean {

    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
