/*
 * Exposes an Activity and the RequestCallbacks instance returned by getAnalytics.
 */
package dorlemex.contracts;

import android.app.Activity;

import dorlemex.appdata.RequestCallbacks;

public interface ActivityProvider {
    Activity getActivity();

    RequestCallbacks getAnalytics();
}
