// The start command (see README): runs the app as a person opening it would, on Robolectric with
// the server stand-in, and saves a screenshot of each screen it reaches to target/screens/.
package server;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.velrivio.baseapp.view.AdActivity;
import com.velrivio.baseapp.view.MainActivity;
import com.velrivio.baseapp.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import res.ViewIds;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Host.boot();
        StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
            screen("splash", splash.getWindow().getDecorView());
            Host.startNext(TedPermissionActivity.class);
            Host.startNext(AdActivity.class);
            Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            screen("ad", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            MainActivity main = Host.startNext(MainActivity.class);
            RecyclerView list = main.findViewById(ViewIds.recyclerView);
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            screen("main", main.getWindow().getDecorView());
        } finally {
            StubServer.stop();
        }
    }

    private static void screen(String name, View view) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels, height = view.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + name + " (" + file + ")");
    }
}
