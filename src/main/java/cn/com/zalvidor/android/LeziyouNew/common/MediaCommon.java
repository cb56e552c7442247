/*
 * Plays a local audio file through one MediaPlayer shared via AppCache under the key "mp", and
 * shows a player panel with a title, play/pause toggle, seek bar and elapsed time. getInstance
 * stores the hotspot, activity and target layout in static fields; playMedia then resets or
 * creates the player, calls init to inflate the panel from those fields, prepares and starts
 * playback, and calls runThread. runThread's timer task posts MEDIA_MSG once per second while
 * isRun is true, and the handler moves the seek bar and the mm:ss label. onClick pauses, resumes
 * or hides the panel, and stopPlaying releases the player, so getInstance must come before
 * playMedia.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放控制，负责播放视图及播放进度的刷新。
 * */
public class MediaCommon implements View.OnClickListener {
	/**
	 * Static state is shared by every instance and overwritten by each getInstance call; init
	 * reads all three.
	 */
	private static Hotspot hotspot;
	private static Activity activity;
	private static RelativeLayout relativeLayout;
	private static MediaCommon mediaCommon;
	private View view;// 展开后的story框

	private static final String TAG = "MediaCommon";
	private static final int MEDIA_MSG = 0x100;
	private MediaPlayer mediaPlayer;
	private TextView timeTv;// 记时
	private static SeekBar seekBar;
	private CheckBox playCheck;// 播放暂停按钮
	private ImageView exitBt;// 退出按钮
	private TextView titleTv;// 标题
	private View mediaLayout;

	private int elapsedSeconds;
	/**
	 * Loop flag for the refresh task; setting it false ends that loop after its current one-second
	 * sleep.
	 */
	private boolean isRun = true;
	private int tickCount;

	/**
	 * Set once stopPlaying has released the player so onClick does not call a released player;
	 * playMedia clears it.
	 */
	private boolean hasReleaseed = false;

	/**
	 * The argument is ignored; the instance takes its context from the static fields set by
	 * getInstance.
	 */
	public MediaCommon(Activity context) {
	}

