/*
 * A portrait-only screen that loads images through BeautyImgService into a BeautyImg view.
 * Database and network completions both hide the progress bar and show the values whatever the
 * method name. Errors and cancel only hide the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.BeautyImg;
import cn.com.zalvidor.android.LeziyouNew.service.BeautyImgService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class BeautyImgActivity extends BaseActivity implements ZalvidorListener
{
	private BeautyImg beautyImg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
		// Created before initData, which shows this view's progress bar.
		beautyImg = new BeautyImg(this);
		initData();
	}

	private void initData()
	{
		beautyImg.showProgressBar();
		BeautyImgService.getImgs(this, this);
	}

	@Override
	public void onDbComplete(String method, Object values)
	{
		beautyImg.hideProgressBar();
		beautyImg.showData(values);
	}

	@Override
	public void onNetWorkComplete(String method, Object values)
	{
		beautyImg.hideProgressBar();
		beautyImg.showData(values);
	}

	@Override
	public void onException(Exception e)
	{
		beautyImg.hideProgressBar();
	}

	@Override
	public void onError(Exception e)
	{
		beautyImg.hideProgressBar();
	}

	@Override
	public void onCancel()
	{
		beautyImg.hideProgressBar();
	}

}
