package ru.ag.common.tools;

import java.text.SimpleDateFormat;

public class TimeFunc {
    /**
     * A short time of day, such as 08:30, for guide rows.
     */
    public static SimpleDateFormat dataShort() {
        return new SimpleDateFormat("HH:mm");
    }
}
