/*
 * Hosts an AddAlbum view inside a fragment. onCreateView builds the view from the activity,
 * setPicFile passes a picture file through to it, and onDestroy lets it release its resources
 * before the fragment itself tears down.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.travelNote.AddAlbum;

import java.io.File;

public class AddAlbumFragment extends BaseFragment
{

    private AddAlbum addAlbum;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        addAlbum =new AddAlbum(getActivity());
        return addAlbum.getView();
    }
    /**
     * Valid only after onCreateView, since addAlbum is first assigned there.
     */
    public void setPicFile(File picFile){
        addAlbum.setPicFile(picFile);
    }

    public static AddAlbumFragment newInstance()
    {
        AddAlbumFragment fragment =new AddAlbumFragment();
        return fragment;
    }
    @Override
    public void onDestroy()
    {
        addAlbum.onDestroy();
        super.onDestroy();
    }
}
