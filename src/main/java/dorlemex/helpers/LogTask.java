package dorlemex.helpers;

/**
 * Shows message as a custom toast when run.
 */
class LogTask implements Runnable {
    /** Message to display. */
    private final String message;

    /**
     * Constructs the task.
     *
     * @param message message to display.
     */
    LogTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        UiHelper.showCustomToast(message);
    }
}
