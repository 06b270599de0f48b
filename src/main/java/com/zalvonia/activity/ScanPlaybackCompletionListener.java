package com.zalvonia.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the player to the start once playback completes.
 */
class ScanPlaybackCompletionListener implements MediaPlayer.OnCompletionListener	{

	final ScanActivity activity;
	
	ScanPlaybackCompletionListener(ScanActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		// Only the position returns to 0. Playback is not restarted here.
		player.seekTo(0);
	}

}
