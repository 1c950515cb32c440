package app.chat3;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import logging.Logger;

import app.voice.VoiceRecorder;

/**
 * Plays a voice message's file through the speaker (speakerOn) or the earpiece, on the presenter's
 * one player, and says how it went: 0 playing, 1 playing on the speaker with the media volume at
 * a tenth or less of its range, 2 not playable. Completes when the playback ends.
 */
public final class SpeakerPlaybackSource implements ObservableOnSubscribe<Integer> {
    public final ChatPresenter presenter;
    public final String path;
    public final boolean speakerOn;

    public SpeakerPlaybackSource(ChatPresenter presenter, String path, boolean speakerOn) {
        this.presenter = presenter;
        this.path = path;
        this.speakerOn = speakerOn;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        if (presenter.recorder == null) {
            presenter.recorder = new VoiceRecorder();
        }
        VoiceRecorder recorder = presenter.recorder;
        if (recorder.player != null) {
            if (recorder.player.isPlaying()) {
                recorder.player.stop();
            }
            recorder.player.release();
        }
        AudioManager audio = (AudioManager) presenter.activityContext.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(speakerOn ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(speakerOn);
        MediaPlayer player = new MediaPlayer();
        recorder.player = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(speakerOn ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> emitter.onComplete());
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.error(e);
            emitter.onNext(2);
            emitter.onComplete();
            return;
        }
        int stream = AudioManager.STREAM_MUSIC;
        boolean quiet = audio.getStreamVolume(stream) * 10 <= audio.getStreamMaxVolume(stream);
        emitter.onNext(speakerOn && quiet ? 1 : 0);
    }
}
