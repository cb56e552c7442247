/*
 * Line search form: it reuses the shared bus query layout with the second input row hidden, and on
 * a query click passes the typed line name as the busName extra to BusLineDetailActivity. An empty
 * name shows a toast and starts nothing. The view is only inflated here; the fragment that owns
 * this object returns it from getView.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.BusLineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

public class NewQueryLine extends FragFunctionView<FragmentActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 144L;
	private EditText edtOne;

	private ImageView imgOne;

	private View twoLayout;

	private Button btnQuery;

	private ListView listView;

	public NewQueryLine(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_gongjiao_commen, null);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		edtOne = (EditText) view.findViewById(R.id.edt_one);
		imgOne = (ImageView) view.findViewById(R.id.img_one);
		twoLayout = view.findViewById(R.id.two_layout);
		// Only one input is needed to name a line, so the second field's row is removed from
		// layout.
		twoLayout.setVisibility(View.GONE);
		btnQuery = (Button) view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
		initHint();
	}

	/**
	 * Returns the layout inflated in the constructor, which a fragment's onCreateView hands back.
	 */
	@Override
	public View getView() {
		return view;
	}

	private void initHint() {
		if (edtOne != null) {
			edtOne.setHint("请输入线路名称");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			// The text is sent as typed; no suffix is cut off, unlike the name sent from the
			// station's line list.
			String lineNum = edtOne.getText().toString();
			if (AppMethod.isEmpty(lineNum)) {
				Toast.makeText(activity, "请输入线路名称", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent(activity, BusLineDetailActivity.class);
			intent.putExtra("busName", lineNum + "");
			activity.startActivity(intent);
			break;

		default:
			break;
		}
	}

}
