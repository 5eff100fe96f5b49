package com.zaltano.armor.newmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zaltano.armor.newmod.activity.BaseAdsActivity;
import com.zaltano.armor.newmod.activity.BaseAppmetricaActivity;
import com.zaltano.armor.newmod.enums.AdsType;
import com.zaltano.armor.newmod.model.Data;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.BookmarksPreferences;
import com.zaltano.armor.newmod.preferences.ChildPreferences;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Robolectric as the app's host, for the tests and for the start command
 * (mvn test -Dtest=AppHost, which surefire runs only when named): it starts the mods server
 * stand-in, builds each activity and runs each service that the app starts, and prints each
 * screen, until the app waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Resolved against the working directory the tests run in.
     */
    public static final Path DATA = Path.of("stubs/server/data");

    @Test
    public void start() throws Exception {
        HttpServer server = startServer(DATA);
        // The run begins from the launcher intent, as a tap on the app's icon does.
        Intent next = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        while (next != null) {
            // isOwn passes only intents with an explicit component, so every class name here is
            // set.
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            if (Service.class.isAssignableFrom(cls)) {
                Service service = Robolectric.buildService(cls.asSubclass(Service.class), next).create().get();
                // getDeclaredMethod finds the method only when cls itself declares it, not a
                // superclass. setAccessible is needed because it is protected, and the work runs
                // here on the test thread.
                Method work = cls.getDeclaredMethod("onHandleIntent", Intent.class);
                work.setAccessible(true);
                work.invoke(service, next);
            } else {
                Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
                System.out.println(cls.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
            }
            // Three seconds covers a round trip to the local server. A longer quiet spell ends the
            // run, as if the app were waiting.
            next = waitForStart(3000);
            // Checked after the wait, so a dialog shown by background work is printed too.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
        System.out.println("The app waits for the user.");
        // stop(0) closes at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The next activity or service that the app started, waiting for background work up to the
     * given time; null when nothing was started.
     */
    private static Intent waitForStart(long millis) {
        // One-element array, because a lambda can only write through an effectively final local.
        Intent[] next = new Intent[1];
        // The assignment inside the condition takes the intent off the queue on each pass, so no
        // start is lost between polls.
        idleUntil(() -> (next[0] = startedIntent()) != null, millis);
        return next[0];
    }

    /**
     * The next service or activity of the app's own that the app started; intents to other apps
     * and to the SDKs are left to them.
     */
    public static Intent startedIntent() {
        Intent intent;
        // Services are drained before activities, so a started service runs first even when an
        // activity was started earlier.
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && !isOwn(intent));
        if (intent != null) return intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && !isOwn(intent));
        return intent;
    }

    private static boolean isOwn(Intent intent) {
        // The trailing dot stops a package that merely begins with the same name from matching.
        return intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith(app().getPackageName() + ".");
    }

    /**
     * The visible texts under a view (an empty field's hint), in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint. A null hint adds nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static HttpServer startServer(Path data) throws Exception {
        return modserver.ModServer.start(serverPort(), data);
    }

    /**
     * The port of the api_base_url setting, where the app looks for its server.
     */
    public static int serverPort() {
        // The setting must carry an explicit port, since Uri.getPort gives -1 otherwise.
        return Uri.parse(app().getString(R.string.api_base_url)).getPort();
    }

    /**
     * Idles the main looper until the condition holds, letting background threads post to it.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        // Wall-clock limit. The looper is idled at least once, even with 0 millis.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs what other threads posted, such as the Retrofit callbacks that App sends to the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                // 20 ms between polls. An interrupt ends the wait without the condition holding.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Builds the activity that the app started last, checking that it is of the expected class.
     */
    public static <T extends Activity> T next(Class<T> cls) {
        // The intent is taken off the queue, so each start can be checked only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Clears the static caches that outlive a test (Robolectric gives each test a new app and new
     * preferences, not new classes).
     */
    public static void reset() throws Exception {
        set(DataPreferences.class, "mData", null);
        set(ChildPreferences.class, "mIsChild", -1);
        set(GdprPreferences.class, "mIsPersonalize", -1);
        set(ThisModIdPreferences.class, "mThisModId", -1);
        set(BookmarksPreferences.class, "mBookmarksMods", null);
        set(BaseAdsActivity.class, "mIsInitAds", false);
        set(BaseAdsActivity.class, "thisAds", AdsType.NULL);
        set(BaseAppmetricaActivity.class, "mIsInitAppmetrica", false);
        set(App.class, "mApi", null);
        // FileProvider keeps the external storage root of the first test that used it.
        set(FileProvider.class, "sCache", new HashMap<>());
        // The ad SDK's loaded flag is static too and would carry over into the next test.
        com.appodeal.ads.Appodeal.setLoadedForTest(false);
    }

    public static void set(Class<?> cls, String name, Object value) throws Exception {
        // Finds only fields declared on cls itself. The null target works only for static fields.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The stand-in server's catalogue for this app, as the app itself loads it.
     */
    public static Data loadCatalogue() throws Exception {
        // The server runs for this one request only. execute() is synchronous, so stopping in
        // finally comes after the answer is read.
        HttpServer server = startServer(DATA);
        try {
            // The package name goes in X-BUNDLE. body() is null on an error answer.
            return App.getApi().getData(java.util.Map.of("X-BUNDLE", app().getPackageName())).execute().body();
        } finally {
            server.stop(0);
        }
    }

    /**
     * The title of the stored mod with this id.
     */
    public static String loadTitle(int id) {
        // Needs a stored catalogue. The first mod with the id wins, and null means none has it.
        for (Mod mod : DataPreferences.getData(app()).getData()) {
            if (mod.getId() == id) return mod.getTitle();
        }
        return null;
    }

    /**
     * Stores the server's catalogue with the given changes to its config, with the addresses on
     * the server's port.
     */
    public static Data storeCatalogue(String configChanges) throws Exception {
        Gson gson = new Gson();
        // The round trip through a JsonObject changes only the given keys of config. Every other
        // value stays as the server sent it.
        JsonObject json = gson.toJsonTree(loadCatalogue()).getAsJsonObject();
        JsonObject changes = gson.fromJson(configChanges, JsonObject.class);
        for (String key : changes.keySet()) {
            // add replaces a key that is already there. So {"appmetrica": {"key": ""}} swaps the
            // whole appmetrica object, not just its key.
            json.getAsJsonObject("config").add(key, changes.get(key));
        }
        // Parsed back through Gson, so the stored Data has the same shape the app parses.
        Data data = gson.fromJson(json, Data.class);
        DataPreferences.setServerData(app(), data);
        return data;
    }
}
