/*
 * Base for activities such as InstanceActivity: at creation it records the screen size, an image
 * loader and the launching intent's action, opens one ORMLite database helper per activity on
 * demand and releases it on destroy, and routes navigation. Most navigation ends in
 * startActivityByChannel, which turns a Channel into an intent by the first character of its type;
 * the bottom bar, startActivityByFirstCode and startActivityByOperateCode lead there or to fixed
 * activities. Login gating runs requireLogin, then a dialog, then the login screen for a result,
 * then onActivityResult calls the onLoginSuccess or onLoginFail hooks that subclasses override.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberLoginActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberMainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SearchMainActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppConfig;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.List;

public class BaseActivity extends Activity {
	/**
	 * Alias of this, set in onCreate, so anonymous listeners can reach the activity; it is null
	 * until onCreate runs.
	 */
	protected Activity activity;
	/**
	 * Obtained lazily by getDatabaseHelper and released in onDestroy; null means no helper is
	 * held, so release is skipped.
	 */
	private DatabaseHelper databaseHelper=null;
	protected int CURRENTTHEME=4;
	/**登录页面的请求码 */
	public static final int LOGIN_REQUEST_CODE=0x2B;
	/**
	 * 是否正在显示登录提示框
	 */
	private boolean isLoginDialogShow;
	/**
	 * Points to the same LinearLayout as layout_channels; initBottomView sets both in one
	 * assignment.
	 */
	protected LinearLayout layout_bottom;
	protected LinearLayout layout_channels;

	/**屏幕宽、高*/
	private int[] displays;
	/**
	 * Created in onCreate and used by bindBottomView to fetch channel icons.
	 */
	private AsyncImageLoader imageLoader;
	/**存放底部分类对象 */
	protected View bottomView;
	protected HorizontalScrollView scrollView;

	/**
	 * Action of the launching intent, read once in onCreate; bindBottomView compares it with each
	 * channel's action to mark the current tab as selected.
	 */
	private String curAction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which subclasses call after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity=this;
		imageLoader = new AsyncImageLoader(activity,false);
		// Screen size in pixels; bindBottomView divides element 0 as the width.
		displays = AppMethod.getWindowPx(activity);
		curAction = activity.getIntent().getAction();
	}
	
	protected FunctionView functionView;

	
	
	/**
	 * Maps a bottom-bar code to a screen: 0 returns to LeziyouFirstActivity and finishes this one,
	 * 1 opens the channel with operate code njl, 2 opens search and 3 opens the member screen; any
	 * other value does nothing. A null typeNum throws on unboxing in the switch.
	 */
	public void startActivityByFirstCode(Integer typeNum){
		switch (typeNum) {
		case 0:
			Intent intent0=new Intent(activity,LeziyouFirstActivity.class);
			// CLEAR_TOP reuses an existing LeziyouFirstActivity in the task and pops everything
			// above it, so the back stack does not grow.
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent0);
			activity.finish();
			break;
		case 1:
			startActivityByOperateCode("njl");
			break;
		case 2:
			Intent intent2=new Intent(activity,SearchMainActivity.class);
			activity.startActivity(intent2);
			break;
		case 3:
			Intent intent3=new Intent(activity,MemberMainActivity.class);
			activity.startActivity(intent3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Wires the bottom bar once; later calls are ignored because this.bottomView is then non-null.
	 * The four click targets mirror startActivityByFirstCode codes 0 to 3. The bar's inner
	 * LinearLayout is stored for bindBottomView, so bindBottomView must be called after this.
	 */
	public void initBottomView(View bottomView){
		if(this.bottomView==null){
			bottomView.setVisibility(View.GONE);
			this.bottomView=bottomView;
			bottomView.setVisibility(View.VISIBLE);
			View firstLayout=bottomView.findViewById(R.id.firstLayout_id);
			firstLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// When already on the first screen, a tap does nothing rather than restarting
					// that screen.
					if(!(activity instanceof LeziyouFirstActivity)){
						Intent intent0=new Intent(activity,LeziyouFirstActivity.class);
						intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent0);
						activity.finish();
					}
				}
			});
			View memberLayout=bottomView.findViewById(R.id.firstLayout_setting);
			memberLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByOperateCode("njl");
				}
			});
			
			View setLayout=bottomView.findViewById(R.id.firstLayout_search);
			setLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(activity,SearchMainActivity.class);
					activity.startActivity(intent);
				}
			});
			
			View searchLayout=bottomView.findViewById(R.id.firstLayout_member);
			searchLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(activity,MemberMainActivity.class);
					activity.startActivity(intent);
				}
			});
		
			layout_channels = layout_bottom = (LinearLayout) bottomView.findViewById(R.id.bottom_view_id);
		}
	}

	/**
	 * Takes the helper from OpenHelperManager on first use. The manager counts acquisitions, so
	 * each activity that acquires it must release it once, which onDestroy does.
	 */
	public DatabaseHelper getDatabaseHelper()
	  {
	    if (this.databaseHelper == null)
	      this.databaseHelper = ((DatabaseHelper)OpenHelperManager.getHelper(this, DatabaseHelper.class));
	    return this.databaseHelper;
	  }
	
	@Override
	protected void onDestroy() {
		// When a subclass has set functionView, its teardown runs here before the activity's.
		if(functionView != null){
			functionView.onDestroy();
		}
		if(databaseHelper != null){
			// Balances the single getHelper call; clearing the field prevents a second release.
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	/**
	 * 进行登录判断
	 */
	protected void requireLogin(){
		// If the user is already logged in, the success hook runs at once and no dialog appears.
		if(!AppMethod.isLogin(this)){
			showLoginDialog();
		}
		else{
			onLoginSuccess();
		}
	}
	
	/**
	 * 提示用户需要登录
	 */
	private void showLoginDialog(){
		isLoginDialogShow=true;
		Dialog dialog=new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("你当前未登录，是否现在登录？")
		.setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onLoginFail();
				
			}
		})
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isLoginDialogShow=false;
				Intent intent=new Intent(activity,MemberLoginActivity.class);
				// The outcome comes back through onActivityResult under LOGIN_REQUEST_CODE.
				BaseActivity.this.startActivityForResult(intent, LOGIN_REQUEST_CODE);
				
			}
		})
		.create();
		// Neither an outside touch nor the back button closes the dialog, so the user must answer.
		// No calls onLoginFail, and Yes opens the login screen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		
	}
	
	/**
	 * 根据频道类型跳转
	 * 
	 * @param channel
	 */
	public void startActivityByChannel(Channel channel) {

		// Only types 1, 2 and 3 build an intent, so a null channel, an empty type or any other
		// first character launches nothing.
		Intent it = null;
		if(channel!=null && channel.getChannelType()!=null && channel.getChannelType().length()>0){
			switch (channel.getChannelType().charAt(0)) {
			case '1':// 类型为原生频道
				// Implicit intent whose action is the package name plus the operate code, e.g.
				// operate code njl gives <package>.njl. It resolves only if some activity declares
				// that action in an intent filter.
				it = AppMethod.getIntent(getPackageName() + "." + channel.getOperateCode());
				break;
			case '2':// 为文章频道时，跳转至文章详情界面
				it = new Intent(this, ChannelInfoActivity.class);
				it.putExtra("docId", channel.getDocId());
				break;
			case '3':// 为频道组时
				it = new Intent(this, ChannelListActivity.class);
				break;
			default:
				break;
			}
		}

		if(it != null){
			// Every resolved intent carries the channel id, operate code and name as the extras
			// cid, op and title.
			it.putExtra("cid", channel.getId());
			it.putExtra("op", channel.getOperateCode());
			it.putExtra("title", channel.getChannelName());
			try {
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "正在开发中"+channel.getOperateCode(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	protected void ToastMsg(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the login screen is handled, and the login state is read
		// again rather than trusting RESULT_OK alone. Any other result calls neither hook.
		if(requestCode==LOGIN_REQUEST_CODE && resultCode==RESULT_OK){
			if(AppMethod.isLogin(this)){
				onLoginSuccess();
			}
			else{
				onLoginFail();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	/**
	 * 用户登录成功后会自动调用此函数
	 * 
	 * **/
	protected void onLoginSuccess() {

	}

	
	/**
	 * 用户点击登录失败，或点击取消的时候会调用此函数
	 * **/
	protected void onLoginFail() {
		
	}
	
	/**
	 * Calls a public method by name. It first asks for the exact signature built from the runtime
	 * classes of args. That lookup fails when a parameter is declared as a supertype or interface,
	 * so the code then scans public methods by name and tests each parameter with isInstance. A
	 * null args array means a no-argument lookup. Elements must be non-null because their classes
	 * are read. Invocation errors are printed and null is returned, the same as for a void method
	 * or no match.
	 */
	@SuppressWarnings("unchecked")
	public Object invokeMethod(Object owner, String methodName, Object... args) {

		Object result = null;

		Class ownerClass = owner.getClass();

		Class[] argsClass = null;
		if (args != null) {
			argsClass = new Class[args.length];

			for (int i = 0, j = argsClass.length; i < j; i++) {
				argsClass[i] = args[i].getClass();
			}
		}

		Method method = null;
		try {
			method = ownerClass.getMethod(methodName, argsClass);
		} catch (Exception nsme) {
			// 精确匹配失败时，按方法名和参数实例逐个查找
			Method[] methods = ownerClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methodName.equals(methods[i].getName())) {
					method = methods[i];
					if (args == null) {
						break;
					} else {
						if (method.getParameterTypes().length == args.length) {
							boolean sign = true;
							for (int j = 0; j < method.getParameterTypes().length; j++) {
								Log.w("type", method.getParameterTypes()[j]
										+ "--" + args[j]);
								if (!method.getParameterTypes()[j]
										.isInstance(args[j])) {
									sign = false;
									break;
								}
							}
							// A method whose parameters all accept their arguments is kept;
							// otherwise the method is cleared and the scan continues.
							if (sign)
								break;
							method = null;
						}
					}
				}
			}
		}

		if (method != null) {
			try {
				result = method.invoke(owner, args);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * 调用指定类的静态方法
	 * 
	 * @param className
	 *            类的全名称，包括包名和类名
	 * @param methodName
	 *            需要调用的方法名
	 * @param param
	 *            方法的参数列表，可以为0个或者多个参数
	 */
	@SuppressWarnings("rawtypes")
	public Object invokeStaticMethod(String className, String methodName,
			Object... param) throws Exception {
		// 得到实例类型
		Class cls = Class.forName(className);
		// 根据实例参数得到参数类型
		Class[] types = new Class[param.length];
		// The lookup matches runtime classes exactly, so a method declared with a supertype or
		// primitive parameter is not found and getMethod throws to the caller.
		for (int i = 0, j = types.length; i < j; i++) {
			types[i] = param[i].getClass();
		}
		// 得到要执行的方法
		Method mtd = cls.getMethod(methodName, types);
		// The receiver is null because the method is static.
		return mtd.invoke(null, param);
	}

	/**
	 * Builds an instance through the public constructor whose parameter types equal the runtime
	 * classes of param; lookup and constructor exceptions propagate to the caller.
	 */
	public Object invokeInstanceMethod(String className, Object... param)
			throws Exception {
		Class cls = Class.forName(className);
		// 根据实例参数得到参数类型
		Class[] types = new Class[param.length];
		for (int i = 0, j = types.length; i < j; i++) {
			types[i] = param[i].getClass();
		}
		Constructor cstr = cls.getConstructor(types);
		return cstr.newInstance(param);
	}

	/**
	 * Same constructor lookup as invokeInstanceMethod, but the arguments come as an explicit
	 * array.
	 */
	public Object newInstance(String className, Object[] args) throws Exception {
		Class newoneClass = Class.forName(className);
		// 获取参数Class对象数组
		Class[] argsClass = new Class[args.length];
		for (int i = 0, j = argsClass.length; i < j; i++) {
			argsClass[i] = args[i].getClass();
		}
		Constructor cons = newoneClass.getConstructor(argsClass);
		return cons.newInstance(args);
	}
	
	/**
	 * Reads a stored setting through AppConfig bound to this activity's helper, which opens on
	 * first use.
	 */
	public String getStoreValue(String key){
		return AppConfig.getInstance(getDatabaseHelper()).getStoreValue(key);
	}
	public void saveStoreValue(String key,String value){
		AppConfig.getInstance(getDatabaseHelper()).setStore(key, value);
	}
	
	public void showProgressBar(Object citySelectObj) {
		// The null varargs array makes invokeMethod look for a public no-argument showProgressBar
		// on the given object; any failure is only printed.
		invokeMethod(citySelectObj, "showProgressBar", null);
	}
	
	public void hideProgressBar(Object objName) {
		invokeMethod(objName, "hideProgressBar", null);
	}
	/**
	 * 分类信息
	 */
	public void bindBottomView() {
		List<Channel> channels = cn.com.zalvidor.android.leziyou_res.common.AppMethod.getBottomChannels();
		// With no bottom channels nothing is rebuilt, so the tabs already in place stay.
		if(channels==null || channels.isEmpty()){
			return;
		}
		// Relies on initBottomView having set layout_channels.
		layout_channels.removeAllViews();
		// Splits the screen width into one more slot than there are channels; e.g. 720 px and 4
		// channels give 720 / 5 = 144 px per tab.
		final int width=displays[0]/(channels.size()+1);
		
		for (final Channel channel : channels) {
			View v=getLayoutInflater().inflate(R.layout.bottom_item_tab, null);
			final ImageView img=(ImageView)v.findViewById(R.id.tab_imageview_icon);
			if(!AppMethod.isEmpty(channel.getClientIcon())){
				// If loadDrawable returns a bitmap, it is shown at once; otherwise the default
				// icon shows until the callback supplies one.
				Bitmap bitmap=imageLoader.loadDrawable("http://www.app-server.example/"+channel.getClientIcon(), new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						if(imageDrawable!=null){
							img.setImageBitmap(imageDrawable);
						}
						
					}
				});
				if(bitmap!=null){
					img.setImageBitmap(bitmap);
				}else{
					img.setImageResource(R.drawable.tab_first);
				}
			}
			else{
				img.setImageResource(R.drawable.tab_first);
			}
			final TextView txt_name=(TextView)v.findViewById(R.id.tab_textview_title);
			txt_name.setText(channel.getChannelName());
			final String channelAct = getPackageName() + "." + channel.getOperateCode();
			// Highlights the tab whose action matches the action that launched this activity.
			if(channelAct.equals(curAction)){
				v.setSelected(true);
			}
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String action = activity.getIntent().getAction();
					// A tap on the current screen's tab does nothing; the action is read from the
					// intent at click time.
					if(channelAct.equals(action)){
						return;
					}
					startActivityByChannel(channel);
				}
			});
			
			//总宽度为屏幕宽度
			//每个item的宽度为屏幕宽度/(显示item的个数+左右移动的button）
			AppMethod.setLayoutHeightAndWidth(width,0, img);
			layout_channels.addView(v);
		}
		
		
	}

	/**
	 * Finds a channel by example using the operate code, isValid 1 and, when one is saved, the
	 * stored cityId as its area. The first match is launched; no match or an SQL error launches
	 * nothing.
	 */
	private void startActivityByOperateCode(String operate) {
		Channel sc = new Channel();
		sc.setOperateCode(operate);
		sc.setIsValid(1);
		String areaId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		if (!AppMethod.isEmpty(areaId))
			sc.setAreaId(Long.valueOf(areaId));
		try {
			List<Channel> matchs = getDatabaseHelper().getChannelDao()
					.queryForMatching(sc);
			if (matchs != null && !matchs.isEmpty()){
				startActivityByChannel(matchs.get(0));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
