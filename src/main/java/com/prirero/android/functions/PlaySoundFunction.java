/*
 * Plays the default notification sound and posts a delayed handler message that stops it after two
 * seconds. Any exception during setup is caught and logged, so it never reaches the caller.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import o.AppContextHolder;
import o.AppLogger;

class PlaySoundFunction extends PrireRoFunction {

    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Ringtone mRingtone;
    protected Handler mHandler;

    @Override
    public void execute(@NonNull Fragment container) {
        // A small hack to limit the time of notification sound.
        try {
            // The no-argument Handler binds to the calling thread's Looper, so execute must run on
            // a thread that has one, such as the main thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };

            mRingtone = RingtoneManager.getRingtone(AppContextHolder.getContext(),
                    mNotification);
            mRingtone.play();
            // The message code 0 is ignored by the handler, and the 2000 ms delay caps how long
            // the sound plays.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            AppLogger.error("PlaySoundFunction", "Unable to play sound notification!");
        }
    }
}
