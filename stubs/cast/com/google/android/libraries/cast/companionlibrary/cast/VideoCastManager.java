package com.google.android.libraries.cast.companionlibrary.cast;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast Companion Library's VideoCastManager (not served here). No Cast device is
 * here, so it only keeps what it is handed: the media that plays and the queue.
 */
public class VideoCastManager {
    private static VideoCastManager instance;

    private MediaInfo playing;
    private final List<MediaInfo> queue = new ArrayList<>();

    public static synchronized VideoCastManager getInstance() {
        if (instance == null)
            instance = new VideoCastManager();
        return instance;
    }

    public void loadMedia(MediaInfo media) {
        playing = media;
    }

    public void queueAppendItem(MediaInfo media) {
        queue.add(media);
    }

    public MediaInfo getPlaying() {
        return playing;
    }

    public List<MediaInfo> getQueue() {
        return queue;
    }
}
