/*
 * Lets the user change their user name. The current name arrives in the "user_name" intent extra
 * and fills the input, and the complete button checks the entered text before sending it through
 * updateUserInfo. The reply goes to a UserNameUpdateCallback built with this activity, and the
 * back button closes the screen without sending anything.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;

public class AlterUserNameActivity extends Activity implements View.OnClickListener
{
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_user_name_view);
        PushAgent.getInstance(AlterUserNameActivity.this).onAppStart();
        initViews();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.alter_user_name_view_back_button:
                finish();
                break;

            case R.id.alter_user_name_view_complet_button:
                userName = nameInput.getText().toString();
                // Accepts 1 to 15 characters. Empty or longer input gets the same prompt and no
                // request is sent.
                if (userName==null||userName.equals("")||userName.length()>15)
                {
                    Toast.makeText(AlterUserNameActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                ZalvoniaApi.getInstance().updateUserInfo(AlterUserNameActivity.this, apiCallback, userName);
                break;
        }
    }

    private void initViews()
    {
        findViewById(R.id.alter_user_name_view_back_button).setOnClickListener(AlterUserNameActivity.this);
        findViewById(R.id.alter_user_name_view_complet_button).setOnClickListener(AlterUserNameActivity.this);

        nameInput = (EditText) findViewById(R.id.alter_user_name_view_edit);
        String userNameString = getIntent().getStringExtra("user_name");
        // A missing extra leaves the input empty; select-all on focus lets typing replace the old
        // name in one go.
        nameInput.setText(userNameString);
        nameInput.setSelectAllOnFocus(true);

    }
    /**
     * Holds the text last taken from the input by the complete button; it is set before the check
     * and before the request is sent.
     */
    String userName;
    private JsonResponseListener apiCallback = new UserNameUpdateCallback(this);
}
