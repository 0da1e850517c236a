/*
 * Zoom toolbar with plus and minus buttons that report level changes through LevelClickListener,
 * plus a label that shows the current level. Each button's touch listener starts a main-thread
 * timer on press; if the timer fires, a continuous-zoom code (1024 or -1024) is sent. On release,
 * the timer is disposed, and the button sends either a one-step change (1 or -1) for a short press
 * or 0 to stop. Both buttons share the one disposable field, and setListener must be called before
 * any touch arrives.
 */
package cn.syvotia.yc.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.syvotia.yc.databinding.WidgetLevelToolbarBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 缩放级别放大、缩小、及当前显示级别
 */
public class LevelToolbar extends LinearLayout {
    private WidgetLevelToolbarBinding binding;
    private LevelClickListener listener;
    private Disposable disposable;

    public LevelToolbar(Context context) {
        this(context, null);
    }

    public LevelToolbar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LevelToolbar(Context context, AttributeSet attr, int defAttr) {
        this(context, attr, defAttr, 0);
    }

    public LevelToolbar(Context context, AttributeSet attr, int defAttr, int defRes) {
        super(context, attr, defAttr, defRes);
        binding = WidgetLevelToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    private void initView() {
        //按下超过阈值视为长按，持续缩放；抬起时短按缩放一级，长按则停止
        binding.toolbarZoomIn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // After 200 ms held, 1024 is sent on the main thread as the signal to keep zooming
                // in; a dispose on release cancels it if it has not fired yet.
                disposable=Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> listener.onLevelChange(1024));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                disposable.dispose();
                // Press length comes from the event's own timestamps; e.g. a release after 150 ms
                // gives 150<200, so one level up, while after 350 ms the timer has already sent
                // 1024 and 0 stops it.
                if (event.getEventTime()-event.getDownTime()<200) {
                    listener.onLevelChange(1);
                } else {
                    listener.onLevelChange(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture is no tap: the timer stops and 0 ends any continuous zoom.
                disposable.dispose();
                listener.onLevelChange(0);
            }
            // Returning true consumes ACTION_DOWN, which is what keeps the UP and CANCEL events of
            // this gesture coming to this listener.
            return true;
        });

        binding.toolbarZoomOut.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Zoom out waits 500 ms rather than 200; e.g. a 350 ms press here is still a short
                // press and sends -1, with the timer disposed before it fires.
                disposable=Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> listener.onLevelChange(-1024));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                disposable.dispose();
                if (event.getEventTime()-event.getDownTime()<500) {
                    listener.onLevelChange(-1);
                } else {
                    listener.onLevelChange(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                disposable.dispose();
                listener.onLevelChange(0);
            }
            return true;
        });
    }

    /**
     * 更新当前等级
     * @param level level
     */
    public void updateCurrentLevel(float level) {
        // The float level is truncated toward zero for display, so 12.7 shows as 12 and -0.5 as 0.
        binding.toolbarLevel.setText(String.valueOf((int)level));
    }

    /**
     * 设置放大、缩小监听
     * @param listener listener
     */
    public void setListener(LevelClickListener listener) {
        this.listener = listener;
    }

    public interface LevelClickListener{
        void onLevelChange(int newLevel);
    }
}
