// Stand-in for the Baidu social SDK's callback interface.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {

	void onComplete();

	void onComplete(JSONObject response);

	void onComplete(JSONArray response);

	void onError(BaiduException e);

	void onCancel();
}
