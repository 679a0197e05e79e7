package com.obranor.www.bean;

/** Answer of the image upload (UPLOAD_IMG); the screens read it as its ImgsBean. */
public class UpLoadIVBean {

    /** {code, msg, imageUrl}: imageUrl is where the uploaded picture is served. */
    public static class ImgsBean {
        private int code;
        private String msg;
        private String imageUrl;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
