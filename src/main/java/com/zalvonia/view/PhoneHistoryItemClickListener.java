/*
 * Fills the anchor edit text with the chosen saved phone number and closes the popup. The text
 * shows the masked form, while the view's tag keeps the full number.
 */
package com.zalvonia.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalvonia.util.StringUtils;

class PhoneHistoryItemClickListener implements AdapterView.OnItemClickListener
{
    final PhoneHistoryPopup owner;
    
    PhoneHistoryItemClickListener(PhoneHistoryPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((EditText)this.owner.anchorView).setText(
                StringUtils.getInstance().maskPhone(this.owner.phoneNumbers.get(position)));
        ((EditText)this.owner.anchorView).setTag(this.owner.phoneNumbers.get(position));

        this.owner.popup.dismiss();
    }
}
