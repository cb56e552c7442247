/*
 * Shows a titled list of frequently asked questions. initView binds a ListView to an adapter over
 * the data list, and showData swaps in a new list only when it is given a non-empty one.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.view.View;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.QuestionAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.Question;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 简单文字提示(常见问题解答)
 */
public class SimpleTips extends FunctionView<BaseActivity> {

	private static final long serialVersionUID = 77L;
	private QuestionAdapter adapter;
	private ListView listView;
	private List<Question> data=new ArrayList<Question>();
	public SimpleTips(BaseActivity a) {
		super(a);
		view=a.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
	}
	@Override
	public void initView(View view) {
		setTitle("常见问题");
		listView=(ListView) view.findViewById(R.id.list_id);
		adapter=new QuestionAdapter(activity, data);
		listView.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Callers must pass at least one argument. A null first argument returns early and keeps
		// the entries already shown.
		if(t==null||t[0]==null){
			return;
		}
		List<Question> list=(List<Question>)t[0];
		// An empty list is ignored as well, so the list is never cleared, only replaced.
		if(list!=null&&list.size()>0){
			data.clear();
			data.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

}
