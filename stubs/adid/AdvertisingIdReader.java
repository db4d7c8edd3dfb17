// Stand-in for Google Play services' AdvertisingIdClient: one advertising id per process.
package adid;

import android.content.Context;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdReader {

    private static final Info INFO = new Info(UUID.randomUUID().toString());

    private AdvertisingIdReader() {
    }

    public static Info read(Context context)
            throws IOException, GooglePlayServicesNotAvailableException {
        return INFO;
    }

    public static class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
