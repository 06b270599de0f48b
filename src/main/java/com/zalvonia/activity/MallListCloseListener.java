/*
 * Closes MallListActivity when the attached view is clicked, returning to the screen beneath it in
 * the back stack.
 */
package com.zalvonia.activity;

import android.view.View;

class MallListCloseListener implements View.OnClickListener
{
    final MallListActivity activity;

    MallListCloseListener(MallListActivity mallListActivity)
    {
      this.activity = mallListActivity;
    }

    @Override
    public void onClick(View view)
    {
      this.activity.finish();
    }
}
