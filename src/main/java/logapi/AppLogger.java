package logapi;

/**
 * The logging calls the app makes: a cut-down slf4j Logger.
 */
public interface AppLogger {

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String msg, Throwable t);

    void error(String msg);

    void error(String msg, Throwable t);
}
