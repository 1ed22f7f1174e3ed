package dorlemex.contracts;

/**
 * Implemented by objects that hand out their ACRA configuration.
 */
public interface ReportProvider {
    org.acra.ACRAConfiguration getReporter();
}
