/*
 * Holds a title, a subtitle, an integer total and a list of ImglistBean entries that each wrap one
 * picture URL; total is stored separately and is not computed from the list.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class BargainRecordBean {
    private List<ImglistBean> imglist;
    private String title;
    private String subtitle;
    private int total;

    public List<ImglistBean> getImglist() {
        return imglist;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTotal() {
        return total;
    }

    public static class ImglistBean {
        private String picurl;

        public String getPicurl() {
            return picurl;
        }
    }
}
