package dorlemex.contracts;

/**
 * Implemented by objects that hand out their org.acra.e instance.
 */
public interface ReportProvider {
    org.acra.e getReporter();
}
