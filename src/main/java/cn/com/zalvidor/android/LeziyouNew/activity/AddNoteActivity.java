/*
 * Reads the name, description and hot flag from the AddNote view when the create button is tapped.
 * It checks that the name and description are filled, then sends them to MemberService.saveNotes
 * with this activity as listener. The listener callbacks do nothing here.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.AddNote;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.Map;

/**
 * 创建游记
 */
public class AddNoteActivity extends BaseActivity implements View.OnClickListener,
		ZalvidorListener {
	private AddNote addNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		addNote = new AddNote(this);
		addNote.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_create_note:// 创建游记
			Map<String, String> value = addNote.addNote();

			String name = value.get("name");
			String des = value.get("des");
			// The hot flag defaults to 0; a value that is not numeric makes parseInt throw
			// NumberFormatException.
			Integer isHot = 0;
			if (!AppMethod.isEmpty(value.get("isHot"))) {
				isHot = Integer.parseInt(value.get("isHot"));
			}
			// The name is checked before the description, so only the first empty field gets a
			// toast and nothing is sent.
			if (AppMethod.isEmpty(name)) {
				ToastMsg("请输入游记名称");
				return;
			}
			if (AppMethod.isEmpty(des)) {
				ToastMsg("请输入游记描述");
				return;
			}

			addNote.showProgressBar();
			MemberService.saveNotes(name, des, 1l, isHot, null, this);
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
	}

	@Override
	public void onException(Exception e) {

	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}

}
