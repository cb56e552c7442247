/*
 * Creates or deletes a travel note from an AddNote form. Button clicks go to createNote or
 * deleteNote, which read ids from shared preferences, show a progress bar and start a NoteService
 * call with this fragment as listener. The network callback hides the bar, stores the new note id
 * after a save, and asks the hosting NoteActivity to pick its next fragment. Failures and cancels
 * also hide the bar.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.activity.NoteActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.AddNote;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.Map;

/**
 * Handles the create and delete buttons and receives NoteService results through the
 * ZalvidorListener callbacks.
 */
public class AddNoteFragment extends BaseFragment implements View.OnClickListener,ZalvidorListener
{

    private AddNote       addNote;
    private ShareValue    shareValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        addNote =new AddNote(getActivity());
        addNote.setOnClickListener(this);
        // Set here along with addNote, so the click handlers and callbacks rely on the view having
        // been created.
        shareValue =ShareValue.getSharePreferenceInstance(getActivity());
        return addNote.getView();
    }
    public static AddNoteFragment newInstance()
    {
        AddNoteFragment fragment =new AddNoteFragment();
        return fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_create_note:
                createNote();
                break;
            
            case R.id.btn_delete_note:
                deleteNote();
                break;
        }
    }

    protected void deleteNote()
    {
        String memberId =shareValue.getShareValue("member_id");
        // note_id is the key that a successful save writes below, so a delete targets the id
        // stored there.
        String noteId =shareValue.getShareValue("note_id");
        addNote.showProgressBar();
        NoteService.delNote(memberId,noteId,this);
    }

    protected void createNote()
    {
        String areaId =shareValue.getShareValue("cityId");
        String memberId =shareValue.getShareValue("member_id");
        // The form's values come back keyed by name, des and isHot. Only name and des are checked
        // for emptiness; isHot is passed on as given.
        Map<String,String> values =addNote.addNote();
        String name =values.get("name");
        String des =values.get("des");
        String isHot =values.get("isHot");
        if(AppMethod.isEmpty(name)){
            showToast("请输入游记名称");
            return;
        }
        if(AppMethod.isEmpty(des)){
            showToast("请输入游记描述");
            return;
        }
        // The bar shown here is hidden by every listener callback except onDbComplete.
        addNote.showProgressBar();
        NoteService.saveNote(areaId,memberId,name,des,isHot,this);
    }

    @Override
    public void onDbComplete(String method, Object values)
    {
        
    }

    @Override
    public void onNetWorkComplete(String method, Object values)
    {
        addNote.hideProgressBar();
        if ("saveNote".equals(method))
        {
            if(values!=null){
                Note note =(Note) values;
                if(note!=null){
                    // The id is stored as text so that deleteNote can read it back from the same
                    // preference key.
                    shareValue.setShareValue("note_id",note.getId()+"");
                    showToast("游记创建成功");
                    // The cast assumes the host is a NoteActivity. The null check covers a
                    // fragment that is already detached when the response arrives.
                    NoteActivity activity =(NoteActivity) getActivity();
                    if(activity!=null)activity.chooseFragment();
                }
            }
            
        }else if ("delNote".equals(method))
        {
            showToast("游记删除成功");
            NoteActivity activity =(NoteActivity) getActivity();
            if(activity!=null)activity.chooseFragment();
        }
    }

    @Override
    public void onException(Exception e)
    {
        addNote.hideProgressBar();
        showToast("网络异常，操作失败");
    }

    @Override
    public void onError(Exception e)
    {
        addNote.hideProgressBar();
        showToast("网络异常，操作失败");
    }

    @Override
    public void onCancel()
    {
        // A cancelled call only clears the progress bar and shows no message.
        addNote.hideProgressBar();
    }

    public void showToast(String str)
    {
        addNote.showToast(str);
    }
}
