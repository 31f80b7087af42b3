/*
 * Runs a fixed five-second countdown on a Handler, calling onTick about once per second. At expiry
 * it cancels the interstitial's pending ad and, unless an app-open ad is showing, tells the
 * callback to proceed. The handler casts the timer to InterstitialCountdown, so only that subclass
 * can be driven by it. endTime must be set and a first message sent before any tick happens.
 * cancel() or finished stops further rescheduling.
 */
package app.welvevan;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialCountdown;

public abstract class CountdownTimer {

    public long endTime;
    public boolean finished = false;
    public boolean cancelled = false;

    public final Handler tickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                long millisLeft;
                if (cancelled) {
                    return;
                }
                if ((millisLeft = endTime - SystemClock.elapsedRealtime()) <= 0) {
                    ((InterstitialCountdown) CountdownTimer.this).interstitial.cancelPendingAd();
                    if (AppOpenAdManager.isAdShowing) {
                        return;
                    }
                    ((InterstitialCountdown) CountdownTimer.this).callback.proceed();
                    return;
                } else if (millisLeft < interval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick();
                    // The delay is measured from the tick's start, so onTick's own run time
                    // doesn't drift the schedule. If onTick overran, whole intervals are added
                    // until the delay is non-negative: a 2300 ms tick gives -1300, then -300, then
                    // 700.
                    long delay = lastTickStart + interval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += interval;
                    }
                    if (!finished) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }

    };

    public final long duration;
    public final long interval;

    public CountdownTimer() {
        this.duration = 5000;
        this.interval = 1000;
    }

    public abstract void onTick();

    public final void cancel() {
        cancelled = true;
    }
}
