/*
 * Abstract base for objects that turn an action string and an offset range into a target code and
 * then act on it. tryHandle acts at once, and postAction defers the work to a DelayedRunner posted
 * on AppUtils.mainHandler. Subclasses also report readiness, their explorer node, their offsets
 * and a chunk size.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.text.TextUtils;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.appdata.BaseActivity;
import dorlemex.model.TreeNode;
import dorlemex.helpers.AppUtils;

public abstract class ActionHandler {

    /**
     * Set once, when the class is first initialised, from the app's startup screen, so every
     * reader of instance shares that one object.
     */
    public static final ActionHandler instance = ExplorerUtils.getApp().getStartupScreen();

    public abstract boolean canHandle(TreeNode explorer,
                                      BaseActivity activity);

    public abstract boolean isReady();

    public abstract TreeNode getExplorer();

    public abstract long getStartOffset();

    public abstract long getEndOffset();

    public abstract long getChunkSize();

    public boolean tryHandle(String action, long startOffset, long endOffset,
                             Context std) {
        String code = resolveTarget(action, startOffset, endOffset);
        // TextUtils.isEmpty treats null and "" alike, so either one returns false and
        // performAction is not called.
        if (!TextUtils.isEmpty(code)) {
            performAction(code, std);
            return true;
        }
        return false;
    }

    public abstract String resolveTarget(String action, long startOffset,
                                         long endOffset);

    public abstract void performAction(String code, Context std);

    public void postAction(final String code, final Context std) {
        AppUtils.mainHandler.post(new DelayedRunner(this, code, std));
    }

    public abstract void finishAction(Context std);


}
