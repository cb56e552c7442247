/*
 * Builds a home screen that shows channels in a grid, inflating the layout, making it the
 * activity's content, hiding the carousel and radio indicator and binding a GridFirstAdapter to a
 * list this view owns. Three seconds later it asks the hosting LeziyouFirstActivity for channels,
 * and results arrive through showView, which refills the list and refreshes the grid. The delayed
 * request is cancelled if the view detaches while the activity is finishing or changing
 * configuration.
 */
package cn.com.zalvidor.android.LeziyouNew.firstView;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RadioGroup;

import cn.com.zalvidor.android.LeziyouNew.LeziyouFirstActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.GridFirstAdapter;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbFirstView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页view
 */
public class HzlyFirstView extends AbFirstView implements
        AdapterView.OnItemClickListener {
    private Gallery gallery;
    private GridView gridView;
    private GridFirstAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must be changed in place; assigning a
     * new list would leave the grid showing the old one.
     */
    private List<Channel> data = new ArrayList<Channel>();
    private RadioGroup group;

    public HzlyFirstView(Activity activity) {
        super(activity);
        initView();
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.gallary_grid_first,
                null);
        activity.setContentView(view);
        gridView = (GridView) view.findViewById(R.id.grid_id);
        gallery = (Gallery) view.findViewById(R.id.gallery_imgs);
        group = (RadioGroup) view.findViewById(R.id.rg_img);
        /*
         * 先把轮播图和底部广告条设置为隐藏
         */
        gallery.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        
        adapter = new GridFirstAdapter(activity, data, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Posts to the looper of the thread running initView, so the task later runs on that
        // thread.
        final Handler handler = new Handler();
        final Runnable leftChannelsTask = new Runnable() {
			
			@Override
			public void run() {
				((LeziyouFirstActivity)activity).getLeftChannels();
			}
		};
        handler.postDelayed(leftChannelsTask, 3000);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Any other detach leaves the task queued to run.
                if (activity.isFinishing() || activity.isChangingConfigurations()) {
                    handler.removeCallbacks(leftChannelsTask);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void showView(T t) {
        if (t != null) {
            List<Channel> channels = (List<Channel>) t;
            // An empty list is ignored, so the grid keeps its previous channels instead of going
            // blank; a non-null argument that is not a List fails at the cast above.
            if (channels != null && channels.size() > 0) {
                data.clear();
                data.addAll(channels);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        // The position indexes the same list the adapter displays, so the two stay in step.
        Channel channel = data.get(position);
        if(channel != null && !AppMethod.isEmpty(channel.getChannelCode())){
            String channelCode = channel.getChannelCode();
            if(channelCode.equals("TUIJIANXL")){
            }
            
        }
    }

}
