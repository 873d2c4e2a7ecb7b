// Stand-in for the live-video SDK's SimpleJumpActivity (com.easefun.polyv.livecloudclass), a live room host that is not served: a plain screen that returns.
package com.easefun.polyv.livecloudclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The live room: keeps what it was opened with and shows nothing; the back key returns to the caller. */
public class SimpleJumpActivity extends Activity {
    public static Intent createIntent(Context context, String type, String appId, String appSecret, String userId,
                                      String channelId, String vid, String viewerId, String viewerName,
                                      String viewerAvatar, boolean showViewerCount) {
        return new Intent(context, SimpleJumpActivity.class)
                .putExtra("type", type).putExtra("channelId", channelId).putExtra("vid", vid)
                .putExtra("viewerId", viewerId).putExtra("viewerName", viewerName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("channelId"));
    }
}
