/*
 * Shows one voice room from a RoomInfo carried in the launching Intent. start packs the room as an
 * extra, and initView (run by BaseActivity.onCreate) reads it back. It then fills in the room
 * name, the creator image, the online count, and one numbered label per seat. The page holds no
 * other state, and initData does nothing.
 */
package com.mellaria.audioroom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellaria.R;
import com.mellaria.audioroom.model.RoomInfo;
import com.mellaria.base.BaseActivity;

/**
 * 语音房间：房间名、房主头像、在线人数和麦位
 */
public class AudienceActivity extends BaseActivity {

    /**
     * start and initView must both use this key, or the extra is not found.
     */
    private static final String EXTRA_ROOM_INFO = "roomInfo";

    RoomInfo roomInfo;

    /**
     * Use this rather than a bare Intent, because initView needs the room extra to be present.
     */
    public static void start(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra(EXTRA_ROOM_INFO, roomInfo);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_audience;
    }

    @Override
    public void initView() {
        // Without a roomInfo extra this is null and the next line throws, so every launch must
        // carry one.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra(EXTRA_ROOM_INFO);
        ((TextView) findViewById(R.id.tv_name)).setText(roomInfo.getName());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The creator string is handed to Glide as the image source.
        Glide.with(this).load(roomInfo.getCreator()).into((ImageView) findViewById(R.id.iv_creator));
        ((TextView) findViewById(R.id.tv_online)).setText(roomInfo.getOnlineUserCount() + "人在线");
        LinearLayout llSeats = findViewById(R.id.ll_seats);
        // Adds one TextView per seat, labelled 1号麦, 2号麦 and so on up to mai_num: 4 gives four
        // labels, and 0 or less gives none. Padding is in raw pixels, not dp.
        for (int i = 1; i <= roomInfo.getMai_num(); i++) {
            TextView seat = new TextView(this);
            seat.setText(i + "号麦");
            seat.setPadding(16, 16, 16, 16);
            llSeats.addView(seat);
        }
    }

    @Override
    public void initData() {

    }
}
