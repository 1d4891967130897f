/*
 * Two recording back ends share one state machine. In uncompressed mode a worker thread reads PCM
 * from AudioRecord and appends it to a WAV file; the header is written at prepare and rewritten
 * with the final sizes at stop. In compressed mode MediaRecorder writes the AMR file itself, and
 * the worker only polls its amplitude. Which back end is active is decided by whichever of
 * audioRecord and mediaRecorder is non-null. The worker sends a 0–7 volume level to the configured
 * handler after each read or each 100 ms poll. Clearing the state field ends its loop.
 */
package com.cn.nordenor.activity.IM;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone to a file for voice messages. setOutputFile and prepare open the file
 * (the listener hears onRecorderPrepared), start records, stop finishes the file and cancel
 * finishes and deletes it. After stop or cancel the recorder takes the next setOutputFile; after
 * a failure getState() is ERROR and a new recorder is needed.
 */
public class ExtAudioRecorder {

    public enum State {INITIALIZING, READY, RECORDING, ERROR}

    public interface RecorderListener {
        void onRecorderPrepared();

        void onRecordFailed(FailRecorder e);
    }

    /**
     * 16 kHz mono 16-bit gives 32,000 bytes of audio per second.
     */
    private static final int SAMPLE_RATE = 16000;

    private final RecorderConfig config;
    /**
     * volatile because the worker thread polls it in record while stop and fail change it from
     * other threads.
     */
    private volatile State state = State.INITIALIZING;
    private String filePath;
    private AudioRecord audioRecord;
    private MediaRecorder mediaRecorder;
    private RandomAccessFile wavFile;
    private int bufferSize;
    /**
     * Bytes of PCM written after the header. writeWavHeader uses it for both size fields.
     */
    private int dataLength;
    private Thread worker;

    public ExtAudioRecorder(RecorderConfig config) {
        this.config = config;
    }

    public State getState() {
        return state;
    }

    /**
     * Ignored in any other state, including ERROR, so a path cannot be swapped mid-recording.
     */
    public void setOutputFile(String filePath) {
        if (state == State.INITIALIZING) {
            this.filePath = filePath;
        }
    }

