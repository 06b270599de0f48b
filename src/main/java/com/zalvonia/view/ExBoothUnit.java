/*
 * Shows one booth's name, charge, current price and description in a LinearLayout inflated from
 * XML. onFinishInflate looks up the four TextViews once, and setContent then copies the BoothInfo
 * getters into them, so setContent only works after inflation has finished.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.BoothInfo;

public class ExBoothUnit extends LinearLayout {
    Context context;
    private TextView boothTypeText;
    private TextView chargeText;
    private TextView nowPriceText;
    private TextView descText;


    public ExBoothUnit(Context context) {
        super(context);
        this.context = context;

    }

    public ExBoothUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.boothTypeText = ((TextView) this.findViewById(R.id.booth_type));
        this.chargeText = ((TextView) this.findViewById(R.id.exh_booth_charge));
        this.nowPriceText = ((TextView) this.findViewById(R.id.booth_now_price));
        this.descText = ((TextView)this.findViewById(R.id.booth_desc));
    }

    /**
     * Each call overwrites all four texts, so a reused row keeps nothing from an earlier booth;
     * boothInfo must be non-null.
     */
    public void setContent(BoothInfo boothInfo) {
        this.boothTypeText.setText(boothInfo.getName());
        this.chargeText.setText(boothInfo.getCharge());
        this.nowPriceText.setText(boothInfo.getNowPrice());
        this.descText.setText(boothInfo.getDescription());
    }



}
