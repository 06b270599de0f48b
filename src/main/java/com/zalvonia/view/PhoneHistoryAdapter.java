package com.zalvonia.view;

import android.content.Context;

import com.zalvonia.adapter.HistoryPhoneAdapter;

import java.util.List;

class PhoneHistoryAdapter extends HistoryPhoneAdapter
{
    final PhoneHistoryPopup owner;
    
    PhoneHistoryAdapter(PhoneHistoryPopup owner, Context context, List phones) {
        super(context, phones);
        this.owner = owner;
    }
    
    @Override
    protected void onPhoneRemoved()
    {
        super.onPhoneRemoved();

        // Checked after the base removal from the shared list; once it is empty, the popup
        // closes and onHistoryEmpty runs.
        if (this.owner.phoneNumbers.isEmpty())
        {
            this.owner.popup.dismiss();
            this.owner.onHistoryEmpty();
        }
    }
}
