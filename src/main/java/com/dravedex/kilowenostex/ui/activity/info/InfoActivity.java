/*
 * Shows one of three bundled text documents under a matching toolbar title, chosen by an integer
 * from the launching intent that indexes two parallel arrays. onCreate passes the title string and
 * the raw resource id through the MessagePresenter's view, and showMessageId reads that raw file
 * into the text view.
 */
package com.dravedex.kilowenostex.ui.activity.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.dravedex.kilowenostex.util.TextViewOutline;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.message.MessagePresenter;
import app.texture.message.MessageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class InfoActivity extends AppCompatActivity implements MessageView {

    public MessagePresenter presenter;
    public TextViewOutline titleView;
    /**
     * Entries 0, 1 and 2 must line up with titleResIds; a model outside 0 to 2 throws when
     * onCreate indexes either array.
     */
    public int[] contentResIds = {
            R.raw.help,
            R.raw.terms_of_use,
            R.raw.privacy_policy
    };
    public int[] titleResIds = {
            R.string.name_help,
            R.string.name_terms_of_use,
            R.string.name_privacy_policy
    };
    public TextView contentText;

    /**
     * model is the shared index into contentResIds and titleResIds.
     */
    public static void start(Context context, int model) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("minecraftexture.intent.key.model.activity", model);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back, and returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMessage(String message) {
        titleView.setText(" " + message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.info_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = findViewById(R.id.info_toolbar_title);
        contentText = findViewById(R.id.activity_info_text);
        presenter = new MessagePresenter(this);
        // Without the extra, index 1 is shown.
        int modelId = getIntent().getIntExtra("minecraftexture.intent.key.model.activity", 1);
        MessageView view = presenter.view;
        view.showMessage(view.getContext().getString(titleResIds[modelId]));
        presenter.view.showMessageId(contentResIds[modelId]);
    }

    @Override
    public void onDestroy() {
        presenter.show();
        super.onDestroy();
    }

    @Override
    public void showMessageId(int id) {

        // Copies the raw resource through a 1024-byte buffer until read returns -1, then decodes
        // the bytes with the platform default charset; after an IOException whatever was read so
        // far is still shown.
        InputStream inputStream = getResources().openRawResource(id);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        contentText.setText(byteArrayOutputStream.toString());

    }

    @Override
    public Context getContext() {
        return this;
    }
}
