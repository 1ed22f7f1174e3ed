package dorlemex.appdata;

import android.view.KeyEvent;

/**
 * Each callback runs after the activity's own super call for that event. A non-null onKeyEvent
 * result ends dispatch.
 */
public interface LifecycleListener {

	/**
	 * 活动创建
	 */
	void onCreate(LifecycleActivity lifecycleActivity);

	/**
	 * 活动销毁.
	 */
	void onDestroy(LifecycleActivity lifecycleActivity);

	/**
	 * 活动启动
	 */
	void onStart(LifecycleActivity lifecycleActivity);

	/**
	 * 活动停止.
	 */
	void onStop(LifecycleActivity lifecycleActivity);

	/**
	 * 活动重新启动
	 */
	void onRestart(LifecycleActivity lifecycleActivity);
	
	/**
	 * Invoked for {@link Activity#onKeyDown(int, KeyEvent)} before the default handling.
	 * <p/>
	 * The remaining listeners are ignored and
	 * {@link Activity#onKeyDown(int, KeyEvent)} is skipped for this event <i>iff</i> the method returns <b>not</b> null.
	 * 
	 * @param keyCode
	 * @param event
	 * @return Not null if you don't want the system to perform its default action after your handler action.
	 *         otherwise the system performs the button default action.
	 */
	Boolean onKeyEvent(int keyCode, KeyEvent event);
}
