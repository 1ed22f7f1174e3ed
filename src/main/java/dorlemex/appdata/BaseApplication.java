/*
 * Abstract application base that registers itself with AppUtils, runs the subclass setup and then
 * opens its preferences file. Subclasses supply the version code, channel, build type and
 * preferences name.
 */
package dorlemex.appdata;

import android.app.Application;

import dorlemex.helpers.AppUtils;

/**
 * 应用基类.启动时：<br/>
 * 1. 记录启动时间并向{@link AppUtils}注册应用.<br/>
 * 2. 调用{@link #initialize()}.<br/>
 * 3. 加载{@link Preferences}.
 */
public abstract class BaseApplication extends Application
{
    protected long startTime;

    @Override
    public void onCreate() {
        // System.nanoTime is monotonic, so startTime only measures elapsed time and is not a clock
        // time.
        startTime = System.nanoTime();
        AppUtils.setApplicationListener(new AppProvider(this));//注册
        initialize();
        Preferences.init(this, getPreferencesName());
        // The framework onCreate is called last, after registration, setup and preferences are
        // done.
        super.onCreate();
    }

    public abstract void initialize();

    public abstract int getVersionCode();

    public abstract String getChannel();

    protected abstract String getPreferencesName();

    public abstract String getBuildType();
}
