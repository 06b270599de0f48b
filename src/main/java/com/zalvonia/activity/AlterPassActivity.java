/*
 * Shows a password-change screen with inputs for the old, new and confirmed password; onCreate
 * sets the layout and wires both title buttons to onClick, where the back button finishes the
 * activity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class AlterPassActivity extends Activity implements View.OnClickListener
{
    private EditText oldPassInput;
    private EditText newPassInput;
    private EditText confirmPassInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_pass);
        initViews();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.alter_pass_view_back_button:
            finish();
            break;
        }
    }

    private void initViews()
    {
        // Both buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.alter_pass_view_back_button).setOnClickListener(this);
        findViewById(R.id.alter_pass_view_complet_button).setOnClickListener(this);

        oldPassInput = (EditText) findViewById(R.id.alter_pass_view_old_edit);
        newPassInput = (EditText) findViewById(R.id.alter_pass_view_new_edit);
        confirmPassInput = (EditText) findViewById(R.id.alter_pass_view_comfirm_edit);
    }
}
