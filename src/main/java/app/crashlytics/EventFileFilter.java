/*
 * Accepts file names by prefix, with the rule picked by an integer mode fixed at construction; the
 * directory argument is never consulted.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public final int mode;

    public EventFileFilter(int i) {
        this.mode = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
            case 1:
                Charset charset2 = CrashlyticsReportPersistence.e;
                // Like mode 0 but rejects names ending in an underscore, so "event1_" is refused
                // while "event1" passes.
                return str.startsWith("event") && !str.endsWith("_");
            case 2:
                return str.startsWith("aqs.");
            // Every mode other than 0, 1 and 2, including negative values, reaches this prefix
            // check.
            default:
                return str.startsWith(".ae");
        }
    }
}
