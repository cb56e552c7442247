/*
 * Travel-line detail screen: it reads a TravelLine from the launching intent, fills the header
 * texts and one row per day, and later fills the thumbnail gallery. initData binds what the intent
 * carries, then asks TravelLineService.viewLine for fuller data. That result comes back through
 * onDbComplete or onNetWorkComplete, which rebind the line and rebuild the day rows from the
 * returned hotspots kept in myhots. Each day row opens DayDetailActivity for that day, and the add
 * button copies the stored line into the user's own line on a background thread.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.travelLine;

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

/**
 * 
 * @ClassName: LineDetailView
 * @Description: 线路详情界面的view
 * 
 */
public class LineDetailView extends FunctionView<LineDetailActivity> implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, ZalvidorListener {

	private TextView txtDays, txtDes, txtTake, txtLineType;

	private Gallery mGallery;
	private List<Img> imgsData;

	private ImgGralleryAdapter adapter;

	private Button btnAddLine;

	private RadioGroup group;

	/**
	 * Starts as the intent's line and is replaced by the line that viewLine returns.
	 */
	private TravelLine line;

	private LinearLayout content;

	/**
	 * Hotspots of the whole line, across all days; getLineDetail filters them by day order, and
	 * the list is only refilled when a non-empty result arrives.
	 */
	private List<MyHotspot> myhots = new ArrayList<MyHotspot>();

