/*
 * Ellipsizer whose ellipsize returns the given text unchanged, whatever the view's line limit.
 */
package dorlemex.controls;

class IdentityEllipsizer extends EllipsizeBase{

    final EllipsizingTextView view;
    IdentityEllipsizer(EllipsizingTextView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected String ellipsize(String text) {
        return text;
    }

}
