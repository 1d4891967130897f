/*
 * Immutable once built: the builder copies its three values into final fields. The getters are
 * package-private, so only ExtAudioRecorder and other classes in this package read them. The
 * listener and the handler may both be left null, and ExtAudioRecorder checks each before use.
 */
package com.cn.nordenor.activity.IM;

import android.os.Handler;

/**
 * Settings for ExtAudioRecorder: who hears prepared/failed, the handler that gets the input volume
 * (Message.what, 0 silent to 7 loud) while recording, and whether to record uncompressed
 * (16-bit PCM WAV) or compressed (AMR).
 */
public class RecorderConfig {
    private final ExtAudioRecorder.RecorderListener recorderListener;
    private final Handler handler;
    private final boolean uncompressed;

    private RecorderConfig(RecorderConfigBuilder builder) {
        this.recorderListener = builder.recorderListener;
        this.handler = builder.handler;
        this.uncompressed = builder.uncompressed;
    }

    ExtAudioRecorder.RecorderListener getRecorderListener() {
        return recorderListener;
    }

    Handler getHandler() {
        return handler;
    }

    boolean isUncompressed() {
        return uncompressed;
    }

    public static class RecorderConfigBuilder {
        private ExtAudioRecorder.RecorderListener recorderListener;
        private Handler handler;
        /**
         * Without a setOption call the recorder writes WAV.
         */
        private boolean uncompressed = true;

        public RecorderConfigBuilder setRecorderListener(ExtAudioRecorder.RecorderListener recorderListener) {
            this.recorderListener = recorderListener;
            return this;
        }

        public RecorderConfigBuilder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * true records uncompressed WAV, false compressed AMR.
         */
        public RecorderConfigBuilder setOption(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        /**
         * Each build makes a new config, so later builder changes do not affect configs already
         * built.
         */
        public RecorderConfig build() {
            return new RecorderConfig(this);
        }
    }
}
