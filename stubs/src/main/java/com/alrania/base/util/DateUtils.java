// Small replacement of the maker's platform: date helpers.
package com.alrania.base.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class DateUtils {
    /** Epoch milliseconds as a local date-time of this server's zone. */
    public static LocalDateTime timestamToDatetime(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }

    public static int getYear() {
        return LocalDate.now().getYear();
    }
}
