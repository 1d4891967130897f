/*
 * Turns a round button into a press-and-hold voice recorder. A touch-down asks for audio and
 * storage permissions on API 23 and above, builds a unique .wav path and asks ExtAudioRecorder to
 * prepare. The recorder's onRecorderPrepared callback posts message 272 to stateHandler, which
 * shows the hint dialog, starts recording and starts a timer thread. The timer posts 273 every 100
 * ms and posts 275 when the time limit is reached. Finger movement switches between state 2
 * (recording) and state 3 (release to cancel); lifting the finger then stops and reports the file,
 * cancels it, or rejects a take that is too short. After each ending, resetRecording returns the
 * shared flags, the elapsed time and the state to idle.
 */
package com.cn.nordenor.activity.IM;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * 自定义录音按钮
 */
public class AudioRecorderButton extends QMUIRoundButton implements ExtAudioRecorder.RecorderListener {

    private String tag = AudioRecorderButton.class.getSimpleName();

    /**
     * Created lazily on the first touch-down; it casts the view's context to Activity, so the
     * button must be hosted directly in an Activity context.
     */
    RxPermissions rxPermissions;

    //定义状态
    private int state = 1;

    /**
     * May be null; every place that reports to it checks first.
     */
    private AudioFinishListener listener;

    /**
     * Set anew by each startRecording call and passed to the listener when a take finishes
     * normally or hits the time limit.
     */
    private String filePath;

    /**
     * True only from the prepared message (272) until resetRecording; it keeps the timer loop
     * alive and gates move handling and the length check on release.
     */
    private boolean recordingActive = false;

    /**
     * Ends in a slash, so recordings are written directly into the external storage root.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    //true 现在录音中
    private boolean isRecording;
    //已经录音的时间
    private int elapsedTime;

    //音量图标数组
    private Drawable[] volumeDrawables;
    //音量提醒框
    private RecordHintDialog hintDialog;
    private RecorderConfig recorderConfig;
    /**
     * Built once in the constructor and rebuilt from recorderConfig when a granted touch-down
     * finds it in the ERROR state.
     */
    private ExtAudioRecorder recorder;

