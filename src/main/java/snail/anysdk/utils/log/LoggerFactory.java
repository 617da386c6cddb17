/*
 * Hands out one Logger per class, keyed by its fully qualified name, creating it on the first
 * request and reusing it afterwards.
 */
package snail.anysdk.utils.log;

import java.util.HashMap;

public class LoggerFactory {

    public static final String TRACE_TAG = "Snail_AnySDK";

    private static final HashMap<String, Logger> _logs = new HashMap<>();

    public static Logger getLogger(Class<?> clazz) {
        String name = clazz.getName();
        if (!_logs.containsKey(name)) {
            _logs.put(name, new Logger(name));
        }
        return _logs.get(name);
    }

}
