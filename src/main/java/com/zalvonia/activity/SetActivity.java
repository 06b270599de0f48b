/*
 * Settings screen that shows the app version and sends each button to its action. The buttons open
 * the about and cover screens, send a version check whose result goes to VersionCheckCallback, or
 * open a confirm dialog for clearing the cache. Umeng analytics is told about each resume and
 * pause.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.VersionCheckListener;

public class SetActivity extends Activity implements View.OnClickListener{
	
	private TextView versionText;
	
	/**
	 * Built with the activity and reused for every version request.
	 */
	private VersionCheckListener versionCheckListener = new VersionCheckCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_view);

        //推送服务
        com.umeng.message.PushAgent.getInstance(this).onAppStart();
        // The registration id is requested, but its return value is not kept.
        com.umeng.message.UmengRegistrar.getRegistrationId(this);
		
		initViews();
	}
	
	private void initViews() {
		versionText = (TextView)findViewById(R.id.set_view_banbenhao_text);
		// Reads the static versionName field of the application class when the screen is created.
		versionText.setText(ZalvoniaApplication.versionName);
		findViewById(R.id.set_view_back_button).setOnClickListener(this);
		findViewById(R.id.set_view_aboutus_button).setOnClickListener(this);
		findViewById(R.id.set_view_fengmian_button).setOnClickListener(this);
		findViewById(R.id.set_view_clean_cache_button).setOnClickListener(this);
		findViewById(R.id.set_view_check_ver_linear).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.set_view_back_button:
			finish();
			break;
		case R.id.set_view_aboutus_button:
			Intent aboutUsIntent = new Intent(this, AboutVlActivity.class);
			startActivity(aboutUsIntent);
			break;
		case R.id.set_view_check_ver_linear:
			// Each tap sends a new version request, and the result is handled by
			// versionCheckListener.
			ZalvoniaApi.getInstance().getVersion(this, versionCheckListener);
			break;
		case R.id.set_view_clean_cache_button:
			clearCache();
			break;
		case R.id.set_view_fengmian_button:
			Intent coverIntent = new Intent(this, CoverActivity.class);
			startActivity(coverIntent);
			break;
		}		
	}	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so analytics counts the time spent on this screen.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	/**
	 * 清除缓存
	 */
	protected void clearCache() {
		// Only builds the dialog; clearing happens in ClearCacheConfirmListener when the user
		// confirms, and CancelDialogListener handles "取消".
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("清除缓存后,图片将重新下载!");
		builder.setTitle("确定清除缓存吗?");
		builder.setPositiveButton("确定", new ClearCacheConfirmListener(this));
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		builder.create().show();
	}
	
	
}
