// Stand-in for the iFlytek MSC speech SDK (not served by a registry): only the members this app calls; there is no speech service.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 听写：没有语音服务，开始听写后回调 onError("没有语音服务")
 */
public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        // Always gives a recognizer and reports SUCCESS, whereas the SDK returns null while
        // SpeechUtility has not been created.
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /**
     * 没有识别引擎，参数不起作用
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SERVICE, "没有语音服务"));
                    listener = null;
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
