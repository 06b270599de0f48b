// Stand-in for cn.pedant.SafeWebViewBridge.InjectedChromeClient (Safe Java-JS WebView Bridge), which util/JsWebChromeClient extends.
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A WebChromeClient through which a page calls public static String methods of a class: prompt("<name>:<method>", argument). */
public class InjectedChromeClient extends WebChromeClient {

    private final String name;
    private final Class<?> type;

    public InjectedChromeClient(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(name + ":")) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            Object value = type.getMethod(message.substring(name.length() + 1), String.class).invoke(null, defaultValue);
            result.confirm(value == null ? "" : value.toString());
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }
}
