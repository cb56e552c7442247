/*
 * Receives Baidu cloud SDK share callbacks for cancel, completion with no payload, a JSON object
 * or a JSON array, and error, and ignores each. It keeps an activity reference and a handler bound
 * to the main looper.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShareListener implements IBaiduListener {
	final Handler handler = new Handler(Looper.getMainLooper());
	
	private Activity activity;
	
	public MyShareListener(Activity activity) {
		this.activity = activity;
	}
	
  	@Override
    public void onCancel() {
 	}
  	@Override
  	public void onComplete() {
  	}
  	
  	@Override
  	public void onComplete(JSONObject response) {
  	}
  	
  	@Override
  	public void onComplete(JSONArray response) {
 	}
  	
  	@Override
    public void onError(BaiduException e) {
 	}

}
