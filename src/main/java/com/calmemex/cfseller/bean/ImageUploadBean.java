/*
 * Wraps the files object of an upload response. Its non-static FileInfo gives the stored path, the
 * generated and original names, and the size.
 */
package com.calmemex.cfseller.bean;

public class ImageUploadBean {
    public FileInfo files;

    public class FileInfo {
        public String dir;
        public String ext;
        public String fileSrc;
        public String flag;
        public String img;//"项目路径/image/20190614/ 随机文件名.png
        public String ininame;//随机生成的文件名
        public String name;//原文件名
        public int size;
    }
}
