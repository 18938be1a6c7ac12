// Stand-in for LibVLC, whose package is served but whose native engine can't load outside Android: only the members
// this app calls. Plain: it takes a media and a view, reports its events to the listener, and renders nothing.
package org.videolan.libvlc.interfaces;

/** The video output of a player. */
public interface IVLCVout {
    void setWindowSize(int width, int height);
}
