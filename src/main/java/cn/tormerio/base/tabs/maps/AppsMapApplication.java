/*
 * Application subclass that stores itself in a static singleton at startup and then initialises
 * the map engine manager with a key and a general listener. MyGeneralListener reacts to engine
 * callbacks: network codes 2 and 3 show long toasts through the singleton's application context,
 * and permission code 300 clears permissionGranted for other code to read. Because the
 * init-failure toast and the listener both go through getInstance(), onCreate has to set instance
 * before initEngineManager runs.
 */
package cn.tormerio.base.tabs.maps;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 功能描述: 使用百度地图 需要设置百度给的相关参数
 */
public class AppsMapApplication extends Application {

    /**
     * Stays null until onCreate runs, so getInstance() before that returns null.
     */
    private static AppsMapApplication instance = null;
    /**
     * Starts true and only becomes false when the permission callback reports code 300.
     */
    public boolean permissionGranted = true;
    // BMapManager
    public BMapManager mapManager = null;

    public static AppsMapApplication getInstance() {
        return instance;
    }

    // 初始化MapManager
    public void initEngineManager(Context context) {
        // Repeat calls reuse the existing manager but still call init again.
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }
        // init returning false only produces a toast; the manager is kept and nothing else is
        // retried.
        if (!mapManager.init("YOUR_BAIDU_MAP_KEY",
                new MyGeneralListener())) {
            Toast.makeText(AppsMapApplication.getInstance()
                    .getApplicationContext(), "BMapManager  初始化错误!",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initEngineManager, because both the failure toast and the listener
        // callbacks read getInstance().
        instance = this;
        initEngineManager(this);
    }

    // 常用事件监听，用来处理通常的网络错误，授权验证错误等
    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 produce feedback; any other network state code is ignored.
            if (iError == 2) {
                Toast.makeText(
                        AppsMapApplication.getInstance()
                                .getApplicationContext(), "您的网络出错啦！",
                        Toast.LENGTH_LONG).show();
            } else if (iError == 3) {
                Toast.makeText(
                        AppsMapApplication.getInstance()
                                .getApplicationContext(), "输入正确的检索条件！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Only code 300 changes the flag, and nothing here sets it back to true.
            if (iError == 300) {
                // 授权Key错误：
                AppsMapApplication.getInstance().permissionGranted = false;
            }
        }
    }

}
