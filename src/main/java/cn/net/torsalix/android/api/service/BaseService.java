/*
 * Gives service subclasses three static helpers: fresh HTTP and socket protocol objects, and a
 * handler that passes message results on to a ZalvidorListener. The handler picks the listener
 * callback from msg.what: success codes go to onNetWorkComplete or onDbComplete with the method
 * name, and failure codes go to onException.
 */
package cn.net.torsalix.android.api.service;

import android.os.Message;

import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.protocol.socket.SocketProtocol;

/**
 * 
 * 描述：服务的基类
 *
 */
public class BaseService {

    public BaseService() {
    }

    /**
     * 打开HTTP协议
     * 
     * @return 打开的HTTP协议包
     */
    protected static HttpProtocol openHttpProtocol() {
        // Each call builds a new instance, so callers share nothing through this method.
        HttpProtocol httpProtocol = new HttpProtocol();
        return httpProtocol;
    }

    /**
     * 打开Socket协议
     * 
     * @return 打开的Socket协议包
     */
    protected static SocketProtocol openSocketProtocol() {
        SocketProtocol socketProtocol = new SocketProtocol();
        return socketProtocol;
    }

    /**
     * 
     * 取得自定义的TeemaxHanndle用来处理多线程的消息
     * 
     * @param zalvidorListener
     * @param method
     * @return ZalvidorHanndle
     */
    protected static ZalvidorHanndle getHandler(final ZalvidorListener zalvidorListener, String method) {
        // The method name is kept in the handler and passed back with each success, so one
        // listener can tell which call finished. For the failure codes, msg.obj is cast to
        // Exception, so senders must put an Exception there. A code that is not listed falls
        // through the switch and is ignored.
        ZalvidorHanndle zalvidorHanndle = new ZalvidorHanndle(method) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 网络请求成功
                    case 256:

                        zalvidorListener.onNetWorkComplete(this.method, msg.obj);

                        break;
                    // 网络请求失败
                    case 257:

                        zalvidorListener.onException((Exception) msg.obj);

                        break;
                    // 数据库操作成功
                    case 513:

                        zalvidorListener.onDbComplete(this.method, msg.obj);

                        break;
                    // 数据库操作失败
                    case 514:

                        zalvidorListener.onException((Exception) msg.obj);

                        break;

                }
            }
        };
        return zalvidorHanndle;

    }

}
