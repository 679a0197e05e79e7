package com.obranor.www.bean;

/** The answer of UPLOAD_IMG, read as ImgsBean: the URL of the stored image. */
public class UpLoadIVBean {

    public static class ImgsBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
