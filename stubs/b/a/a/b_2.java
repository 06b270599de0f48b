// Stand-in for b.a.a.b_2, the obfuscated web-view bridge library that util/JsWebChromeClient extends.
package b.a.a;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A WebChromeClient through which a page calls public static String methods of a class: prompt("<name>:<method>", argument). */
public class b_2 extends WebChromeClient {

    private final String name;
    private final Class<?> type;

    public b_2(String name, Class<?> type) {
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
