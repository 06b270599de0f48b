/*
 * Applies the font size chosen in the news detail dialog. It stores the size in shared
 * preferences, closes the dialog and redraws the article.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;

class FontSizeDialogListener implements DialogInterface.OnClickListener {

    final NewsDetailActivity activity;

    FontSizeDialogListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = ZalvoniaApplication.preferences
                .edit();
        // Choice 0 stores 15, 1 stores 18 and 2 stores 21. Any other index writes nothing, but the
        // commit, dismiss and refresh still run.
        switch (which) {
            case 0:
                editor.putInt("news_deatil_font_size", 15);
                break;
            case 1:
                editor.putInt("news_deatil_font_size", 18);
                break;
            case 2:
                editor.putInt("news_deatil_font_size", 21);
                break;
            default:
                break;
        }
        editor.commit();
        dialog.dismiss();
        // The refresh comes after commit, so the content can read the new size back from
        // preferences.
        activity.refreshContent();
    }
}
