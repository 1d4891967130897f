/*
 * Checked exception holding a message and a cause; ExtAudioRecorder hands it to onRecordFailed and
 * never throws it.
 */
package com.cn.nordenor.activity.IM;

/**
 * Why ExtAudioRecorder could not prepare or record (no microphone access, file not writable...).
 */
public class FailRecorder extends Exception {
    public FailRecorder(String message, Throwable cause) {
        super(message, cause);
    }
}
