/*
 * Shows the home screen: a banner carousel, a horizontal room list, two grids, a list polled every
 * five seconds, and tiles that open web pages. Views are bound in onCreateView. initView sets up
 * pull-to-refresh, loads the home data through onRefresh and starts the polling timer. gethome
 * fills the banner, rooms and grids from one response, while getradios refills the list using the
 * shared type and first fields, which both the timer thread and the tab clicks write.
 * onDestroyView unbinds the views and stops the timer and any pending refresh, and the response
 * callbacks check a bound field for null before touching the UI.
 */
package com.mellaria.ui.framement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.avchatkit.common.widgets.SwipeRefreshLayoutCompat;
import com.mellaria.R;
import com.mellaria.audioroom.AudienceActivity;
import com.mellaria.audioroom.model.RoomInfo;
import com.mellaria.base.BaseFragment;
import com.mellaria.bean.bannerbean;
import com.mellaria.bean.homebean;
import com.mellaria.bean.labelsbean;
import com.mellaria.bean.radiosbean;
import com.mellaria.bean.releasebean;
import com.mellaria.bean.roomsbean;
import com.mellaria.bean.usersbean;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;
import com.mellaria.tool.ListBaseAdapter;
import com.mellaria.tool.SuperViewHolder;
import com.mellaria.ui.activity.HomeAdtaer;
import com.mellaria.ui.activity.Homeadapter;
import com.mellaria.ui.activity.HometucaoAdtaer;
import com.mellaria.ui.activity.login.HtmlActivity;
import com.mellaria.ui.activity.login.LoginActivity;
import com.mellaria.util.AppUtil;
import com.mellaria.util.Ipd_Gridview;
import com.mellaria.util.RoundAngleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Registered as the swipe listener in initView, so a pull-down gesture on swipeRefresh calls
 * onRefresh, the same path used for the first load.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.llousuo)
    LinearLayout llousuo;//搜索
    @InjectView(R.id.im_kefu)
    ImageView imKefu;
    @InjectView(R.id.gvbotton)
    Ipd_Gridview gvbotton;
    @InjectView(R.id.rl_listiv3)
    RelativeLayout rlListiv3;
    @InjectView(R.id.zouxiuim1)
    ImageView zouxiuim1;
    @InjectView(R.id.llzouxou1)
    FrameLayout llzouxou1;
    @InjectView(R.id.zouxiuim2)
    ImageView zouxiuim2;
    @InjectView(R.id.llzouxou2)
    FrameLayout llzouxou2;
    @InjectView(R.id.llzouxou3)
    LinearLayout llzouxou3;
    @InjectView(R.id.xuanz_tuangou)
    RelativeLayout xuanzTuangou;
    @InjectView(R.id.recyclerviewtuangou)
    LuRecyclerView recyclerviewtuangou;
    @InjectView(R.id.gvbotton2)
    Ipd_Gridview gvbotton2;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.zouxiuim3)
    ImageView zouxiuim3;
    @InjectView(R.id.zouxiuim4)
    ImageView zouxiuim4;
    @InjectView(R.id.zouxiuim5)
    ImageView zouxiuim5;
    @InjectView(R.id.lltuc1)
    LinearLayout lltuc1;
    @InjectView(R.id.lltuc2)
    LinearLayout lltuc2;
    @InjectView(R.id.lc_tucao)
    ListView lcTucao;
    @InjectView(R.id.tv_tucbtm1)
    TextView tvTucbtm1;
    @InjectView(R.id.tv_tucbtm2)
    TextView tvTucbtm2;
    @InjectView(R.id.iv_more_room)
    ImageView iv_more_room;
    /**
     * Last list returned by getradios; it is replaced wholesale, never appended to, on each
     * successful poll.
     */
    private List<releasebean> list;
    /**
     * banner, labels, rooms and users are replaced together on each successful gethome response.
     * The grid click listeners read labels and users at click time, so a tapped position indexes
     * the latest response.
     */
    public List<bannerbean> banner;
    public List<labelsbean> labels;
    RecycleitenAdapter recycleitenAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewitenAdapter = null;
    public List<roomsbean> rooms;
    public List<usersbean> users;
    homebean homeinfo;
    /**
     * Opened in initView. Click handlers read APPUSER_ID and token from it, and a non-empty
     * APPUSER_ID is treated as logged in.
     */
    private SharedPreferences sp;
    //定时器线程和点击都会改，用 volatile
    private volatile String type="1";
    /**
     * In the shown code type is "1" or "2", chosen by the two tab clicks and sent with each list
     * request. first is set to "1" by every timer tick and every tab click before the request is
     * made.
     */
    private volatile String first="0";

    @Override
    protected int intiLayout() {
        // Layout id given to BaseFragment; every id bound by the injector must exist in it, or
        // binding fails.
        return R.layout.framen_home;
    }

    @Override
    protected void initView() {
        // The same preferences file is read by all the login checks in this class; MODE_PRIVATE
        // keeps it to this app.
        sp=getActivity().getSharedPreferences("xinliUserInfo",Context.MODE_PRIVATE);

        if (swipeRefresh != null) {
            // The spinner travels from 0 to 48 dp below the top; dip2px converts the 48 dp to
            // pixels for the current screen density.
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefresh.setOnRefreshListener(this);
        }

        // Fires on every scroll of the page. Refresh is enabled only at scrollY 0, so a downward
        // drag partway down the page, for example at scrollY 120, scrolls the page instead of
        // starting a refresh.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefresh.setEnabled(scrollView.getScrollY() == 0);
            }
        });
        // First load: this shows the spinner and, one second later, requests the home data.
        onRefresh();
        // lcTucao sits inside scrollView. On ACTION_DOWN the scroll view is asked not to
        // intercept, so the drag scrolls the list rather than the page, and ACTION_CANCEL hands
        // interception back. Returning false leaves the event to the list's own handling.
        lcTucao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

