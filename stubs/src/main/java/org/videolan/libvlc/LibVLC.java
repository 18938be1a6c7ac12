// Stand-in for LibVLC, whose package is served but whose native engine can't load outside Android: only the members
// this app calls. Plain: it takes a media and a view, reports its events to the listener, and renders nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/** The engine instance that media and players are made from (its options tune a decoder there is none of). */
public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
