/*
 * Lists the entries of one travel note in a ListView, in one of two modes chosen by createDate.
 * With createDate null, the day label comes from each entry's day number and the delete and edit
 * actions are hidden. With createDate set, the day is counted from that date and both actions are
 * shown. Delete and edit go through NoteService, using the member id from shared preferences and
 * the hosting activity as a NoteActivity, which shows a progress bar first.
 * notifyDataSetChanged(String) switches mode and refreshes.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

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

public class TravelNoteDetailAdapter extends BaseAdapter {
	private List<TravelDetailNote> notes;
	private Activity activity;
	private AsyncImageLoader loader;
	private ListView listView;
	/**
	 * The base date for counting days; null selects the display without delete or edit.
	 */
	private String createDate;

	public TravelNoteDetailAdapter(List<TravelDetailNote> notes,
			Activity activity,ListView listView) {
		super();
		this.notes = notes;
		this.activity = activity;
		loader = new AsyncImageLoader(activity,false);
		this.listView = listView;
	}
	
	public TravelNoteDetailAdapter(List<TravelDetailNote> notes,
			Activity activity,ListView listView,String createDate) {
		super();
		this.notes = notes;
		this.activity = activity;
		loader = new AsyncImageLoader(activity,false);
		this.listView = listView;
		this.createDate = createDate;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return notes == null ? 0 : notes.size();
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.day_detail_item, null);
			viewHolder.dayTimeTv = (TextView) convertView.findViewById(R.id.day_time_tv);
			viewHolder.imgIv = (ImageView) convertView.findViewById(R.id.img_id);
			viewHolder.createTv = (TextView) convertView.findViewById(R.id.createTv);
			viewHolder.positionTv = (TextView) convertView.findViewById(R.id.position_id);
			viewHolder.detailTv = (TextView) convertView.findViewById(R.id.detail_id);
			viewHolder.deleteNote = (TextView) convertView.findViewById(R.id.deleteTv);
			viewHolder.editTv = (TextView) convertView.findViewById(R.id.editTv);
			viewHolder.content = convertView.findViewById(R.id.content_layout);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TravelDetailNote note  = notes.get(position);
		// An entry without an id or description hides its whole content block. The day label and
		// actions below are still bound.
		if (note.getId()==null || note.getDes()==null) {
			viewHolder.content.setVisibility(View.GONE);
		}
		else{
			viewHolder.content.setVisibility(View.VISIBLE);
			if (!AppMethod.isEmpty(note.getAddress())) {
				viewHolder.positionTv.setVisibility(View.VISIBLE);
				viewHolder.positionTv.setText(note.getAddress());
			}
			else{
				viewHolder.positionTv.setVisibility(View.GONE);
			}
			viewHolder.detailTv.setText(note.getDes());
			// Replacing "T" with a space shows a timestamp of the form dateTtime as "date time".
			viewHolder.createTv.setText(note.getUpdateDate().replace("T", " "));
			// The note id tags the image so the callback can find it. If the row has been rebound
			// to another entry, the lookup fails and the bitmap is dropped.
			viewHolder.imgIv.setTag(note.getId());
			Bitmap bitmap = loader.loadDrawable(TempMethod.getImgUrl(note.getMidImg()), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					ImageView imageView = (ImageView) listView.findViewWithTag(note.getId());
						if (imageView != null && bitmap!=null) {
							imageView.setImageBitmap(bitmap);
							// Both here and for a null immediate return, the image stays hidden
							// unless a bitmap exists, so an entry without a picture shows no empty
							// frame.
							imageView.setVisibility(View.VISIBLE);
						}
						else if (imageView != null) {
							imageView.setVisibility(View.GONE);
						}
				}
			});
			if (bitmap != null) {
				viewHolder.imgIv.setImageBitmap(bitmap);
				viewHolder.imgIv.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.imgIv.setVisibility(View.GONE);
			}
		
		}
		if (createDate == null) {
			if (note.getDayNum() != null) {
				viewHolder.dayTimeTv.setVisibility(View.VISIBLE);
				// Day numbers are rendered through AppMethod.transitionChinese inside the "第…天"
				// label.
				viewHolder.dayTimeTv.setText("第"+AppMethod.transitionChinese(note.getDayNum())+"天");
			}
			else{
				viewHolder.dayTimeTv.setVisibility(View.GONE);
			}
		}
		else{
			if (note.getCreateDate() != null) {
				try {
					// Days are counted from createDate plus one: an entry created on the same day
					// as createDate is day 1, and one created a day later is day 2.
					long distanceDays  =  AppMethod.getDistanceDays(createDate, note.getCreateDate()) + 1;
					viewHolder.dayTimeTv.setVisibility(View.VISIBLE);
					// The long is converted to an int through its decimal string. Errors from
					// parsing or from the date count are printed and skipped.
					viewHolder.dayTimeTv.setText("第"+AppMethod.transitionChinese(Integer.parseInt(""+distanceDays))+"天");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				viewHolder.dayTimeTv.setVisibility(View.GONE);
			}
		}
		
		if(createDate == null){
			viewHolder.deleteNote.setVisibility(View.GONE);
			viewHolder.editTv.setVisibility(View.GONE);
		}
		else{
			viewHolder.deleteNote.setVisibility(View.VISIBLE);
			viewHolder.editTv.setVisibility(View.VISIBLE);
		}
		
		// The listeners are rebuilt on every bind so they carry the current position.
		viewHolder.deleteNote.setOnClickListener(new DeteleListener(position));
		viewHolder.editTv.setOnClickListener(new EditListener(position));
		return convertView;
	}
	
	class DeteleListener implements View.OnClickListener{
		private int position;
		public DeteleListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Deleting goes through the NoteActivity host, whose progress bar is shown before the
			// service call.
			NoteActivity noteActivity = (NoteActivity) activity;
			if (noteActivity!=null) {
				String mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
				noteActivity.showProgressBar();
				// The member id comes first, then the entry id as a string; updateNoteDetail takes
				// them in the opposite order.
				NoteService.delNoteDetail(mid, notes.get(position).getId()+"", noteActivity);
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
			// Builds a five-line, top-aligned text field inside an AlertDialog. Only the positive
			// button acts.
			final EditText editText = new EditText(activity);
			final TravelDetailNote note = notes.get(position);
			editText.setMinLines(5);
			editText.setGravity(Gravity.TOP);
			editText.setPadding(5, 5, 0, 0);
			new AlertDialog.Builder(activity).setTitle("编辑内容")
			.setView(editText)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String content  = editText.getText().toString();
					// Empty input is rejected with a toast, and nothing is sent.
					if (!AppMethod.isEmpty(content)) {
						NoteActivity noteActivity = (NoteActivity) activity;
						if (noteActivity!=null) {
							String mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
							noteActivity.showProgressBar();
							NoteService.updateNoteDetail(notes.get(position).getId()+"", mid, content, noteActivity);
						}
					}
					else{
						Toast.makeText(activity, "请输入内容", Toast.LENGTH_LONG).show();
					}
				}
			}).setNegativeButton("取消", null).show();
		}
	}
	
	
	static class ViewHolder{
		TextView dayTimeTv;
		TextView positionTv;
		TextView createTv;
		TextView detailTv;
		TextView deleteNote;
		TextView editTv;
		ImageView imgIv;
		View content;
	}
	
	/**
	 * The base date is set before the refresh, so the rebind already uses the new mode.
	 */
	public void notifyDataSetChanged(String createDate) {
		this.createDate = createDate;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Delegates to the loader's clearBitmap.
	 */
	public void clickBitmap(){
		loader.clearBitmap();
	}
	

}
