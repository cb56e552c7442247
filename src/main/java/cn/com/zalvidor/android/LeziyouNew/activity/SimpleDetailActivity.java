/*
 * Builds SimpleIntro as the screen's content and passes it the "title", "content" and "url" intent
 * extras; any extra that was not sent arrives as null.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.SimpleIntro;

/**
 * A spot's intro or traffic text ("title" + "content" HTML), or a page ("url").
 */
public class SimpleDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SimpleIntro intro = new SimpleIntro(this);
		functionView = intro;
		intro.setTitle(getIntent().getStringExtra("title"));
		intro.setContent(getIntent().getStringExtra("content"));
		// All three setters are called every time, so SimpleIntro decides which of them to
		// display.
		intro.setUrl(getIntent().getStringExtra("url"));
	}

}
