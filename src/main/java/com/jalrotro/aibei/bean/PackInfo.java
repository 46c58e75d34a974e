/*
 * Plain holder for three string values, each read and written through a getter and setter pair.
 */
package com.jalrotro.aibei.bean;

public class PackInfo {
    private String findUrl;
    private String findStatus;
    private String status;

    public String getFindStatus() {
        return findStatus;
    }

    public void setFindStatus(String findStatus) {
        this.findStatus = findStatus;
    }

    public String getFindUrl() {
        return findUrl;
    }

    public void setFindUrl(String findUrl) {
        this.findUrl = findUrl;
    }

    /**
     * An unset or null status comes back as an empty string, so callers can compare or show it
     * without a null check.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
