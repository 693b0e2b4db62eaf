/*
 * Records log calls as LogEvent objects on a caller-supplied queue instead of writing them out:
 * each level method funnels through log into logEvent, which snapshots the call and adds it to the
 * shared queue.
 */
package logging;

import logapi.AppLogger;
import logsupport.LoggerContext;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueLogger implements AppLogger {

    public LoggerContext logger;
    public String loggerName;
    public Queue<LogEvent> events;

    public QueueLogger(LoggerContext logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once here, so a null logger fails at construction.
        this.loggerName = logger.getName();
        this.events = events;
    }

    public final void log(Level level, String msg, Object[] argArray, Throwable e) {
        logEvent(level, null, msg, argArray, e);
    }

    /**
     * The marker is accepted but not stored, and the timestamp handed to the event is dropped by
     * LogEvent.setTimestamp.
     */
    public final void logEvent(Level level, Marker marker, String msg, Object[] arguments, Throwable e) {
        LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(loggerName);
        event.setMessage(msg);
        event.setArguments(arguments);
        event.setThrowable(e);
        // The thread name is taken on the logging thread, so it names the caller even if the queue
        // is drained on another thread.
        event.setThreadName(Thread.currentThread().getName());
        // A full bounded queue makes add throw.
        events.add(event);
    }


    @Override
    public void debug(String msg) {
        log(Level.DEBUG, msg, null, null);
    }

    @Override
    public void error(String msg) {
        log(Level.ERROR, msg, null, null);
    }

    @Override
    public void info(String msg) {
        log(Level.INFO, msg, null, null);
    }

    @Override
    public void warn(String msg) {
        log(Level.WARN, msg, null, null);
    }

    @Override
    public void error(String msg, Throwable error) {
        log(Level.ERROR, msg, null, error);
    }

    @Override
    public void warn(String format, Object arg) {
        log(Level.WARN, format, new Object[]{arg}, null);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(Level.WARN, format, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(Level.WARN, msg, null, t);
    }
}
