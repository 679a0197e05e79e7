package com.obranor.www.activity.tuihuo;

import java.util.List;

/** A customer in a browsing record: who looked, and the goods they looked at (visitRecordList). */
public class RecirdUsers {
    private String shopName;
    private String realname;
    private String mobile;
    private String headPic;
    private List<VisitRecord> visitRecordList;

    public String getShopName() {
        return shopName;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<VisitRecord> getVisitRecordList() {
        return visitRecordList;
    }
}
