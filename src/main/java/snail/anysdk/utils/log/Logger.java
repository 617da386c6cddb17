package snail.anysdk.utils.log;

import android.util.Log;

/**
 * Logs under LoggerFactory.TRACE_TAG, each line led by the name of the class that logs.
 */
public class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void debug(String msg) {
        Log.d(LoggerFactory.TRACE_TAG, name + ": " + msg);
    }

    public void debug(String label, Object value) {
        debug(label + " = " + value);
    }

    public void error(String msg) {
        Log.e(LoggerFactory.TRACE_TAG, name + ": " + msg);
    }
}
