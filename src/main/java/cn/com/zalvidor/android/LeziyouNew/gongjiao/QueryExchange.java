/*
 * Builds the transfer query form: two text fields with their icons, the second row's layout and a
 * query button whose clicks go to onClick. Unlike the line and station queries, the constructor
 * only inflates and wires the layout. It neither sets the layout as the activity's content nor
 * calls initCommenView, and showData does nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * 
 * @description  换乘查询
 * @FileName QueryExchange.java
 * @Encoding UTF-8
 * **/
public class QueryExchange extends FragFunctionView<FragmentActivity>
		implements View.OnClickListener {
	private static final long serialVersionUID = 145L;
	private Button btnQuery;
	private ImageView imgOne,imgTwo;
	private EditText edtOne,edtTwo;
	private ListView listView;
	private View twoLayout;

	public QueryExchange(FragmentActivity activity) {
		super(activity);
		view=activity.getLayoutInflater().inflate(R.layout.new_gongjiao_commen,null);
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
	}

	@Override
	public void initView(View view) {
		edtOne =(EditText)view.findViewById(R.id.edt_one);
		edtTwo=(EditText)view.findViewById(R.id.edt_two);
		imgOne=(ImageView)view.findViewById(R.id.img_one);
		imgTwo=(ImageView)view.findViewById(R.id.img_two);
		twoLayout=view.findViewById(R.id.two_layout);
		btnQuery=(Button)view.findViewById(R.id.btn_query);
		// Only the query button gets a listener; the icons and text fields have none here.
		btnQuery.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			
			break;

		default:
			break;
		}
	}

}
