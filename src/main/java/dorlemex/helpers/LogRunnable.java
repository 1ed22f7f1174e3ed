/*
 * Shows the message given at construction as a short toast whenever it runs.
 */
package dorlemex.helpers;

class LogRunnable implements Runnable {
    private final String message;

    LogRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        UiHelper.makeShortToast(message);
    }
}
