/*
 * One picked image, held as a serializable wrapper around a file path that is fixed at
 * construction.
 */
package library.takephoto.beans;

import java.io.Serializable;

/**
 * 选取的图片：本地文件路径
 */
public class ImgBean implements Serializable {

    private String path;

    public ImgBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
