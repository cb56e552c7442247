/*
 * Form for creating a travel note with a title, a description and a radio button whose checked
 * state is kept as isHot. The host supplies one click handler for the submit and delete buttons
 * through setOnClickListener and reads the form with addNote.
 */
package cn.com.zalvidor.android.LeziyouNew.travelNote;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.HashMap;
import java.util.Map;

public class AddNote extends FragFunctionView<Activity> implements
		CompoundButton.OnCheckedChangeListener {

	private static final long serialVersionUID = 97L;
	/**
	 * Follows the open_true radio button: 1 when checked, 0 when not; starts at 0.
	 */
	private int isHot = 0;
	private String name;
	private String des;

	private EditText noteName;
	private EditText noteContent;
	private RadioButton isPrivate;
	private Button btnDelete;
	private Button btnSubmit;

	public AddNote(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.add_note, null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		noteName = (EditText) view.findViewById(R.id.mynote_titlecontent);
		noteContent = (EditText) view.findViewById(R.id.mynote_contentText);
		isPrivate = (RadioButton) view.findViewById(R.id.open_true);
		btnSubmit = (Button) view.findViewById(R.id.btn_create_note);
		btnDelete = (Button) view.findViewById(R.id.btn_delete_note);
		isPrivate.setOnCheckedChangeListener(this);

	}

	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		
		btnSubmit.setOnClickListener(clickListener);
		btnDelete.setOnClickListener(clickListener);
	}

	@Override
	public <T> void showData(T... t) {

	}

	/**
	 * Reads the fields at call time and returns them under the keys name, des and isHot, with
	 * isHot as the text "1" or "0".
	 */
	public Map<String,String> addNote() {
		Map<String,String> map = new HashMap<String, String>();
		String name = noteName.getText().toString();
		String des = noteContent.getText().toString();
		map.put("name", name);
		map.put("des", des);
		map.put("isHot", isHot + "");

		return map;
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			isHot = 1;
		}else{
			isHot = 0;
		}
	}

	
}
