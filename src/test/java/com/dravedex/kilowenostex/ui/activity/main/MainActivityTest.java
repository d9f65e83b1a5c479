package com.dravedex.kilowenostex.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.texture.TextureActivity;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.weapons.texture.pack.mod.addon.guns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.texture.AppTestSupport;
import app.texture.billing.NetworkState;
import app.texture.model.Texture;
import app.texture.core.util.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private static final String PURCHASED = "com.ib.minecrafttexture.ui.activity.main.billing.broadcast";

    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        if (app().database.textureDao().getAll().isEmpty()) {
            syncCatalogue();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.items.size() == 20);
        return main;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE);
    }

    private static void settle() {
        boolean[] done = {false};
        app().loadTextures(all -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private static final NativeAdDetails AD = new NativeAdDetails() {
        public String getTitle() { return "ad"; }
        public String getImageUrl() { return null; }
        public String getCategory() { return "ad"; }
        public void registerViewForInteraction(View view) { }
    };

    /** Job 3: the first page shows with the install card, and tapping a texture opens its details. */
    @Test
    public void browsesTexturesAndOpensOne() {
        MainActivity main = open();
        assertEquals(20, main.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, main.installCard.getVisibility());
        assertEquals(View.GONE, main.adsCard.getVisibility());
        Texture first = (Texture) main.items.get(0);

        main.recyclerView.getChildAt(0).findViewById(R.id.texture_card_view).performClick();
        Intent details = nextStarted(main);
        assertEquals(TextureActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.name, ((Texture) details.getParcelableExtra("INTENT_EXTRA_TEXTURE")).name);
    }

    /** Job 3 rules: an ad centred shows the ads card; the end loads the next page until all are shown. */
    @Test
    public void centredItemPicksTheCardAndTheEndLoadsPagesUntilAllAreShown() {
        MainActivity main = open();
        RecyclerView rv = main.recyclerView;
        main.items.add(1, AD);
        main.adapter.notifyDataSetChanged();
        rv.scrollBy(main.carouselManager.getOffsetForCurrentView(rv.getChildAt(1)), 0);
        assertEquals(View.GONE, main.installCard.getVisibility());
        assertEquals(View.VISIBLE, main.adsCard.getVisibility());
        main.items.remove(1);
        main.adapter.notifyDataSetChanged();

        rv.scrollBy(100000, 0);
        waitFor(() -> main.items.size() == 22);
        assertEquals(22, rv.getChildCount());
        assertEquals(View.VISIBLE, main.installCard.getVisibility());

        View shown = rv.getChildAt(0);
        rv.scrollBy(100000, 0);
        settle();
        assertEquals(22, main.items.size());
        assertSame(shown, rv.getChildAt(0));
    }

    /** Ad mix rule: one ad after every fourth texture, only while ads last. */
    @Test
    public void mixesOneAdAfterEveryFourthTextureWhileAdsLast() {
        assertEquals(Arrays.asList(1, 2, 3, 4, "a", 5, 6, 7, 8, "b", 9, 10, 11, 12),
                Utils.mixAds(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), Arrays.asList("a", "b")));
    }

    /** Job 4: a subscriber is asked for storage, then the pack downloads and opens as application/mcpack. */
    @Test
    public void subscriberInstallsTheCentredTexture() throws Exception {
        NetworkState.subscribed = true;
        addBrowser();
        MainActivity main = open();
        main.installCard.performClick();
        assertArrayEquals(Utils.STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertNull(main.downloadDialog);

        grantStorage();
        main.onRequestPermissionsResult(1, Utils.STORAGE, new int[]{0, 0});
        assertTrue(main.downloadDialog.isShowing());
        waitFor(() -> !main.downloadDialog.isShowing());
        assertEquals(100, main.progressView.getProgress());

        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/mcpack", open.getType());
        File pack = new File(open.getData().getPath());
        assertEquals(app().downloadDir, pack.getParentFile());
        assertTrue(pack.length() > 0);
    }

    /** Job 4 error paths: no app to open the pack shows a notice; a failed download the error dialog. */
    @Test
    public void installWithoutViewerOrWithFailedDownloadTellsTheUser() throws Exception {
        NetworkState.subscribed = true;
        grantStorage();
        MainActivity main = open();
        main.installCard.performClick();
        assertEquals("No app found to open this texture", ShadowToast.getTextOfLatestToast());
        assertNull(main.downloadDialog);

        addBrowser();
        ((Texture) main.items.get(0)).resource = server.baseUrl() + "packs/missing.mcpack";
        main.installCard.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != main.downloadDialog);
        assertFalse(main.downloadDialog.isShowing());
        View error = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(error, main.getString(R.string.download_failed)));
        assertNull(nextStarted(main));
    }

    /** Job 13 (and job 4 for a non-subscriber): the billing result or broadcast removes every ad. */
    @Test
    public void purchaseRemovesAdsAndShowsTheInstallCard() {
        for (int trigger = 0; trigger < 2; trigger++) {
            MainActivity main = open();
            main.installCard.performClick();
            ShadowActivity.IntentForResult billing = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(BillingActivity.class.getName(), billing.intent.getComponent().getClassName());
            assertEquals(304, billing.requestCode);

            main.items.add(0, AD);
            main.items.add(0, AD);
            main.adapter.notifyDataSetChanged();
            main.recyclerView.scrollBy(1, 0);
            assertEquals(View.GONE, main.installCard.getVisibility());
            assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());

            if (trigger == 0) {
                shadowOf(main).receiveResult(billing.intent, Activity.RESULT_OK, null);
            } else {
                main.sendBroadcast(new Intent(PURCHASED));
                waitFor(() -> true);
            }
            assertEquals(20, main.items.size());
            assertEquals(20, main.recyclerView.getChildCount());
            assertEquals(View.GONE, main.bannerContainer.getVisibility());
            assertEquals(View.GONE, main.adsCard.getVisibility());
            assertEquals(View.VISIBLE, main.installCard.getVisibility());
        }
    }

    /** Job 14: leaving the main screen deletes the temporary download folder. */
    @Test
    public void leavingDeletesTheDownloadFolder() throws Exception {
        NetworkState.subscribed = true;
        grantStorage();
        addBrowser();
        MainActivity main = open();
        main.installCard.performClick();
        waitFor(() -> main.downloadDialog != null && !main.downloadDialog.isShowing());
        File folder = app().downloadDir;
        assertTrue(folder.list().length > 0);
        controller.pause().stop().destroy();
        assertFalse(folder.exists());
    }
}
