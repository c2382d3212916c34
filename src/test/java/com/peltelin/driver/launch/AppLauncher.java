package com.peltelin.driver.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.net.Uri;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer;
import com.didi.sdk.push.PushClient;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.testing.ManifestProviders;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would, outside the test suite: Robolectric creates the Application,
 * then the launcher activity of the manifest is started. Each page the app opens (the sign-in, a
 * link's, a tap's, a push's) is started in turn; a page that ends gives its result to the page
 * under it. The page on top is printed with its view tree (and each shown dialog's), the last toast
 * and the texts spoken, and, with -Dscreenshot=FILE.png, drawn to a PNG (Robolectric's NATIVE
 * graphics). With -Duri=URI the app's page for that link (the launcher for the app's scheme) starts
 * with it as a view intent, as a tapped link would; a link no page takes goes on the launcher's
 * intent; further links, space-separated, reach the first page as new intents. With -Dphone=NUMBER
 * the number is typed and confirmed on the sign-in page. With -Dtap=ID[,ID...] each named view
 * (resource entry name, or else the text a view shows) of the page on top is tapped in turn. With
 * -Dpush=TYPE:JSON (or TYPE:FILE holding the JSON) the push stand-in then delivers that message of
 * push data type TYPE, through the app's push dispatch to its registered listeners. With
 * -Dgrant=PERM[,PERM] the app holds those runtime permissions, as if the user had granted them.
 *
 * <pre>mvn -q test-compile exec:exec [-Dscreenshot=target/screen.png] [-Duri=scheme://host/path] [-Dphone=NUMBER] [-Dtap=id,...] [-Dpush=1:{...}] [-Dgrant=PERM,...]</pre>
 */
public final class AppLauncher {

    public static void main(String[] args) {
        String shot = System.getProperty("screenshot", "");
        // Graphics mode is a class annotation, so the screenshot run needs its own subclass,
        // chosen before the run starts.
        Class<?> run = shot.isEmpty() ? Launch.class : LaunchWithScreenshot.class;
        Result result = new JUnitCore().run(Request.method(run, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        }
        // Exit code 0 only when the single launch test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        /**
         * Static and cleared after first use, so the number is typed on the first sign-in page
         * only.
         */
        private static String phone = System.getProperty("phone", "");

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ManifestProviders.install(app);
            System.out.println("Application: " + app.getClass().getName());
            // a headless device: animations off, so an endless one (a Lottie loop) lets the main looper settle
            Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            String grant = System.getProperty("grant", "");
            // Granted before any page starts, so the first page already holds them.
            if (!grant.isEmpty()) Shadows.shadowOf(app).grantPermissions(grant.split(","));

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            // Without -Duri this gives one empty element, so uris[0] is checked rather than the
            // length.
            String[] uris = System.getProperty("uri", "").trim().split("\\s+");
            if (!uris[0].isEmpty()) {       // as a tapped link: a view intent to the app's page for it
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uris[0])).setPackage(app.getPackageName());
                ComponentName page = view.resolveActivity(app.getPackageManager());
                // When no page takes the link, it rides on the launcher intent's data.
                intent = page != null ? view.setComponent(page) : intent.setData(Uri.parse(uris[0]));
            }
            ActivityController<? extends Activity> first = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            idle();
            // The first page is the bottom of the stack; close never pops the last page, so peek
            // always has one.
            PAGES.push(first);
            Activity activity = follow(app);
            for (int i = 1; i < uris.length; i++) {  // a further link reaches the first page as a new intent
                // A copy of the first intent keeps its component; only the data changes.
                first.newIntent(new Intent(intent).setData(Uri.parse(uris[i])));
                idle();
                activity = follow(app);
            }
            for (String id : System.getProperty("tap", "").split(",")) {
                if (id.isEmpty()) continue;
                // 0 means there is no id with that name, so the view is looked up by its text
                // instead.
                int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                View v = res != 0 ? activity.findViewById(res) : withText(activity.getWindow().getDecorView(), id);
                if (v == null) throw new IllegalStateException("no view #" + id + " or with that text on " + activity.getClass().getName());
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent(); // the tap reaches the clickable view
                System.out.println("Tap: #" + id + " -> " + v.performClick());
                idle();
                activity = follow(app);
            }
            String push = System.getProperty("push", "");
            if (!push.isEmpty()) {
                // Split at the first colon only, so the JSON after it may hold colons.
                int colon = push.indexOf(':');
                String body = push.substring(colon + 1);
                // When the part after the colon names a regular file, the file's content becomes
                // the body.
                if (Files.isRegularFile(Paths.get(body))) body = new String(Files.readAllBytes(Paths.get(body)), "UTF-8");
                int n = PushClient.getClient().deliver(Integer.parseInt(push.substring(0, colon).trim()), body.getBytes("UTF-8"));
                System.out.println("Push: type " + push.substring(0, colon) + " delivered to " + n + " listener(s)");
                idle();
                activity = follow(app);
            }
            System.out.println("Activity: " + activity.getClass().getName() + " title=" + activity.getTitle());
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            // The shown-dialogs list keeps dismissed ones too, so each one is checked.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                System.out.println("Dialog: " + d.getClass().getName());
                print(d.getWindow().getDecorView(), "");
            }
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            if (!TextToSpeechSynthesizer.spoken.isEmpty()) System.out.println("Spoken: " + TextToSpeechSynthesizer.spoken);

            String shot = System.getProperty("screenshot", "");
            if (!shot.isEmpty()) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                Path out = Paths.get(shot).toAbsolutePath();
                // A bare file name has no parent directory to create.
                if (out.getParent() != null) Files.createDirectories(out.getParent());
                try (OutputStream os = new FileOutputStream(out.toFile())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("Screenshot: " + out + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
            }
        }

        private static void idle() throws InterruptedException {
            // 50 rounds of 10 ms give work on other threads about half a second to post back.
            for (int i = 0; i < 50; i++) {          // let posted work (coroutines, LiveData, answers) finish
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }

        /**
         * Starts each page the app opened since (a page of this build; the sign-in gets -Dphone
         * typed once) over the page under it, which pauses, and gives the one on top. A page that
         * ended goes, and the page under it takes its result (then has up to 10 s for its
         * requests) and resumes.
         */
        private static Activity follow(Application app) throws Exception {
            // Repeats until a round starts no page, since each opened page may start more.
            for (List<Intent> started = new ArrayList<>(); ; started.clear()) {
                while (PAGES.size() > 1 && PAGES.peek().get().isFinishing()) close(app);
                // Robolectric gives the most recent first: taken in the order they were started
                for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next);
                if (started.isEmpty()) return PAGES.peek().get();
                // Started in order; pages these start are picked up in the next round.
                for (Intent next : started) open(app, next);
            }
        }

        /**
         * The head of the deque is the page on top.
         */
        private static final Deque<ActivityController<? extends Activity>> PAGES = new ArrayDeque<>();

        private static void open(Application app, Intent next) throws Exception {
            // An explicit component is used first, else the intent is resolved; an intent no page
            // of this build takes is printed and skipped.
            ComponentName name = next.getComponent() != null ? next.getComponent() : next.resolveActivity(app.getPackageManager());
            if (name == null) {
                System.out.println("Not handled: " + next);
                return;
            }
            // The page below pauses before the new one starts, as on a device.
            PAGES.peek().pause();
            PAGES.push(Robolectric.buildActivity(Class.forName(name.getClassName()).asSubclass(Activity.class), next).setup());
            System.out.println("Opened: " + name.getClassName() + (next.getData() == null ? "" : " " + next.getDataString()));
            idle();
            Activity page = PAGES.peek().get();
            if (page instanceof OneLoginActivity && !phone.isEmpty()) {
                System.out.println("Sign-in: phone " + phone + " typed and confirmed");
                // The form is reached by position: the content's first child, with the number
                // field first and the confirm button second.
                ViewGroup form = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
                ((TextView) form.getChildAt(0)).setText(phone);
                form.getChildAt(1).performClick();
                phone = "";
            }
            // A page that finished during its own setup is closed at once.
            if (page.isFinishing()) close(app);
        }

        private static void close(Application app) throws Exception {
            ActivityController<? extends Activity> page = PAGES.pop().pause().stop().destroy();
            ActivityController<? extends Activity> under = PAGES.peek();
            System.out.println("Closed: " + page.get().getClass().getName());
            // Taken before the result is delivered, so a change in sign-in state can end the wait
            // below.
            boolean signedIn = DriverInfoService.getInstance().isLoggedIn();
            try {
                // Robolectric throws here when the page below did not start this one for a result;
                // then that page just resumes.
                Shadows.shadowOf(under.get()).receiveResult(page.get().getIntent(), Shadows.shadowOf(page.get()).getResultCode(), Shadows.shadowOf(page.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                under.resume();
                return;
            }
            under.resume();
            // At most 1000 × 10 ms = 10 s. The wait ends early once a new page is started or the
            // sign-in state changes.
            for (int i = 0; i < 1000 && Shadows.shadowOf(app).peekNextStartedActivity() == null
                    && DriverInfoService.getInstance().isLoggedIn() == signedIn; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            idle();
            System.out.println("Result to " + under.get().getClass().getName() + "; signed in: " + DriverInfoService.getInstance().isLoggedIn()
                    + (ShadowToast.getTextOfLatestToast() == null ? "" : ", toast \"" + ShadowToast.getTextOfLatestToast() + "\""));
        }

        /** The shown view with that text (a view made in code, e.g. a tab, has no id to tap it by). */
        private static View withText(View v, String text) {
            // Hidden views and everything under them are skipped.
            if (v.getVisibility() != View.VISIBLE) return null;
            // contentEquals compares characters, so styled text matches too.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            // Depth first; the first match in child order wins.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
            return null;
        }

        private static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    // Ids made in code have no entry name, and the lookup throws; the id is then
                    // printed in hex.
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    sb.append(" #").append(Integer.toHexString(v.getId()));
                }
            }
            sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            if (v.isSelected()) sb.append(" selected");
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
