/*
 * Builds the member centre screen: a login/logout text button, three order shortcuts, and a row of
 * channel entries fetched by ChannelService. The fetch reports back through the ZalvidorListener
 * callbacks on this object. onDbComplete appends a profile channel and inflates one item view per
 * channel into `layoutChannel`. onNetWorkComplete fills `data` and appends the login and profile
 * channels. Login state lives in shared preferences under "member_id": logging out clears that
 * key, and AppMethod.isLogin is consulted to label the button. Each order shortcut opens
 * MemberOrderListActivity with a "type" of 0, 1 or 2, which selects the starting tab there.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberLoginActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberMainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberOrderListActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.MemberMainAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

public class NewMemberMain extends FunctionView<MemberMainActivity> implements ZalvidorListener, AdapterView.OnItemClickListener, OnClickListener {
    public static final String ZHUXIAO_OPERATE = "Zhuxiao";
    public static final String LOGIN_OPERATE = "Login";
    private static final long serialVersionUID = 53L;
    public static final int LOGIN_REQUEST_CODE = 43;
    private LinearLayout layoutChannel;
    private TextView tvLogin;
    private GridView gridView;
    private List<Channel> data = new ArrayList<Channel>();

    private MemberMainAdapter mainAdapter;
    /**
     * 是否登录过
     */
    protected boolean isLogin;
    private Long channelId;

    private AsyncImageLoader imgLoader;
    private TextView orderPayed, orderUseless, orderWait;


    public NewMemberMain(MemberMainActivity activity) {
        super(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.member_main_view, null);
        activity.setContentView(view);
        initCommenView();
        initView(view);
    }


    /**
     * Built locally rather than fetched. Its operate code LOGIN_OPERATE is what onItemClick checks
     * to turn a tap into a logout.
     */
    private Channel initLoginChannel() {
        Channel c = new Channel();
        c.setChannelCode("memberLogin");
        c.setOperateCode(LOGIN_OPERATE);
        c.setChannelType("1");
        c.setChannelName("会员登录");
        return c;
    }


    private Channel initInfoChannel() {
        Channel c = new Channel();
        c.setChannelCode("memberInfo");
        c.setOperateCode("MERMER_INFO");
        c.setChannelType("1");
        c.setChannelName("个人资料");
        return c;
    }


    @Override
    public void initView(View view) {
        setTitle("个人中心");
        orderPayed = (TextView) view.findViewById(R.id.order_have_pay);
        orderUseless = (TextView) view.findViewById(R.id.order_useless);
        orderWait = (TextView) view.findViewById(R.id.order_wait_pay);
        tvLogin = (TextView) view.findViewById(R.id.tv_right);
        tvLogin.setVisibility(View.VISIBLE);
        layoutChannel = (LinearLayout) view.findViewById(R.id.layout_channels);

        orderWait.setOnClickListener(this);
        orderPayed.setOnClickListener(this);
        orderUseless.setOnClickListener(this);

        // The label is set once here. Later changes go through setIsLogin or the tv_right branch
        // of onClick.
        if (AppMethod.isLogin(activity)) {
            tvLogin.setText("注销");
        } else {
            tvLogin.setText("登录");
        }
        tvLogin.setOnClickListener(this);

        // A missing "cid" extra becomes 0. The list request starts as soon as the view is built,
        // and results arrive through the callbacks below.
        channelId = activity.getIntent().getLongExtra("cid", 0);
        ChannelService.getChannelList(channelId, activity, this);
    }

    @Override
    public <T> void showData(T... t) {
    }


    @Override
    public void onDbComplete(String method, Object values) {
        hideProgressBar();
        if (values != null) {
            List<Channel> list = (List<Channel>) values;
            if (list != null && list.size() > 0) {
                // The profile channel is appended to the list the service returned, so that list
                // itself changes. An empty or null result leaves the channel row as it was.
                list.add(initInfoChannel());
                bindChannels(list);
            }
        }
    }


    private void bindChannels(List<Channel> list) {
        if (list == null || list.isEmpty()) return;
        // Clears the old views so that repeated callbacks do not stack duplicate items.
        layoutChannel.removeAllViews();
        imgLoader = new AsyncImageLoader(activity);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with weight 1 makes every item share the row's spare width equally,
        // whatever the number of channels.
        p.weight = 1;
        for (final Channel channel : list) {
            View itemView = activity.getLayoutInflater().inflate(R.layout.member_item, null);
            final ImageView img = (ImageView) itemView.findViewById(R.id.img_channel);
            TextView tvName = (TextView) itemView.findViewById(R.id.channel_name);
            if (!AppMethod.isEmpty(channel.getClientIcon())) {
                // loadDrawable returns a bitmap at once if it has one, and otherwise later through
                // the callback. Both paths set the same captured `img`. A channel with no client
                // icon shows the default drawable.
                Bitmap bmp = imgLoader.loadDrawable("http://images.example/" + channel.getClientIcon(), new AsyncImageLoader.ImageCallback() {

                    @Override
                    public void imageLoaded(Bitmap image, String imageUrl) {
                        if (image != null) {
                            img.setImageBitmap(image);
                        }
                    }
                });
                if (bmp != null) img.setImageBitmap(bmp);
            } else {
                img.setImageResource(R.drawable.myinfoicon);
            }
            tvName.setText(channel.getChannelName());
            layoutChannel.addView(itemView, p);
            // `channel` is final, so each listener opens the channel it was built for.
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseActivity activity1 = (BaseActivity) activity;
                    activity1.startActivityByChannel(channel);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Null until bindChannels has run at least once.
        if (imgLoader != null) imgLoader.clearBitmap();
        super.onDestroy();
    }


    @Override
    public void onNetWorkComplete(String method, Object values) {
        hideProgressBar();
        // Unlike onDbComplete, this fills `data`, which onItemClick indexes. `data` gets both the
        // login and profile channels. The adapter is refreshed only if one has been set.
        List<Channel> list = (List<Channel>) values;
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);
            data.add(initLoginChannel());
            data.add(initInfoChannel());
            if (mainAdapter != null) {
                mainAdapter.notifyDataSetChanged(isLogin);
            }
        }
    }

    @Override
    public void onException(Exception e) {
        hideProgressBar();
    }

    @Override
    public void onError(Exception e) {
        hideProgressBar();

    }


    @Override
    public void onCancel() {
        hideProgressBar();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ShareValue share = ShareValue.getSharePreferenceInstance(activity);
        String mid = share.getShareValue("member_id");
        Channel channel = data.get(position);
        // Logged in means a non-empty member id that is not "-1". Tapping the login or logout
        // channel while logged in logs out and clears the note keys. This differs from the
        // tv_right logout in onClick, which clears the phone and name keys instead.
        if ((!AppMethod.isEmpty(mid) && !"-1".equals(mid))
                && (LOGIN_OPERATE.equals(channel.getOperateCode()) || ZHUXIAO_OPERATE.equals(channel.getOperateCode()))) {
            share.setShareValue("member_id", null);
            share.setShareValue("note_id", null);
            share.setShareValue("note_des", null);
            share.setShareValue("note_date", null);
            isLogin = false;
            showToast("注销成功");
            setIsLogin(isLogin);
        } else {
            BaseActivity activity1 = (BaseActivity) activity;
            activity1.startActivityByChannel(channel);
        }

    }


    /**
     * Keeps the adapter and the button label in step with the flag. Call it after changing login
     * state, rather than writing the field directly.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged(isLogin);
        }
        if (isLogin) {
            tvLogin.setText("注销");
        } else {
            tvLogin.setText("登录");
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_right:
                // Logout resets only the label here. `isLogin` and the adapter are not updated,
                // unlike in setIsLogin.
                if (AppMethod.isLogin(activity)) {
                    ShareValue shareValue = ShareValue.getSharePreferenceInstance(activity);
                    shareValue.setShareValue("member_id", null);
                    shareValue.setShareValue("member_Phone", null);
                    shareValue.setShareValue("member_name", null);
                    showToast("注销成功");
                    tvLogin.setText("登录");

                } else {
                    intent = new Intent(activity, MemberLoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.order_wait_pay:
                intent = new Intent(activity, MemberOrderListActivity.class);
                // MemberOrder reads this "type" to pick its first tab: 0 waiting, 1 paid, 2
                // invalid.
                intent.putExtra("type", 0);
                activity.startActivity(intent);
                break;

            case R.id.order_have_pay:
                intent = new Intent(activity, MemberOrderListActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;

            case R.id.order_useless:
                intent = new Intent(activity, MemberOrderListActivity.class);
                intent.putExtra("type", 2);
                activity.startActivity(intent);
                break;
        }
    }
}
