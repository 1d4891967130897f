/*
 * Holds a percent, a title and a picture URL, all read-only. The nested TaskBean keeps title,
 * progress, ssubTitle, subTitle, status and imgRes, all with setters, so code can build tasks
 * directly.
 */
package com.cn.nordenor.bean;

public class ChaDianLifeBean {
    /**
     * percent is a double with no range check here.
     */
    private double percent;
    private String title;
    private String picurl;

    public double getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public String getPicurl() {
        return picurl;
    }

    /**
     * TaskBean is static and independent of its outer class, so tasks are created without a
     * ChaDianLifeBean instance.
     */
    public static class TaskBean {
        private String title;
        /**
         * progress is a String, not a number, so numeric checks on it need parsing first.
         */
        private String progress;
        private String ssubTitle;
        private int status;
        private String subTitle;
        private int imgRes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getSsubTitle() {
            return ssubTitle;
        }

        public void setSsubTitle(String ssubTitle) {
            this.ssubTitle = ssubTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getImgRes() {
            return imgRes;
        }

        public void setImgRes(int imgRes) {
            this.imgRes = imgRes;
        }
    }
}
