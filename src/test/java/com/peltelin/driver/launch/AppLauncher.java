package com.peltelin.driver.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.net.Uri;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.testing.ManifestProviders;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user would, outside the test suite: Robolectric creates the Application,
 * then the launcher activity of the manifest is started, its view tree (and each shown dialog's)
 * printed and, with
 * -Dscreenshot=FILE.png, drawn to a PNG (Robolectric's NATIVE graphics). With -Duri=URI the
 * launcher's intent carries that deep link, as a tapped link would (further links, space-separated,
 * reach it as new intents). A page the app opens (a link's,
 * a tap's, a push's) is started in turn, and the page on top is the one printed; with
 * -Dtap=ID[,ID...] each named view (resource entry name) of the page on top is tapped in turn.
 * With -Dpush=TYPE:JSON (or TYPE:FILE holding the JSON) the push stand-in then delivers that
 * message of push data type TYPE, through the app's push dispatch to its registered listeners.
 * With -Dgrant=PERM[,PERM] the app holds those runtime permissions, as if the user had granted them.
 *
 * <pre>mvn -q test-compile exec:exec [-Dscreenshot=target/screen.png] [-Duri=scheme://host/path] [-Dpush=1:{...}] [-Dtap=id,...] [-Dgrant=PERM,...]</pre>
 */
public final class AppLauncher {

    public static void main(String[] args) {
        String shot = System.getProperty("screenshot", "");
        Class<?> run = shot.isEmpty() ? Launch.class : LaunchWithScreenshot.class;
        Result result = new JUnitCore().run(Request.method(run, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ManifestProviders.install(app);
            System.out.println("Application: " + app.getClass().getName());
            // a headless device: animations off, so an endless one (a Lottie loop) lets the main looper settle
            Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            String grant = System.getProperty("grant", "");
            if (!grant.isEmpty()) Shadows.shadowOf(app).grantPermissions(grant.split(","));

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            String[] uris = System.getProperty("uri", "").trim().split("\\s+");
            if (!uris[0].isEmpty()) intent.setData(Uri.parse(uris[0]));
            Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> launcher = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = launcher.get();
            idle();
            for (int i = 1; i < uris.length; i++) {  // a further link reaches the launcher as a new intent
                launcher.newIntent(new Intent(intent).setData(Uri.parse(uris[i])));
                idle();
            }
            activity = follow(app, activity);
            for (String id : System.getProperty("tap", "").split(",")) {
                if (id.isEmpty()) continue;
                View v = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                if (v == null) throw new IllegalStateException("no view #" + id + " on " + activity.getClass().getName());
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent(); // the tap reaches the clickable view
                System.out.println("Tap: #" + id + " -> " + v.performClick());
                idle();
                activity = follow(app, activity);
            }
            String push = System.getProperty("push", "");
            if (!push.isEmpty()) {
                int colon = push.indexOf(':');
                String body = push.substring(colon + 1);
                if (Files.isRegularFile(Paths.get(body))) body = new String(Files.readAllBytes(Paths.get(body)), "UTF-8");
                int n = PushClient.getClient().deliver(Integer.parseInt(push.substring(0, colon).trim()), body.getBytes("UTF-8"));
                System.out.println("Push: type " + push.substring(0, colon) + " delivered to " + n + " listener(s)");
                idle();
            }
            activity = follow(app, activity);
            cls = activity.getClass();
            System.out.println("Activity: " + cls.getName() + " title=" + activity.getTitle());
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                System.out.println("Dialog: " + d.getClass().getName());
                print(d.getWindow().getDecorView(), "");
            }

            String shot = System.getProperty("screenshot", "");
            if (!shot.isEmpty()) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                Path out = Paths.get(shot).toAbsolutePath();
                if (out.getParent() != null) Files.createDirectories(out.getParent());
                try (OutputStream os = new FileOutputStream(out.toFile())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("Screenshot: " + out + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
            }
        }

        private static void idle() throws InterruptedException {
            for (int i = 0; i < 50; i++) {          // let posted work (coroutines, LiveData, answers) finish
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }

        /** Starts each page the app opened since (a page of this build), and gives the one on top. */
        private static Activity follow(Application app, Activity top) throws Exception {
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) continue;
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Opened: " + top.getClass().getName());
                idle();
            }
            return top;
        }

        private static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    sb.append(" #").append(Integer.toHexString(v.getId()));
                }
            }
            sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Same run with real drawing (Robolectric's native graphics). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class LaunchWithScreenshot extends Launch {}
}
