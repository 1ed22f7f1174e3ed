/*
 * Keeps an ordered, duplicate-free list of listeners and passes each lifecycle callback on to them
 * after the base activity has handled it. Key presses work the other way round: listeners are
 * asked first, in the order they were registered, and the first non-null answer ends the dispatch.
 * onCreate also stores the current orientation in displayMode before it notifies the listeners.
 */
package dorlemex.appdata;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import dorlemex.helpers.AppUtils;

import java.util.ArrayList;

/**
 * 将生命周期事件（onCreate, onDestroy, onStart, onStop, onRestart）和按键事件
 * 分发给已注册的{@link LifecycleListener}的活动.<br/>
 */
public abstract class LifecycleActivity extends BaseActivity {

    /**
     * The list is created in the constructor, so listeners can be added before onCreate. Any
     * listener added later misses the creation callback.
     */
    private final ArrayList<LifecycleListener> lifecycleListeners;

    public LifecycleActivity() {
        super();
        lifecycleListeners = new ArrayList<>();
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // contains uses equals, so a listener registered twice is still called only once per
        // event.
        if(!lifecycleListeners.contains(listener))
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMode = AppUtils.getOrientation();

        // The list is iterated directly, so a listener that adds or removes listeners from inside
        // its callback triggers ConcurrentModificationException.
        for (LifecycleListener l : lifecycleListeners) {
            l.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener l : lifecycleListeners) {
            l.onDestroy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener l : lifecycleListeners) {
            l.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener l : lifecycleListeners) {
            l.onStop(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (LifecycleListener l : lifecycleListeners) {
            l.onRestart(this);
        }
    }

    /**
     * 分发onkeydown事件对于所有的监听器，如果没有监听器处理一个事件(return null),再把它处理成一个正常的动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (LifecycleListener l : lifecycleListeners) {
            Boolean result = l.onKeyEvent(keyCode, event);
            // A non-null Boolean stops the loop and becomes the return value. For example,
            // Boolean.FALSE reports the key as unhandled yet still skips super.onKeyDown.
            if (result != null) {
                return result;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
