package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import cn.com.zalvidor.android.LeziyouNew.domain.Question;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 常见问题列表, one question a row; SimpleTips refills the list in place and notifies.
 */
public class QuestionAdapter extends ArrayAdapter<Question> {

	public QuestionAdapter(Activity activity, List<Question> data) {
		super(activity, R.layout.only_title_item, R.id.title, data);
	}
}
