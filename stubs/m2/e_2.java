// Stand-in for the Google User Messaging Platform SDK's UserMessagingPlatform: no form ever to show.
package m2;

import android.app.Activity;
import android.content.Context;
import com.google.android.ump.ConsentInformation;

public class e_2 {

    private static final ConsentInformation INFO = new ConsentInformation();

    private e_2() {
    }

    public static ConsentInformation a(Context context) {
        return INFO;
    }

    public static void b(Activity activity, d_2 listener) {
        listener.a(null);
    }

    public static void c(Activity activity, d_2 listener) {
        listener.a(null);
    }
}