    /**
     * 监听从录音机那里传过来的参数
     */
    @SuppressLint("HandlerLeak")
    Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the volume level from the recorder. Levels of 0 or less show icon
            // 0, levels 1 to 4 show icon what+1 (for example, 3 shows index 4), and 7 or more show
            // icon 6; levels 5 and 6 leave the current icon unchanged.
            int what = msg.what;
            LogUtil.printLongLog("音量分贝", msg.what + " db");
            if (what <= 0) {
                hintDialog.setVolumeDrawable(volumeDrawables[0]);
            } else if (what < 5) {
                hintDialog.setVolumeDrawable(volumeDrawables[what + 1]);
            } else if (what >= 7) {
                hintDialog.setVolumeDrawable(volumeDrawables[6]);
            }
        }
    };

    /**
     * Uses the looper of the thread that built the view, so all dialog and text updates from the
     * recorder and the timer thread run there. Codes: 272 prepared, 273 timer tick, 274 too short,
     * 275 time limit reached.
     */
    private Handler stateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 录音准备完成
                case 272:
                    LogUtil.printLongLog(tag, "MSG_AUDIO_PREPARED");
                    hintDialog.show();
                    hintDialog.showMoveUpToCancel();
                    setText("松开 结束");
                    // Recording starts only after the recorder has reported that prepare finished.
                    recorder.start();
                    //设置录音状态
                    recordingActive = true;
                    // Starts a new timer thread for each prepared take; the thread exits once
                    // resetRecording clears recordingActive.
                    new Thread(timerRunnable).start();
                    //通知外面，准备好了
                    if (listener != null) {
                        listener.onAudioPrepared();
                    }
                    //手机的振动
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    break;

                //录音中
                case 273:
                    // The countdown appears only in the last warnDuration. For example, at 52000
                    // ms the remaining time is 8000 < 10000, so the text shows 剩余 8 秒.
                    if (maxDuration - elapsedTime < warnDuration) {
                        hintDialog.setTimeText("剩余 " + ((maxDuration - elapsedTime) / 1000) + " 秒");
                    }
                    break;
                // 录音时间过短
                case 274:
                    if (hintDialog != null && hintDialog.isShowing()) {
                        hintDialog.dismiss();
                    }
                    ToastUtil2.showToast(getResources().getString(R.string.The_recording_time_is_too_short));
                    break;
                // 录音达到最大时长
                case 275:
                    // Ends the take the same way as a normal release, then resets the state. A
                    // later ACTION_UP then finds isRecording false and only resets again.
                    setText("按住 说话");

                    hintDialog.dismiss();
                    recorder.stop();
                    if (listener != null) {
                        // Seconds are rounded down, so 60000 ms is reported as 60.
                        listener.onAudioFinished(elapsedTime / 1000, filePath);
                    }
                    resetRecording();
                    break;
            }
        }
    };
    //录音限制
    private int maxDuration = 1 * 60 * 1000;
    //倒计开始
    private int warnDuration = 10 * 1000;

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass adds 100 ms, so elapsedTime is always a multiple of 100 and the timing is
            // only as exact as the sleep.
            while (recordingActive) {
                try {
                    Thread.sleep(100);
                    elapsedTime += 100;
                    stateHandler.sendEmptyMessage(273);
                    // maxDuration (60000) is a multiple of 100, so the equality is reached exactly
                    // on the 600th tick.
                    if (elapsedTime == maxDuration) { //强制结束录音
                        stateHandler.sendEmptyMessage(275);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * The volume icons, the dialog and the recorder are created once per view. The recorder
     * reports preparation to this view and reports volume to volumeHandler.
     */
    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        volumeDrawables = createVolumeDrawables(getResources());

        hintDialog = new RecordHintDialog(getContext(), R.style.ToastDialogStyle);

        recorderConfig = new RecorderConfig.RecorderConfigBuilder().setRecorderListener(this)
                .setHandler(volumeHandler)
                .setOption(true)
                .build();
        recorder = new ExtAudioRecorder(recorderConfig);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        //获取x,y坐标，用来判断当前触摸点位置
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions((Activity) getContext());
                    }
                    // The request is asynchronous: startRecording below runs immediately, without
                    // waiting for onNext.
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // A recorder left in ERROR is replaced with a fresh one
                                        // built from the same config.
                                        if (recorder.getState() == ExtAudioRecorder.State.ERROR) {
                                            recorder = new ExtAudioRecorder(recorderConfig);
                                        }
                                    } else {
                                        ToastUtil2.showToast(getResources().getString(R.string.luyin));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil2.showToast(getResources().getString(R.string.luyin));

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                startRecording();
                setState(2);
                break;

            case MotionEvent.ACTION_MOVE:
                //根据x,y的坐标，判断是否想要取消
                if (recordingActive) {
                    // Leaving the button area (with 50 px of vertical slack) switches to
                    // release-to-cancel; coming back switches to normal recording.
                    if (isTouchOutside(x, y)) {
                        setState(3);
                    } else {
                        setState(2);
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 还没有准备好都没有开始
                if (!isRecording) {
                    resetRecording();
                    break;
                }
                // 没准备好或者时间小于0.9s
                if (!recordingActive || elapsedTime < 0.9 * 1000) {
                    stateHandler.sendEmptyMessage(274);
                    resetRecording();
                    break;
                }
                // 正常录制结束
                switch (state) {
                    // 在正常录制过程中，手指放开
                    case 2:
                        hintDialog.dismiss();
                        recorder.stop();

                        if (listener != null) {
                            listener.onAudioFinished(elapsedTime / 1000, filePath);
                        }
                        break;

                    // 手指移动到了取消位置，放开手指
                    case 3:
                        // Cancels instead of stopping, and the listener is not told.
                        hintDialog.dismiss();
                        recorder.cancel();
                        setText("按住 说话");
                        setBackgroundResource(R.drawable.shape_stroke_white_30);
                        break;
                }
                // Runs after either branch, so recorder.stop is called again here.
                resetRecording();
                break;
        }
        // Returning super's result keeps the button's own pressed feedback and click handling.
        return super.onTouchEvent(event);
    }

    /**
     * Returns without setting isRecording when storage is not mounted or the recorder is null.
     */
    private void startRecording() {
        if (!isSdCardMounted()) { //如果SD卡不可用.
            ToastUtil2.showToast(getResources().getString(R.string.Send_voice_need_sdcard_support));
            return;
        }
        if (recorder == null) {
            return;
        }
        isRecording = true;

        int randomFourDigit = CommonUtils2.randomFourDigit();
        long time = new Date().getTime();
        // Combines the millisecond time and four random digits, so takes started in the same
        // millisecond still get different names.
        filePath = storageDir + "a" + time + randomFourDigit + ".wav";
        recorder.setOutputFile(filePath); //录音文件不能重复使用这个名字
        // prepare recording
        recorder.prepare();
    }


    /**
     * 更新状态
     */
    private void setState(int what) {
        // 这里进行自动判断，这样有些地方调用就不用来回调用。
        if (state != what) {
            // Acts only on a change, so repeated ACTION_MOVE events in the same state do not
            // rebuild the UI. State 3 keeps state 2's background.
            state = what;
            switch (state) {
                case 1:
                    hintDialog.showMoveUpToCancel();
                    setText("按住 说话");
                    setBackgroundResource(R.drawable.shape_stroke_white_30);
                    break;
                case 2:
                    hintDialog.showMoveUpToCancel();
                    setText("松开 结束");
                    setBackgroundResource(R.drawable.shape_stroke_e5_30);
                    break;
                case 3:
                    hintDialog.showReleaseToCancel();
                    setText("取消 发送");
                    break;
            }
        }
    }

    /**
     * Returns seven icons, indices 0 to 6, matching the indices that volumeHandler uses.
     */
    public static Drawable[] createVolumeDrawables(Resources resources) {
        return new Drawable[]{
                resources.getDrawable(R.drawable.toast_vol_1),
                resources.getDrawable(R.drawable.toast_vol_2),
                resources.getDrawable(R.drawable.toast_vol_3),
                resources.getDrawable(R.drawable.toast_vol_4),
                resources.getDrawable(R.drawable.toast_vol_5),
                resources.getDrawable(R.drawable.toast_vol_6),
                resources.getDrawable(R.drawable.toast_vol_7),
        };
    }

    //判断sdcard是否可用 true表示可用，false不可用.
    public static boolean isSdCardMounted() {
        String sdstate = android.os.Environment.getExternalStorageState();
        return sdstate.equals(android.os.Environment.MEDIA_MOUNTED);
    }

    private boolean isTouchOutside(int x, int y) {
        // Horizontally the touch must lie within [0, width]; vertically 50 px of slack is allowed.
        // For example, y = -30 counts as inside and y = -60 counts as outside.
        if (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50) {
            return true;
        }
        return false;
    }

    /**
     * Clearing recordingActive makes the timer thread leave its loop; zeroing elapsedTime and
     * returning to state 1 prepares the button for the next press.
     */
    private void resetRecording() {
        if (recorder != null) {
            recorder.stop();
        }


        recordingActive = false;

        isRecording = false;
        elapsedTime = 0;

        setState(1);
    }

    /**
     * 监听录音结果
     */
    public interface AudioFinishListener {
        /**
         * seconds is the elapsed milliseconds divided by 1000 and rounded down.
         */
        void onAudioFinished(int seconds, String filePath);

        void onAudioPrepared();
    }

    /**
     * 注册一个监听
     */
    public void setAudioFinishRecorderListener(final AudioFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecorderPrepared() {
        // Posting to stateHandler moves the start-up UI work onto the handler's thread, whatever
        // thread the recorder calls from.
        stateHandler.sendEmptyMessage(272);
    }

    @Override
    public void onRecordFailed(FailRecorder e) {

    }
}
