package com.google.android.gms.cast;

/**
 * Stand-in for the Cast SDK's MediaTrack (play-services-cast is not served here). The app only
 * names the type: it passes no tracks.
 */
public class MediaTrack {
}
