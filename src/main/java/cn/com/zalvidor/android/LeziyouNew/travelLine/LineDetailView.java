/*
 * Detail screen for the travel line passed in the intent extra "travelLine". It shows the name,
 * days, price, description, tag names and a thumbnail, plus one clickable row per day listing that
 * day's hotspots. initData binds what the intent carries and then calls
 * TravelLineService.viewLine. Its callbacks receive an Object[] of {TravelLine, List<MyHotspot>},
 * rebind the fields, redo the image and rebuild the day rows from myhots. The add button runs
 * addOwnLine on a background thread to store a type-3 copy of the line, its day lines and their
 * day details, then shows a toast.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.DayDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.LineDetailActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.service.TravelLineService;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import org.osmdroid.util.UnitChange;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LineDetailView extends FunctionView<LineDetailActivity> implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, ZalvidorListener {
	private RadioGroup group;
	private Gallery mGallery;
	private Button btnAddLine;
	private TextView txtDays, txtTake, txtDes,txtLineType;
	private ImgGralleryAdapter adapter;
	private List<Img> imgsData;
	/**
	 * The current line, first read from the intent and then replaced by the one the service
	 * returns.
	 */
	private TravelLine line;
	private LinearLayout content;
	/**
	 * Hotspots for every day of the line, filled by the service callbacks and read by
	 * getLineDetail.
	 */
	private List<MyHotspot> myhots = new ArrayList<MyHotspot>();

	public LineDetailView(LineDetailActivity a) {
		super(a);
		view = a.getLayoutInflater().inflate(R.layout.line_detail, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
		initData();
	}

	private void initData() {
		showProgressBar();
		line = (TravelLine) activity.getIntent().getSerializableExtra(
				"travelLine");
		if (line != null && line.getId() != null) {
			// 绑定TravelLine中的基本数据
			this.bindData(line);
			// 动态添加View
			this.addView();
			TravelLineService.viewLine(activity, line.getId(),line.getAuto_id(), 0, this);
		} else {
			hideProgressBar();
		}
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.btn_add_own).setOnClickListener(this);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		content = (LinearLayout) view.findViewById(R.id.layout_detail);
		txtDays = (TextView) view.findViewById(R.id.txt_line_days);
		txtTake = (TextView) view.findViewById(R.id.txt_line_price);
		txtDes = (TextView) view.findViewById(R.id.txt_line_intro);
		txtLineType = (TextView) view.findViewById(R.id.txt_line_type);
		mGallery = (Gallery) view.findViewById(R.id.line_imgs);
		group = (RadioGroup) view.findViewById(R.id.rg_img);
		btnAddLine = (Button) view.findViewById(R.id.btn_add_own);
		mGallery.setOnItemSelectedListener(this);
		btnAddLine.setOnClickListener(this);
	}

	@Override
	public <T> void showData(T... data) {

	}

	private void addView() {
		if (content != null) {
			// The old rows are removed first because addView runs again after the callback;
			// otherwise the day rows would be duplicated.
			content.removeAllViews();
		}
		final Integer days = line.getDays();
		// A null day count builds no rows. With days = 3 the loop builds rows titled "第1天行程" to
		// "第3天行程".
		for (int i = 1; days != null && i <= days; i++) {
			View dv = LayoutInflater.from(activity).inflate(
					R.layout.item_line_detail, null);
			TextView dnum = (TextView) dv.findViewById(R.id.line_detail_days);
			TextView dtxt = (TextView) dv.findViewById(R.id.txt_line_detail);
			dnum.setText("第" + i + "天行程");
			String detail=getLineDetail(i);
			dtxt.setText(detail);
			android.widget.RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The 15dip top margin is converted to pixels for the current screen density.
			int padding = (int) UnitChange.dipToPx(15, activity);
			layout.setMargins(0, padding, 0, 0);
			// The loop index is copied into a final variable so each row's click handler opens its
			// own day.
			final int day = i;
			dv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							DayDetailActivity.class);
					intent.putExtra("lineId", line.getId());
					intent.putExtra("dayOrder", day);
					intent.putExtra("days", days);
					intent.putExtra("lineName", line.getLineName());
					((LineDetailActivity) activity).startActivity(intent);
				}
			});
			content.addView(dv, layout);
		}
	}

	/**
	 * Joins with "-" the names of hotspots whose dayOrder string equals i and that have a
	 * hotspotId. Given myhots [A day 1, B day 2, C day 1], day 1 gives "A-C" and day 2 gives "B".
	 * An empty myhots gives "暂无", while a non-empty list with no match for the day gives "".
	 */
	private String getLineDetail(int i) {
		int getNum = 0;
		StringBuffer all=new StringBuffer();
		if (myhots != null && myhots.size() > 0) {
			for (int j = 0; j < myhots.size(); j++) {
				MyHotspot hot=myhots.get(j);
				if (hot.getDayOrder().equals(i+"")&&hot.getHotspotId()!=null) {
					getNum++;
					if (j==0) {
						all.append(hot.getHotspotName());
					}else {
						// getNum counts the matches for this day, so the first match gets no
						// leading separator even when it is not at index 0.
						if (getNum==1) {
							//第天顺序的第一条
							all.append(hot.getHotspotName());
						}else {
							all.append("-").append(hot.getHotspotName());
						}
					}
				}
			}
		}else {
			all.append("暂无");
		}
		return all.toString();
	}

	/**
	 * Apart from the title and the null check, the values are read from the field line, not from
	 * l, so both callers pass line itself.
	 */
	private void bindData(TravelLine l) {
		if (l != null) {
			if (l.getLineName() != null) {
				title.setText(l.getLineName());
			}
			if (line != null && line.getDays() != null) {
				txtDays.setText(line.getDays() + " 自助游参考费用：");
			}
			// A non-blank stored price is shown as is. Otherwise, for an id other than -1, the
			// total is summed from the day lines. A total of 0, including one left at 0 by a
			// failed query, shows "未知".
			if (line!= null&&line.getLinePrice()!=null && !line.getLinePrice().trim().equals("")) {
				txtTake.setText("¥" + line.getLinePrice());
			} else if (line != null&&line.getId().longValue()!=-1l) {
				float price=0;
				try {
					price=getHelper().getDayLineDao().getTotalPriceByLineId(line.getId(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (price==0) {
					txtTake.setText("未知");
				}else {
					txtTake.setText("¥" + price);
				}
				
			}
			if (line != null && line.getLineDes() != null) {
				txtDes.setText(line.getLineDes());
			}
			//获得标签信息
			StringBuffer txt=new StringBuffer();
			// Tags is a comma-separated list of tag ids. For "3,,7", the blank entry is skipped
			// and the names of tags 3 and 7 become "name3,name7". An id that does not parse or
			// fails to query is skipped.
			if (!AppMethod.isEmpty(line.getTags())) {
				DatabaseHelper helper=getHelper();
				String[] tagIds=line.getTags().split(",");
				int index=0;
				if (tagIds!=null&&tagIds.length>0) {
					for (int i = 0; i < tagIds.length; i++) {
						String id=tagIds[i];
						if (!AppMethod.isEmpty(id)) {
							try {
								Tag tag=helper.getTagDao().queryForId(Long.valueOf(id));
								if (tag!=null) {
									if (index==0) {
										txt.append(tag.getName());
										index++;
									}else {
										txt.append(",").append(tag.getName());
										index++;
									}
									
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}else {
				txtLineType.setText("");
			}
			// This runs in every case, so an empty tag field leaves the label empty.
			txtLineType.setText(txt.toString());
		}
	}

	/**
	 * 对图片数据进行处理
	 */
	protected void dealImgs() {
		List<Img> imgs = null;
		// The only image source is the line's thumbnail, which becomes a single Img carrying the
		// line id.
		String url = line.getThumbImg();
		if (url != null && !url.trim().equals("")) {
			imgs = new ArrayList<Img>();
			Img img = new Img();
			img.setId(line.getId());
			img.setMidImg(url);
			imgs.add(img);
		}

		if (imgs != null && imgs.size() > 0) {
			// The list and adapter are created once and then reused, so repeated callbacks refresh
			// the same gallery instead of building a new one.
			if (imgsData == null) {
				imgsData = imgs;
			} else {
				imgsData.clear();
				imgsData.addAll(imgs);
			}
			if (adapter == null) {
				adapter = new ImgGralleryAdapter(activity, imgsData, mGallery);
				mGallery.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();

			if (imgs.size() > 1) {
				AppMethod.showImgCount(group, imgs.size(), activity, activity
						.getResources().getDrawable(R.drawable.gei), activity
						.getResources().getDrawable(R.drawable.radio_selector));
			}
		} else {
			// Without a thumbnail, both the gallery and its page indicator are hidden.
			mGallery.setVisibility(View.GONE);
			group.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_own:
			try {
				// The handler is bound to the main looper because the toast has to be shown on the
				// UI thread. The database work runs on the separate thread.
				final Handler handler = new Handler(activity.getMainLooper());
				HandlerThread thread = new HandlerThread("insert_line") {
					@Override
					public void run() {
						try {
							addOwnLine();
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity, "线路添加成功",
											Toast.LENGTH_LONG).show();
								}
							});
						} catch (Exception e) {
							// A failure, including a line that is not stored locally, is only
							// printed, and no toast appears.
							e.printStackTrace();
						}
					}
				};
				thread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Copies the locally stored line found by auto_id into the user's own line. Any previous own
	 * line is deleted first. The line, each of its day lines and each of their day details get
	 * type 3 and a null auto_id. They are saved in order: day details, day lines, then the line.
	 */
	private void addOwnLine() throws Exception {
		TravelLine tLine = getHelper().getTravelLineDao().queryForId(
				line.getAuto_id());
		// Nothing is deleted unless the source line exists, because this check comes before
		// deleteOwnline.
		if (tLine == null) {
			throw new Exception("no stored line");
		}
		if (tLine != null) {
			// 删除存在的自己的线路，保证只保存一条线路
			AppMethod.deleteOwnline(getHelper());
			tLine.setLineType(3);
			tLine.setAuto_id(null);
			// 查找所有的对应的HotspotDayline
			HotspotDayline dayLine = new HotspotDayline();
			dayLine.setTravelLineId(tLine.getId());
			List<HotspotDayline> dayLineList = getHelper().getDayLineDao()
					.queryForMatching(dayLine);
			if (dayLineList != null && dayLineList.size() > 0) {
				List<HotspotDayDetail> daydetailList = new ArrayList<HotspotDayDetail>();
				for (int i = 0; i < dayLineList.size(); i++) {
					HotspotDayline _dayLine = dayLineList.get(i);
					_dayLine.setType(3);
					_dayLine.setAuto_id(null);
					// Details are looked up by the day line's id, which the cleared auto_id does
					// not change, so they still match before anything is saved.
					List<HotspotDayDetail> list = getOwnDaydetails(_dayLine);
					if (list != null && list.size() > 0) {
						daydetailList.addAll(list);
					}
				}
				if (daydetailList != null && daydetailList.size() > 0) {
					getHelper().getDayDetailDao().saveOrUpdateAll(daydetailList);
				}
				getHelper().getDayLineDao().saveOrUpdateAll(dayLineList);
			}
			getHelper().getTravelLineDao().createOrUpdate(tLine);
		}
	}

	/**
	 * Returns null when the day line has no id or the query fails. Otherwise it returns the
	 * matching details, each set to type 3 with auto_id cleared.
	 */
	private List<HotspotDayDetail> getOwnDaydetails(HotspotDayline line)
			{
		List<HotspotDayDetail> list = null;
		if (line != null && line.getId() != null) {
			HotspotDayDetail dayDetail = new HotspotDayDetail();
			dayDetail.setHotspotDaylineId(line.getId());
			try {
				list = getHelper().getDayDetailDao()
						.queryForMatchingArgs(dayDetail);
				if (list != null && list.size() > 0) {
					for (HotspotDayDetail hotspotDayDetail : list) {
						hotspotDayDetail.setType(3);
						hotspotDayDetail.setAuto_id(null);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDbComplete(String method, Object data) {
		hideProgressBar();
		if (data != null) {
			// The result is an Object[] with the line at index 0 and that line's hotspots at index
			// 1.
			Object[] values = (Object[]) data;
			if (values != null && values[0] != null) {
				line = (TravelLine) values[0];
				// 绑定TravelLine中的基本数据
				bindData(line);
				// 处理图片
				dealImgs();
			}
			if (values != null && values[1] != null) {
				List<MyHotspot> list = (List<MyHotspot>) values[1];
				// Day rows are rebuilt only for a non-empty list, so an empty result keeps the
				// rows already shown.
				if (list != null && list.size() > 0) {
					myhots.clear();
					myhots.addAll(list);
					// 动态添加View
					this.addView();
				}
			}
		}

	}

	@Override
	public void onNetWorkComplete(String method, Object data) {
		hideProgressBar();
		if (data != null) {
			// Handled the same way as the database result: the line is rebound first, then day
			// rows are rebuilt from the hotspots.
			Object[] values = (Object[]) data;
			if (values != null && values[0] != null) {
				line = (TravelLine) values[0];
				// 绑定TravelLine中的基本数据
				bindData(line);
				// 处理图片
				dealImgs();
			}
			if (values != null && values[1] != null) {
				List<MyHotspot> list = (List<MyHotspot>) values[1];
				if (list != null && list.size() > 0) {
					myhots.clear();
					myhots.addAll(list);
					// 动态添加View
					this.addView();
				}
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
		// Only errors notify the user; exceptions and cancellation just hide the progress bar.
		showToast("获取数据失败，请稍候再试！");
	}
	@Override
	public void onCancel() {
		hideProgressBar();
	}
}
