/*
 * Holds one record as a nested set of plain mutable objects: an outer holder with a text message,
 * an integer code and a single DetailBean, which in turn carries one ReplyMatterBean and a list of
 * ImageMatterListBean entries. No method does more than read or write its own field, so no call
 * order is required and nothing is validated or shared between instances. Every object-typed field
 * starts as null and every int as 0 until a setter runs, so a caller walking from the outer holder
 * down to a reply or an image must check each level for null.
 */
package com.obranor.www.bean;

import java.util.List;

public class FeedBackDetailBean {

    private String msg;
    private int code;
    /**
     * Stays null until setDetail is called; getDetail hands back that same reference, so changes
     * made through it show up here.
     */
    private DetailBean detail;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Being static, it can be built on its own with new FeedBackDetailBean.DetailBean() without an
     * outer instance. Besides plain values it holds two links: one reply object and one list of
     * image entries.
     */
    public static class DetailBean {

        private String commitMan;
        private String commitPhone;
        private String commitTime;
        private String exhibiName;
        private String exhibiNo;
        private int id;
        /**
         * Kept as an int rather than a boolean, so any integer can be stored; nothing here links
         * its value to whether replyMatter is set.
         */
        private int isReply;
        private String matterContent;
        private int matterType;
        private ReplyMatterBean replyMatter;
        /**
         * Null until setImageMatterList runs, and an empty list is also possible, so readers have
         * to handle both cases separately.
         */
        private List<ImageMatterListBean> imageMatterList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMatterType() {
            return matterType;
        }

        public void setMatterType(int matterType) {
            this.matterType = matterType;
        }

        public String getMatterContent() {
            return matterContent;
        }

        public void setMatterContent(String matterContent) {
            this.matterContent = matterContent;
        }

        public String getExhibiNo() {
            return exhibiNo;
        }

        public void setExhibiNo(String exhibiNo) {
            this.exhibiNo = exhibiNo;
        }

        public String getExhibiName() {
            return exhibiName;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }

        public String getCommitMan() {
            return commitMan;
        }

        public void setCommitMan(String commitMan) {
            this.commitMan = commitMan;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
        }

        public String getCommitPhone() {
            return commitPhone;
        }

        public void setCommitPhone(String commitPhone) {
            this.commitPhone = commitPhone;
        }

        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public ReplyMatterBean getReplyMatter() {
            return replyMatter;
        }

        public void setReplyMatter(ReplyMatterBean replyMatter) {
            this.replyMatter = replyMatter;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's contents.
         */
        public List<ImageMatterListBean> getImageMatterList() {
            return imageMatterList;
        }

        public void setImageMatterList(List<ImageMatterListBean> imageMatterList) {
            this.imageMatterList = imageMatterList;
        }

        /**
         * Holds a single reply. Here id is an int and matterId a String, the reverse of the
         * ReplyMatterBean nested in FeedBackListBean.ListBean, so values cannot move between the
         * two classes without converting.
         */
        public static class ReplyMatterBean {

            private int id;
            private String matterId;
            /**
             * A plain int with no range check; whatever setReadStatus receives is kept as is.
             */
            private int readStatus;
            private String replyContent;
            private String replyMan;
            private String replyTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMatterId() {
                return matterId;
            }

            public void setMatterId(String matterId) {
                this.matterId = matterId;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public String getReplyMan() {
                return replyMan;
            }

            public void setReplyMan(String replyMan) {
                this.replyMan = replyMan;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }
        }

        /**
         * One entry of DetailBean's image list. Like ReplyMatterBean, it keeps matterId as a
         * String next to its own int id, and these default to null and 0.
         */
        public static class ImageMatterListBean {

            private int id;
            private String imageUri;
            private String matterId;
            private String uploadTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMatterId() {
                return matterId;
            }

            public void setMatterId(String matterId) {
                this.matterId = matterId;
            }

            public String getImageUri() {
                return imageUri;
            }

            public void setImageUri(String imageUri) {
                this.imageUri = imageUri;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }
        }
    }
}