	public LineDetailView(LineDetailActivity activity) {
		super(activity);

		// Inflating and setting the content view must happen before initView looks up widgets, and
		// initData comes last because bindData and addView write into those widgets.
		view = activity.getLayoutInflater().inflate(R.layout.line_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initData();
	}

	/**
	 * @Title: initData
	 * @Description: 初始化数据
	 * @return: void
	 */
	private void initData() {
		// The progress indicator stays up until one of the listener callbacks hides it, or is
		// hidden at once when the intent carries no usable line.
		showProgressBar();
		line = (TravelLine) activity.getIntent().getSerializableExtra("travelLine");
		if (line != null && line.getId() != null) {
			// The first pass uses only the intent's line; myhots is still empty here, so every day
			// row shows the no-data text until the service result arrives.
			bindData(line);
			addView();
			// This view is passed as the listener, so the result is delivered to onDbComplete or
			// onNetWorkComplete, and failures go to onError, onException or onCancel.
			TravelLineService.viewLine(activity, line.getId(),line.getAuto_id(), 0, this);
		}else{
			hideProgressBar();
		}
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.btn_add_own).setOnClickListener(this);
		// Assigns the inherited progressBar field from this layout so the show and hide calls act
		// on this screen's indicator.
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
	public <T> void showData(T... t) {
	}

	/**
	 * @Title: addView
	 * @Description: 添加view
	 * @return: void
	 */
	private void addView() {
		if (content != null) {
			// Clearing first lets addView be called again after data arrives without duplicating
			// day rows.
			content.removeAllViews();
		}
		// Rows are numbered from 1 to days; a null day count gives no rows.
		final Integer days = line.getDays();
		for (int i = 1; days != null && i <= days; i++) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_line_detail, null);

			TextView tvDays = (TextView) view.findViewById(R.id.line_detail_days);
			TextView tvDetail = (TextView) view.findViewById(R.id.txt_line_detail);
			tvDays.setText("第" + i + "天行程");
			String detail = this.getLineDetail(i);
			tvDetail.setText(detail);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The top gap between rows is 15 dip, converted to pixels for the current screen
			// density.
			int top = UnitChange.dipToPx(15, activity);
			layoutParams.setMargins(0, top, 0, 0);
			// A final copy of the loop counter is needed so the click listener created in this
			// pass keeps its own day number.
			final int day = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, DayDetailActivity.class);
					// DayDetailActivity receives the line id, the clicked day (1-based), the total
					// day count and the line name.
					intent.putExtra("lineId", line.getId());
					intent.putExtra("dayOrder", day);
					intent.putExtra("days", days);
					intent.putExtra("lineName", line.getLineName());
					((LineDetailActivity) activity).startActivity(intent);
				}
			});
			content.addView(view, layoutParams);
		}

	}

	/**
	 * @Title: getLineDetail
	 * @Description: 获取每天的简介
	 * @param i
	 * @return: String
	 */
	private String getLineDetail(int i) {
		// Builds one day's summary by joining, in list order, the names of hotspots whose dayOrder
		// string equals the day number and whose hotspotId is set. For example, hotspots A (day
		// "1"), B (day "2") and C (day "1") give "A-C" for day 1 and "B" for day 2. A day with no
		// matching hotspot gives an empty string, while an empty myhots gives the no-data text for
		// every day.
		int begin = 0;
		StringBuffer sb = new StringBuffer();
		if (myhots != null && myhots.size() > 0) {
			for (int j = 0; j < myhots.size(); j++) {
				MyHotspot myHotspot = myhots.get(j);
				if (!myHotspot.getDayOrder().equals("" + i)) {
					continue;
				}
				if(myHotspot.getHotspotId() == null){
					continue;
				}
				// begin counts the matches for this day only, so a dash goes before every match
				// except the first.
				begin++;
				// The element at index 0 only reaches here when it matches, and then begin is 1,
				// so both branches append the name without a dash.
				if (j == 0) {
					sb.append(myHotspot.getHotspotName());
				} else {
					if (begin == 1) {
						sb.append(myHotspot.getHotspotName());
					} else {
						sb.append("-").append(myHotspot.getHotspotName());
					}
				}
			}
		} else {
			sb.append("暂无");
		}
		return sb.toString();
	}

	/**
	 * @Title: bindData
	 * @Description: 绑定数据
	 * @param line
	 * @return: void
	 */
	private void bindData(TravelLine line) {
		if (line != null) {
			if (line.getLineName() != null) {
				title.setText(line.getLineName());
			}
			if (line != null && line.getDays() != null) {
				txtDays.setText(line.getDays() + "        自助游参考费用：");
			}

			// Price fallback: a non-blank stored price is shown as is. Otherwise the total is
			// taken from the day-line DAO, and a total of 0, including a failed lookup that leaves
			// price at 0, shows the unknown text.
			if (line != null && line.getLinePrice() != null && !line.getLinePrice().trim().equals("")) {
				txtTake.setText("¥" + line.getLinePrice());
			} else if (line != null && line.getId() != -1) {
				float price = 0.0f;
				try {
					price = getHelper().getDayLineDao().getTotalPriceByLineId(line.getId(),0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (price == 0.0f) {
					txtTake.setText("未知");
				} else {
					txtTake.setText("¥" + price);
				}
			}
			if (line != null && line.getIntro() != null) {
				txtDes.setText(line.getIntro());
			}
			// tags holds comma-separated tag ids. Each non-empty id is looked up as a Long, and
			// the names found are joined with commas. For example "3,,7" looks up ids 3 and 7 and
			// gives "name3,name7". Ids that are not numbers, failed queries and unknown ids are
			// skipped.
			StringBuffer type = new StringBuffer();
			if (!AppMethod.isEmpty(line.getTags())) {
				DatabaseHelper helper = getHelper();
				String tags[] = line.getTags().split(",");
				int addTag = 0;
				if (tags != null && tags.length > 0) {
					for (int i = 0; i < tags.length; i++) {
						String tagId = tags[i];
						if (AppMethod.isEmpty(tagId)) {
							continue;
						}
						try {
							Tag tag = helper.getTagDao().queryForId(Long.valueOf(tagId));
							if (tag != null) {
								if (addTag == 0) {
									type.append(tag.getName());
									addTag++;
								} else {
									type.append(",").append(tag.getName());
									addTag++;
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				txtLineType.setText("");
			}
			// Runs on both paths, so a line without tags always ends with an empty type text.
			txtLineType.setText(type.toString());

		}
	}

	/**
	 * @Title: dealImgs
	 * @Description: 处理线路图片
	 * @return: void
	 */
	protected void dealImgs() {
		// Builds the gallery list from the line's single thumbnail image, using the line id as the
		// image id.
		List<Img> imgs = null;
		String pic = line.getThumbImg();
		if (pic != null && !pic.trim().equals("")) {
			imgs = new ArrayList<Img>();
			Img img = new Img();
			img.setId(line.getId());
			img.setMidImg(pic);
			imgs.add(img);
		}
		if (imgs != null && imgs.size() > 0) {
			// imgsData is refilled in place once it exists, so the adapter created on it keeps
			// seeing the current images.
			if(imgsData == null){
				imgsData = imgs;
			}else{
				imgsData.clear();
				imgsData.addAll(imgs);
			}

			// The adapter is created and attached only once; later calls just notify it.
			if(adapter == null){
				adapter = new ImgGralleryAdapter(activity, imgsData, mGallery);
				mGallery.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			if(imgs.size() > 1){
				AppMethod.showImgCount(group, imgs.size(), activity,activity.getResources().getDrawable(R.drawable.gei),
						activity.getResources().getDrawable(R.drawable.radio_selector));
			}
		} else {
			// With no thumbnail, the gallery and its indicator group are hidden.
			mGallery.setVisibility(View.GONE);
			group.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_own:
			try {
				// The handler is bound to the main looper so the success toast is shown on the UI
				// thread while the database work runs on the new thread.
				final Handler handler = new Handler(activity.getMainLooper());
				// run is overridden, so the thread executes addOwnLine once and then ends. On any
				// failure the exception is only printed and no toast appears.
				new HandlerThread("insert_line") {
					@Override
					public void run() {
						try {
							addOwnLine();
							handler.post(new Runnable() {
								public void run() {
									Toast.makeText(activity, "线路添加成功", Toast.LENGTH_LONG).show();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: addOwnLine
	 * @Description: 添加自己的线路
	 * @return: void
	 */
	private void addOwnLine() throws Exception {
		// The stored copy is found by auto_id, not by id. If none exists an exception is thrown,
		// so the caller shows no success toast and the existing own line is not deleted.
		TravelLine ownLine = getHelper().getTravelLineDao().queryForId(line.getAuto_id());
		if(ownLine == null){
			throw new Exception("no stored line");
		}
		// The previous own line is removed before the copy is saved.
		AppMethod.deleteOwnline(getHelper());
		if(ownLine != null){
			// The copy is marked type 3 and its auto_id is cleared, and the same is done for each
			// of its day lines and their details before any of them is saved.
			ownLine.setLineType(3);
			ownLine.setAuto_id(null);
			HotspotDayline dayline = new HotspotDayline();
			// Day lines are matched by the line's id, which stays set while only auto_id is
			// cleared.
			dayline.setTravelLineId(ownLine.getId());

			List<HotspotDayline> dayLineList = getHelper().getDayLineDao().queryForMatching(dayline);
			if (dayLineList != null && dayLineList.size() > 0) {
				List<HotspotDayDetail> daydetailList = new ArrayList<HotspotDayDetail>();
				for (int i = 0; i < dayLineList.size(); i++) {
					HotspotDayline hotspotDayline = dayLineList.get(i);
					hotspotDayline.setType(3);
					hotspotDayline.setAuto_id(null);
					// The details must be read here, while each day line still has its id, because
					// getOwnDaydetails matches on that id.
					List<HotspotDayDetail> list = getOwnDaydetails(hotspotDayline);
					if (list != null && list.size() > 0) {
						daydetailList.addAll(list);
					}
				}
				if (daydetailList != null && daydetailList.size() > 0) {
					// Saved in this order: details first, then day lines, then the line itself.
					getHelper().getDayDetailDao().saveOrUpdateAll(daydetailList);
				}
				getHelper().getDayLineDao().saveOrUpdateAll(dayLineList);
			}
			getHelper().getTravelLineDao().createOrUpdate(ownLine);
		}
		
	}

	/**
	 * @Title: getOwnDaydetails
	 * @Description: 获取
	 * @param hotspotDayline
	 * @return: List<HotspotDayDetail>
	 */
	private List<HotspotDayDetail> getOwnDaydetails(HotspotDayline hotspotDayline) {
		// Returns the details of one day line marked type 3 with auto_id cleared. It returns null
		// when the day line or its id is null, or when the query throws.
		List<HotspotDayDetail> list = null;
		if (hotspotDayline == null || hotspotDayline.getId() == null) {
			return list;
		}
		HotspotDayDetail dayDetail = new HotspotDayDetail();
		dayDetail.setHotspotDaylineId(hotspotDayline.getId());
		try {
			list = getHelper().getDayDetailDao().queryForMatchingArgs(dayDetail);
			if (list != null && list.size() > 0) {
				for (HotspotDayDetail hotspotDayDetail : list) {
					hotspotDayDetail.setType(3);
					hotspotDayDetail.setAuto_id(null);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onDbComplete(String method, Object values) {
		hideProgressBar();
		if (values != null) {
			Object[] arr = (Object[]) values;
			if (arr != null && arr[0] != null) {
				line = (TravelLine) arr[0];
				bindData(line);
				dealImgs();
			}
			if (arr != null && arr[1] != null) {
				List<MyHotspot> list = (List<MyHotspot>) arr[1];
				if (list != null && list.size() > 0) {
					myhots.clear();
					myhots.addAll(list);
					addView();
				}
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
		if (values != null) {
			Object[] arr = (Object[]) values;
			if (arr != null && arr[0] != null) {
				line = (TravelLine) arr[0];
				bindData(line);
				dealImgs();
			}
			if (arr != null && arr[1] != null) {
				List<MyHotspot> list = (List<MyHotspot>) arr[1];
				if (list != null && list.size() > 0) {
					myhots.clear();
					myhots.addAll(list);
					addView();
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
		showToast("获取数据失败，请稍候再试！");
	}

	@Override
	public void onCancel() {
		hideProgressBar();
	}

}
