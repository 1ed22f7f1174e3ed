package dorlemex.helpers;

/**
 * Shows the stored message as a long toast each time it runs.
 */
class LongToastRunnable implements Runnable {
    private final String message;

    LongToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        UiHelper.makeLongToast(message);
    }
}
