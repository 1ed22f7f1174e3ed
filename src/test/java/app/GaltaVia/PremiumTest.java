/*
 * Drives the premium screen against PaidStore; the tests set its owned items and purchase answers,
 * and @After resets them. The free start is followed through its menu to PremiumActivity, whose
 * offer lists fill in later and are compared as sets of "title price" strings. Owned subscriptions
 * and expired timed items are checked against the banner in the main activity's playerView: one
 * child while unpaid, none when paid. Purchase answers decide whether the screen closes.
 * Activities the app starts are only recorded, so each test builds them from the started intent.
 */
package app.GaltaVia;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.iab.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import dorlemex.Explorer.Base.ViewIds;
import dorlemex.helpers.ClickUtils;
import java.util.ArrayList;
import android.widget.AdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @After
    public void unpaid() {
        // Clears what own and answer set, so each test starts unpaid.
        PaidStore.reset();
    }

    @Test
    public void buyPremiumListsTheStoreOffersAndBuyingEndsUnpaid() {
        GaltaViaActivity main = AppStart.start();
        // The first-run setup dialog counts down before it can be closed.
        AppStart.idle(13000);
        // After the countdown, the done button closes the first-run dialog.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.firstTimeSetup_done_b).performClick();
        AppStart.idle(1000);
        // The explorer's menu: Buy Pro, then Premium in its submenu.
        ReflectionHelpers.setStaticField(ClickUtils.class, "clicked", false);
        // The debounce flag cleared just above keeps this click from being taken as a repeat of an
        // earlier one.
        main.findViewById(ViewIds.explorer_header_logoMenu_ib).performClick();
        AppStart.idle(1000);
        clickRow("Buy Pro");
        clickRow("Premium");
        // The started PremiumActivity is only recorded, so the test builds it from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // The timed items fill in later, so the test polls for two rows before it checks both
        // lists and the hidden premium info.
        AppStart.waitFor(() -> screen.timedItemsLayout.getChildCount() == 2);
        assertEquals(2, screen.subscriptionsLayout.getChildCount());
        assertEquals(View.GONE, screen.premiumInfoLayout.getVisibility());
        // Rows are compared as sets of "title price" strings, so their order does not matter.
        assertEquals(Set.of("Premium, 1 month $0.99", "Premium, 1 year $7.99"), rows(screen.subscriptionsLayout));
        assertEquals(Set.of("Premium, 2 years $13.99", "Premium, 5 years $29.99"), rows(screen.timedItemsLayout));

        // Buying the first subscription, with no answer set, shows an alert holding "Billing
        // unavailable", and the screen stays open.
        screen.subscriptionsLayout.getChildAt(0).findViewById(R.id.buyPremItem_price_b).performClick();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refusal).getMessage().toString().contains("Billing unavailable"));
        assertFalse(screen.isFinishing());
        // Nothing owned: the free edition keeps its banner.
        assertEquals(1, main.playerView.getChildCount());
    }

    @Test
    public void ownedSubscriptionHidesTheBannerAndShowsItsEnd() throws Exception {
        long bought = System.currentTimeMillis();
        // The subscription is owned from the current time. The banner goes once the start has read
        // it, so the test polls for an empty playerView.
        PaidStore.own("subs", "s.y.1", bought);
        GaltaViaActivity main = AppStart.start();
        AppStart.waitFor(() -> main.playerView.getChildCount() == 0);

        // The premium screen shows when the subscription ends and hides the offers.
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        AppStart.waitFor(() -> screen.premiumInfoLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.subscriptionsLayout.getVisibility());
        // The expected end is the purchase time plus one calendar year, in the locale's medium
        // date format: bought on a given day, the screen names the same day one year later.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(bought);
        end.add(Calendar.YEAR, 1);
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(end.getTime()),
                screen.premiumInfoText.getText().toString());
    }

    @Test
    public void expiredTimedItemKeepsTheBanner() throws Exception {
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.YEAR, -3);
        // A timed item bought three years ago must count as expired.
        PaidStore.own("inapp", "t.y.2", bought.getTimeInMillis());
        GaltaViaActivity main = AppStart.start();
        // Nothing is expected to change, so the test lets half a second of real time pass for
        // background work and then checks that the banner is still there.
        AppStart.runFor(500);
        assertEquals(1, main.playerView.getChildCount());
    }

    @Test
    public void purchaseResultsCloseTheScreenOnlyOnSuccess() {
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        AppStart.waitFor(() -> screen.subscriptionsLayout.getChildCount() == 2);
        View buy = screen.subscriptionsLayout.getChildAt(0).findViewById(R.id.buyPremItem_price_b);
        // With answer code 1 and "User canceled", no alert shows and the screen stays; with code 0
        // and "Success", the screen finishes.
        PaidStore.answer(1, "User canceled");
        buy.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());
        PaidStore.answer(0, "Success");
        buy.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Each row yields its title and price text joined by a space.
     */
    private static Set<String> rows(LinearLayout list) {
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.buyPremItem_title_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.buyPremItem_price_b)).getText());
        }
        return rows;
    }

    private static void clickRow(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views in the latest dialog whose text contains the given text; a match must
        // exist, since an empty list makes get(-1) throw.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match in layout order is used.
        View row = found.get(found.size() - 1);
        // Climbs to the view whose parent is the AdapterView, so the click goes to a whole row at
        // its position.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Lets the menu react before the next step.
        AppStart.idle(1000);
    }
}
