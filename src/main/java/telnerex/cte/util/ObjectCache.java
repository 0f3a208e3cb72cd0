package telnerex.cte.util;

import java.util.HashMap;
import java.util.Map;

/** Objects the console keeps by key for later screens. */
public class ObjectCache {

    private static final Map<String, Object> CACHE = new HashMap<String, Object>();

    public static Object get(String key) {
        return CACHE.get(key);
    }
}
