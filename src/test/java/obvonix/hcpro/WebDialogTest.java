/*
 * Robolectric tests open the WebDialog activity and check the address its WebView loads and how
 * its buttons move through history. open builds the activity from an intent and returns its
 * webPopup view. The static start.setting_search_engine chosen before opening decides the search
 * page. Page loads are simulated by pushing history entries by hand.
 */
package obvonix.hcpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    static WebView open(Intent intent) {
        return Robolectric.buildActivity(WebDialog.class, intent).setup().get().findViewById(R.id.webPopup);
    }

    @Test
    public void aboutSearchesTableNameAndButtonsMoveThroughHistory() {
        // Engine 3 is the Wikipedia page, so the reference name, space included, is appended to
        // the wiki address.
        start.setting_search_engine = 3;
        reference r = ReferenceTest.open("ref : specific gravity");
        shadowOf(r).clickMenuItem(R.id.reference_menu_about);
        // The about menu item starts WebDialog, and the intent it started is passed to open.
        WebView wv = open(shadowOf(r).getNextStartedActivity());
        String home = "https://en.wikipedia.org/wiki/specific gravity", link = "https://en.wikipedia.org/wiki/Density";
        assertEquals(home, wv.getUrl());
        // Robolectric's WebView fetches nothing: its history grows only as pages are said to load.
        shadowOf(wv).pushEntryToHistory(home);
        // Following the link through the client's shouldOverrideUrlLoading makes it the current
        // URL, which is then pushed as the second history entry.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
        shadowOf(wv).pushEntryToHistory(wv.getUrl());
        // The button row is the second child of the WebView's parent; clicking its three children
        // in order gives home, then the link, then home again.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) wv.getParent()).getChildAt(1);
        String[] after = {home, link, home};
        for (int i = 0; i < 3; i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(after[i], wv.getUrl());
        }
    }

    @Test
    public void eachSearchEngineLoadsItsOwnPage() {
        String[] pages = {"https://www.google.com/search?source=hp&q=", "https://www.bing.com/search?q=",
                "https://search.yahoo.com/search?p=", "https://en.wikipedia.org/wiki/", "https://search.naver.com/search.naver?query="};
        for (int engine = 0; engine < 5; engine++) {
            start.setting_search_engine = engine;
            // The intent carries only eq_name_text, and the loaded address is the engine's prefix
            // followed by "weir".
            assertEquals(pages[engine] + "weir", shadowOf(open(new Intent().putExtra("eq_name_text", "weir"))).getLastLoadedUrl());
        }
    }
}
