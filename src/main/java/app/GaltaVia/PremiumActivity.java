/*
 * Dialog-style screen that lists premium benefits and offers subscriptions and timed items for
 * sale. onCreate binds the layouts, hides the premium-info section, fills the benefit list through
 * PremiumBenefitAdapter and calls setupBilling. BillingSetupListener then queries the inventory,
 * PremiumInfoListener either shows an expiry date or adds one row per SKU through
 * addSubscriptionItem, each row's button starts a purchase through PurchaseClickListener, and
 * PurchaseResultListener closes the screen on success. onActivityResult passes results to
 * billingHelper first, and onDestroy disposes the helper and sets it to null.
 */
package app.GaltaVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dorlemex.appdata.BaseActivity;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.strings.ByteStrings;

import com.billing.iab.BillingHelper;
import com.billing.iab.Inventory;
import com.billing.iab.InventoryListener;
import com.billing.iab.PurchaseListener;
import com.billing.iab.SkuDetails;

import java.util.ArrayList;

public class PremiumActivity extends BaseActivity {
    LayoutInflater inflater;
    /**
     * Given to queryInventoryAsync by BillingSetupListener; it builds the SKU rows or the premium
     * info.
     */
    InventoryListener inventoryListener = new PremiumInfoListener(this);
    LinearLayout premiumInfoLayout;
    TextView premiumInfoText;
    BillingHelper billingHelper;
    LinearLayout subscriptionsLayout;
    LinearLayout timedItemsLayout;
    /**
     * Given to launchPurchaseFlow by every PurchaseClickListener.
     */
    PurchaseListener purchaseListener = new PurchaseResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(this);
        setContentView((int) R.layout.bprem_dialog);
        this.subscriptionsLayout = (LinearLayout) findViewById(R.id.buyPremDialog_subscriptions_ll);
        this.timedItemsLayout = (LinearLayout) findViewById(R.id.buyPremDialog_timedItems_ll);
        this.premiumInfoLayout = (LinearLayout) findViewById(R.id.buyPremDialog_premiumInfo_ll);
        this.premiumInfoText = (TextView) findViewById(R.id.buyPremDialog_premiumInfo_tv);
        // The info section stays GONE (8) until PremiumInfoListener finds a purchase.
        this.premiumInfoLayout.setVisibility(8);
        ListView lv = (ListView) findViewById(R.id.buyPremDialog_benefits_fhlv);
        ArrayList<BenefitItem> premFeatures = new ArrayList<>();
        // Each BenefitItem holds a title, a subtitle and an icon resource; all seven share one
        // drawable.
        premFeatures.add(new BenefitItem("Max Download/Upload/Stream File Size", "Max Possible", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("Support 256px Icons", "Browse with HD Icons in HD devices", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("Support Load/Save Audio Player Playlist", "No more limits in Audio Player", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("No Ads", "Enjoy ad free browsing experience", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("Priority Support", "Feature requests/Bug reports will get top priority", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("Premium App Launcher Icon", "A different app icon for Premium users", R.drawable.mark_all_48_48));
        premFeatures.add(new BenefitItem("More in Future", "More features will be added for premium users", R.drawable.mark_all_48_48));
        // The last three ids name the title, subtitle and icon views inside each row layout.
        lv.setAdapter(new PremiumBenefitAdapter(this, lv, premFeatures, R.layout.bc_simple_list_item_2_lines_with_icon, R.id.bc_simple_list_item_2_lines_text1, R.id.bc_simple_list_item_2_lines_text2, R.id.bc_simple_list_item_2_lines_icon));
        setupBilling();
    }

    void setupBilling() {
        // Debug mode follows AppUtils.isTestBuild(), and setup reports to BillingSetupListener.
        this.billingHelper = new BillingHelper(this,  ByteStrings.decodeString());
        this.billingHelper.setDebugMode(AppUtils.isTestBuild());
        this.billingHelper.startSetup(new BillingSetupListener(this));
    }

    /**
     * Sets the window width to 500 dp converted to pixels; it runs on first focus and on every
     * display-mode change.
     */
    void applyWindowOffset() {
        UiHelper.setDialogWidth(getWindow(), UiHelper.dpToPx(500));
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onDisplayModeChanged(int newMode) {
        super.onDisplayModeChanged(newMode);
        applyWindowOffset();
    }

    @Override
    protected void onFirstWindowFocus() {
        applyWindowOffset();
    }

    @Override
    protected boolean handleMenuKey(boolean moveToPrevious) {
        return false;
    }

    @Override
    protected boolean handleBackKey(boolean moveToPrevious) {
        return false;
    }

    /**
     * Inflates one bprem_item row with the SKU title and a price button whose click buys that
     * product, full width with 5 dp side margins, a 10 dp top margin and none below; inv is not
     * read.
     */
    protected void addSubscriptionItem(SkuDetails d, Inventory inv, LinearLayout parent) {
        View convertView = this.inflater.inflate(R.layout.bprem_item, null);
        TextView titleTV = (TextView) convertView.findViewById(R.id.buyPremItem_title_tv);
        Button b = (Button) convertView.findViewById(R.id.buyPremItem_price_b);
        titleTV.setText(d.getTitle());
        b.setOnClickListener(new PurchaseClickListener(this, d));
        b.setText(d.getPrice());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(UiHelper.dpToPx(5), UiHelper.dpToPx(10), UiHelper.dpToPx(5), 0);
        parent.addView(convertView, lp);
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that billingHelper does not consume fall through to the superclass.
        if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getContentLayout() {
        return R.id.buyPrem_mainContainer_ll;
    }

    @Override
    public void onDestroy() {
        if (this.billingHelper != null) {
            this.billingHelper.dispose();
            this.billingHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Adds a full-width 14 dp text line, centred horizontally, in opaque red (-65536 is
     * 0xFFFF0000), with the same margins as a SKU row; PremiumInfoListener uses it when the
     * inventory has neither purchases nor SKU details.
     */
    protected void addMessage(String message, LinearLayout parent) {
        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextSize(1, 14.0f);
        tv.setTextColor(-65536);
        tv.setGravity(1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(UiHelper.dpToPx(5), UiHelper.dpToPx(10), UiHelper.dpToPx(5), 0);
        parent.addView(tv, lp);
    }
}
