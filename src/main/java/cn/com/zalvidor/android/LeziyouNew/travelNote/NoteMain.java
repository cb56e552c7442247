/*
 * Top-level travel-note screen whose three radio buttons switch the content area between an album
 * post, the user's current note (or a form to create one) and recommended notes. The constructor
 * sets the inflated view as the activity's content, and every switch replaces the fragment in
 * content_id. The host activity passes picture results and refresh requests through
 * setAddAlbumPicfile and initNoteDetailListData, which reach a fragment only if this class still
 * holds one.
 */
package cn.com.zalvidor.android.LeziyouNew.travelNote;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.activity.NoteActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.fragment.AddAlbumFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.AddNoteFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.NoteInfoListFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.RecommendNotesFragment;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;

public class NoteMain extends FragFunctionView<NoteActivity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 156L;

	private RadioButton rbAddAlbum;
	private RadioButton rbMyNote;
	private RadioButton rbRecommendNote;

	/**
	 * Kept so picture results can be handed on; a new instance replaces it on each tap of the
	 * first radio button.
	 */
	private AddAlbumFragment addAlbumFragment;
	private NoteInfoListFragment noteInfoListFragment;

	public NoteMain(NoteActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.base_three_group,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("游记");
		rbAddAlbum = (RadioButton) view.findViewById(R.id.radio_first);
		rbMyNote = (RadioButton) view.findViewById(R.id.radio_second);
		rbRecommendNote = (RadioButton) view.findViewById(R.id.radio_third);

		rbAddAlbum.setOnClickListener(this);
		rbRecommendNote.setOnClickListener(this);
		rbMyNote.setOnClickListener(this);
		chooseFragment();
	}

	protected void initFragment(Fragment fragment) {

		FragmentTransaction mft1 = activity.getSupportFragmentManager()
				.beginTransaction();
		mft1.replace(R.id.content_id, fragment);
		// Allows the swap even after the activity has saved its state, at the cost that the change
		// may be lost if that state is restored.
		mft1.commitAllowingStateLoss();
	}

	public void chooseFragment() {
		String noteId = ShareValue.getSharePreferenceInstance(activity).getShareValue(
				"note_id");
		// An empty note_id or "-1" means no current note, so the create form is shown instead of
		// the entry list.
		if (!AppMethod.isEmpty(noteId) && !"-1".equals(noteId)) {
			noteInfoListFragment = NoteInfoListFragment.newInstance();
			initFragment(noteInfoListFragment);
		} else {
			initFragment(AddNoteFragment.newInstance());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			addAlbumFragment = AddAlbumFragment.newInstance();
			initFragment(addAlbumFragment);
			break;
		case R.id.radio_second:
			chooseFragment();
			break;
		case R.id.radio_third:
			initFragment(RecommendNotesFragment.newInstance());
			break;
		}

	}

	@Override
	public <T> void showData(T... t) {
	}

	public void setAddAlbumPicfile(File picFile) {
		// Null until the first radio button has been tapped, so results arriving before that are
		// dropped.
		if (addAlbumFragment != null) {
			addAlbumFragment.setPicFile(picFile);
		}
	}
	public void initNoteDetailListData(){
		if(noteInfoListFragment != null){
			noteInfoListFragment.initData();
		}
	}


}
