/*
 * Turns a list of WeiboStatus posts into weibo_item rows: author name, text, source line, creation
 * time, a thumbnail, and an optional retweeted post with its own thumbnail. getView reuses rows
 * through a ViewHolder stored in the row tag. Thumbnails load through a shared AsyncImageLoader.
 * Because rows are recycled, each image view is registered in a map keyed by status id before the
 * load starts, and the callback looks the view up there, so a late image only lands on the view
 * that still belongs to that status. Tapping a thumbnail opens PhotoViewPagerActivity with the
 * original picture URL in an imgs string array.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.PhotoViewPagerActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboAdapter extends BaseAdapter {

	public Activity context;
	public List<WeiboStatus> sList;
	private LayoutInflater mInflater;
	private View progressBar;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Maps a status id to the ImageView last bound for it, and the load callbacks read from it.
	 * Entries are overwritten per id, and a view's earlier entry is dropped when the view is bound again.
	 */
	private Map statusImgMap = new HashMap();
	/**
	 * Plays the same role as statusImgMap for the retweet image views, and is keyed by the outer
	 * status id, not by the retweeted post's id.
	 */
	private Map reStatusImgMap = new HashMap();
	private Map useStatusImgMap = new HashMap();
	private Bitmap bitmap = null;
	private static int index;
	private Handler handler = new Handler() {

	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}

	};

	/**
	 * The list is kept by reference, so getCount and getView see later changes to it.
	 */
	public WeiboAdapter(List<WeiboStatus> list, Activity c, View _v) {
		sList = list;
		context = c;
		progressBar = _v;
		asyncImageLoader = new AsyncImageLoader(context, false);
	}

	@Override
	public int getCount() {
		return sList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the status, so callers must read sList to get
		// the post.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.weibo_item, null);
			viewHolder = new ViewHolder();
			viewHolder.statusImg = (ImageView) convertView
					.findViewById(R.id.weibo_img);
			viewHolder.retweetImg = (ImageView) convertView
					.findViewById(R.id.retweet_img);
			viewHolder.useScreenName = (TextView) convertView
					.findViewById(R.id.weibo_screen_name);
			viewHolder.status_content = (TextView) convertView
					.findViewById(R.id.weibo_content);
			viewHolder.retweet_content = (TextView) convertView
					.findViewById(R.id.retweet);
			viewHolder.weiboData = (TextView) convertView
					.findViewById(R.id.weibo_date);
			viewHolder.sourceTv = (TextView) convertView
					.findViewById(R.id.weibo_source);
			viewHolder.reView = convertView.findViewById(R.id.retweetRl);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WeiboStatus status = sList.get(position);

		viewHolder.status_content.setText(status.getText());
		if (!AppMethod.isEmpty(status.getSname())) {
			viewHolder.useScreenName.setText(status.getSname());
		} else {
			// An empty or missing screen name falls back to a fixed default name.
			viewHolder.useScreenName.setText("世外仙居");
		}
		// The source is concatenated into the HTML string after a black label, so any markup in it
		// is rendered rather than shown as text.
		viewHolder.sourceTv.setText(Html.fromHtml("<font color='black'>来自："
				+ "</font>" + status.getSource()));
		statusImgMap.values().remove(viewHolder.statusImg);
		if (status.getThumbnail_pic() != null
				&& status.getThumbnail_pic().trim().length() > 0) {
			// If another row with the same status id is bound later, it overwrites this entry, and
			// only that view then receives the image.
			statusImgMap.put(status.getId(), viewHolder.statusImg);
			Bitmap b = asyncImageLoader.loadDrawable(status.getThumbnail_pic(),
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iamgeViewByTag = (ImageView) statusImgMap
									.get(status.getId());
							if (iamgeViewByTag != null && bitmap != null) {
								iamgeViewByTag.setVisibility(View.VISIBLE);
								iamgeViewByTag.setImageBitmap(bitmap);
							} else if (iamgeViewByTag != null) {
								// When the bitmap is null, the view still bound to this status is
								// hidden.
								iamgeViewByTag.setVisibility(View.GONE);
							}

						}

					});
			// If the loader has no bitmap yet, the view stays hidden until the callback shows it.
			if (b != null) {
				viewHolder.statusImg.setVisibility(View.VISIBLE);
				viewHolder.statusImg.setImageBitmap(b);
			} else {
				viewHolder.statusImg.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind, so it opens the picture of the status the
			// row shows now; without an original picture the tap does nothing.
			viewHolder.statusImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!AppMethod.isEmpty(status.getOriginal_pic())) {
						String[] imgs = { status.getOriginal_pic() };
						Intent intent = new Intent(context,
								PhotoViewPagerActivity.class);
						intent.putExtra("imgs", imgs);
						context.startActivity(intent);
					}

				}
			});

		} else {
			viewHolder.statusImg.setVisibility(View.GONE);
		}
		if (!AppMethod.isEmpty(status.getCreatedAt())) {
			// Every 'T' in the timestamp becomes a space, so a value in the form
			// yyyy-MM-ddTHH:mm:ss shows with a space between date and time.
			viewHolder.weiboData.setText(status.getCreatedAt()
					.replace("T", " "));
		} else {
			viewHolder.weiboData.setText("");
		}
		// Unlinks this recycled view from the status it showed before, so that status's pending
		// retweet image cannot land here.
		reStatusImgMap.values().remove(viewHolder.retweetImg);
		final WeiboStatus subStatus = status.getSubStatus();
		// The retweet block shows only when the embedded post exists and has text; a retweet with
		// an image but no text is hidden entirely.
		if (subStatus != null && !AppMethod.isEmpty(subStatus.getText())) {
			viewHolder.reView.setVisibility(View.VISIBLE);
			viewHolder.retweet_content.setText(status.getSubStatus().getText());
			viewHolder.retweet_content.setVisibility(View.VISIBLE);
			if (subStatus.getThumbnail_pic() != null
					&& subStatus.getThumbnail_pic().trim().length() > 0) {
				// Made visible here, then hidden again below if no bitmap is ready yet.
				viewHolder.retweetImg.setVisibility(View.VISIBLE);
				reStatusImgMap.put(status.getId(), viewHolder.retweetImg);
				Bitmap b = asyncImageLoader.loadDrawable(
						subStatus.getThumbnail_pic(), new AsyncImageLoader.ImageCallback() {
							// 如果加载完了还要显示就直接更新图片
							@Override
							public void imageLoaded(Bitmap bitmap,
									String imageUrl) {
								// Unlike the main image, a null bitmap here leaves the view's
								// visibility unchanged, so a view hidden at bind time stays
								// hidden.
								ImageView iamgeViewByTag = (ImageView) reStatusImgMap
										.get(status.getId());
								if (bitmap != null && iamgeViewByTag != null) {
									iamgeViewByTag.setVisibility(View.VISIBLE);
									iamgeViewByTag.setImageBitmap(bitmap);
								}
							}

						});
				if (b != null) {
					viewHolder.retweetImg.setVisibility(View.VISIBLE);
					viewHolder.retweetImg.setImageBitmap(b);
				} else {
					viewHolder.retweetImg.setVisibility(View.GONE);
				}
				viewHolder.retweetImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!AppMethod.isEmpty(subStatus.getOriginal_pic())) {
							String[] imgs = { subStatus.getOriginal_pic() };
							Intent intent = new Intent(context,
									PhotoViewPagerActivity.class);
							intent.putExtra("imgs", imgs);
							context.startActivity(intent);
						}

					}
				});

			} else {
				viewHolder.retweetImg.setVisibility(View.GONE);
			}

		} else {
			viewHolder.retweet_content.setVisibility(View.GONE);
			viewHolder.retweetImg.setVisibility(View.GONE);
			viewHolder.reView.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView useScreenName;
		public TextView status_content;
		public TextView retweet_content;
		public ImageView statusImg;
		public ImageView retweetImg;
		public View reView;
		public TextView weiboData;
		public TextView sourceTv;
	}

}
