/*
 * A channel list screen that adds nothing to ChannelListActivity.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

public class TransportChannelsActivity extends ChannelListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
