package app.GaltaVia;

/**
 * One row of the premium benefits list: a title, a subtitle and an icon.
 */
class BenefitItem {
    final String title;
    final String subtitle;
    final int iconResId;

    BenefitItem(String title, String subtitle, int iconResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
    }
}
