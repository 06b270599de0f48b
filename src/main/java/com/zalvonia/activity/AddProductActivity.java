/*
 * Collects a product listing through four pages held in one layout, where the showXPage methods
 * make one FrameLayout page visible and hide the others. A new listing starts on page 1 with a
 * guide image fetched from the API. Leaving page 1 needs a logged-in flag, page 2 must pass
 * validateSecondPage, and the commit button on page 4 reads every field and sends them through
 * saveUserUploadProduct. When the launching intent carries a MyProduct, isEditMode is set, the
 * form opens on page 2 filled with the product's values, and the product's id goes with the
 * commit. Both back buttons go through goBack, which steps back a page where one exists before
 * finishing.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.constants.Constants;
import com.zalvonia.model.MyProduct;
import com.zalvonia.util.DensityUtil;
import com.zalvonia.util.ToastUtil;
import com.zalvonia.view.AlwaysMarqueeTextView;

public class AddProductActivity extends Activity implements View.OnClickListener
{
    /**
     * Built by initImageOptions at the start of initData and passed to every guide image load;
     * loadGuideImage would pass null if it ran before that.
     */
    private DisplayImageOptions imageOptions;

    private TextView titleText;
    /**
     * Page containers for steps one to four. goBack and the showXPage methods read their isShown
     * state, so whichever page is visible also marks the current step.
     */
    private FrameLayout firstView, secondView, thirdView, fourthView;

    // 第一页
    private ImageView guideImage;
    private FrameLayout firstNextButton;

    // 第二页
    private EditText productName;
    private EditText saleScope;
    private EditText supplyDistance;
    private EditText techPoint;
    private Button secondNextButton;

    // 第三页
    private EditText brand;
    private Spinner varietySpinner;
    private EditText size;
    private EditText caseField;
    private EditText priceRange;
    private EditText installIntro;
    private EditText mainCycle;
    private EditText workingLife;
    private EditText approachTime;
    private Spinner afterServiceSpinner;
    private EditText honor;
    private EditText gb;
    private EditText productParams;
    private Button thirdNextButton;

    // 第四页
    private EditText companyName;
    private EditText companyIntro;
    private EditText contactPerson;
    private EditText phone;
    private Button commitButton;

    /**
     * Set only from the launching intent's extras; in this class it is non-null exactly when
     * isEditMode is true, and commitProduct reads it again for the product id.
     */
    private MyProduct myProduct;
    boolean isEditMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // initViews must run before initData. initData sets the title and the spinner
        // adapters, and in edit mode it writes into every field that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product_view);
        initViews();
        initData();
    }

    private void initData()
    {
        // Runs first so imageOptions is ready before the guide image request below is sent.
        initImageOptions();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            myProduct = (MyProduct) bundle.getSerializable("my_product");
        }
        // Edit mode is on only when the extras carry a MyProduct under "my_product". A missing
        // bundle or key means a new product is being added.
        if (myProduct != null)
        {
            isEditMode = true;
        }
        // Edit mode skips page 1 entirely: the guide image is never requested and the form opens
        // on page 2.
        if (isEditMode)
        {
            showSecondPage();
            titleText.setText("我的部品");
        }
        else
        {
            // The reply goes to guideImageCallback, which was built with this activity.
            ZalvoniaApi.getInstance().getLunchScreenTwo(AddProductActivity.this, guideImageCallback);
        }

        // The adapters must be set before fillFormWithProduct runs, because its setSelection calls
        // index into these items.
        StringSpinnerAdapter afterServiceAdapter = new StringSpinnerAdapter(AddProductActivity.this, Constants.afterSalePeriods);
        afterServiceSpinner.setAdapter(afterServiceAdapter);
        varietySpinner.setAdapter(new StringSpinnerAdapter(AddProductActivity.this, Constants.productKinds));

        if (isEditMode)
        {
            fillFormWithProduct();
        }
    }

    private void initViews()
    {
        titleText = (TextView) findViewById(R.id.product_add_title_text);
        firstView = (FrameLayout) findViewById(R.id.product_add_first_view_container);
        secondView = (FrameLayout) findViewById(R.id.product_add_second_view_container);
        thirdView = (FrameLayout) findViewById(R.id.product_add_third_view_container);
        fourthView = (FrameLayout) findViewById(R.id.product_add_fourth_view_container);

        findViewById(R.id.product_add_back_button).setOnClickListener(this);

        // Each initXPage looks up one page's views and sets this activity as that page's button
        // listener; all four run, so every field exists even while its page is hidden.
        initFirstPage();
        initSecondPage();
        initThirdPage();
        initFourthPage();
    }

    private void initFirstPage()
    {
        guideImage = (ImageView) findViewById(R.id.product_add_guide_image);
        firstNextButton = (FrameLayout) findViewById(R.id.product_add_first_next);

        firstNextButton.setOnClickListener(this);
    }

    private void initSecondPage()
    {
        productName = (EditText) findViewById(R.id.product_add_product_name);
        saleScope = (EditText) findViewById(R.id.product_add_sale_scope);
        supplyDistance = (EditText) findViewById(R.id.product_add_supply_distance);
        techPoint = (EditText) findViewById(R.id.product_add_tec_point);
        secondNextButton = (Button) findViewById(R.id.product_add_second_next);

        secondNextButton.setOnClickListener(this);
    }

    private void initThirdPage()
    {
        brand = (EditText) findViewById(R.id.product_add_product_brand);
        varietySpinner = (Spinner) findViewById(R.id.product_add_product_variety);
        size = (EditText) findViewById(R.id.product_add_size);
        caseField = (EditText) findViewById(R.id.product_add_case);
        priceRange = (EditText) findViewById(R.id.product_add_price_range);
        installIntro = (EditText) findViewById(R.id.product_add_install_intro);
        mainCycle = (EditText) findViewById(R.id.product_add_main_cycle);
        workingLife = (EditText) findViewById(R.id.product_add_working_life);
        approachTime = (EditText) findViewById(R.id.product_add_approach_time);
        afterServiceSpinner = (Spinner) findViewById(R.id.product_add_after_service);
        honor = (EditText) findViewById(R.id.product_add_honor);
        gb = (EditText) findViewById(R.id.product_add_gb);
        productParams = (EditText) findViewById(R.id.product_add_product_params);
        thirdNextButton = (Button) findViewById(R.id.product_add_third_next);

        thirdNextButton.setOnClickListener(this);
    }

    /**
     * Precondition: edit mode, so myProduct is non-null, and all four pages' views have been
     * found. Copies the product into the form using the getter shown for each field; for example,
     * the product name comes from getName().
     */
    private void fillFormWithProduct()
    {
        productName.setText(myProduct.getName());
        saleScope.setText(myProduct.getSalesArea());
        supplyDistance.setText(myProduct.getSalesDistance());
        techPoint.setText(myProduct.getTechnical());

        brand.setText(myProduct.getBrand());
        String typeText = myProduct.getSpecs();
        // Falls back to position 0 when the stored text matches no entry. The first match wins, so
        // a duplicate label in productKinds selects the earlier index.
        int position =0;
        for (int i=0;i<Constants.productKinds.length; i++)
        {
            if (typeText.equals(Constants.productKinds[i]))
            {
                position = i;
                break;
            }
        }
        // The second argument asks the spinner to animate to the chosen item.
        varietySpinner.setSelection(position, true);
        size.setText(myProduct.getSize());
        caseField.setText(myProduct.getProjectCase());
        priceRange.setText(myProduct.getPrice());
        installIntro.setText(myProduct.getInstall());
        mainCycle.setText(myProduct.getMaintain());
        workingLife.setText(myProduct.getLongevity());
        approachTime.setText(myProduct.getApproachTime());
        String serviceText = myProduct.getAfterSale();
        // Same lookup against afterSalePeriods, which are the adapter's items. A value equal to
        // afterSalePeriods[2] selects item 2.
        position = 0;
        for (int i=0;i<Constants.afterSalePeriods.length; i++)
        {
            if (serviceText.equals(Constants.afterSalePeriods[i]))
            {
                position = i;
                break;
            }
        }
        afterServiceSpinner.setSelection(position, true);
        honor.setText(myProduct.getHonor());
        gb.setText(myProduct.getNationalStandard());
        productParams.setText(myProduct.getParameter());

        companyName.setText(myProduct.getOrganName());
        companyIntro.setText(myProduct.getOrganIntro());
        contactPerson.setText(myProduct.getReferrer());
        phone.setText(myProduct.getPhone());
    }

    private void initFourthPage()
    {
        companyName = (EditText) findViewById(R.id.product_add_company_name);
        companyIntro = (EditText) findViewById(R.id.product_add_company_intro);
        contactPerson = (EditText) findViewById(R.id.product_add_contact_person);
        phone = (EditText) findViewById(R.id.product_add_phone);
        commitButton = (Button) findViewById(R.id.product_add_commit);

        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the clicked view's id; each forward button moves exactly one page.
        switch (view.getId())
        {
            case R.id.product_add_back_button:
                goBack();
                break;
            case R.id.product_add_first_next:
                // Reads the login flag from shared preferences, which is false when it was never
                // written. Without it the user gets a prompt, the login screen opens, and this
                // activity stays on page 1.
                boolean isLogin = ZalvoniaApplication.preferences.getBoolean("is_login", false);
                if (!isLogin)
                {
                    ToastUtil.showShortText(AddProductActivity.this, "请先登录");
                    startActivity(new Intent(AddProductActivity.this, Login_2_Activity.class));
                    return;
                }
                showSecondPage();
                break;
            case R.id.product_add_second_next:
                // Stays on page 2 when validation fails; validateSecondPage has already shown the
                // reason.
                if (validateSecondPage())
                showThirdPage();
                break;
            case R.id.product_add_third_next:
                // Page 3's fields are not checked before moving on; an empty field is sent as an
                // empty string at commit.
                showFourthPage();
                break;
            case R.id.product_add_commit:
                // Sends whatever the form holds at the moment of the tap, with no further check of
                // pages 3 and 4.
                commitProduct();
                break;

        }
    }

    /**
     * Checks pages two to four and steps back one page from the first visible match, finishing
     * when none matches. In add mode page 4 goes to 3, then 2, then 1, then the activity finishes;
     * in edit mode page 2 finishes at once because page 1 was never shown. isShown is true only
     * when the view and all its ancestors are visible.
     */
    private void goBack()
    {
        if (secondView.isShown() && !isEditMode)
        {
            showFirstPage();
            return;
        }
        if (thirdView.isShown())
        {
            showSecondPage();
            return;
        }
        if (fourthView.isShown())
        {
            showThirdPage();
            return;
        }
        AddProductActivity.this.finish();
    }

    /**
     * Routes the hardware back key through goBack, so it walks back through the pages instead of
     * closing the screen at once.
     */
    @Override
    public void onBackPressed()
    {
        goBack();
    }

    /**
     * Makes page 1 visible and hides the rest; the isShown guards only skip calls on views that
     * are already showing or already hidden. The other showXPage methods follow the same pattern
     * for their own page.
     */
    private void showFirstPage()
    {
        if (!firstView.isShown())
        {
            firstView.setVisibility(View.VISIBLE);
        }
        if (secondView.isShown())
        {
            secondView.setVisibility(View.GONE);
        }
        if (thirdView.isShown())
        {
            thirdView.setVisibility(View.GONE);
        }
        if (fourthView.isShown())
        {
            fourthView.setVisibility(View.GONE);
        }
    }

    private void showSecondPage()
    {
        if (!secondView.isShown())
        {
            secondView.setVisibility(View.VISIBLE);
        }
        // Hidden without a guard; setting GONE on a view that is already gone changes nothing.
        firstView.setVisibility(View.GONE);
        if (thirdView.isShown())
        {
            thirdView.setVisibility(View.GONE);
        }
        if (fourthView.isShown())
        {
            fourthView.setVisibility(View.GONE);
        }
    }

    private void showThirdPage()
    {
        if (!thirdView.isShown())
        {
            thirdView.setVisibility(View.VISIBLE);
        }
        if (secondView.isShown())
        {
            secondView.setVisibility(View.GONE);
        }
        if (firstView.isShown())
        {
            firstView.setVisibility(View.GONE);
        }
        if (fourthView.isShown())
        {
            fourthView.setVisibility(View.GONE);
        }
    }

    private void showFourthPage()
    {
        if (!fourthView.isShown())
        {
            fourthView.setVisibility(View.VISIBLE);
        }
        if (secondView.isShown())
        {
            secondView.setVisibility(View.GONE);
        }
        if (firstView.isShown())
        {
            firstView.setVisibility(View.GONE);
        }
        if (thirdView.isShown())
        {
            thirdView.setVisibility(View.GONE);
        }
    }

    private void showToast(String content)
    {
        ToastUtil.showShortText(AddProductActivity.this, content);
    }

    /**
     * Checks name, sale scope, supply distance and technical point in that order, and stops at the
     * first empty one with a toast naming it. TextUtils.isEmpty tests only for zero length, so a
     * field holding just spaces passes.
     */
    private boolean validateSecondPage()
    {
        boolean result = false;
        if (TextUtils.isEmpty(productName.getText().toString()))
        {
            showToast("部品名称不能为空！");
            result = false;
        }
        else if (TextUtils.isEmpty(saleScope.getText().toString()))
        {
            showToast("销售范围不能为空!");
            result = false;
        }
        else if (TextUtils.isEmpty(supplyDistance.getText().toString()))
        {
            showToast("供货距离不能为空!");
            result = false;
        }
        else if (TextUtils.isEmpty(techPoint.getText().toString()))
        {
            showToast("技术特点不能为空!");
            result = false;
        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * Created with the activity itself at construction and passed to the guide image request in
     * initData.
     */
    private JsonResponseListener guideImageCallback = new SplashImageCallback(this);

    private void commitProduct()
    {
        // Every value is read when commit is tapped, so edits made on any page up to that moment
        // are included.
        String productName2 = productName.getText().toString();
        String saleScope2 = saleScope.getText().toString();
        String supplyDistance2 = supplyDistance.getText().toString();
        String techPoint2 = techPoint.getText().toString();
        String brand2 = brand.getText().toString();
        // getSelectedItem returns the adapter's String item, so the label itself is sent; it is
        // the same text that fillFormWithProduct matches on.
        String variety = varietySpinner.getSelectedItem().toString();
        String size2 = size.getText().toString();
        String caseString = caseField.getText().toString();
        String priceRange2 = priceRange.getText().toString();
        String installIntro2 = installIntro.getText().toString();
        String mainCycle2 = mainCycle.getText().toString();
        String workingLife2 = workingLife.getText().toString();
        String approachTime2 = approachTime.getText().toString();
        String afterService = afterServiceSpinner.getSelectedItem().toString();
        String honor2 = honor.getText().toString();
        String gb2 = gb.getText().toString();
        String productParams2 = productParams.getText().toString();
        String companyName2 = companyName.getText().toString();
        String companyIntro2 = companyIntro.getText().toString();
        String contactPerson2 = contactPerson.getText().toString();
        String phone2 = phone.getText().toString();
        // The user id comes from shared preferences, and is empty when no login has stored it.
        String uid = ZalvoniaApplication.preferences.getString("uid", "");
        String idString = null;
        // idString stays null when adding. Editing sends myProduct.getId() as the id, so
        // 42 becomes "42".
        if (isEditMode)
        {
            idString = String.valueOf(myProduct.getId());
        }

        // saveUserUploadProduct takes positional strings in this order, which differs from the form order:
        // contact person, company name, company intro and phone come right after the product name.
        // Swapping two arguments sends a value under the wrong field with no error.
        ZalvoniaApi.getInstance().saveUserUploadProduct(AddProductActivity.this, new AddProductCallback(this),
                uid,
                idString,
                productName2,
                contactPerson2,
                companyName2,
                companyIntro2,
                phone2,
                saleScope2,
                supplyDistance2,
                techPoint2,
                brand2,
                variety,
                size2,
                caseString,
                priceRange2,
                installIntro2,
                mainCycle2,
                workingLife2,
                approachTime2,
                afterService,
                honor2,
                gb2,
                productParams2);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

    }
    /**
     * Serves a fixed String array to a Spinner. getView and getDropDownView build a fresh view on
     * every call and ignore convertView, and every item id is 0.
     */
    class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter
    {
        private String[] items;
        Context context;

        StringSpinnerAdapter(Context context, String[] items)
        {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.length;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // Drop-down rows get 10 dp of padding on every side, converted to pixels by
            // DensityUtil.dip2px, and fill the list's width.
            AlwaysMarqueeTextView textView = new AlwaysMarqueeTextView(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            textView.setPadding(DensityUtil.dip2px(context, 10.0F), DensityUtil.dip2px(context, 10.0F),
                    DensityUtil.dip2px(context, 10.0F), DensityUtil.dip2px(context, 10.0F));
            textView.setText(items[position]);
            textView.setLayoutParams(layoutParams);
            return textView;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the String itself, which is what the spinner's getSelectedItem hands to
            // commitProduct.
            return getItemText(position);
        }

        public String getItemText(int position)
        {
            return items[position];
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The inflated layout's root must be an AlwaysMarqueeTextView, or this cast throws.
            // The collapsed spinner shows its text in black.
            AlwaysMarqueeTextView textView = (AlwaysMarqueeTextView) View.inflate(AddProductActivity.this, R.layout.simple_spinner_dropdwon_text_item, null);
            textView.setTextColor(Color.BLACK);
            textView.setText(items[position]);
            return textView;
        }
    }

    /**
     * Caches in memory and on disk, scales exactly to the view, uses RGB_565 at 2 bytes per pixel
     * instead of 4 for ARGB_8888, honours EXIF orientation, and fades each image in over 300 ms.
     */
    private void initImageOptions()
    {
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
    }

    /**
     * Package-private, so other classes in the package can start the load. It needs imageOptions
     * already built, and load events go to an ImageLoadListener made with this activity.
     */
    final void loadGuideImage(String url)
    {
        ImageLoader.getInstance().displayImage(url, guideImage, imageOptions, new ImageLoadListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
