/*
 * Shows a title-less web view that searches for the name passed in the "eq_name_text" intent
 * extra, picking one of five sites by the static start.setting_search_engine index. onCreate reads
 * the extra into a field, turns on JavaScript and zoom, and loads the first page; the three button
 * handlers then go back, go forward, or reload that same search from the field. WebClient keeps
 * each link the page follows inside this web view.
 */
package obvonix.hcpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebDialog extends Activity {
    Intent intent;
    String eq_name_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        intent = getIntent();
        // Kept in a field so web_search_home can rebuild the same search URL later.
        eq_name_text = intent.getStringExtra("eq_name_text");

        requestWindowFeature(Window. FEATURE_NO_TITLE);
        setContentView(R.layout.dia_infomation);
        WebView wv = (WebView)findViewById(R.id.webPopup);

        wv.setWebViewClient(new WebClient());

        WebSettings set = wv.getSettings();
        set.setJavaScriptEnabled(true );
        set.setSupportZoom(true );
        // Pinch zoom stays allowed, but the on-screen zoom buttons are hidden.
        set.setBuiltInZoomControls(false);
        // Index 0 to 4 picks Google, Bing, Yahoo, Wikipedia or Naver; any other value loads no
        // page and leaves the view blank.
        switch(start.setting_search_engine){
            case 0 :  wv.loadUrl("https://www.google.com/search?source=hp&q=" + eq_name_text); break;
            case 1 :  wv.loadUrl("https://www.bing.com/search?q=" + eq_name_text); break;
            case 2 :  wv.loadUrl("https://search.yahoo.com/search?p=" + eq_name_text); break;
            case 3 :  wv.loadUrl("https://en.wikipedia.org/wiki/" + eq_name_text); break;
            case 4 :  wv.loadUrl("https://search.naver.com/search.naver?query=" + eq_name_text); break;
        }
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this view.
            view.loadUrl(url);
            return true ;
        }
    }

    public void web_search_back(View arg0){
        WebView wv = (WebView) findViewById(R.id.webPopup);
        wv.goBack();
    }
    public void web_search_forward(View arg0){
        WebView wv = (WebView) findViewById(R.id.webPopup);
        wv.goForward();
    }
    /**
     * Repeats the onCreate switch and reads the setting again, so an engine changed since opening
     * takes effect here.
     */
    public void web_search_home(View arg0){
        WebView wv = (WebView) findViewById(R.id.webPopup);
        switch(start.setting_search_engine){
            case 0 :  wv.loadUrl("https://www.google.com/search?source=hp&q=" + eq_name_text); break;
            case 1 :  wv.loadUrl("https://www.bing.com/search?q=" + eq_name_text); break;
            case 2 :  wv.loadUrl("https://search.yahoo.com/search?p=" + eq_name_text); break;
            case 3 :  wv.loadUrl("https://en.wikipedia.org/wiki/" + eq_name_text); break;
            case 4 :  wv.loadUrl("https://search.naver.com/search.naver?query=" + eq_name_text); break;
        }
    }
}
