/*
 * Wraps an AddOwnLine view in a fragment. onCreateView builds the view and starts its sensor
 * setup, createLine forwards a list of hotspots to it, and onDestroy hands cleanup to it before
 * the fragment's own.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.travelLine.AddOwnLine;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;

import java.util.List;

public class AddOwnLineFragment extends BaseFragment
{

    AddOwnLine addOwnLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        addOwnLine =new AddOwnLine(getActivity());
        addOwnLine.initSensor(getActivity());
        return addOwnLine.getView();
    }

    /**
     * onCreateView must run first, because addOwnLine is null until then.
     */
    public void createLine(List<Hotspot> list)
    {
        addOwnLine.createLine(list);
    }

    @Override
    public void onDestroy()
    {
        addOwnLine.onDestroy();
        super.onDestroy();
    }

    public static AddOwnLineFragment newInstance()
    {
        AddOwnLineFragment fragment =new AddOwnLineFragment();
        return fragment;
    }
}
