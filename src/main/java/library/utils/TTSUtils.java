/*
 * Keeps one shared TextToSpeech engine and speaks text through it. getInstance builds the instance
 * once, using the application context. The engine calls onInit later to set pitch, rate and
 * language. startAuto raises the rate to 1.5 before each utterance, and onStop stops the engine
 * and releases it.
 */
package library.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

//文字到语音模块
public class TTSUtils {

    TextToSpeech textToSpeech;

    private static TTSUtils instance = null;

    private TTSUtils() {

    }

    //单例模式
    public static TTSUtils getInstance(Context context) throws IllegalAccessException, InstantiationException {
        if (instance == null) {
            instance = new TTSUtils();
            instance.initTTS(context.getApplicationContext());
        }
        return instance;
    }

    //初始化
    public void initTTS(Context context){
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //判断是否初始化成功
                if (status == TextToSpeech.SUCCESS){
                    //默认设定语言为中文
                    textToSpeech.setPitch(1.0f);
                    textToSpeech.setSpeechRate(1.0f);
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                }
            }
        });
    }
    public void startAuto(String str){
        textToSpeech.setPitch(1.0f);
        textToSpeech.setSpeechRate(1.5f);
        // QUEUE_FLUSH drops any utterance still queued or playing before str is spoken.
        textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    //关闭TTS
    protected void onStop() {
        // 不管是否正在朗读TTS都被打断
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}
