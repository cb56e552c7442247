/*
 * Builds a search host screen titled 搜索 with two radio tabs that swap fragments into content_id.
 * The first tab loads SearchFlowFragment and the second SearchTypeFragment. It sets itself as the
 * activity's content view, opens the keyword fragment at once and hides the back view. The second
 * tab is hidden in initView, so only keyword search is reachable from it.
 */
package cn.com.zalvidor.android.LeziyouNew.search;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.SearchFlowFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.SearchTypeFragment;
import cn.com.zalvidor.android.zhangwu.R;

public class SearchMain extends FragFunctionView<FragmentActivity> implements View.OnClickListener{
	
	private static final long serialVersionUID = 210;
	
	private RadioButton rbOne;
	private RadioButton rbTwo;

	public SearchMain(final FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.search_group, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initFragmnet(SearchFlowFragment.getInstance());
		backView.setVisibility(View.GONE);
	}
	
	private void initFragmnet(BaseFragment fragment) {
		// replace leaves only the new fragment in the container. A commit that throws is caught
		// and printed, and the current fragment stays.
		try {
			activity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_id, fragment).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView(View view) {
		setTitle("搜索");
		
		rbOne = (RadioButton) view.findViewById(R.id.radio_first);
		rbOne.setText("关键字搜索");
		rbTwo = (RadioButton) view.findViewById(R.id.radio_second);
		rbTwo.setText("分类搜索");
		// The tab is hidden but still wired to onClick, so making it visible again is enough to
		// enable the SearchTypeFragment tab.
		rbTwo.setVisibility(View.GONE);
		
		rbOne.setOnClickListener(this);
		rbTwo.setOnClickListener(this);
	}
	
	

	/**
	 * Has nothing to show; the content comes from the fragments.
	 */
	@Override
	public <T> void showData(T... t) throws Exception {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			initFragmnet(SearchFlowFragment.getInstance());
			break;
		case R.id.radio_second:
			initFragmnet(SearchTypeFragment.getInstance());
			break;
		default:
			break;
		}
	}

}
