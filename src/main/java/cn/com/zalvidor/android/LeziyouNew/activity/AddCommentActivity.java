/*
 * Lists the comments for the hot spot id passed in the Intent and posts new ones. Both requests
 * show the progress bar first, and every callback hides it. The comment list arrives as
 * "commentByHotId" and a save as "saveComment". After a save succeeds the input view is reset and
 * the list is loaded again, so a new comment appears.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.AddComment;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.text.DecimalFormat;

/**
 * 添加评论
 */
public class AddCommentActivity extends BaseActivity implements ZalvidorListener {
	private Long hotId;
	/**
	 * Pattern "0" rounds the rating to a whole number string, e.g. 3.7f becomes "4".
	 */
	private DecimalFormat format = new DecimalFormat("0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new AddComment(this);
		// A missing extra gives -1, which is then sent as the string "-1".
		hotId = getIntent().getLongExtra("hotId", -1);
		title = getIntent().getStringExtra("title");
		functionView.setTitle("网友点评");
		initData();
	}

	protected void initData() {
		functionView.showProgressBar();
		MemberService.commentByHotId(hotId + "", this);
	}

	/**
	 * Kept in fields so onLoginSuccess can send the last comment again with the same content,
	 * score and title.
	 */
	private String content, score, mid,title;

	public void addComment(String content, float score) {
		functionView.showProgressBar();
		this.content = content;
		this.score = format.format(score) + "";
		mid = ShareValue.getSharePreferenceInstance(activity).getShareValue(
				"member_id");
		functionView.showProgressBar();
		MemberService.saveComment(hotId + "", mid, content, title,this.score + "", this);
	}

	@Override
	protected void onLoginSuccess() {
		mid = ShareValue.getSharePreferenceInstance(activity).getShareValue(
				"member_id");
		functionView.showProgressBar();
		MemberService.saveComment(hotId + "", mid, content, title,score + "", this);
		super.onLoginSuccess();
	}

	@Override
	protected void onLoginFail() {

	}

	@Override
	public void onDbComplete(String method, Object values) {
		try {
			functionView.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		functionView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		functionView.hideProgressBar();
		if ("saveComment".equals(method)) {
			// Any non-null result counts as a successful save; a null result only hides the
			// progress bar.
			if (values != null) {
				ToastMsg("感谢您的评论...");
				((AddComment) functionView).resumeView();
				initData();
			}
		} else if ("commentByHotId".equals(method)) {
			try {
				functionView.showData(values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		functionView.hideProgressBar();
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

}
