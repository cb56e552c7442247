/*
 * Shows the room booking form and submits it as an order. The constructor inflates the layout,
 * reads the HotelRoom passed in the "room" intent extra, looks up the views and fills in the room
 * type, start date and price. The confirm button builds a RoomOder from the form fields plus the
 * member_id stored in shared preferences and hands it to activity.addOrder. The activity reports
 * the outcome through showData, where only the exact string "success" counts as success. The back
 * button finishes the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.hotspot;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.RoomPayActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.LeziyouNew.domain.RoomOder;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;

/**
 * 酒店房间预订布局
 */
public class RoomPayVieW extends FunctionView<RoomPayActivity> implements
		OnClickListener, OnItemSelectedListener, OnItemClickListener {

	private Button btnBack;
	private TextView rType;
	private TextView rTime;
	private TextView rDay;
	private TextView rNum;
	private TextView conformBt;
	private RadioButton rMode1;
	private RadioButton rMode2;
	private EditText rName;
	private EditText rPhone;

	private HotelRoom room;

	private DecimalFormat format = new DecimalFormat("0");

	private DecimalFormat formatF = new DecimalFormat("0.0");

	public RoomPayVieW(RoomPayActivity activity) {
		super(activity);
		view = activity.getLayoutInflater()
				.inflate(R.layout.pay_layout, null);
		activity.setContentView(view);
		// When the extra is absent, room is null and initDate leaves the fields at their layout
		// defaults.
		room = (HotelRoom) activity.getIntent().getSerializableExtra("room");
		initCommenView();
		initView(view);
		initDate();

	}

	@Override
	public void initView(View view) {
		rType = (TextView) view.findViewById(R.id.r_type_text);
		rTime = (TextView) view.findViewById(R.id.r_time_in);
		rDay = (TextView) view.findViewById(R.id.r_time_on);
		rNum = (TextView) view.findViewById(R.id.r_num_text);
		rName = (EditText) view.findViewById(R.id.r_name_text);
		rPhone = (EditText) view.findViewById(R.id.r_phone);
		conformBt = (TextView) view.findViewById(R.id.conformBt);
		rMode1 = (RadioButton) view.findViewById(R.id.mode1);
		rMode2 = (RadioButton) view.findViewById(R.id.mode2);
		btnBack = (Button) view.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		conformBt.setOnClickListener(this);
	}

	/**
	 * 设置房间信息
	 */

	public void initDate() {
		if (room != null) {
			rType.setText(room.getName() + "");
			rTime.setText(room.getBeginDate() + "");
			// Shows the price for one room; for example, a dp of 298 displays as "1间/298元".
			rNum.setText("1间/" + room.getDp() + "元");
		}
	}

	/**
	 * 提交订单数据
	 */

	public RoomOder getRoom() {
		// The begin date is read back from the displayed text rather than from room. Hold time,
		// rate, rate class and room type are always sent as empty strings.
		RoomOder order = new RoomOder();
		order.setBeginDate(rTime.getText().toString().trim() + "");
		order.setContactName(rName.getText().toString().trim());
		order.setHoldTime("");
		order.setHotelId(room.getHotelId() + "");
		order.setMemberId(ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id"));
		// Only the first character of the nights text is taken, so "3晚" gives nights "3".
		char day=rDay.getText().toString().charAt(0);
		order.setNights(day + "");
		order.setPhone(rPhone.getText().toString().trim());
		order.setRate("");
		order.setRateclass("");
		order.setRoomType("");
		return order;
	}

	private void showData(String data) {
		if ("success".equals(data)) {
			// A duration of 1 equals Toast.LENGTH_LONG.
			Toast.makeText(activity, "提交成功", 1).show();
		} else {
			Toast.makeText(activity, "提交失败", 1).show();
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			activity.finish();
			break;

		case R.id.conformBt:

			activity.addOrder(getRoom());

			break;

		}

	}

	/**
	 * Only the first argument is read, and it must be a String result from the activity; a null
	 * first argument is ignored and no toast is shown.
	 */
	@Override
	public <T> void showData(T... t) {
		if (t != null && t[0] != null) {
			String data = (String) t[0];
			showData(data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onDestroy() {

	}

}
