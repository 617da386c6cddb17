package standin;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in support, not part of the kit: the record that a stand-in of stubs/ keeps of each call
 * it gets, as its name and values, logged as it comes, so that a run can read what reached it.
 */
public class Events {
    private final String tag;
    private final List<String> kept = new CopyOnWriteArrayList<String>();

    public Events(String tag) {
        this.tag = tag;
    }

    public void keep(String name, Object... values) {
        StringBuilder event = new StringBuilder(name);
        for (Object value : values) {
            event.append(' ').append(value);
        }
        Log.i(tag, event.toString());
        kept.add(event.toString());
    }

    public List<String> all() {
        return kept;
    }

    public void clear() {
        kept.clear();
    }
}
