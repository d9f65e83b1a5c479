package com.dravedex.kilowenostex.ui.activity.info;

import com.dravedex.kilowenostex.ui.activity.settings.SettingsActivity;
import com.weapons.texture.pack.mod.addon.guns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.texture.AppTestSupport;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends AppTestSupport {

    /** Job 11: each settings entry opens info with its title and bundled text. */
    @Test
    public void entriesShowTheirTitleAndText() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] entries = {R.id.settings_btn_help, R.id.settings_btn_terms_of_use, R.id.settings_btn_privacy_policy};
        int[] titles = {R.string.name_help, R.string.name_terms_of_use, R.string.name_privacy_policy};
        int[] texts = {R.raw.help, R.raw.terms_of_use, R.raw.privacy_policy};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(entries[i]).performClick();
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class, nextStarted(settings)).setup().get();
            assertEquals(" " + info.getString(titles[i]), info.titleView.getText().toString());
            byte[] text = info.getResources().openRawResource(texts[i]).readAllBytes();
            assertEquals(new String(text, StandardCharsets.UTF_8), info.contentText.getText().toString());
        }
    }
}