    public void prepare() {
        if (state != State.INITIALIZING || filePath == null) {
            return;
        }
        try {
            if (config.isUncompressed()) {
                // The buffer is at least SAMPLE_RATE / 5 = 3,200 bytes, which is 100 ms of 16-bit
                // mono audio. A larger platform minimum wins.
                bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("microphone not available");
                }
                // "rw" creates the file if needed, and setLength(0) truncates any earlier
                // recording at this path.
                wavFile = new RandomAccessFile(filePath, "rw");
                wavFile.setLength(0);
                dataLength = 0;
                // The header is written now with zero sizes so the PCM starts at byte 44. stop
                // writes it again with the real sizes.
                writeWavHeader();
            } else {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(filePath);
                mediaRecorder.prepare();
            }
            state = State.READY;
        } catch (Exception e) {
            fail("prepare failed", e);
            return;
        }
        // The listener is called outside the try, so an exception it throws is not reported as a
        // prepare failure.
        if (config.getRecorderListener() != null) {
            config.getRecorderListener().onRecorderPrepared();
        }
    }

    public void start() {
        if (state != State.READY) {
            return;
        }
        try {
            if (audioRecord != null) {
                audioRecord.startRecording();
            } else {
                mediaRecorder.start();
            }
        } catch (Exception e) {
            fail("start failed", e);
            return;
        }
        // State becomes RECORDING before the worker starts, so its loop runs at least once.
        state = State.RECORDING;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        worker.start();
    }

    /**
     * Safe to call in any state; only a prepared or running recording is finished.
     */
    public void stop() {
        if (state != State.READY && state != State.RECORDING) {
            return;
        }
        boolean wasRecording = state == State.RECORDING;
        // Leaving RECORDING first ends the worker's loop, and the join then waits for its last
        // write before the header is rewritten. wasRecording keeps the AudioRecord or
        // MediaRecorder stop call from running on a recorder that was prepared but never started.
        state = State.INITIALIZING;
        try {
            if (worker != null) {
                worker.join();
                worker = null;
            }
            if (audioRecord != null) {
                if (wasRecording) {
                    audioRecord.stop();
                }
                audioRecord.release();
                audioRecord = null;
                // Example: one second of audio makes dataLength 32,000, so the header records
                // 32,036 as the RIFF size and 32,000 as the data size.
                writeWavHeader();
                wavFile.close();
                wavFile = null;
            }
            if (mediaRecorder != null) {
                if (wasRecording) {
                    mediaRecorder.stop();
                }
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            // A failure here leaves the state ERROR, even though it was set to INITIALIZING above.
            fail("stop failed", e);
        }
        filePath = null;
    }

    public void cancel() {
        // The path is captured first because stop clears filePath.
        String path = filePath;
        stop();
        if (path != null) {
            new File(path).delete();
        }
    }

    private void record() {
        byte[] buffer = new byte[bufferSize];
        while (state == State.RECORDING) {
            int amplitude = 0;
            if (audioRecord != null) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A read with no data writes nothing and skips the volume message, then the loop
                // checks the state again.
                if (read <= 0) {
                    continue;
                }
                for (int i = 0; i + 1 < read; i += 2) {
                    // Each sample is two little-endian bytes. The low byte is masked to 0–255, and
                    // the high byte's sign supplies the sample's sign. Math.abs runs on the int,
                    // so -32768 becomes 32768.
                    amplitude = Math.max(amplitude, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
                }
                try {
                    wavFile.write(buffer, 0, read);
                    dataLength += read;
                } catch (IOException e) {
                    // fail runs on this worker thread, so onRecordFailed is delivered here and not
                    // on the UI thread.
                    fail("write failed", e);
                    return;
                }
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                // In AMR mode the worker only polls the peak amplitude every 100 ms.
                amplitude = mediaRecorder.getMaxAmplitude();
            }
            Handler handler = config.getHandler();
            if (handler != null) {
                // 20*log10 of the peak gives 0..90 dB; every 12 dB is one volume step.
                int db = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
                handler.sendEmptyMessage(Math.min(7, db / 12));
            }
        }
    }

    /**
     * 44-byte RIFF header for 16-bit mono PCM, written with the sizes known so far.
     */
    private void writeWavHeader() throws IOException {
        // 16,000 samples times 2 bytes is 32,000 bytes per second.
        int byteRate = SAMPLE_RATE * 2;
        wavFile.seek(0);
        wavFile.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, but WAV fields are little-endian, hence
        // reverseBytes. 36 is the header length after this field, excluding the data.
        wavFile.writeInt(Integer.reverseBytes(36 + dataLength));
        wavFile.writeBytes("WAVEfmt ");
        wavFile.writeInt(Integer.reverseBytes(16));
        // Audio format 1 (PCM), then 1 channel. Further down, the block align is 2 bytes and the
        // sample size is 16 bits.
        wavFile.writeShort(Short.reverseBytes((short) 1));
        wavFile.writeShort(Short.reverseBytes((short) 1));
        wavFile.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        wavFile.writeInt(Integer.reverseBytes(byteRate));
        wavFile.writeShort(Short.reverseBytes((short) 2));
        wavFile.writeShort(Short.reverseBytes((short) 16));
        wavFile.writeBytes("data");
        wavFile.writeInt(Integer.reverseBytes(dataLength));
        // Returns the file pointer to the end so later PCM writes append after existing data.
        wavFile.seek(wavFile.length());
    }

    private void fail(String message, Exception cause) {
        // ERROR makes every public method except cancel's file delete a no-op from now on, so the
        // caller must build a new recorder.
        state = State.ERROR;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (wavFile != null) {
            try {
                wavFile.close();
            } catch (IOException ignored) {
            }
            wavFile = null;
        }
        if (config.getRecorderListener() != null) {
            config.getRecorderListener().onRecordFailed(new FailRecorder(message, cause));
        }
    }
}
