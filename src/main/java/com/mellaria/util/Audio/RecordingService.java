/*
 * Started service that records microphone audio as AAC in an MPEG-4 container while it runs. Each
 * start command builds and starts a recorder, and destroying the service stops and releases it.
 */
package com.mellaria.util.Audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import java.io.IOException;

/**
 * Records the microphone to SoundRecorder/xinli.mp3 on external storage while it runs.
 */
public class RecordingService extends Service {

    MediaRecorder mRecorder;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound, only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startRecording();
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and starts a new recording.
        return START_STICKY;
    }

    private void startRecording() {
        mRecorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare and start; any other order throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/xinli.mp3");
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            // Nulled so the released recorder is never touched again.
            mRecorder = null;
        }
        super.onDestroy();
    }
}
