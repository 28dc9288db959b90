/*
 * Holds five counters stored as Strings plus two lists, each with plain getters and setters that
 * do no checks. Because the counters are text, arithmetic or ordering on them needs parsing first;
 * compared as strings, "10" sorts before "9". Records and Orders are non-static inner classes, so
 * each instance needs an enclosing LoglsitBean, as in outer.new Records().
 */
package com.dalvira.common.contreal;

import java.util.List;

public class LoglsitBean {
    public String total;
    public String size;
    public String current;
    public String searchCount;
    public String pages;
    /**
     * Both lists stay null until they are set, so readers must check for null before iterating.
     */
    public List<Orders> orders;
    public List<Records> records;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public String getTotal() {
        return total;
    }

    public String getSize() {
        return size;
    }

    public String getCurrent() {
        return current;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public String getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * Every field is a String, ids and times included; nothing here parses them, so values in any
     * format pass through unchanged.
     */
    public class Records {
        public String id;
        public String pushId;
        public String deviceId;
        public String title;
        public String type;
        public String content;
        public String pushTime;
        /**
         * Only stored: nothing here filters records on this flag, so a list may hold entries with
         * any flag value.
         */
        public String delFlag;
        public String lang;
        public String versionNumber;
        public String createTime;
        public String updateTime;

        public void setId(String id) {
            this.id = id;
        }

        public void setPushId(String pushId) {
            this.pushId = pushId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }



        public String getId() {
            return id;
        }

        public String getPushId() {
            return pushId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getLang() {
            return lang;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * Has no members, so its instances carry no data; the orders list can report only how many
     * entries it holds.
     */
    public class Orders {
    }
}
