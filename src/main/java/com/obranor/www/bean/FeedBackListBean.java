/*
 * Holds one page of records: an outer holder with msg and code, three paging counters, and a list
 * of ListBean rows, each of which may carry one ReplyMatterBean. The shape resembles
 * FeedBackDetailBean, but some same-named fields there have different Java types, so objects from
 * one set cannot stand in for the other. All members are plain getters and setters with no checks,
 * so this code never keeps the counters consistent with the list size.
 */
package com.obranor.www.bean;

import java.util.List;

public class FeedBackListBean {

    private String msg;
    private int code;
    /**
     * totalSize, totalPages and pageNum are independent ints starting at 0. No arithmetic links
     * them here; totalPages, for example, is not derived from totalSize and stays whatever the
     * setter last stored.
     */
    private int totalSize;
    private int totalPages;
    private int pageNum;
    /**
     * The list reference is stored and returned without copying. It stays null until setList runs,
     * so callers must tell null apart from an empty page.
     */
    private List<ListBean> list;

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

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type that can be created without an outer instance; its replyMatter stays
     * null when no reply object was set.
     */
    public static class ListBean {

        private String commitMan;
        private String commitPhone;
        private String commitTime;
        private String exhibiName;
        private String exhibiNo;
        private int id;
        /**
         * A String here, while DetailBean keeps the same-named field as List<ImageMatterListBean>,
         * so data held in one cannot be handed to the other without converting.
         */
        private String imageMatterList;
        private int isReply;
        private String matterContent;
        private int matterType;
        private ReplyMatterBean replyMatter;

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

        public String getImageMatterList() {
            return imageMatterList;
        }

        public void setImageMatterList(String imageMatterList) {
            this.imageMatterList = imageMatterList;
        }

        public ReplyMatterBean getReplyMatter() {
            return replyMatter;
        }

        public void setReplyMatter(ReplyMatterBean replyMatter) {
            this.replyMatter = replyMatter;
        }

        /**
         * In this reply id is a String and matterId an int; readStatus is an unchecked int, the
         * same as in the detail version.
         */
        public static class ReplyMatterBean {

            private String id;
            private int matterId;
            private String replyContent;
            private String replyMan;
            private String replyTime;
            private int readStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMatterId() {
                return matterId;
            }

            public void setMatterId(int matterId) {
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
    }
}
