package com.talvivex.infinitytvboxapp.model;

/**
 * One programme of a guide channel, start and end in epoch milliseconds. programUrl is the
 * picture shown for it (the channel icon). Events of a channel are chained through
 * previousEvent and nextEvent.
 */
public class EPGEvent {
    private EPGChannel channel;
    private Long start;
    private Long end;
    private String title;
    private String programUrl;
    private String desc;
    private EPGEvent previousEvent;
    private EPGEvent nextEvent;

    public EPGEvent(EPGChannel channel, Long start, Long end, String title, String programUrl, String desc) {
        this.channel = channel;
        this.start = start;
        this.end = end;
        this.title = title;
        this.programUrl = programUrl;
        this.desc = desc;
    }

    public EPGChannel getChannel() {
        return channel;
    }

    public Long getStart() {
        return start;
    }

    public Long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setPreviousEvent(EPGEvent previousEvent) {
        this.previousEvent = previousEvent;
    }

    public void setNextEvent(EPGEvent nextEvent) {
        this.nextEvent = nextEvent;
    }
}
