/*
 * Shows the entries of a travel note as a day-by-day list, each entry with its address,
 * description, update time and an optional picture. It runs in one of two modes chosen by
 * createDate. When createDate is null, the day label comes from each entry's dayNum and delete and
 * edit are hidden. When it is set, the day is counted from createDate to the entry's own creation
 * date, and delete and edit are shown. notifyDataSetChanged(String) switches the mode and redraws.
 * Delete and edit require the hosting Activity to be a NoteActivity, which shows its progress bar
 * while NoteService runs with the member id read from shared preferences.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.NoteActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 游记详情适配器
 */
public class TravelNoteDetailAdapter extends BaseAdapter {

	private List<TravelDetailNote> notes;
	private Activity activity;
	private AsyncImageLoader loader;
	private ListView listView;
	/**
	 * Null selects dayNum mode. A date string selects date-difference mode for the day label and
	 * also shows delete and edit.
	 */
	private String createDate;

	public TravelNoteDetailAdapter(List<TravelDetailNote> notes,
			Activity activity,ListView listView) {
		this.notes = notes;
		this.activity = activity;
		loader = new AsyncImageLoader(activity, false);
		this.listView =listView;
	}
	
	public TravelNoteDetailAdapter(List<TravelDetailNote> notes,
			Activity activity,ListView listView,String createDate) {
		this.notes = notes;
		this.activity = activity;
		loader = new AsyncImageLoader(activity, false);
		this.listView =listView;
		this.createDate = createDate;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView can be bound before any notes arrive.
		return notes == null? 0 : notes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final TravelDetailNote note;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.day_detail_item, null);
			viewHolder.dayTimeTv = (TextView) convertView
					.findViewById(R.id.day_time_tv);
			viewHolder.imgIv = (ImageView) convertView
					.findViewById(R.id.img_id);
			viewHolder.createTv = (TextView) convertView.findViewById(R.id.createTv);
			viewHolder.positionTv = (TextView) convertView
					.findViewById(R.id.position_id);
			viewHolder.detailTv = (TextView) convertView
					.findViewById(R.id.detail_id);
			viewHolder.deleteNote = (TextView)convertView.findViewById(R.id.deleteTv);
			viewHolder.editTv = (TextView)convertView.findViewById(R.id.editTv);
			viewHolder.content = convertView.findViewById(R.id.content_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		note = notes.get(position);
		// An entry without an id or description hides the whole content container but still gets a
		// day label below, so its row shows only the day.
		if(note.getId() != null && note.getDes() != null){
			viewHolder.content.setVisibility(View.VISIBLE);
			if (!AppMethod.isEmpty(note.getAddress())) {
				viewHolder.positionTv.setVisibility(View.VISIBLE);
				viewHolder.positionTv.setText(note.getAddress());
			} else {
				viewHolder.positionTv.setVisibility(View.GONE);
			}
			viewHolder.detailTv.setText(note.getDes());
			// getUpdateDate must not be null. The T between date and time is replaced by a space
			// for display.
			viewHolder.createTv.setText(note.getUpdateDate().replace("T", " "));
			// The id tag lets the callback find the view still showing this entry after recycling.
			viewHolder.imgIv.setTag(note.getId());
			Bitmap bitmap = loader.loadDrawable(
					TempMethod.getImgUrl(note.getMidImg()), new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iv_photo = (ImageView) listView
									.findViewWithTag(note.getId());
							// A failed load hides the picture instead of showing a placeholder.
							if (iv_photo != null && bitmap != null) {
								iv_photo.setImageBitmap(bitmap);
								iv_photo.setVisibility(View.VISIBLE);
							}else if(iv_photo != null){
								iv_photo.setVisibility(View.GONE);
							}
						}
					});
			if (bitmap != null) {
				viewHolder.imgIv.setImageBitmap(bitmap);
				viewHolder.imgIv.setVisibility(View.VISIBLE);
			} else {
				// With no image ready yet, the view is hidden; the callback shows it once a bitmap
				// arrives.
				viewHolder.imgIv.setVisibility(View.GONE);
			}
		}else{
			viewHolder.content.setVisibility(View.GONE);
		}
		if(createDate == null){
			// In dayNum mode, a null dayNum hides the label.
			if (note.getDayNum() != null) {
				viewHolder.dayTimeTv.setVisibility(View.VISIBLE);
				viewHolder.dayTimeTv.setText("第"
						+ AppMethod.transitionChinese(note.getDayNum())
						+ "天");
			} else {
				viewHolder.dayTimeTv.setVisibility(View.GONE);
			}
		}else{
			if(note.getCreateDate() != null){
				// The day is the difference plus one, so if getDistanceDays returns 2 the label
				// reads day 3. The long is passed through a string to parseInt to get an int. Any
				// exception is printed, and the label keeps what the recycled row had.
				try {
					// 按与游记创建日期相隔的天数计算第几天
					long day = AppMethod.getDistanceDays(createDate, note.getCreateDate()) + 1;
					viewHolder.dayTimeTv.setVisibility(View.VISIBLE);
					viewHolder.dayTimeTv.setText("第"
							+ AppMethod.transitionChinese(Integer.parseInt(day+"")) + "天");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				viewHolder.dayTimeTv.setVisibility(View.GONE);
			}
		}
		// Delete and edit are hidden only in dayNum mode. With a createDate they are set back
		// to visible here.
		if(createDate == null){
			viewHolder.deleteNote.setVisibility(View.GONE);
			viewHolder.editTv.setVisibility(View.GONE);
		}else{
			viewHolder.deleteNote.setVisibility(View.VISIBLE);
			viewHolder.editTv.setVisibility(View.VISIBLE);
		}
		// New listeners are made on each bind with this position; both read notes at that position
		// when clicked.
		viewHolder.deleteNote.setOnClickListener(new DeteleListener(position));
		viewHolder.editTv.setOnClickListener(new EditListener(position));
		return convertView;
	}

	/**
	 * Sets the mode before redrawing, so every row rebinds under the new createDate. Passing null
	 * returns to dayNum mode.
	 */
	public void notifyDataSetChanged(String createDate){
		this.createDate = createDate;
		super.notifyDataSetChanged();
	}
	
	class DeteleListener implements View.OnClickListener{
		private int position;
		public DeteleListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The cast requires the adapter to have been built with a NoteActivity. The null check
			// covers only a null activity.
			NoteActivity act = (NoteActivity)activity;
			if(act != null){
				String member_id = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
				act.showProgressBar();
				// The note id is sent as a string, and the activity is handed to NoteService along
				// with it.
				NoteService.delNoteDetail(member_id, notes.get(position).getId() + "", act);
			}
		}
	}
	
	class EditListener implements View.OnClickListener{

		private int position;
		public EditListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The dialog's input field is built in code with at least five lines and text starting
			// at the top.
			final EditText editText = new EditText(activity);
			final TravelDetailNote note = notes.get(position);
			editText.setMinLines(5);
			editText.setGravity(Gravity.TOP);
			editText.setPadding(5, 5, 0, 0);
			new AlertDialog.Builder(activity)
			.setTitle("编辑内容")
			.setView(editText).setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							String str = editText
									.getText()
									.toString();
							// Empty input sends nothing and shows a toast asking for content. The
							// positive button closes the dialog in both cases.
							if (!AppMethod.isEmpty(str)) {
								NoteActivity act = (NoteActivity) activity;
								if (act != null) {
									String mid = ShareValue
											.getSharePreferenceInstance(
													activity)
											.getShareValue(
													"member_id");
									act.showProgressBar();
									NoteService
											.updateNoteDetail(
													notes.get(position).getId() + "",
													mid,
													str, act);
								}
							} else {
								Toast.makeText(
										activity,
										"请输入内容", Toast.LENGTH_LONG)
										.show();
							}
						}
					}).setNegativeButton("取消", null).show();
		}
		
	}
	
	/**
	 * Releases the bitmaps held by this adapter's loader.
	 */
	public void clickBitmap() {
		loader.clearBitmap();
	}

	/**
	 * content is the container hidden as one unit for entries missing an id or description.
	 */
	static class ViewHolder {
		TextView dayTimeTv;
		ImageView imgIv;
		TextView createTv;
		TextView positionTv;
		TextView detailTv;
		TextView deleteNote;
		TextView editTv;
		View content;
	}

}
