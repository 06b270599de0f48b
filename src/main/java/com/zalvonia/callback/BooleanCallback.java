/*
 * Callback interface that hands a single boolean result to its implementer.
 */
package com.zalvonia.callback;

public interface BooleanCallback {

    void onBooleanResult(boolean result);
}
