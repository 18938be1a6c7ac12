/*
 * Mutable status row, created empty and filled through setters; every field is a string that
 * defaults to empty.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * Import status of one content type (live, movies, series, epg, all) for a playlist.
 */
public class ImportStatusModel {
    private String type = "";
    /**
     * status is free text, and no allowed values are enforced here.
     */
    private String status = "";
    /**
     * date and time are held as two separate strings with no parsing or format check, so combining
     * them into one moment is left to the caller.
     */
    private String date = "";
    private String time = "";
    private String sourceRef = "";

    public ImportStatusModel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }
}
