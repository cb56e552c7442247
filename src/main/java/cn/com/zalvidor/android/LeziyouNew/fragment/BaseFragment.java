/*
 * Common base for these fragments that gives subclasses the app's ORMLite DatabaseHelper.
 * OpenHelperManager counts each getHelper call, which pairs with a releaseHelper.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.support.v4.app.Fragment;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseFragment extends Fragment
{
    protected int CURRENTTHEME =5;
    public DatabaseHelper getHelper()
    {
        return OpenHelperManager.getHelper(getActivity(),DatabaseHelper.class);
    }
    
}
