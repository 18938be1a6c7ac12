/*
 * Carries one played stream as five strings, each starting empty, with plain getters and setters.
 * Nothing here computes playStreamDataID from streamID and streamURL or checks them against each
 * other. Whoever fills the object must set the key and its parts together, or they drift apart.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * A played live stream, keyed by the MD5 of "<id>_!_<url>".
 */
public class PlayStreamData {
    private String playStreamDataID = "";
    private String streamID = "";
    private String streamURL = "";
    private String streamID_URl = "";
    private String mediaType = "";

    public PlayStreamData() {
    }

    public String getPlayStreamDataID() {
        return playStreamDataID;
    }

    public void setPlayStreamDataID(String playStreamDataID) {
        this.playStreamDataID = playStreamDataID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getStreamID_URl() {
        return streamID_URl;
    }

    public void setStreamID_URl(String streamID_URl) {
        this.streamID_URl = streamID_URl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
