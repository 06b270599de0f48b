/*
 * Runnable driving the resend countdown on RegistActivity's handler. Each run decrements
 * countdown, shows it on both code buttons and reposts itself 1000 ms later. At zero it re-enables
 * the buttons, restores their labels and resets countdown to 60.
 */
package com.zalvonia.activity;

class RegistCountdownTask implements Runnable	{

	final RegistActivity activity;
	
	RegistCountdownTask(RegistActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 每秒钟变化一次
		activity.countdown--;
		// Starting from 60, the first 59 runs show 59 down to 1, and the 60th reaches 0 and
		// resets.
		if(activity.countdown == 0)	{
			// 定时结束
			activity.getIdentifyButton.setEnabled(true);
			activity.getVoiceButton.setEnabled(true);
			activity.getIdentifyButton.setText(R.string.vl_get_identify_code);
			activity.getVoiceButton.setText(R.string.vl_get_voice_identfy);
			activity.countdown = 60;
		}	else{// 定时还未结束
			activity.getIdentifyButton.setText("重新获取"+String.valueOf(activity.countdown));
			activity.getVoiceButton.setText("重新获取"+String.valueOf(activity.countdown));
			activity.handler.postDelayed(this, 1000);
		}
	}
}
