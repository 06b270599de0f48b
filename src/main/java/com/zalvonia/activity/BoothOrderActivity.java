/*
 * Takes a booth reservation for an exhibition. The launching intent supplies the exhibition id and
 * the booth names, and each name is shown as a check box. The enterprise types are fetched from
 * the API and put into the spinner by setupTypeSpinner, which also hides the loading view. On
 * order, validateOrder copies the form into fields and checks it, and submitOrder then sends those
 * fields. showOrderResult, reachable through the static notifyOrderResult, shows a success or
 * failure dialog, and a second button starts a phone call.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.BoothInfo;
import com.zalvonia.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BoothOrderActivity extends Activity implements View.OnClickListener
{
    private Button backButton;
    private TextView titleText;
    private FlowLayout boothContainer;
    private EditText contactPersonInput;
    private EditText contactPhoneInput;
    private EditText emailInput;
    private EditText companyNameInput;
    private Spinner enterpriseTypeSpinner;
    private EditText leaveMessageInput;
    private Button orderButton, phoneOrderButton;
    private ArrayAdapter typeAdapter;
    /**
     * Labels for the type spinner; this must be assigned before setupTypeSpinner runs, because the
     * adapter is built from the array.
     */
    String[] enterpriseTypes;

    // Lets the order callback show the result dialog.
    static void notifyOrderResult(BoothOrderActivity activity, int result)
    {
        activity.showOrderResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booth_order_view);

        initViews();
        loadBooths();
    }

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.order_view_back_button);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.order_view_title_text);
        boothContainer = (FlowLayout) findViewById(R.id.booth_select_container);
        contactPersonInput = (EditText) findViewById(R.id.order_view_contact_person);
        contactPhoneInput = (EditText) findViewById(R.id.order_view_contact_phone);
        emailInput = (EditText) findViewById(R.id.order_view_email);
        companyNameInput = (EditText) findViewById(R.id.order_view_company_name);
        enterpriseTypeSpinner = (Spinner) findViewById(R.id.order_view_enterprise_type);
        leaveMessageInput = (EditText) findViewById(R.id.order_view_leave_message);
        orderButton = (Button) findViewById(R.id.order_view_order);
        phoneOrderButton = (Button) findViewById(R.id.order_view_phone_order);
        orderButton.setOnClickListener(this);
        phoneOrderButton.setOnClickListener(this);


        loadingView = (FrameLayout) findViewById(R.id.org_loading);
    }

    private void loadBooths()
    {
        Intent intent = getIntent();
        // Kept for submitOrder, which sends it with the order.
        exhibitionId = intent.getStringExtra("exhibitionId");
        ArrayList<String> boothNames = intent.getStringArrayListExtra("boothNames");
        for (String name : boothNames)
        {
            // Each booth name becomes a check box whose text is the name with a leading space, and
            // that text is what validateOrder joins into the order.
            CheckBox checkBox = new CheckBox(this);
            checkBox.setButtonDrawable(R.drawable.vl_checkbox);
            checkBox.setText(" "+name);
            boothContainer.setHorizontalSpacing(20);
            boothContainer.setVerticalSpacing(20);
            boothContainer.addView(checkBox);
        }
        // Types are requested only while the spinner has no adapter; the reply goes to
        // typesCallback.
        if (typeAdapter == null)
        {
            ZalvoniaApi.getInstance().getOrganizationTypes(BoothOrderActivity.this, typesCallback);
        }
    }

    private List<BoothInfo> booths;
    private StringBuffer selectedBooths;
    /**
     * Filled by validateOrder and read by submitOrder, so validation must run before each send.
     */
    private String contactPerson,
            contactPhone,
            email,
            companyName,
            enterpriseType,
            leaveMessage;

    /**
     * Copies the form into the fields above, then checks booths, contact person, phone, company
     * name and message in that order. The first failure shows a toast, moves focus to the failing
     * input where there is one, and returns false. Email and enterprise type are not checked and
     * may be sent empty.
     */
    private boolean validateOrder()
    {
        boolean result = false;

        selectedBooths = new StringBuffer();
        for (int i=0;i<boothContainer.getChildCount();i++)
        {
            CheckBox check = (CheckBox) boothContainer.getChildAt(i);
            if (check.isChecked())
            {
                // A comma goes between checked boxes. With boxes A, B and C and only A and C
                // checked, the result is " A, C".
                if (selectedBooths.length() > 0)
                    selectedBooths.append(",");
                selectedBooths.append(check.getText());
            }
        }
        contactPerson = contactPersonInput.getText().toString();
        contactPhone = contactPhoneInput.getText().toString();
        email = emailInput.getText().toString();
        companyName = companyNameInput.getText().toString();
        // No type is selected until the types have arrived.
        enterpriseType = enterpriseTypeSpinner.getSelectedItem() == null ? "" : enterpriseTypeSpinner.getSelectedItem().toString();
        leaveMessage = leaveMessageInput.getText().toString();

        if (TextUtils.isEmpty(selectedBooths.toString()))
        {
            showToast("请至少选择一个预定意向");
            result = false;
        }
        else if (TextUtils.isEmpty(contactPerson))
        {
            showToast("联系人不能为空！");
            contactPersonInput.requestFocus();
            result = false;
        }
        else if (TextUtils.isEmpty(contactPhone))
        {
            showToast("联系电话不能为空!");
            contactPhoneInput.requestFocus();
            result = false;
        }
        else if (TextUtils.isEmpty(companyName))
        {
            showToast("公司名称不能为空！");
            companyNameInput.requestFocus();
            result = false;
        }
        else if (TextUtils.isEmpty(leaveMessage))
        {
            showToast("请给我们说点什么吧！！");
            leaveMessageInput.requestFocus();
            result = false;
        }
        else
        {
            result = true;
        }
        return result;
    }

    private void showToast(String msg)
    {
        Toast toast = Toast.makeText(BoothOrderActivity.this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.order_view_back_button:
            finish();
            break;
        case R.id.order_view_order:
            submitOrder();
            break;
        case R.id.order_view_phone_order:
            callPhone();
            break;
        }
    }

    private void callPhone()
    {
        // ACTION_CALL dials the fixed number directly, which requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void submitOrder()
    {
        if (validateOrder())
        {
            // Sends the values validateOrder has just captured, with the booths as one
            // comma-separated string.
            ZalvoniaApi.getInstance().submitExhibitionUserInfo(BoothOrderActivity.this, orderCallback, exhibitionId, selectedBooths.toString(),
                    contactPerson, contactPhone, email, companyName, enterpriseType, leaveMessage);
        }
    }

    private JsonResponseListener orderCallback = new BoothOrderResultCallback(this);
    private String exhibitionId;
    private FrameLayout loadingView;


    final void setupTypeSpinner()
    {
        // Uses enterpriseTypes, which must be set before this runs. The loading view is
        // hidden once the spinner has items.
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, enterpriseTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        enterpriseTypeSpinner.setAdapter(typeAdapter);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Only a result of 1 counts as success; any other value shows the failure dialog. Each
     * dialog's confirm button gets a listener built with this activity.
     */
    private void showOrderResult(int result)
    {
        if (result == 1)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(BoothOrderActivity.this);
            builder.setTitle("展位预订");
            builder.setMessage("恭喜您预订成功！");
            builder.setPositiveButton("确认", new BoothOrderConfirmListener(this));
            builder.show();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(BoothOrderActivity.this);
            builder.setTitle("展位预订");
            builder.setMessage("抱歉，未能成功预订，请稍后再试！");
            builder.setPositiveButton("确认", new BoothOrderDismissListener(this));
            builder.show();
        }
    }

    /**
     * Package-private, so classes in the package can close this screen.
     */
    final void closeActivity()
    {
        finish();
    }

    /**
     * Built with this activity at construction and passed to the type request in loadBooths.
     */
    private JsonResponseListener typesCallback = new BoothOrderTypesCallback(this);
}
