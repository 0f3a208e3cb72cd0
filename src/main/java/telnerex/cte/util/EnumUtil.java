package telnerex.cte.util;

/** Display text of an enum constant: "SNAP_COPY" shows as "Snap Copy". */
public class EnumUtil {

    public static String getI18n(Enum<?> value) {
        StringBuilder text = new StringBuilder();
        for (String word : value.name().split("_")) {
            if (word.isEmpty()) continue;
            if (text.length() > 0) text.append(' ');
            text.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
        }
        return text.toString();
    }
}
