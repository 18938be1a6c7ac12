// Stand-in for LibVLC, whose package is served but whose native engine can't load outside Android: only the members
// this app calls. Plain: it takes a media and a view, reports its events to the listener, and renders nothing.
package org.videolan.libvlc;

import android.net.Uri;

/** A location to play, with its options. */
public class Media {
    private final String location;

    public Media(LibVLC libVLC, String path) {
        location = path;
    }

    public Media(LibVLC libVLC, Uri uri) {
        location = uri == null ? null : uri.toString();
    }

    String getLocation() {
        return location;
    }

    /** Options tune the decoder, which the stand-in has not: they are accepted and change nothing. */
    public void addOption(String option) {
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void release() {
    }
}
