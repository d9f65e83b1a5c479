/*
 * Tests the texture details screen, which is built from a Texture passed as the
 * "INTENT_EXTRA_TEXTURE" extra, mostly using textures synced from the test server. open records
 * the shown texture in the texture field, and assertPack reads it back to locate the expected pack
 * bytes under the class-path folder textureserver/. subscriber sets the subscription flag,
 * optionally grants storage, registers a browser and opens the first catalogue texture; tests that
 * pass false rely on replay to grant and deny permissions themselves. Progress, success and error
 * dialogs, along with chooser targets, are read from Robolectric shadows after waiting for the
 * asynchronous download work.
 */
package com.dravedex.kilowenostex.ui.activity.texture;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.weapons.texture.pack.mod.addon.guns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.texture.AppTestSupport;
import app.texture.billing.NetworkState;
import app.texture.model.Texture;
import app.texture.core.util.Utils;
import textureserver.TextureServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextureActivityTest extends AppTestSupport {

    /**
     * Listed in the order install, download, share. The loops that use it expect all three buttons
     * to behave alike for non-subscribers and on failed downloads.
     */
    private static final int[] BUTTONS = {R.id.activity_texture_btn_install,
            R.id.activity_texture_btn_download, R.id.activity_texture_btn_share};

    /**
     * Set only by open. assertPack and the title checks read it, so it always refers to the most
     * recently opened texture.
     */
    private Texture texture;

    private TextureActivity open(Texture shown) {
        texture = shown;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextureActivity.class)
                .putExtra("INTENT_EXTRA_TEXTURE", shown);
        return Robolectric.buildActivity(TextureActivity.class, intent).setup().get();
    }

    /**
     * The flag is set and permissions are granted before open, so the activity is built as a
     * subscriber that already holds storage access when granted is true.
     */
    private TextureActivity subscriber(boolean granted) throws Exception {
        NetworkState.subscribed = true;
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE);
        }
        addBrowser();
        return open(syncCatalogue().get(0));
    }

    /**
     * Registers an invented activity so the shadow package manager reports a handler for exactly
     * this intent. In the download test this changes which target the chooser wraps.
     */
    private static void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private void assertPack(File file) throws Exception {
        String name = "/textureserver/" + texture.resource.substring(server.baseUrl().length());
        assertArrayEquals(TextureServer.class.getResourceAsStream(name).readAllBytes(), Files.readAllBytes(file.toPath()));
    }

    /**
     * The argument must be the progress dialog captured right after the click. The wait ends only
     * when that dialog is hidden and some other dialog has become the latest one, which is then
     * returned as the result dialog.
     */
    private static Dialog waitForDialogAfter(Dialog progress) {
        assertNotNull(progress.findViewById(R.id.circle_progress));
        waitFor(() -> !progress.isShowing() && ShadowDialog.getLatestDialog() != progress);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent chosen(TextureActivity activity) {
        // The chooser is started from background work. Peeking does not consume it, so nextStarted
        // still returns it afterwards.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the wrapped target intent, not the chooser itself.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Job 5: title, collapsed description, pager and indicator, ten stored suggestions; one opens its own details. */
    @Test
    public void detailsShowTheTextureAndOpenASuggestion() {
        Set<String> stored = new HashSet<>();
        List<Texture> catalogue = syncCatalogue();
        catalogue.forEach(t -> stored.add(t.name));
        TextureActivity a = open(catalogue.get(0));
        // The title view is expected to hold the name with one leading space.
        assertEquals(" " + texture.name, a.titleView.getText().toString());
        assertNotNull(findText(a.getWindow().getDecorView(), texture.description));
        // The description text exists in the view tree (found above), yet its scroll view starts
        // GONE, which is what collapsed means here.
        assertEquals(View.GONE, a.scrollView.getVisibility());
        assertEquals(texture.preview.size(), a.viewPager.getAdapter().getCount());
        assertEquals(texture.preview.size(), a.indicator.getChildCount());
        waitFor(() -> a.suggestionRecycler.getChildCount() == 10);
        assertEquals(View.GONE, a.suggestionProgress.getVisibility());
        Set<String> shown = new HashSet<>();
        a.items.forEach(item -> shown.add(((Texture) item).name));
        // Collecting names into a set means ten distinct names, so no texture is suggested twice.
        assertEquals(10, shown.size());
        assertTrue(stored.containsAll(shown));

        // Item 3 and recycler child 3 are taken as the same texture, which holds because the list
        // has not been scrolled.
        Texture picked = (Texture) a.items.get(3);
        a.suggestionRecycler.getChildAt(3).findViewById(R.id.texture_suggestion_card_view).performClick();
        assertTrue(a.isFinishing());
        // Reopening through open also moves the texture field to the picked texture.
        TextureActivity next = open(shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra("INTENT_EXTRA_TEXTURE"));
        assertEquals(" " + picked.name, next.titleView.getText().toString());
    }

    /** Job 5 rule: with ten or fewer textures stored, each one is suggested. */
    @Test
    public void fewStoredTexturesAreAllSuggested() {
        List<Texture> stored = new ArrayList<>();
        // Only the first fetched texture is saved. The database is read back inside the save
        // callback, so stored fills in asynchronously and the wait below covers it.
        app().fetchTextures(response -> app().saveTextures(response.textures.subList(0, 1),
                () -> stored.addAll(app().database.textureDao().getAll())));
        waitFor(() -> !stored.isEmpty());
        TextureActivity a = open(stored.get(0));
        // With one texture stored, exactly one suggestion is expected, so the shown texture is
        // suggested to itself.
        waitFor(() -> a.items.size() == 1);
    }

    /** Job 12 rule: back with no interstitial requested yet (the subscription lapsed meanwhile) still leaves. */
    @Test
    public void backWithNoInterstitialRequestedLeaves() {
        NetworkState.subscribed = true;
        TextureActivity a = open(syncCatalogue().get(0));
        // The flag flips after the screen was built as a subscriber, so no interstitial was
        // requested when back is pressed.
        NetworkState.subscribed = false;
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Job 5 rule: the indicator's selected dot follows the page, by swipe and by setCurrentItem. */
    @Test
    public void indicatorFollowsThePage() {
        TextureActivity a = open(syncCatalogue().get(0));
        ViewPager pager = a.viewPager;
        assertTrue(a.indicator.getChildAt(0).isSelected());
        // The swipe runs from 90% of the width to a third of that, 30%, within 40 ms. On a
        // 1000-pixel pager, for example, it goes from 900 to 300, a 600-pixel fling to the left
        // that moves to page 1.
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x / 3, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x / 3, y, 0));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.indicator.getChildAt(1).isSelected());
        assertFalse(a.indicator.getChildAt(0).isSelected());
        // A programmatic page change must move the selected dot as well, not only a touch swipe.
        pager.setCurrentItem(0);
        assertTrue(a.indicator.getChildAt(0).isSelected());
        assertFalse(a.indicator.getChildAt(1).isSelected());
    }

    /** Job 5 rule: the info button expands the description and a second tap collapses it. */
    @Test
    public void infoButtonExpandsAndCollapsesTheDescription() {
        TextureActivity a = open(syncCatalogue().get(0));
        a.infoButton.performClick();
        // Advancing the main looper by one second lets the expand animation run; the check assumes
        // it finishes within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        // The expanded height must be more than one pixel, not just visible at a collapsed size.
        assertTrue(a.scrollView.getLayoutParams().height > 1);
        a.infoButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.scrollView.getVisibility());
    }

    /** Jobs 6-8: without a subscription install, download and share each open the billing screen. */
    @Test
    public void nonSubscriberButtonsOpenBilling() {
        TextureActivity a = open(syncCatalogue().get(0));
        for (int id : BUTTONS) {
            a.findViewById(id).performClick();
            Intent next = nextStarted(a);
            assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
            // The default is true, so the extra must be present and false. The splash screen
            // instead sends true for the same key.
            assertFalse(next.getBooleanExtra("com.jworld.ib.minecraftexture.activity.billing.startForResult.from", true));
        }
        // No storage permission may be requested for a non-subscriber.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    /** Job 6: a subscriber's install shows the progress dialog, then opens the pack as application/mcpack. */
    @Test
    public void subscriberInstallOpensThePack() throws Exception {
        TextureActivity a = subscriber(true);
        a.findViewById(R.id.activity_texture_btn_install).performClick();
        // The progress dialog must already be showing when performClick returns, before the
        // download completes.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.circle_progress));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/mcpack", view.getType());
        // By the time the view intent is started, the progress dialog has been dismissed.
        assertFalse(a.loadingDialog.isShowing());
        // The view intent's data path is the local pack file, compared byte for byte with the
        // served pack.
        assertPack(new File(view.getData().getPath()));
    }

    /** Job 7: the pack is saved in Downloads/Minecraft Textures, the dialog shows the path and "View file" opens a chooser. */
    @Test
    public void subscriberDownloadSavesAndViewsTheFile() throws Exception {
        TextureActivity a = subscriber(true);
        a.findViewById(R.id.activity_texture_btn_download).performClick();
        // The latest dialog right after the click is the progress dialog that waitForDialogAfter
        // expects.
        Dialog done = waitForDialogAfter(ShadowDialog.getLatestDialog());
        File file = new File(((TextView) done.findViewById(R.id.dialog_success_downloaded_tv_path_file)).getText().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Minecraft Textures"), file.getParentFile());
        assertPack(file);

        View viewFile = done.findViewById(R.id.dialog_success_downloaded_btn_view_file);
        viewFile.performClick();
        // Tapping "View file" dismisses the success dialog.
        assertFalse(done.isShowing());
        // With no handler registered for the file intent, the chooser's target is a store link to
        // a file manager listing.
        assertEquals("market://details?id=com.estrongs.android.pop", chosen(a).getDataString());
        Uri uri = Uri.parse("content://com.ib.minecrafttexture.provider/downloads/Minecraft%20Textures/" + file.getName());
        handle(new Intent(Intent.ACTION_GET_CONTENT).setDataAndType(uri, "file/*"));
        viewFile.performClick();
        Intent pick = chosen(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Reading the picked URI through the content resolver must return the same bytes as the
        // saved file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), a.getContentResolver().openInputStream(pick.getData()).readAllBytes());
    }

    /** Job 8: share tells the media scanner and sends the file by the provider's URI with name and description. */
    @Test
    public void subscriberShareSendsTheFile() throws Exception {
        TextureActivity a = subscriber(true);
        a.findViewById(R.id.activity_texture_btn_share).performClick();
        Intent send = chosen(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(texture.name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(texture.description, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ib.minecrafttexture.provider", uri.getScheme() + "://" + uri.getAuthority());
        // findFirst().get() throws NoSuchElementException when no media scan broadcast was sent,
        // which fails the test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        File file = new File(scan.getData().getPath());
        assertPack(file);
        // The shared provider URI must stream the same bytes as the scanned file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), a.getContentResolver().openInputStream(uri).readAllBytes());
    }

    /** Jobs 6-8: a failed download closes the progress dialog and shows the error dialog, for each button. */
    @Test
    public void failedDownloadsShowTheErrorDialog() throws Exception {
        NetworkState.subscribed = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE);
        addBrowser();
        Texture broken = syncCatalogue().get(0);
        // The test server has no such file, so the request gets a 404 and all three buttons fail
        // at download time.
        broken.resource = server.baseUrl() + "packs/missing.mcpack";
        TextureActivity a = open(broken);
        for (int id : BUTTONS) {
            a.findViewById(id).performClick();
            // Each button's click shows a new progress dialog; the error dialog has to replace it.
            Dialog error = waitForDialogAfter(ShadowDialog.getLatestDialog());
            assertTrue(error.isShowing());
            assertNotNull(findText(error.getWindow().getDecorView(), "Download failed"));
        }
        // None of the three failures may start an activity.
        assertNull(nextStarted(a));
    }

    /** Jobs 6-8 rule: each button first asks for storage; only both grants replay its own action. */
    @Test
    public void grantedPermissionsReplayThePendingAction() throws Exception {
        TextureActivity a = subscriber(false);
        replay(a, R.id.activity_texture_btn_install);
        // The install intent is the next one started after replay.
        assertEquals("application/mcpack", nextStarted(a).getType());
        replay(a, R.id.activity_texture_btn_download);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_downloaded_tv_path_file));
        replay(a, R.id.activity_texture_btn_share);
        assertEquals(Intent.ACTION_SEND, chosen(a).getAction());
    }

    /**
     * Records the last permission request and clicks the button, which must produce a new request
     * for Utils.STORAGE. A mixed result must show no dialog. A full grant must show the progress
     * dialog, and the method waits until it closes. Results are delivered with request code 1.
     * Storage is denied again at the end, so the next button asks afresh.
     */
    private static void replay(TextureActivity a, int button) {
        Object asked = shadowOf(a).getLastRequestedPermission();
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(button).performClick();
        // assertNotSame compares object identity, so it catches a new request even when the same
        // permissions were asked last time.
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        assertArrayEquals(Utils.STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so this reports one grant and one
        // denial, which must leave the latest dialog unchanged.
        a.onRequestPermissionsResult(1, Utils.STORAGE, new int[]{0, -1});
        assertSame(before, ShadowDialog.getLatestDialog());
        // Storage is granted in the shadow first, so a check of the actual permission state agrees
        // with the all-granted result that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE);
        a.onRequestPermissionsResult(1, Utils.STORAGE, new int[]{0, 0});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.circle_progress));
        waitFor(() -> !progress.isShowing());
        // Denying again returns the app to the no-permission state, so the next replay call must
        // ask for storage once more.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Utils.STORAGE);
    }
}
