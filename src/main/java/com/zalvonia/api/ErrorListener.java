package com.zalvonia.api;

import android.widget.Toast;

import com.b.a.l;
import com.b.a.r;
import com.b.a.v;
import com.b.a.w;
import com.zalvonia.application.ZalvoniaApplication;

class ErrorListener implements r.a_2 {

    final ZalvoniaApi owner;

    ErrorListener(ZalvoniaApi owner) {
        this.owner = owner;
    }

    @Override
    public void a(w error) {
        // forward the error once to a callback registered through setCallback
        if (owner.callbackPending) {
            // Cleared before calling, so a callback that calls setCallback again stays registered.
            owner.callbackPending = false;
            if (owner.callback != null) {
                owner.callback.a(error);
            }
        }
        // These two types get the retry toast and any other error the generic one, even after
        // forwarding.
        if (error instanceof v || error instanceof l) {
            Toast.makeText(ZalvoniaApplication.getInstance().getApplicationContext(), "连接超时，请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ZalvoniaApplication.getInstance().getApplicationContext(), "未知错误!", Toast.LENGTH_SHORT).show();
        }
    }
}
