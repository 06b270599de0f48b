/*
 * Callback interface that passes one String result to its implementer.
 */
package com.zalvonia.callback;

public interface StringCallback {

    public void onStringResult(String result);
}
