package app.texture.ads2;

import android.content.Intent;
import android.os.Looper;

import com.dravedex.kilowenostex.ui.activity.texture.TextureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.texture.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListLoadTaskTest extends AppTestSupport {

    /** Job 12 rule: AdMob's no fill falls back to StartApp, whose failure still delivers the empty list once. */
    @Test
    public void bothNetworksFailingDeliverTheEmptyListOnce() {
        List<List<Object>> delivered = new ArrayList<>();
        new ListLoadTask(RuntimeEnvironment.getApplication(), delivered::add).loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).isEmpty());
    }

    /** Job 12 rule: leaving the details screen falls back to a StartApp interstitial and still finishes. */
    @Test
    public void leavingDetailsFallsBackToStartApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextureActivity.class)
                .putExtra("INTENT_EXTRA_TEXTURE", syncCatalogue().get(0));
        TextureActivity details = Robolectric.buildActivity(TextureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(details.startAppAd);
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }
}
