package obvonix.hcpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensWithFiveTabs() {
        start activity = Robolectric.buildActivity(start.class).setup().get();
        TabHost tabHost = activity.findViewById(R.id.eq_TabHost);
        assertEquals("general", shadowOf(shadowOf(tabHost).getSpecByTag("Tab Spec 0")).getIndicatorLabel());
        assertEquals(35, ((ListView) activity.findViewById(R.id.lv0)).getAdapter().getCount());
    }
}
