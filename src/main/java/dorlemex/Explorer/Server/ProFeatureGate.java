/*
 * Action handler for features that need the paid version. It never reports ready, returns
 * Long.MAX_VALUE for every offset and size, and answers blocked actions with an OK dialog. It also
 * builds a "Buy Pro" menu node with "Pro version" and "Premium" children. The Pro child reuses the
 * parent's id, so choosing it is handled just like tapping the parent.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Storage.ExplorerUtils;
import android.view.View;
import dorlemex.IO.StyleInfo;
import dorlemex.appdata.BaseActivity;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.UiHelper;
import dorlemex.model.TreeNode;
import app.GaltaVia.PremiumActivity;
import app.GaltaVia.R;
import com.billing.iab.SubscriptionUtils;

public class ProFeatureGate extends ActionHandler {
	/**
	 * View.generateViewId gives each constant its own value when the class loads, so the two ids
	 * differ from each other and from build-time R.id values.
	 */
	public static final int BUY_PRO_ID = View.generateViewId();
	public static final int BUY_PREMIUM_ID = View.generateViewId();

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public long getEndOffset() {
		return Long.MAX_VALUE;
	}

	@Override
	public long getChunkSize() {
		return Long.MAX_VALUE;
	}

	@Override
	public long getStartOffset() {
		return Long.MAX_VALUE;
	}

	@Override
	public void finishAction(Context ctx) {
		// Every call shows the same fixed message about the icon size.
		performAction("Please buy Pro version for LargestPlus Icon size", ctx);
	}

	@Override
	public String resolveTarget(String name, long length, long gate) {
		// A message is returned only when length is strictly greater than gate. For example,
		// 5,000,000 against a gate of 1,000,000 gives the formatted warning, while equal or
		// smaller lengths give null.
		if (length > gate) {
			return String
					.format(Locale.US,
							"'%s' is bigger than the allowed limit of %s, please buy Premium",
							name, BitmapLoader.formatSize(gate));
		}
		return null;
	}

	@Override
	public void performAction(String extra, Context ctx) {
		// The message is shown in a plain dialog with an OK button and no callback.
		UiHelper.showOkDialog("", extra, ctx, null);
	}

	@Override
	public TreeNode getExplorer() {
		StyleInfo st = ExplorerUtils.styleInfo;
		int normal = st.getButtonBorderColor();
		int active = st.getButtonActiveColor();
		// Buy Pro opens a submenu: the store page, or the premium screen (BUY_PREMIUM_ID).
		return new TreeNode(BUY_PRO_ID, "Buy Pro", R.drawable.ic_menu_purchase,
				Integer.valueOf(normal), Integer.valueOf(active))
				.addChild(new TreeNode(BUY_PRO_ID, "Pro version", R.drawable.ic_menu_purchase))
				.addChild(new TreeNode(BUY_PREMIUM_ID, "Premium", R.drawable.ic_menu_purchase));
	}

	@Override
	public boolean canHandle(TreeNode tag, BaseActivity ctx) {
		// Buy Pro opens the store page and Buy Premium the premium screen; both are reported as
		// handled. Any other id is left to other handlers.
		int id = tag.id;

		// Returning true marks the node as consumed. Any other id returns false so another handler
		// can take it.
		if (id == BUY_PRO_ID) {
			SubscriptionUtils.registerTask(ctx);
			return true;
		} else if (id == BUY_PREMIUM_ID) {
			ctx.startActivity(new Intent(ctx, PremiumActivity.class));
			return true;
		} else {
			return false;
		}
	}
}
