/*
 * Provides the line query form: one text field for a line name, with the second input row hidden,
 * and a query button. The inflated view is returned by getView rather than set as the activity's
 * content. A non-empty name starts the line detail activity with the name as "busName", and an
 * empty one shows a toast instead.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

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

/**
 * @description 线路查询：根据线路名称查询公共汽车线路
 * @FileName QueryLine.java
 * @Encoding UTF-8
 * **/
public class QueryLine extends FragFunctionView<FragmentActivity>
		implements View.OnClickListener {
	private static final long serialVersionUID = 144L;
	private Button btnQuery;//查询
	private EditText edtOne;//输入框
	private ImageView imgOne;
	private View twoLayout;
	private ListView listView;

	public QueryLine(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater()
				.inflate(R.layout.gongjiao_commen, null);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
	}

	@Override
	public void initView(View view) {
		edtOne=(EditText)view.findViewById(R.id.edt_one);
		imgOne=(ImageView)view.findViewById(R.id.img_one);
		twoLayout=view.findViewById(R.id.two_layout);
		// Hidden because a line query needs only one input.
		twoLayout.setVisibility(View.GONE);
		btnQuery=(Button)view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
		initHint();
		
	}
	@Override
	public View getView() {
		return view;
	};
	private void initHint(){
		// Guarded because findViewById returns null if the layout lacks edt_one.
		if (edtOne != null) {
			edtOne.setHint("请输入线路名称");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			// Appending "" turns the Editable into a String. AppMethod.isEmpty then decides
			// between launching the search and warning the user.
			String lineNum=edtOne.getText()+"";
			if(!AppMethod.isEmpty(lineNum)){
				Intent intent=new Intent(activity,BusLineDetailActivity.class);
				intent.putExtra("busName", lineNum+"");
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, "请输入线路名称", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

}
