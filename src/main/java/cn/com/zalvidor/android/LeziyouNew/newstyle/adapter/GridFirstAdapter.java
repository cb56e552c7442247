/*
 * Fills a grid of channel tiles, each showing the channel name and an icon fetched through
 * AsyncImageLoader. getView reuses the MemberMainItem holder stored in a recycled view's tag. The
 * load callback finds the target ImageView in the grid by its channel-id tag, so a late image
 * lands only on a tile that still shows that channel.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.MemberMainItem;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class GridFirstAdapter extends BaseAdapter{
	private Activity activity;
	private GridView gridView;
	private List<Channel> data;
	private AsyncImageLoader imageLoader;
	
	public GridFirstAdapter(Activity activity, List<Channel> data, GridView gridView){
		this.activity = activity;
		this.data = data;
		this.gridView = gridView;
		imageLoader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no tiles instead of throwing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		MemberMainItem memberMainItem =null;
		View view=contentView;
		if(view==null){
			view= activity.getLayoutInflater().inflate(R.layout.first_grid_item, null);
			memberMainItem=new MemberMainItem(view);
			view.setTag(memberMainItem);
		}else{
			memberMainItem=(MemberMainItem) view.getTag();
		}
		final Channel channel = data.get(position);
		memberMainItem.getTitle().setText(channel.getChannelName());
		// The ImageView is tagged with the channel id before the load starts, so the callback
		// below can locate it later.
		if (channel.getClientIcon() != null) {
			memberMainItem.getImg().setTag(channel.getId());
			Bitmap bitmap=imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()),
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							// When the found view gets a null bitmap, meaning the load failed, it
							// is reset to the placeholder; the list adapters leave it unchanged.
							ImageView imageViewByTag = (ImageView) gridView.findViewWithTag(channel.getId());
							if (imageViewByTag != null) {
								if (imageDrawable != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.img_none);
								}
							}
						
						}
					});
			if(bitmap!=null){
				memberMainItem.getImg().setImageBitmap(bitmap);
			}else{
				memberMainItem.getImg().setImageResource(R.drawable.img_none);
			}
			
		} else {
			// With no icon path, the placeholder is shown and no load starts.
			memberMainItem.getImg().setImageResource(R.drawable.img_none);
		}
		
		return view;
	}

}
