/*
 * Builds the transfer search form from the shared bus query layout, binding two text fields, their
 * icons, the second-field row and the query button, with this object as the button's click
 * listener. Unlike the line and station forms it leaves the second row visible and skips
 * initCommenView.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.zhangwu.R;

public class NewQueryExchange extends FragFunctionView<FragmentActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 145L;
	private EditText edtOne, edtTwo;
	private ImageView imgOne, imgTwo;
	private View twoLayout;
	private Button btnQuery;
	private ListView listView;

	public NewQueryExchange(FragmentActivity activity) {
		super(activity);
		// The layout is only inflated, not set as the activity's content; a host must place it,
		// for example by returning it from a fragment.
		view = activity.getLayoutInflater().inflate(R.layout.new_gongjiao_commen, null);
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		edtOne = (EditText) view.findViewById(R.id.edt_one);
		edtTwo = (EditText) view.findViewById(R.id.edt_two);
		imgOne = (ImageView) view.findViewById(R.id.img_one);
		imgTwo = (ImageView) view.findViewById(R.id.img_two);
		twoLayout = view.findViewById(R.id.two_layout);
		btnQuery = (Button) view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
