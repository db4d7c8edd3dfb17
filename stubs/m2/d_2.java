// Stand-in for the Google User Messaging Platform SDK's form listener: gets a form error or null.
package m2;

import com.google.android.ump.FormError;

public interface d_2 {
    void a(FormError error);
}
