/*
 * Runs as a started service that logs the user out two minutes after the time passed in the "time"
 * extra of its start intent. Each start stores that time and restarts one self-repeating message
 * that checks the deadline every ten seconds. Once the deadline passes, it clears the saved key,
 * the login flag and the search history, empties the push alias and tags, broadcasts "exit_app",
 * and opens the big-pad login screen if the app is in the foreground.
 */
package com.calmemex.cfseller.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.calmemex.cfseller.bigpad.BigPadLoginActivity;

import java.util.HashSet;

import library.utils.DUtils;
import library.utils.SPUtils;

/**
 * @ClassName: OutTimeExitService
 * @Description: 超时退出APP
 */
public class OutTimeExitService extends Service {

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 2 * 60 * 1000 is 120000 ms. Because a missing "time" extra gives 0, the first check
			// already finds the deadline passed.
			if (System.currentTimeMillis() - beginTime >= 2 * 60 * 1000) {
				handler.removeMessages(1);
				SPUtils.remove(getApplicationContext(), "key");
				JPushInterface.setAliasAndTags(getApplicationContext(), "",
						new HashSet<String>(), null);
				SPUtils.remove(getApplicationContext(), "search_record");
				SPUtils.remove(getApplicationContext(), "login_success");
				// 发一条退出应用的广播
				Intent intent = new Intent();
				intent.setAction("exit_app");
				sendBroadcast(intent);
				if (!DUtils.isApplicationBroughtToBackground(getApplicationContext())) {
					Intent tent = new Intent(getApplicationContext(), BigPadLoginActivity.class);
					tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(tent);
				}
			} else {
				handler.sendEmptyMessageDelayed(1, 10 * 1000);
			}
		}
	};
	private long beginTime;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		beginTime = intent.getLongExtra("time", 0);
		// 一次性保证只有一个消息
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
		// Redelivering the intent on restart brings back the same "time" extra, so a restart keeps
		// the original deadline instead of resetting it.
		return START_REDELIVER_INTENT;
	}
}
