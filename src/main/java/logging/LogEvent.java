/*
 * Mutable record of one log call, filled field by field through setters and read back through its
 * public fields or getLogger; it holds the level, the logger and its name, the thread name, the
 * raw message, its arguments and any throwable.
 */
package logging;

import logsupport.LoggerContext;

import org.slf4j.event.Level;

public class LogEvent implements LogRecordSource {

    public Level level;
    public String loggerName;
    public LoggerContext logger;
    public String threadName;
    public String message;
    /**
     * Stored as the given reference, neither copied nor formatted, and null when the call passed
     * no arguments.
     */
    public Object[] arguments;
    public Throwable throwable;

    public LoggerContext getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    // The timestamp is accepted but not stored.
    public void setTimestamp(long timestamp) {
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(LoggerContext logger) {
        this.logger = logger;
    }

    public void setLoggerName(String name) {
        this.loggerName = name;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable e) {
        this.throwable = e;
    }

}
