package app.core.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtils {
    // a stable, file-name-safe key (a name-based UUID) for the URL
    public static String toCacheKey(String url) {
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void handleException(Exception e) {
        ExceptionLogger.log(e);
    }
}
