/*
 * Shows an email-editing screen: onCreate sets the layout, reports the start to the Umeng push
 * agent, and wires the back and complete buttons to onClick, where the back button closes the
 * screen.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.message.PushAgent;

public class AlterEmailActivity extends Activity implements View.OnClickListener
{
    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_email_view);
        // Runs on every creation of this screen, not just on the app's first launch.
        PushAgent.getInstance(this).onAppStart();
        initViews();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.alter_email_view_back_button:
            finish();
            break;
        }
    }

    private void initViews()
    {
        findViewById(R.id.alter_email_view_back_button).setOnClickListener(this);
        findViewById(R.id.alter_email_view_complet_button).setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.alter_email_view_edit);
    }
}