	/**
	 * View初始化操作，视图数据及监听器
	 * */
	public void init() {
		// 初始化View
		view = LayoutInflater.from(activity).inflate(R.layout.media_layout,
				null);
		playCheck = (CheckBox) view.findViewById(R.id.playBt);
		seekBar = (SeekBar) view.findViewById(R.id.media_sBar);
		timeTv = (TextView) view.findViewById(R.id.time_tv);
		titleTv = (TextView) view.findViewById(R.id.play_name_id);
		exitBt = (ImageView) view.findViewById(R.id.exitBt);
		// View添加事件事件监听
		exitBt.setOnClickListener(this);
		playCheck.setOnClickListener(this);
		// 列表模式
		mediaLayout = view.findViewById(R.id.mediaRl);
		mediaLayout.setVisibility(android.view.View.VISIBLE);
		// Drawable alpha runs from 0 to 255, so 238 leaves the panel background almost opaque.
		mediaLayout.getBackground().setAlpha(238);
		titleTv.setText(hotspot.getName());
		// 默认为列表模式
		Log.w("tag", "列表模式");

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				if (mediaPlayer == null)
					return;
				// Progress is in milliseconds because playMedia sets the bar's max to the
				// duration; seeking only when the thumb is released avoids a seek for every drag
				// step.
				mediaPlayer.seekTo(arg0.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
					boolean arg2) {

			}
		});
		relativeLayout.addView(view);
	}

	/**
	 * Not a singleton: each call builds a new instance and replaces the shared statics.
	 */
	public static MediaCommon getInstance(Activity activity, Hotspot hotspot,
			RelativeLayout relativeLayout) {
		MediaCommon.hotspot = hotspot;
		mediaCommon = new MediaCommon(activity);
		MediaCommon.relativeLayout = relativeLayout;
		MediaCommon.activity = activity;
		return mediaCommon;

	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 音频播放逻辑处理
	 * */
	public void playMedia(String mediaFilePath) throws Exception {
		hasReleaseed = false;
		File mediaFile = new File(mediaFilePath);
		// A cached player is reset back to idle, which setDataSource requires before it can be
		// called again.
		mediaPlayer = (MediaPlayer) AppCache.get("mp");
		// 如果不为空证明已经播放了
		if (mediaPlayer != null)
			mediaPlayer.reset();
		else {
			mediaPlayer = new MediaPlayer();
			AppCache.put("mp", mediaPlayer);
		}
		// init must run before the seek bar is used below, since it assigns seekBar.
		init();
		// 播放音乐
		FileInputStream fs = new FileInputStream(mediaFile);
		// prepare is synchronous, so the stream can be closed in finally once the player holds the
		// descriptor.
		try {
			mediaPlayer.setDataSource(fs.getFD());
			mediaPlayer.prepare();
		} finally {
			fs.close();
		}
		mediaPlayer.start();

		relativeLayout.setVisibility(android.view.View.VISIBLE);
		seekBar.setMax(mediaPlayer.getDuration());
		seekBar.setProgress(mediaPlayer.getCurrentPosition());
		runThread();

	}

	/**
	 * The handler is bound to the thread that creates the instance, so view updates posted from
	 * the timer thread run there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MEDIA_MSG:
				// Any exception, such as from a released player, is swallowed and that tick is
				// skipped.
				try {
					Log.w("--", seekBar.getProgress() + "--"
							+ mediaPlayer.getDuration());

					// Rounds to whole seconds: 65600 ms gives 65.6 + 0.5 = 66.1, so 66, which
					// shows as 1 minute 6 seconds, "01:06".
					elapsedSeconds = (int) (mediaPlayer.getCurrentPosition() / 1000.0 + 0.5);

					int minutes = elapsedSeconds / 60;
					int seconds = elapsedSeconds - minutes * 60;
					String minutesOut;
					if (minutes < 10)
						minutesOut = "0" + minutes;
					else
						minutesOut = minutes + "";
					String secondsOut;
					if (seconds < 10)
						secondsOut = "0" + seconds;
					else
						secondsOut = seconds + "";
					++tickCount;
					timeTv.setText(minutesOut + ":" + secondsOut);
					seekBar.setProgress(mediaPlayer.getCurrentPosition());
				} catch (Exception e) {

				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 启动播放进度刷新线程
	 * */
	public void runThread() {
		// A new Timer per call; the task cancels it when its loop ends.
		final Timer timer = new Timer();

		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// One long-running task sleeps a second and then posts, so the first update comes
				// about 1.5 s after scheduling.
				while (true && isRun) {
					try {

						Thread.sleep(1000l);
						handler.sendEmptyMessage(MEDIA_MSG);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				}
				timer.cancel();
			}
		};
		timer.schedule(task, 500l);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

			}
		});

	}

	/**
	 * 结束音频播放方法
	 * */
	public void stopPlaying() {
		// Reads the player from the cache so that removing the key and releasing happen together.
		mediaPlayer = (MediaPlayer) AppCache.get("mp");
		if (mediaPlayer != null) {
			try {
				AppCache.remove("mp");
				mediaPlayer.stop();
				isRun = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Release sits outside the try so it still runs if stop throws.
			mediaPlayer.release();
			hasReleaseed = true;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 音频暂停播放
		case R.id.playBt:
			if (hasReleaseed)
				break;
			// Pausing clears isRun so the old loop ends; resuming starts a fresh refresh task.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				isRun = false;
			} else {
				mediaPlayer.start();
				isRun = true;
				runThread();
			}

			break;
		// 退出.音频关闭
		case R.id.exitBt:
			// Exit only pauses; the player stays in AppCache, and the next playMedia resets and
			// reuses it.
			isRun = false;
			if (!hasReleaseed) {
				mediaPlayer.pause();
			}
			relativeLayout.setVisibility(android.view.View.GONE);

			break;

		default:
			break;

		}

	}
}
