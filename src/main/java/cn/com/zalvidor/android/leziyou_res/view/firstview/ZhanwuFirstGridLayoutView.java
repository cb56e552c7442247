/*
 * Builds a home screen from zhanwu_first_layout, with a grid of channels and a gallery for images
 * or subjects. showChannelView ignores its argument and fetches the channel list from the wrapper.
 * It puts two empty Channel entries at the front and gives the list to the grid adapter, and
 * onItemClick maps grid positions back into that same list. The last grid cell asks the wrapper
 * for more channels, which reach showMoreChannel and appear in a dialog. Gallery taps open a
 * screen chosen by the subject's type.
 */
package cn.com.zalvidor.android.leziyou_res.view.firstview;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.FirstGridAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.FirstImgsAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.FirstSubjectsAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.MoreDialog;
import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.Subject;
import cn.com.zalvidor.android.leziyou_res.view.LeziyouGallery;
import cn.com.zalvidor.android.leziyou_res.view.baseview.AbFirstView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

public class ZhanwuFirstGridLayoutView extends AbFirstView implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "ZhangwuFirstGridLayout";
	private LeziyouGallery gallery;
	private List<Img> imgs;
	private List<Subject> subjects;
	private GridView gridView;
	private FirstGridAdapter adapter;
	private List<Channel> leftChannels;

	public ZhanwuFirstGridLayoutView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		initView();
	}

	public static ZhanwuFirstGridLayoutView getInstance(
			ActivityWrapper activityWrapper) {
		return new ZhanwuFirstGridLayoutView(activityWrapper);
	}

	public void initView() {
		view = LayoutInflater.from(activity).inflate(R.layout.zhanwu_first_layout,
				null);
		activity.setContentView(view);
		gridView=(GridView)view.findViewById(R.id.grid_id);
		gallery = (LeziyouGallery) view.findViewById(R.id.img_gr_id);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void showChannelView(List<Channel> firstChannels) {

		// Changes the returned list in place by inserting two empty Channel objects at index 0.
		// Real channels therefore start at position 2, and a list of five becomes seven.
		leftChannels = (List<Channel>) activityWrapper.invoke("getLeftChannels",
				null);
		if (leftChannels != null && !leftChannels.isEmpty()) {
			leftChannels.add(0, new Channel());
			leftChannels.add(0, new Channel());
			adapter = new FirstGridAdapter(leftChannels, activity, gridView);
			gridView.setAdapter(adapter);
		}else{
			// Shows a long toast when the wrapper returns no channels.
			Toast.makeText(activity, "暂无数据", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Stored even when empty, because onItemClick caches this list under imgs.
	 */
	public void showImgs(List<Img> imgs) {
		this.imgs = imgs;
		if (imgs != null && imgs.size() > 0) {
			FirstImgsAdapter firstImgsAdapter = new FirstImgsAdapter(activity,
					imgs, gallery);
			gallery.setAdapter(firstImgsAdapter);
		}
	}

	/**
	 * Replaces any adapter that showImgs set on the same gallery, so whichever call comes later
	 * decides what is shown. Only this method registers the gallery's click listener.
	 */
	public void showSubjects(List<Subject> subs) {
		this.subjects = subs;
		if (subs != null && subs.size() > 0) {
			FirstSubjectsAdapter firstImgsAdapter = new FirstSubjectsAdapter(
					activity, subs, gallery);
			gallery.setAdapter(firstImgsAdapter);
			gallery.setOnItemClickListener(this);
		}
	}

	public void showMoreChannel(List<Channel> moreChannels) {
		Out.println(TAG, "showMoreChannel moreChannels:" + (moreChannels==null?"null":moreChannels.size()));
		if(moreChannels!=null&&!moreChannels.isEmpty()){
			// Sizes the dialog with the grid's current height.
			MoreDialog dialog = new MoreDialog(activityWrapper, gridView
					.getHeight(), moreChannels);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.show();
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Out.println(TAG, "onItemClick arg2:" + position + "?+1:"
				+ (leftChannels == null ? "null" : leftChannels.size()));
		// Grid clicks index into leftChannels. Clicks from any other parent come from the gallery
		// and index into subjects.
		if(parent.getId()==R.id.grid_id){
			if (leftChannels != null && position < leftChannels.size()) {
				try {
					Channel code = leftChannels.get(position);
					// Position 2 is the first real channel after the two placeholders, and the
					// image list is stored in AppCache before it opens.
					if (position==2) {
						AppCache.put("imgs", imgs);
					}
					// Every cell except the last opens its channel, and the last passes its id to
					// getMoreChannel. With seven entries, positions 0 to 5 open channels and
					// position 6 asks for more.
					if (position != leftChannels.size()-1){
						activityWrapper.startActivityByChannel(code);
						
					}else{
						activityWrapper.invoke("getMoreChannel", code.getId());
					}
						
				} catch (Exception e) {
					// Errors from opening a channel are printed and also shown as a long toast.
					e.printStackTrace();
					Toast.makeText(activity, "编码不对", Toast.LENGTH_LONG).show();
				}

			}
		}else{
			if(subjects!=null&&!subjects.isEmpty()){
				Subject subject = subjects.get(position);
				if(subject!=null&&subject.getType()!=null){
					// Type 2 passes targetId as docId and type 3 passes it as hotspotId. Type 5
					// opens the url with a fixed title, and types 1 and 4 only read targetId.
					switch (subject.getType()) {
					case 1:
						subject.getTargetId();
						break;
					case 2:
						if(subject.getTargetId()!=null){
							Intent intent = AppMethod.getIntentByClassName(activity, "ChannelInfoActivity");
							intent.putExtra("docId", subject.getTargetId());
							activity.startActivity(intent);
						}
						break;
					case 3:
						if(subject.getTargetId()!=null){
							Intent intent = AppMethod.getIntentByClassName(activity, "XianjuHotspotInfoActivity");
							intent.putExtra("hotspotId", subject.getTargetId());
							activity.startActivity(intent);
						}
						break;
					case 4:
						subject.getTargetId();
						break;
					case 5:
						if(!AppMethod.isEmpty(subject.getUrl())){
							Intent intent = AppMethod.getIntentByClassName(activity, "SimpleDetailActivity");
							intent.putExtra("url", subject.getUrl());
							intent.putExtra("title","新闻");
							activity.startActivity(intent);
						}
						break;

					default:
						break;
					}
				}
			}
		}
		

	}

	@Override
	public void onClick(View v) {

	}

}
