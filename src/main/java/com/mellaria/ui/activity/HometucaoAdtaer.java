/*
 * Turns a list of releasebean items into rows of tucao_layout, alternating two layouts by position
 * parity: even rows show the rl1 block and odd rows the rl2 block. Each bind fills the type text
 * and avatar, then starts an asynchronous MediaPlayer that only reads the clip's length into the
 * row's time text. Tapping a row's play icon plays its resource through the single shared
 * mMediaPlayer, after releasing whatever an earlier tap had started. On completion, stopPlaying
 * releases that player and sets the field back to null. onPlay, pausePlaying, resumePlaying and
 * startPlaying act on that same field, and formatTurnSecond converts an h:m:s string to seconds.
 */
package com.mellaria.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellaria.R;
import com.mellaria.bean.releasebean;
import com.mellaria.util.RoundAngleImageView;

import java.io.IOException;
import java.util.List;

public class HometucaoAdtaer extends BaseAdapter {
    /**
     * Kept as passed and read on every call, including from tap handlers long after the bind, so
     * it must be non-null.
     */
    public List<releasebean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean isPlaying = false;
    /**
     * The one player a tap or startPlaying created, shared by all rows; it is null before the
     * first tap and after stopPlaying.
     */
    private MediaPlayer mMediaPlayer = null;

    public HometucaoAdtaer(Context context, List<releasebean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read their data from list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items before them change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tucao_layout, null);
            viewHolder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips inflation and the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind reads the clip's length with a player of its own, kept by the row's holder and
        // released once prepared; mMediaPlayer is only the player a tap started.
        final MediaPlayer player = new MediaPlayer();
        viewHolder.player = player;

