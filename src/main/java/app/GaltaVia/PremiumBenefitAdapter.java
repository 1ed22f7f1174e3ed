/*
 * ImageAdapter for the benefit list. Each getter casts the item to BenefitItem and reads its
 * title, subtitle or icon resource, and the two setters let ImageAdapter fill in the text before
 * applying a colour and size. Every item must be a BenefitItem, since any other type fails the
 * cast with ClassCastException.
 */
package app.GaltaVia;

import android.widget.ListView;
import android.widget.TextView;

import dorlemex.adapters.ImageAdapter;

import java.util.ArrayList;

class PremiumBenefitAdapter extends ImageAdapter {
    final PremiumActivity activity;

    PremiumBenefitAdapter(PremiumActivity premiumActivity, ListView listview, ArrayList<BenefitItem> items, int itemLayoutId, int itemTextViewId, int iconTextViewId, int iconViewId) {
        super(listview, items, itemLayoutId, itemTextViewId, iconTextViewId, iconViewId);
        this.activity = premiumActivity;
    }

    @Override
    protected CharSequence getIconText(Object item) {
        return getSubtitle((BenefitItem) item);
    }

    @Override
    protected void setIconText(TextView tv, Object item) {
        styleSubtitle(tv, (BenefitItem) item);
    }

    @Override
    protected int getImageResource(Object item) {
        return getIcon((BenefitItem) item);
    }

    @Override
    protected void setItemText(TextView tv, Object item) {
        styleTitle(tv, (BenefitItem) item);
    }

    @Override
    protected CharSequence getItemText(Object item) {
        return getTitle((BenefitItem) item);
    }

    /**
     * Default subtitle text, then ARGB 0xFF999999 (-6710887) at 13 sp (unit 2).
     */
    protected void styleSubtitle(TextView tv, BenefitItem item) {
        super.setIconText(tv, item);
        tv.setTextColor(-6710887);
        tv.setTextSize(2, 13.0f);
    }

    /**
     * Default title text, then ARGB 0xFFD32F2F (-2937041) at 15 sp.
     */
    protected void styleTitle(TextView tv, BenefitItem item) {
        super.setItemText(tv, item);
        tv.setTextColor(-2937041);
        tv.setTextSize(2, 15.0f);
    }

    protected int getIcon(BenefitItem item) {
        return item.iconResId;
    }

    protected CharSequence getSubtitle(BenefitItem item) {
        return item.subtitle;
    }

    protected CharSequence getTitle(BenefitItem item) {
        return item.title;
    }
}
