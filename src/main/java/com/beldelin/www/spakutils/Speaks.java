package com.beldelin.www.spakutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Pair;

import com.beldelin.www.activity.news.ArticleDetailsActivity;

import java.util.List;
import java.util.Locale;

/**
 * Reads an article aloud through the system TextToSpeech, one piece (index, text) after another.
 * Once the engine is ready it asks the article screen to start (callBackSpeak); after the last
 * piece it tells the screen (audioend). Both calls run on the main thread, and only while the
 * screen is not destroyed.
 */
public class Speaks {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    private List<Pair<String, String>> pieces;
    // index of the piece being spoken, set from the engine's thread
    private volatile int current = 0;
    private volatile boolean paused = false;

    public void initSpak(Context appContext, Context baseContext) {
        tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                    // posted: the screen sets the text to read after initSpak has returned
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArticleDetailsActivity screen = ArticleDetailsActivity.articleDetails_Activity;
                            if (screen != null) screen.callBackSpeak();
                        }
                    });
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (!paused) {
                    current = indexOf(utteranceId);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (!paused && indexOf(utteranceId) == pieces.size() - 1) {
                    end();
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    // paused before the engine was ready: it waits for resume
    public void startspeak(List<Pair<String, String>> list) {
        pieces = list;
        current = 0;
        if (!paused) {
            speakFrom(0);
        }
    }

    public void pause() {
        paused = true;
        tts.stop();
    }

    // speaks again from the piece that was interrupted
    public void resume() {
        paused = false;
        if (pieces != null) {
            speakFrom(current);
        }
    }

    public void stopaudio() {
        paused = true;
        tts.stop();
        tts.shutdown();
    }

    private void speakFrom(int index) {
        if (index >= pieces.size()) {
            end();
            return;
        }
        for (int i = index; i < pieces.size(); i++) {
            tts.speak(pieces.get(i).second, i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, pieces.get(i).first);
        }
    }

    private int indexOf(String utteranceId) {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).first.equals(utteranceId)) {
                return i;
            }
        }
        return -1;
    }

    private void end() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailsActivity screen = ArticleDetailsActivity.articleDetails_Activity;
                if (screen != null) screen.audioend();
            }
        });
    }
}
