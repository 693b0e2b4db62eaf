package logging;

import logsupport.LoggerContext;

/**
 * A recorded logging event, which tells the logger it came from.
 */
public interface LogRecordSource {

    LoggerContext getLogger();
}
