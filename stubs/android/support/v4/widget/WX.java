package android.support.v4.widget;

/**
 * Stand-in for the obfuscated SwipeRefreshLayout.OnRefreshListener: a() is onRefresh, called by
 * the SwipeRefreshLayout stand-in when the user pulls the list down.
 */
public interface WX {
	void a();
}
