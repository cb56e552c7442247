/*
 * Empty FragmentActivity subclass with no members of its own.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.support.v4.app.FragmentActivity;

public class FirstMainFragmentActivity extends FragmentActivity {
	
}
