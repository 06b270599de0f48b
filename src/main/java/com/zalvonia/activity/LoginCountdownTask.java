/*
 * Counts down the resend delay on LoginActivity's send and voice code buttons, one tick per
 * second, through the activity's handler. Each run lowers countdownSeconds. When it reaches 0, the
 * buttons are re-enabled with their default text and the counter is reset. Otherwise the label
 * shows the seconds left and the task posts itself again.
 */
package com.zalvonia.activity;

class LoginCountdownTask implements Runnable
{
    final LoginActivity activity;

    LoginCountdownTask(LoginActivity loginActivity)
    {
      this.activity = loginActivity;
    }

    @Override
    public void run()
    {
      this.activity.countdownSeconds--;
      if (this.activity.countdownSeconds == 0)
      {
        this.activity.sendCodeButton.setEnabled(true);
        this.activity.voiceCodeButton.setEnabled(true);
        this.activity.sendCodeButton.setText(R.string.vl_get_identify_code);
        this.activity.voiceCodeButton.setText(R.string.vl_get_voice_identfy);
        // With the counter back at 60, the next countdown again shows 59 through 1 before the
        // buttons unlock.
        this.activity.countdownSeconds = 60;
      }
      
      else
      {
        this.activity.sendCodeButton.setText("重新获取" + String.valueOf(this.activity.countdownSeconds));
        this.activity.voiceCodeButton.setText("重新获取" + String.valueOf(this.activity.countdownSeconds));
        // Posting only from this branch is what stops the chain once the count reaches zero.
        this.activity.handler.postDelayed(this, 1000L);
      }
    }
}