//发送一个定时器做轮播一样拉去获取数据
         timer= new Timer();
        // Runs on the timer's background thread at once and then every 5000 ms, for example at 0,
        // 5 and 10 seconds. Each tick sets first to "1" and issues a new getradios request. The
        // timer is cancelled in onDestroyView and onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                first="1";
                getradios();

            }
        }, 0, 5000);

    }

    @Override
    protected void initData() {
}
    /**
     * Loads the home data with is_pc "0". The TreeMap keeps keys sorted, and the map passes
     * through GlobalParams.encrypt before it is sent. On a "200" code every section is rebuilt
     * from scratch. Any other code shows the server's message, and a network error is only
     * printed.
     */
    private void gethome() {
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("is_pc", "0");
        GlobalParams.encrypt(mapchild);
        new RxHttp<BaseResult<homebean>>()
                .send(ApiManager.getService().gethome(mapchild), new Response<BaseResult<homebean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<homebean> result) {
                        super.onNext(result);
                        //页面已销毁
                        if (convenientBanner == null) {
                            return;
                        }
                        // code is compared by its string form, so only the exact text "200" counts
                        // as success.
                        if (result.code.toString().equals("200")) {
                            homeinfo=result.data;
                            banner = result.data.banner;
                            rooms = result.data.rooms;
                            users = result.data.users;
                            labels = result.data.labels;

                            setBanner(banner);
                            // The carousel then turns pages automatically every 3000 ms.
                            convenientBanner.startTurning(3000);

                            // A new adapter pair is built on each success, so a refresh replaces
                            // the room list rather than adding to it. The view holds the
                            // LuRecyclerViewAdapter, which wraps RecycleitenAdapter.
                            recyclerviewtuangou.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            recycleitenAdapter = new RecycleitenAdapter(getActivity());
                            mLuRecyclerViewitenAdapter = new LuRecyclerViewAdapter(recycleitenAdapter);
                            recyclerviewtuangou.setAdapter(mLuRecyclerViewitenAdapter);
                            recycleitenAdapter.addAll(rooms);
                            recyclerviewtuangou.refreshComplete(10);
                            mLuRecyclerViewitenAdapter.notifyDataSetChanged();
                            // Item clicks on the wrapper do nothing; room taps are handled by the
                            // ll_content listener set in onBindItemHolder.
                            mLuRecyclerViewitenAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            // users feeds the second grid. A tap opens a detail page in
                            // HtmlActivity whose URL carries the tapped user's id. When logged in
                            // it adds isUserLogin 1, the token and the user id; otherwise it adds
                            // isUserLogin 0 alone.
                            HomeAdtaer homeAdtaer = new HomeAdtaer(getActivity(), users);
                            gvbotton2.setAdapter(homeAdtaer);
                            gvbotton2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                                    intent.putExtra("name", "咨询师详情");
                                    // A missing APPUSER_ID yields the default empty string and
                                    // takes the logged-out branch, so no token goes into the URL.
                                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                        //已登陆
                                        intent.putExtra("url", "https://portal.example/html/teacherInfo.html?id=" + users.get(position).getId() + "&isUserLogin=" + 1 + "&userToken=" + sp.getString("token", "")+"&userId=" + sp.getString("APPUSER_ID", ""));
                                    } else {
                                        //未登陆
                                        intent.putExtra("url", "https://portal.example/html/teacherInfo.html?id=" + users.get(position).getId() + "&isUserLogin=" + 0);
                                    }
                                    startActivity(intent);
                                }
                            });

                            // labels feeds the first grid. A tap builds the same logged-in or
                            // logged-out URL as above, but for a different page and keyed by the
                            // label's id.
                            Homeadapter homeadapter = new Homeadapter(getActivity(), labels);
                            gvbotton.setAdapter(homeadapter);
                            gvbotton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                                    intent.putExtra("name", "倾诉师");
                                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                        //已登陆
                                        intent.putExtra("url", "https://portal.example/html/teacher.html?id=" + labels.get(position).getId() + "&isUserLogin=" + 1 + "&userToken=" + sp.getString("token", "")+"&userId=" + sp.getString("APPUSER_ID", ""));
                                    } else {
                                        //未登陆
                                        intent.putExtra("url", "https://portal.example/html/teacher.html?id=" + labels.get(position).getId() + "&isUserLogin=" + 0);
                                    }
                                    startActivity(intent);
                                }
                            });

                        } else {
                            toastLong(result.message);
                        }
                    }

                    // Only logs the failure after the base handling; the views keep whatever the
                    // last successful response showed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }
    /**
     * Requests the list for the current type and first values. It is called by the timer every 5 s
     * and immediately by each tab click. Because both can call it, two requests may be in flight
     * at once, and whichever response arrives last sets the adapter.
     */
    private void getradios() {
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("first", first);
        mapchild.put("type", type);
        mapchild.put("is_pc", "0");
        GlobalParams.encrypt(mapchild);
        new RxHttp<BaseResult<radiosbean>>()
                .send(ApiManager.getService().radios(mapchild), new Response<BaseResult<radiosbean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<radiosbean> result) {
                        super.onNext(result);
                        //页面已销毁
                        if (lcTucao == null) {
                            return;
                        }
                        if (result.code.toString().equals("200")) {
                            // Each success swaps in a new HometucaoAdtaer, so the ListView redraws
                            // the returned list in full.
                            list=result.data.getList();
                            HometucaoAdtaer hometucaoAdtaer = new HometucaoAdtaer(getActivity(), list);
                            lcTucao.setAdapter(hometucaoAdtaer);

                        } else {
                            toastLong(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    //顶部轮播图初始化
    private void setBanner(final List<bannerbean> banner) {
        int width = ScreenUtils.getScreenWidth(getActivity());
        // Pages come from the banner list through NetworkImageHolderView, and the two indicator
        // images mark unselected and selected pages, centred. A tap opens jump_url in HtmlActivity
        // only when is_jump is the exact string "true"; for "false" or any other text the tap is
        // ignored.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, banner)
                .setPageIndicator(new int[]{R.mipmap.icon_banner_unselected, R.mipmap.icon_banner_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (banner.get(position).getIs_jump().equals("true")) {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("name", "详情");
                            intent.putExtra("url", banner.get(position).getJump_url());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 轮播图中的网络图片
     */
    private class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<bannerbean> {
        /**
         * Created once per holder in createView, then refilled by UpdateUI for whichever page the
         * holder is showing.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, bannerbean data) {

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads the banner image URL into the holder's view, caching both the source and the
            // transformed image on disk.
            Glide.with(getActivity()).load(data.getImage()).apply(options).into(imageView);
        }
    }
    /**
     * Adapter for the horizontal room list. gethome fills it with addAll, and each bound item
     * shows a room and opens it on tap.
     */
    public class RecycleitenAdapter extends ListBaseAdapter<roomsbean> {
        private List<roomsbean> roomList;
        private Context context;

        public RecycleitenAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_home_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Re-read on each bind so that position indexes the adapter's current data; the click
            // listener below reads the same list when tapped.
            roomList = getDataList();
            RoundAngleImageView userphoto = holder.getView(R.id.userphoto);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_name2 = holder.getView(R.id.tv_name2);
            TextView tv_namenum = holder.getView(R.id.tv_namenum);
            LinearLayout llbg = holder.getView(R.id.llbg);
            LinearLayout ll_content = holder.getView(R.id.ll_content);
            TextView tv_price = holder.getView(R.id.tv_price);

            // Backgrounds cycle with position mod 3, so positions 0 to 5 get tmbbbd, tmbbbd2,
            // tmbbbd, tmbbbd, tmbbbd2, tmbbbd.
            if (position % 3 == 0) {
                llbg.setBackgroundResource(R.mipmap.tmbbbd);
            } else if (position % 3 == 1) {
                llbg.setBackgroundResource(R.mipmap.tmbbbd2);

            } else if (position % 3 == 2) {
                llbg.setBackgroundResource(R.mipmap.tmbbbd);

            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(roomList.get(position).getCover()).apply(options).into(userphoto);
            tv_name.setText(roomList.get(position).getName());
            // Only the first comma-separated part is shown, so "a,b" shows "a". An empty string
            // still splits into one empty element. Text made only of commas gives an empty array
            // and leaves tv_name2 unchanged.
            String[] str = roomList.get(position).getChem().split(",");
            if (str.length > 0) {
                tv_name2.setText(str[0]);
            }
            // Shows the viewer count followed by a fixed label.
            tv_namenum.setText(roomList.get(position).getUses() + "人在观看");
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in tap builds a RoomInfo from the tapped room and starts
                    // AudienceActivity; uses must parse as a decimal integer, or parseInt throws
                    // NumberFormatException. A logged-out tap goes to LoginActivity instead.
                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                        //房间详情
                        RoomInfo roomInfo=new RoomInfo();
                        roomInfo.setName(roomList.get(position).getRoom_name());
                        roomInfo.setRoomId(roomList.get(position).getId());
                        roomInfo.setOnlineUserCount(Integer.parseInt(roomList.get(position).getUses()));
                        roomInfo.setCreator(roomList.get(position).getCover());
                        roomInfo.setMai_num(roomList.get(position).getMai_num());
                         AudienceActivity.start(getActivity(), roomInfo);
                    } else {
                        //去登录页
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                }
            });
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject runs this class's injector against the root view; the bound fields
        // stay null until it returns.
        View rootView= super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // reset nulls every bound field, so the response callbacks return early instead of
        // touching released views.
        super.onDestroyView();
        ButterKnife.reset(this);
        //页面销毁时取消定时器和还没执行的刷新，initView 时重新开始
        if (timer != null) {
            timer.cancel();
        }
        // Drops a gethome still waiting out its one-second delay, so no request is started for a
        // destroyed view.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created in initView and cancelled in onDestroyView and onDestroy. A cancelled Timer cannot
     * schedule again, so each initView call makes a new one.
     */
    private Timer timer;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the delayed refresh runs there.
     */
    private Handler refreshHandler = new Handler();
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gethome();
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 1000);
    }

    /**
     * TimerTask that nudges a ListView by 5 pixels on each run. run posts a message so that the
     * scroll happens on the Handler's thread rather than the timer thread. The Handler binds to
     * the thread that constructs the task.
     */
    public class TimeTaskScroll extends TimerTask {
        private ListView listView;
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                listView.smoothScrollBy(5, 0);
            }
        };

        public TimeTaskScroll( Context context,ListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
    }

    /**
     * Single click handler for the ten ids bound in the injector, told apart by view id. Search,
     * the five tiles and the more-room icon open pages in HtmlActivity. The two tabs broadcast the
     * HOME action and reload the list, and the service icon opens the call dialog.
     */
    @OnClick({R.id.llousuo, R.id.lltuc2, R.id.lltuc1, R.id.im_kefu, R.id.iv_more_room,R.id.zouxiuim1, R.id.zouxiuim2, R.id.zouxiuim3, R.id.zouxiuim4, R.id.zouxiuim5})
    public void onViewClicked(View view) {
        // Ids without a case fall through the switch and start nothing.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.llousuo:
                //搜索
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "搜索");
                intent.putExtra("url", "https://portal.example/html/search.html");
                startActivity(intent);

                break;
            case R.id.lltuc1:
                //热点
                 intent = new Intent("HOME");
                // The broadcast flag matches the type this tab sets: "1" here and "2" for lltuc2.
                intent.putExtra("flag", "1");
                getActivity().sendBroadcast(intent);
                //从新刷新数据
                tvTucbtm1.setBackgroundResource(R.mipmap.ectangle8);
                tvTucbtm2.setBackgroundResource(R.mipmap.ectangle2);
                // The selected tab's text turns 0xff3384bd and the other tab's turns 0xfffd704c;
                // lltuc2 swaps the two colours and uses a different pair of backgrounds.
                tvTucbtm1.setTextColor(0xff3384bd);
                tvTucbtm2.setTextColor(0xfffd704c);
                // Setting type before calling getradios makes this request, and every later timer
                // tick, ask for this tab's list, without waiting up to 5 seconds for the next
                // tick.
                type="1";
                first="1";
                getradios();
                break;
            case R.id.lltuc2:
                //最新
                 intent = new Intent("HOME");
                intent.putExtra("flag", "2");
                getActivity().sendBroadcast(intent);
                //从新刷新数据
                tvTucbtm1.setBackgroundResource(R.mipmap.ectangle811);
                tvTucbtm2.setBackgroundResource(R.mipmap.ectangle822);
                tvTucbtm1.setTextColor(0xfffd704c);
                tvTucbtm2.setTextColor(0xff3384bd);
                type="2";
                first="1";
                getradios();

                break;

            case R.id.im_kefu:
                //客服
                showCallDialog();
                break;
            // Opens the same page as zouxiuim1.
            case R.id.iv_more_room:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "团队疗法");
                intent.putExtra("url", "https://portal.example/html/teamTreat.html");
                startActivity(intent);

                break;
            case R.id.zouxiuim1:
                //团队疗法
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "团队疗法");
                intent.putExtra("url", "https://portal.example/html/teamTreat.html");
                startActivity(intent);
                break;
            case R.id.zouxiuim2:
                //情感陪护
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "情感陪护");
                intent.putExtra("url", "https://portal.example/html/teacher.html");
                startActivity(intent);
                break;
            case R.id.zouxiuim3:
                //解压放松
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "解压放松");
                intent.putExtra("url", "https://portal.example/html/relax.html");
                startActivity(intent);
                break;
            case R.id.zouxiuim4:
                //心理评测
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "心理评测");
                intent.putExtra("url", "https://portal.example/html/evaluation.html");
                startActivity(intent);
                break;
            case R.id.zouxiuim5:
                //培训和学习
                 intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name", "培训和学习");
                intent.putExtra("url", "https://portal.example/html/class.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows layout_call in a dialog that closes when touched outside. commit closes the dialog and
     * opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
     */
    public void showCallDialog() {
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_call, null);
        TextView commit = view.findViewById(R.id.commit);
        dl.setCanceledOnTouchOutside(true);
        dl.setContentView(view);
        dl.show();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-000-0000");
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the timer again; calling cancel on a Timer that is already cancelled has no
        // effect.
        super.onDestroy();
        //取消掉定时器
        if (timer != null) {
            timer.cancel();
        }
    }
}
