package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/***
 * 扫描页面功能类
 * 
 *
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Null until initCamera opens the camera and again after onPause, so getHandler can return
	 * null.
	 */
	private CaptureActivityHandler handler;//二维码解码辅助类
	private ViewfinderView viewfinderView;//扫描区域
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
	 * opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;//表面视图是否创建
	/**
	 * Reset to null on every resume and passed unchanged, together with characterSet, into the
	 * handler's constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;//返回码的数据类型
	private String characterSet;//解码字符集
	private InactivityTimer inactivityTimer;//无操作计时器
	private MediaPlayer mediaPlayer;//播放器
	/**
	 * Worked out again on each resume from the ringer mode, and read by both initBeepSound and
	 * playBeepSoundAndVibrate.
	 */
	private boolean playBeep;//是否播放蜂鸣
	/**
	 * Applied to both the left and right channels of the beep player.
	 */
	private static final float BEEP_VOLUME = 0.10f;//蜂鸣声音大小
	private boolean vibrate;//是否振动
	private static final long VIBRATE_DURATION = 200L;//振动时长
	/**
	 * 播放完成监听
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new ScanPlaybackCompletionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_view);
		// Must run before any CameraManager.get() call, which happens in initCamera and onPause.
		CameraManager.init(getApplication());//二维码扫描照相机初始化
		viewfinderView = (ViewfinderView) findViewById(R.id.scan_view_viewfinder_view);//扫描区域
		Button backButton = (Button) findViewById(R.id.scan_view_button_back);//返回按键
		backButton.setOnClickListener(new ScanCloseClickListener(this));//设置返回按键的按键事件监听器
		hasSurface = false;//表面视图尚未创建
		inactivityTimer = new InactivityTimer(this);//创建无操作计时器
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scan_view_preview_view);//得到表面视图
		SurfaceHolder surfaceHolder = surfaceView.getHolder();//得到表面视图的承载者
		// After a pause with the surface still alive, no new surfaceCreated callback arrives, so
		// the camera has to be opened directly here.
		if (hasSurface) {//表面视图已创建
			initCamera(surfaceHolder);//照相机初始化
		} else {
			// surfaceCreated will then set hasSurface and open the camera once the surface is
			// ready.
			surfaceHolder.addCallback(this);//添加监听，表面视图创建后的回调方法就是本类的surfaceCreated 
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//表现类型
		}
		decodeFormats = null;//返回码的类型
		characterSet = null;//字符集置为空
		playBeep = true;//设置蜂鸣的声音
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);//音频管理类
		// In silent or vibrate ringer mode the beep is turned off, but vibrate is still set to
		// true below, so the phone still vibrates on a scan.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {//判断是不是正常铃声模式
			playBeep = false;//非正常铃声模式不播放蜂鸣
		}
		// Must come after playBeep is set, because initBeepSound builds no player when playBeep is
		// false.
		initBeepSound();//蜂鸣器初始化
		vibrate = true;//开启振动
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is null here if the camera failed to open, because then initCamera never
		// created one.
		if (handler != null) {
			handler.quitSynchronously();//停止解码
			handler = null;//销毁图像解码辅助工具
		}
		// Runs even when no handler exists, so the camera driver is released on every pause.
		CameraManager.get().closeDriver();//关闭相机
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();//关闭计时器
		// Null when the beep was off at every resume or when preparing the sound failed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * 扫描成功后的数据回调
	 * @param rawResult 二维码数据
	 * @param barcode 二维码图片
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		// Tells the inactivity timer that there was activity, just before the screen reacts to the
		// result.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String code = rawResult.getText();
		if(code.equals("")) {
			Toast.makeText(this, "无法识别的二维码!", Toast.LENGTH_SHORT).show();
		} else if(code.contains("http://")) {
			Intent detailViewIntent = new Intent(this,
					DetailWebViewActivity.class);
			detailViewIntent.putExtra("pager_url",code);
			this.startActivity(detailViewIntent);
		} else {
			Toast.makeText(this, "无法识别的二维码!", Toast.LENGTH_SHORT).show();
		}
		// Runs after all three branches, so one scan always ends this screen.
		this.finish();
	}

	/**
	 * If the camera fails to open, either exception makes the method return with no handler, so no
	 * decoding starts and the screen stays on without a preview.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The guard keeps a single handler alive across repeated calls; onPause sets it back to
		// null so that the next resume can create a new one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes sure a repeated surface callback does not open the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the callback again rather than open
		// the camera on a surface that no longer exists.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null whenever the camera is not open; see the handler field.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * 蜂鸣器初始化
	 */
	private void initBeepSound() {
		// A player that already exists is kept through later resumes and released only in
		// onDestroy, so the sound is loaded at most once per activity.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);//设置音频类型
			mediaPlayer = new MediaPlayer();//初始化播放器
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音频类型
			mediaPlayer.setOnCompletionListener(beepListener);//设置播放完毕的回调
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);//得到音频
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());//设置音频数据源
				// The descriptor is closed once setDataSource has been called with its file
				// descriptor, offset and length.
				file.close();//关闭音频文件
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);//设置音频大小
				mediaPlayer.prepare();
			} catch (IOException e) {
				// When setting the source or preparing fails, the player is released and set to
				// null, so playBeepSoundAndVibrate skips the sound.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 蜂鸣器，振动器
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// onResume always sets vibrate to true, so every decode vibrates for VIBRATE_DURATION
		// milliseconds.
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

}
