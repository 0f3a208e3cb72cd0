// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * STAND-IN, not the real CommServe: the in-memory state of the stand-in CommServe, loaded from a
 * data file. Each line of the file is one record, "kind: key=value; key=value; ...". Blank lines
 * and lines starting with '#' are skipped. Numbers may be written in hex (0x800000). See
 * stubs/commcell.data for the kinds the stand-in reads.
 */
public class CommCellData {

    private final Map<String, List<Map<String, String>>> records = new TreeMap<>();

    public static CommCellData load(Path file) throws IOException {
        CommCellData data = new CommCellData();
        for (String line : Files.readAllLines(file)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int colon = line.indexOf(':');
            Map<String, String> record = new LinkedHashMap<>();
            for (String field : line.substring(colon + 1).split(";")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    record.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
                }
            }
            data.add(line.substring(0, colon).trim(), record);
        }
        return data;
    }

    public synchronized List<Map<String, String>> all(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, String>> where(String kind, Predicate<Map<String, String>> test) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : all(kind)) {
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records of a kind whose key holds the value. */
    public List<Map<String, String>> where(String kind, String key, Object value) {
        return where(kind, r -> String.valueOf(value).equals(r.get(key)));
    }

    /** The first record of a kind whose key holds the value, or null. */
    public Map<String, String> find(String kind, String key, Object value) {
        List<Map<String, String>> found = where(kind, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void add(String kind, Map<String, String> record) {
        all(kind).add(record);
    }

    /** One more than the largest id of a kind. */
    public synchronized int nextId(String kind) {
        int max = 0;
        for (Map<String, String> record : all(kind)) {
            max = Math.max(max, num(record, "id"));
        }
        return max + 1;
    }

    public static int num(Map<String, String> record, String key) {
        return (int) lnum(record, key);
    }

    public static long lnum(Map<String, String> record, String key) {
        String value = record.get(key);
        return value == null || value.isEmpty() ? 0 : Long.decode(value);
    }

    public static String str(Map<String, String> record, String key) {
        String value = record.get(key);
        return value == null ? "" : value;
    }
}
