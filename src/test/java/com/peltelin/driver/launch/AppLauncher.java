package com.peltelin.driver.launch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.net.Uri;
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would, outside the test suite: Robolectric creates the Application,
 * then the launcher activity of the manifest is started, its view tree printed and, with
 * -Dscreenshot=FILE.png, drawn to a PNG (Robolectric's NATIVE graphics). With -Duri=URI the
 * app's page for that link (the launcher for the app's scheme) starts with it as a view intent, as
 * a tapped link would; a link no page takes goes on the launcher's intent. With -Dpush=TYPE:JSON (or
 * TYPE:FILE holding the JSON) the push stand-in delivers that message of push data type TYPE after
 * the start, through the app's push dispatch to its registered listeners. The last toast, the texts
 * spoken and the page started last (with its view tree) are printed at the end.
 *
 * <pre>mvn -q test-compile exec:exec [-Dscreenshot=target/screen.png] [-Duri=scheme://host/path] [-Dpush=1:{...}]</pre>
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

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            String uri = System.getProperty("uri", "");
            if (!uri.isEmpty()) {       // as a tapped link: a view intent to the app's page for it
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
                ComponentName page = view.resolveActivity(app.getPackageManager());
                intent = page != null ? view.setComponent(page) : intent.setData(Uri.parse(uri));
            }
            Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            for (int i = 0; i < 50; i++) {          // let posted work (coroutines, LiveData) finish
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            String push = System.getProperty("push", "");
            if (!push.isEmpty()) {
                int colon = push.indexOf(':');
                String body = push.substring(colon + 1);
                if (Files.isRegularFile(Paths.get(body))) body = new String(Files.readAllBytes(Paths.get(body)), "UTF-8");
                int n = PushClient.getClient().deliver(Integer.parseInt(push.substring(0, colon).trim()), body.getBytes("UTF-8"));
                System.out.println("Push: type " + push.substring(0, colon) + " delivered to " + n + " listener(s)");
                for (int i = 0; i < 50; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(10);
                }
            }
            System.out.println("Activity: " + cls.getName() + " title=" + activity.getTitle());
            View decor = activity.getWindow().getDecorView();
            print(decor, "");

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
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            if (!TextToSpeechSynthesizer.spoken.isEmpty()) System.out.println("Spoken: " + TextToSpeechSynthesizer.spoken);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();     // the page the start opened last
            ComponentName opened = next == null ? null : next.resolveActivity(app.getPackageManager());
            if (opened != null) {
                Activity page = Robolectric.buildActivity(Class.forName(opened.getClassName()).asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("Started: " + opened.getClassName() + " " + next.getDataString() + " title=" + page.getTitle());
                print(page.getWindow().getDecorView(), "");
            }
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
            if (v instanceof WebView) sb.append(" url=").append(((WebView) v).getUrl());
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
