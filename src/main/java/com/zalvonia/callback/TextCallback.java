/*
 * Callback interface with a single method that receives a string result.
 */
package com.zalvonia.callback;

public interface TextCallback {
	void onText(String text);
}
