package ru.ag.common.tools;

/**
 * Receives the body of an API answer, on the main thread.
 */
public interface DataCallback {
    void callbackCall(byte[] data);
}
