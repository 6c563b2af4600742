/*
 * A plain holder filled through its setters. The fields are package-private, so other classes in
 * jzz_databases can also read or write them directly without the accessors.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases;

/**
 * One row of the history table, with whether its file is still on disk.
 */
public class jzz_GetSetHistoryData {
    String hisId;
    String hisPath;
    String hisTitle;
    /**
     * Kept as text exactly as it is given. This class does no date parsing or formatting.
     */
    String hisTime;
    /**
     * A long, so sizes above the int range still fit.
     */
    long hisSize;
    boolean isHisFileExit;

    public String getHisId() {
        return hisId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public String getHisPath() {
        return hisPath;
    }

    public void setHisPath(String hisPath) {
        this.hisPath = hisPath;
    }

    public void setHisTitle(String hisTitle) {
        this.hisTitle = hisTitle;
    }

    public String getHisTime() {
        return hisTime;
    }

    public void setHisTime(String hisTime) {
        this.hisTime = hisTime;
    }

    public long getHisSize() {
        return hisSize;
    }

    public void setHisSize(long hisSize) {
        this.hisSize = hisSize;
    }

    public boolean getIsHisFileExit() {
        return isHisFileExit;
    }

    public void setIsHisFileExit(boolean isHisFileExit) {
        this.isHisFileExit = isHisFileExit;
    }
}
