package com.talnotor.mvp.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talnotor.mvp.MVPApplication;

import java.io.File;

/**
 * Records one voice note into the app's files dir. While recording, onUpdate reports the level in
 * decibels and the elapsed time every 100 ms; stopRecord ends it and onStop hands over the file.
 */
public class AudioRecoderUtils {
    private static final int UPDATE_INTERVAL = 100;

    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecoderUtils() {
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * Does nothing while a recording is running. A recorder that fails to start is released and
     * its file removed, so a later stopRecord reports nothing.
     */
    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        File dir = new File(MVPApplication.getInstance().getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = SystemClock.elapsedRealtime();
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Returns the recorded length in milliseconds, or 0 when nothing was recording.
     */
    public long stopRecord() {
        if (mediaRecorder == null) {
            return 0L;
        }
        handler.removeCallbacks(updateStatus);
        long time = SystemClock.elapsedRealtime() - startTime;
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no data was recorded (released too quickly)
            ok = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        String path = filePath;
        filePath = null;
        if (!ok) {
            new File(path).delete();
            return 0L;
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(path);
        }
        return time;
    }

    private void updateMicStatus() {
        if (mediaRecorder == null) {
            return;
        }
        double ratio = (double) mediaRecorder.getMaxAmplitude();
        double db = 0;
        if (ratio > 1) {
            db = 20 * Math.log10(ratio);
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
        }
        handler.postDelayed(updateStatus, UPDATE_INTERVAL);
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   current level in decibels
         * @param time elapsed recording time in milliseconds
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }
}
