package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

/**
 * Stand-in for the Cast Companion Library's VideoCastConsumerImpl (not served here). The app only
 * names the type: no Cast device is here to call it back.
 */
public class VideoCastConsumerImpl {
}