        // Parity picks the block: positions 0, 2, 4 use rl1 with rvTime and ylue, and positions 1,
        // 3 use rl2 with rvTime22 and ylue2. The other block is set to GONE because a recycled row
        // may come from the other parity.
        if (position % 2 == 0) {
            //显示发送人的圖片
            viewHolder.rl1.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.tvName.setText(list.get(position).getType());
            // Clears the length of the row's previous clip until this clip's player is prepared.
            viewHolder.rvTime.setText("");
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(list.get(position).getAvatar())  //加载图片
                    .apply(options).into(viewHolder.photo2);

            try {
                // An IOException here skips prepareAsync and the listener, so the time text stays
                // blank.
                player.setDataSource(list.get(position).getResource());
                player.prepareAsync();
                //准备完成后显示音频时长

                final ViewHolder holder = viewHolder;
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // getDuration is in milliseconds and the integer division drops the rest,
                        // e.g. 65400 ms shows as "65``". A row bound again since shows its new clip.
                        if (holder.player == mp) {
                            holder.rvTime.setText(mp.getDuration() / 1000 + "``");
                        }
                        // Released in both cases, since this player exists only to read the
                        // length.
                        mp.release();
                    }
                });

            } catch (IOException e) {
            }
            // Each tap releases the player an earlier tap started and builds a fresh one for this
            // row's resource. The position is captured when the row is bound.
            viewHolder.ylue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Releasing the earlier player first keeps at most one clip playing through
                    // this field, whichever row started it.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();

                    try {

                        mMediaPlayer.setDataSource(list.get(position).getResource());
                        // prepare() is synchronous, so the source is loaded before this line
                        // returns.
                        mMediaPlayer.prepare();

                        //第三步调用start()之前，我们还需要设置一个准备监听器，当媒体文件准备完成的时候会回调此方法
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });

                    } catch (IOException e) {
                    }
                    //第五步要调用stop（）方法来停止播放音频文件，此后一定要重新prepare()一下
                    //才能再次调用start()来播放。如果要调用pause()来暂停播放的音频，
                    //那么可以继续调用start()方法来恢复播放。当仅当播放的音频被暂停或者
                    //停止，或者从头开始播放，可以调用reset（）.


                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopPlaying();
                        }
                    });
                }
            });
        } else {
            // Odd positions mirror the even branch using the rl2 block's views.
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            //显示被发送人的圖片
            viewHolder.tvName.setText(list.get(position).getType());
            // Clears the previous clip's length, as in the even branch.
            viewHolder.rvTime22.setText("");
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(list.get(position).getAvatar())  //加载图片
                    .apply(options).into(viewHolder.photo2);

           try {
                player.setDataSource(list.get(position).getResource());
                player.prepareAsync();
                //准备完成后显示音频时长

               final ViewHolder holder = viewHolder;
               player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Same check as the even branch: only a row still holding this player
                        // shows its length.
                        if (holder.player == mp) {
                            holder.rvTime22.setText(mp.getDuration() / 1000 + "``");
                        }
                        mp.release();
                    }
                });

            } catch (IOException e) {
            }
            viewHolder.ylue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // As in the even branch, any earlier player is released so only the newest
                    // tap's clip remains.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();

                    try {

                        mMediaPlayer.setDataSource(list.get(position).getResource());
                        mMediaPlayer.prepare();

                        //第三步调用start()之前，我们还需要设置一个准备监听器，当媒体文件准备完成的时候会回调此方法
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });

                    } catch (IOException e) {
                    }
                    //第五步要调用stop（）方法来停止播放音频文件，此后一定要重新prepare()一下
                    //才能再次调用start()来播放。如果要调用pause()来暂停播放的音频，
                    //那么可以继续调用start()方法来恢复播放。当仅当播放的音频被暂停或者
                    //停止，或者从头开始播放，可以调用reset（）.


                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // Same as the even branch: finishing playback releases the shared player
                        // and clears the field.
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopPlaying();
                        }
                    });
                }
            });

        }

        return convertView;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the annotated fields are
     * filled by ButterKnife.inject.
     */
    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.photo)
        RoundAngleImageView photo;
        @InjectView(R.id.ylue)
        ImageView ylue;
        @InjectView(R.id.rv_time)
        TextView rvTime;
        @InjectView(R.id.rl_1)
        RelativeLayout rl1;
        @InjectView(R.id.tv_name1)
        TextView tvName1;
        @InjectView(R.id.ylue2)
        ImageView ylue2;
        @InjectView(R.id.rv_time22)
        TextView rvTime22;
        @InjectView(R.id.photo2)
        RoundAngleImageView photo2;
        @InjectView(R.id.rl_2)
        RelativeLayout rl2;
        // The player reading the length of the clip this row shows now.
        MediaPlayer player;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    //播放聲音
    private void onPlay(boolean isPlaying, String str) {
        // The isPlaying parameter hides the field of the same name. When it is false, a new player
        // is built if none is held, otherwise the held one resumes; when it is true, playback
        // pauses.
        if (!isPlaying) {
            if (mMediaPlayer == null) {
                startPlaying(str);
            } else {
                resumePlaying();
            }
        } else {
            pausePlaying();
        }
    }

    //暂停播放声音
    private void pausePlaying() {

        // Requires mMediaPlayer to be non-null, or this throws NullPointerException.
        mMediaPlayer.pause();
    }


    /***
     * 停止播放后进行相关的释放资源
     */
    private void stopPlaying() {
        // A released player cannot be used again, so the field is set to null; tap handlers and
        // onPlay test for null before reusing it.
        mMediaPlayer.stop();
        mMediaPlayer.reset(); //不能丢
        mMediaPlayer.release();
        mMediaPlayer = null;
    }


    //恢复播放
    private void resumePlaying() {
        // start() continues a paused player from where it stopped; it requires mMediaPlayer to be
        // non-null.
        mMediaPlayer.start();
    }

    //开始播放
    private void startPlaying(String str) {
        // Builds a player for str, prepares it synchronously and arranges for stopPlaying to run
        // on completion.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(str);
            mMediaPlayer.prepare();
            //第三步调用start()之前，我们还需要设置一个准备监听器，当媒体文件准备完成的时候会回调此方法
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts the field's player rather than mp; the two refer to the same object
                    // only while the field is unchanged.
                    mMediaPlayer.start();
                }
            });

        } catch (IOException e) {
        }
        //第五步要调用stop（）方法来停止播放音频文件，此后一定要重新prepare()一下
        //才能再次调用start()来播放。如果要调用pause()来暂停播放的音频，
        //那么可以继续调用start()方法来恢复播放。当仅当播放的音频被暂停或者
        //停止，或者从头开始播放，可以调用reset（）.


        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });

    }

    /**
     * Converts "hh:mm:ss" into seconds; for example, "01:02:03" gives 1*3600 + 2*60 + 3 = 3723.
     * The arithmetic is done in int before widening to long.
     */
    public long formatTurnSecond(String time) {
        int index1 = time.indexOf(":");
        // The second colon is searched for after the first; without two colons, an index is -1 and
        // substring throws.
        int index2 = time.indexOf(":", index1 + 1);
        int hh = Integer.parseInt(time.substring(0, index1));
        int mi = Integer.parseInt(time.substring(index1 + 1, index2));
        // Everything after the second colon must be a whole number, so "1:2:3:4" fails to parse
        // "3:4".
        int ss = Integer.parseInt(time.substring(index2 + 1));
        return hh * 60 * 60 + mi * 60 + ss;
    }
}
