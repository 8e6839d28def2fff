/*
 * Lists the tracks of one audio bundle, looked up in SharedAudioData by the "CONTENT_ID" intent
 * extra. The list is rebuilt in every onResume so that recently-played info stays current. Tapping
 * the track that is already playing brings the existing player activity forward without a new
 * command. Tapping any other track starts a new player over the whole list and records the bundle
 * and track as recently played. initViews runs in onCreate, before loadBundle in onResume uses its
 * views.
 */
package com.ixrino.basemediaapp.activities.audios;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.audios.AudioBundleListAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;
import com.ixrino.basemediaapp.player.AppPlayerFactory;
import com.ixrino.basemediaapp.player.AppPlayerUtility;

import java.util.List;

public class AudioBundleActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public TextView titleView;
    public ListView bundleListView;

    public AppCommonData appCommonData;
    public List<AppCommonData> mediaData;

    public final void loadBundle() {
        String audioBundleSKU = getIntent().getExtras().getString("CONTENT_ID");
        appCommonData = SharedAudioData.getInstance().getSpecificAudioBundle(
                audioBundleSKU);
        // When no bundle matches the SKU, the title and list are left as they were.
        if (appCommonData != null) {
            titleView.setText(appCommonData.getTitle());
            getSupportActionBar().setTitle(appCommonData.getTitle());
            mediaData = appCommonData
                    .getMediaDataWithRecentlyPlayedInfo(this);
            AudioBundleListAdapter audioBundleListAdapter = new AudioBundleListAdapter(
                    mediaData);
            bundleListView.setAdapter(audioBundleListAdapter);
        }
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.ui_audio_bundle_text_view_title);
        bundleListView = (ListView) findViewById(R.id.ui_audio_bundle_list_view);
        bundleListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the layout is inflated.
        setTheme(R.style.Theme_MyTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_audio_bundle);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (mediaData.get(position).isCurrentlyAudioPlaying(this)) {
            Intent intent = new Intent(this, AppAudioPlayerActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing player instance in the task, clearing
            // activities above it, rather than stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The action is sent as an enum ordinal, so the receiver must map the int back using
            // the same enum order.
            intent.putExtra("action",
                    AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal());

            startActivity(intent);
        } else {
            // The player gets the whole bundle list plus the tapped index, not just the one track.
            AppPlayerFactory.startLTDAudioPlayer(mediaData, this, position);
            appCommonData.updateRecentlyPlayedContentInfo(
                    getApplicationContext(), "audio");
            appCommonData.updateRecentlyPlayedContentBundleInfo(
                    getApplicationContext(), mediaData.get(position).getSku(),
                    "audio");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means that returning from the player shows updated recently-played info.
        loadBundle();
    }
}
