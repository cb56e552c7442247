/*
 * Calls methods by name on a wrapped Activity through reflection, so callers can reach a database
 * helper, channel navigation and a key-value store without knowing the activity's concrete class.
 * Each helper delegates to invoke, which finds a public method that fits the arguments and returns
 * its result or null.
 */
package cn.com.zalvidor.android.leziyou_res.wrapper;

import android.app.Activity;
import android.util.Log;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityWrapper {
	private Activity activity;
	public ActivityWrapper(Activity activity){
		this.activity = activity;
	}
	public Activity getActivity() {
		return activity;
	}
	
	
	/**
	 * Tries an exact lookup from the arguments' runtime classes first. If that throws, it scans
	 * all public methods for one with the same name whose parameters accept the arguments. A null
	 * args array takes the first method of that name. Any failure during the call is printed and
	 * yields null.
	 */
	public Object invoke(String methodName, Object ... args){
    Object o = null;	
    Class c = activity.getClass();
    Class[] argsclass = null;
    if (args != null) {
      argsclass = new Class[args.length];
      for (int i = 0,j = argsclass.length; i < j; i++) {
        argsclass[i] = args[i] == null ? null : args[i].getClass();
       }
    }
    Method method = null;
    try {
      method = c.getMethod(methodName, argsclass);
    } catch (Exception e) {
       Method[] methods = c.getMethods();
       // 这段代码想实现，当传进来的参数可以转换成相应的方法的参数类型时候，能够执行相就的方法
       for (int j = 0; j < methods.length; j++) {
         if(methodName.equals(methods[j].getName())){
    	 method = methods[j];
    	 if (args == null) {
    	      break;
    	 }
 	 else if (method.getParameterTypes().length == args.length) {
       // 说明有参数
          boolean flag = true;
	  for (int k = 0; k < method.getParameterTypes().length; k++) {
	    Log.w("type", method.getParameterTypes()[k]+"--"+args[k]);
	    // A null argument fits only a non-primitive parameter. A boxed value such as Integer fails
	    // isInstance against an int parameter, so that candidate is rejected.
	    if (args[k] == null ? method.getParameterTypes()[k].isPrimitive() : !method.getParameterTypes()[k].isInstance(args[k])) {
	       flag = false;
	       break;
	      }
	     }
						
	    if(flag){
	      break;
	    }
	    // Clearing the match lets the scan go on to a later overload with the same name.
	    method = null;
	   }
 	}
      }
    }
							
    if (method != null) {
      try {
	o = method.invoke(activity, args);
      } catch (IllegalArgumentException e) {
	e.printStackTrace();
      } catch (IllegalAccessException e) {
	e.printStackTrace();
      } catch (InvocationTargetException e) {
	e.printStackTrace();
       }
     }
    return o;
 }
	
	
	public Object getDatabaseHelper(){
		Object object = invoke("getDatabaseHelper", (Object[]) null);
		return object;
	}
	public void startActivityByChannel(Channel channel) {
		invoke("startActivityByChannel", channel);
	}
	public String getStoreValue(String key){
		Object object = invoke("getStoreValue", key);
		// A null result becomes the four-letter string "null", not a Java null.
		String value = String.valueOf(object);
		return value;
	}
	public void saveStoreValue(String key, String value){
		invoke("saveStoreValue", key,value);
	}
}
