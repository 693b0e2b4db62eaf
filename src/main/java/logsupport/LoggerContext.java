package logsupport;

/**
 * The named logger that recorded events belong to.
 */
public interface LoggerContext {

    String getName();
}
