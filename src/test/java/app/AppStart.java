package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import standin.server.StandInServer;
import standin.terminal.StandInTerminal;

/**
 * The start command: runs the app under Robolectric as a phone would. It launches the manifest's
 * launcher activity with the real application, follows the activities the app starts and finishes
 * (handing results back to startActivityForResult callers), runs the services it starts, answers
 * permission requests with "allow" and the camera with a shot, reports OpenGL ES 2.0, gives the phone an
 * address book (standin.contacts.AddressBook), and runs the user actions of the script named by -Dscript
 * (tap ID, type ID TEXT, swipe ID [left|right], back, wait MS, start ACTIVITY [k=v ...], compass DEG,
 * gps LAT LON, deliver CARD TEXT, queue CARD TEXT, pick FILE, contact NAME PHONE, submit KEY=VALUE ..., shot NAME)
 * on the top window (a showing dialog or popup first); after each step it writes
 * target/screens/NN-step.png and prints the texts on screen. Not a test (surefire's default
 * includes skip it): run it with -Dtest=AppStart, see README "Start the app".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    /** An activity the runner follows: its controller, and who started it for which request. */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
    }

    static final List<Screen> stack = new ArrayList<>();
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    static int stepNo = 0;
    static boolean closed = false;
    static StandInServer server;
    static int toasts = 0;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? Collections.emptyList() : Files.readAllLines(new File(script).toPath());
        launch();
        report("launch");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (closed) {
                System.out.println("[start] app closed; skipped: " + line);
                continue;
            }
            step(line);
        }
    }

    /** The last intent that went to another app (installer, browser, settings). */
    public static Intent outside;

    /** The gallery picture the next picker answers with (a `pick` step's), or null. */
    static android.net.Uri picked;

    /** A free port for the stand-in server (unless set), for a test class that is the first to load HttpTools. */
    public static void freePort() throws java.io.IOException {
        if (System.getProperty("xsapp.server") == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                System.setProperty("xsapp.server", "http://127.0.0.1:" + free.getLocalPort());
            }
        }
    }

    /** Host-side stand-ins the app talks to (stubs/test/java): start each here, on this machine. */
    static void startHosts() throws Exception {
        int port = java.net.URI.create(Utils.HttpTools.Server).getPort(); // the app's setting xsapp.server
        try {
            server = StandInServer.start(port);
        } catch (java.net.BindException e) {
            System.out.println("[start] port " + port + " is taken: the server already there answers");
        }
        StandInTerminal.install(RuntimeEnvironment.getApplication());
        // the phone's network is up: the system tells the app's connectivity receivers so
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts the hosts, then the manifest's launcher activity, as the phone's launcher does. */
    public static void launch() throws Exception {
        stack.clear();
        services.clear();
        stepNo = 0;
        closed = false;
        toasts = 0;
        picked = null;
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        startHosts();
        // the phone's primary external storage, with its public folders (Pictures…) in it
        java.nio.file.Path sdcard = org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard").toPath();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // the phone's address book (stubs/test/java/standin/contacts), empty until the script adds contacts
        Robolectric.setupContentProvider(standin.contacts.AddressBook.class, ContactsContract.AUTHORITY);
        // the phone's GPU: OpenGL ES 2.0, as the system reports it
        android.content.pm.ConfigurationInfo gpu = new android.content.pm.ConfigurationInfo();
        gpu.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gpu);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher, null, -1);
        settle();
    }

    /** Takes down the screens and services of this launch, as the end of the app's process would (a test's @After). */
    public static void shutdown() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i).controller;
            androidx.lifecycle.Lifecycle.State st = ((androidx.lifecycle.LifecycleOwner) c.get()).getLifecycle().getCurrentState();
            if (st == androidx.lifecycle.Lifecycle.State.DESTROYED) continue;
            if (st.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) c.pause();
            if (st.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.stop();
            c.destroy();
        }
        for (ServiceController<? extends Service> sc : services.values()) sc.destroy();
        stack.clear();
        services.clear();
    }

    /** Runs one script line, then writes its screen and prints its texts. */
    public static void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String name = line.replaceAll("[^\\p{L}\\p{N}_]+", "-");
        switch (w[0]) {
            case "tap": {
                View v = find(w[1]);
                android.text.style.ClickableSpan link = link(v, w[1]);
                if (link != null) { // a link inside a text
                    link.onClick(v);
                    break;
                }
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            }
            case "type": {
                // @piccode, @smscode:PHONE: the codes the stand-in server issued last (as its log shows)
                String text = w.length > 2 ? w[2] : "";
                if (text.equals("@piccode")) text = server.lastPictureCode();
                else if (text.startsWith("@smscode:")) text = server.smsCodeFor(text.substring(9));
                ((TextView) find(w[1])).setText(text);
                break;
            }
            case "swipe": {
                // a finger drag across the view, right to left ("left") or left to right
                View v = find(w[1]);
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float y = at[1] + v.getHeight() / 2f, from = at[0] + v.getWidth() * 0.8f, to = at[0] + v.getWidth() * 0.2f;
                if (w.length > 2 && w[2].equals("right")) { float t = from; from = to; to = t; }
                View root = v.getRootView();
                long t0 = android.os.SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, from, y, 0));
                for (int i = 1; i <= 10; i++) {
                    root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
                }
                root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 110, MotionEvent.ACTION_UP, to, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                break;
            }
            case "back": {
                View root = windows().get(windows().size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait":
                for (long left = Long.parseLong(w[1]); left > 0 && !closed; left -= 100) {
                    Thread.sleep(10); // lets the app's own threads (network, device) answer meanwhile
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    settle();
                }
                break;
            case "start": {
                String cls = w[1].contains(".") ? w[1] : "com.example.xsapp." + w[1];
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls);
                for (String kv : w.length > 2 ? w[2].split("\\s+") : new String[0]) {
                    String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                    if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
                    else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
                    else intent.putExtra(k, v);
                }
                Activity top = top();
                if (top != null) top.startActivity(intent);
                else open(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                break;
            }
            case "compass": {
                // the phone's compass turned to a heading (degrees), as its orientation sensor reports it
                SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
                shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{Float.parseFloat(w[1]), 0, 0})
                        .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setTimestamp(System.nanoTime()).build());
                break;
            }
            case "gps": {
                // the phone's GPS fix: latitude, longitude, stamped with the phone's clocks as a receiver's fix is
                Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[1]));
                fix.setLongitude(Double.parseDouble(w[2]));
                fix.setAccuracy(5);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            }
            case "deliver": // the terminal hands over a text from a card ($BDTCI)
            case "queue": { // a text from a card waits on the platform for the next receive request
                if (w[0].equals("deliver")) StandInTerminal.deliver(w[1], w[2]);
                else StandInTerminal.queue(w[1], w[2]);
                break;
            }
            case "pick": {
                // the picture goes in the phone's gallery (a media store row and its file in Pictures); the next picker answers with it
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(w[1]).getName());
                row.put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES);
                ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
                picked = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
                try (java.io.OutputStream o = media.openOutputStream(picked)) {
                    Files.copy(new File(w[1]).toPath(), o);
                }
                break;
            }
            case "contact":
                addContact(w[1], w[2]);
                break;
            case "shot":
                name = null;
                shot(w[1]);
                break;
            case "submit": {
                // the host's WebView draws no page: the user's fill-in of the shown page's form, posted to its server
                android.net.Uri page = android.net.Uri.parse(top().getIntent().getStringExtra("url"));
                okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                for (String k : page.getQueryParameterNames()) form.add(k, page.getQueryParameter(k));
                for (String kv : w.length > 1 ? line.substring(7).trim().split("\\s+") : new String[0]) {
                    form.add(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
                String url = page.buildUpon().clearQuery().build().toString();
                String answer;
                try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(form.build()).build()).execute()) {
                    System.out.println("[start] submitted " + url + " -> " + r.code());
                    answer = r.body().string();
                }
                // the answer page's script would call a bridge handler (the host's WebView runs none): the start calls it
                // as the script does, through the bridge's signal URL and then the page's message queue
                java.util.regex.Matcher call = java.util.regex.Pattern.compile("callHandler\\('([^']*)','([^']*)'").matcher(answer);
                WebView web = call.find() ? (WebView) top().findViewById(com.example.xsapp.R.id.bridgewebView) : null;
                if (web != null) {
                    System.out.println("[start] page calls bridge handler " + call.group(1) + " with " + call.group(2));
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jsbridge://queue/1");
                    shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(org.json.JSONObject.quote(new org.json.JSONArray().put(
                            new org.json.JSONObject().put("handlerName", call.group(1)).put("data", call.group(2)).put("callbackId", "cb_1")).toString()));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        if (name != null) report(name);
    }

    /** The phone's address book gets a contact: a raw contact with its name and its phone number's data row. */
    public static void addContact(String name, String number) {
        ContentResolver book = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues person = new ContentValues();
        person.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, ContentUris.parseId(book.insert(ContactsContract.RawContacts.CONTENT_URI, person)));
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        book.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    /** Lets the app run, as "wait" does, until the condition holds (at most 20 s of its time); true if it does. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !closed && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10); // lets the app's own threads (network, device) answer meanwhile
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        return done.getAsBoolean();
    }

    /**
     * Ends a paired run: the user drops the terminal by hand (so nothing reconnects), and the answers still on
     * their way are let in, so that no request loop of the app outlives the run.
     */
    public static void unpair() {
        Utils.XsSingle.getInstance().setManualOperation(true);
        XsApplication.getInstance().getDeviceManager().disconnectBLE();
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
    }

    /** Runs what is due on the main thread, and follows the activities started and finished meanwhile. */
    public static void settle() {
        for (int round = 0; round < 100 && !closed; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = nextStarted();
            if (started != null) {
                open(started.intent, top(), started.requestCode);
                continue;
            }
            if (startService()) continue;
            if (!finishOne()) break;
        }
        topTask();
    }

    /** The system's task list: the top activity the runner follows (isActivityTop callers read it). */
    static void topTask() {
        Activity top = top();
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (top != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = task.baseActivity = top.getComponentName();
            tasks.add(task);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** The next activity start the app asked for (one list for the whole app, read through any activity). */
    static ShadowActivity.IntentForResult nextStarted() {
        if (stack.isEmpty()) return null;
        return shadowOf(stack.get(stack.size() - 1).controller.get()).getNextStartedActivityForResult();
    }

    /** Runs a service the app started (create once, then a start command per start); false when none. */
    static boolean startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || intent.getComponent() == null) return intent != null;
        ServiceController<? extends Service> sc = services.get(intent.getComponent().getClassName());
        try {
            if (sc == null) {
                sc = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                services.put(intent.getComponent().getClassName(), sc);
                System.out.println("[start] service " + intent.getComponent().getShortClassName());
            }
        } catch (ClassNotFoundException e) {
            return true;
        }
        sc.withIntent(intent).startCommand(0, services.size());
        return true;
    }

    static void open(Intent intent, Activity caller, int requestCode) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            cn = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        Class<? extends Activity> cls = null;
        try {
            if (cn != null) cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            // The system's permission dialog, answered "allow".
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            System.out.println("[start] permissions granted: " + String.join(", ", names));
            answer(caller, intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
        if (android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())
                || android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
            // The system's settings pages for all-files access and installing apps, switched on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            System.out.println("[start] allowed: " + intent.getAction());
        }
        if (cls == null) {
            // Outside the app (dialer, picker, browser, installer): the user comes straight back.
            System.out.println("[start] outside the app: " + intent);
            outside = intent;
            if (caller == null) return;
            if (requestCode < 0) {
                answer(caller, null, 0, null);  // no result; the user comes back to the caller
            } else if (Intent.ACTION_PICK.equals(intent.getAction()) && picked != null) {
                // the gallery: the picture of the script's pick
                answer(caller, intent, Activity.RESULT_OK, new Intent().setData(picked));
                picked = null;
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                // the camera: a shot written to the Uri the app gave it
                Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                shot.eraseColor(Color.GRAY);
                try (java.io.OutputStream o = caller.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    shot.compress(Bitmap.CompressFormat.JPEG, 90, o);
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
                answer(caller, intent, Activity.RESULT_OK, null);
            } else {
                answer(caller, intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
        Screen s = new Screen();
        s.caller = caller;
        s.intent = intent;
        s.requestCode = requestCode;
        s.controller = Robolectric.buildActivity(cls, intent);
        stack.add(s);
        System.out.println("[start] open " + cls.getSimpleName());
        topTask();
        s.controller.setup();
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
    }

    /** An answer from outside the app: its window covers the caller, which is paused, gets the result and is resumed. */
    static void answer(Activity caller, Intent intent, int resultCode, Intent data) {
        ActivityController<? extends Activity> c = null;
        for (Screen s : stack) if (s.controller.get() == caller) c = s.controller;
        boolean resumed = c != null && ((androidx.lifecycle.LifecycleOwner) caller).getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
        if (resumed) c.pause();
        if (intent != null) shadowOf(caller).receiveResult(intent, resultCode, data);
        if (resumed) c.resume();
    }

    /** Takes down one finished activity, handing its result to its caller; false when none has finished. */
    static boolean finishOne() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            Activity a = s.controller.get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            topTask();
            System.out.println("[start] finish " + a.getClass().getSimpleName());
            Screen back = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
            s.controller.pause();
            if (s.caller != null && s.requestCode >= 0 && !s.caller.isFinishing()) {
                ShadowActivity sa = shadowOf(a);
                shadowOf(s.caller).receiveResult(s.intent, sa.getResultCode(), sa.getResultIntent());
            }
            if (back != null && !back.controller.get().isFinishing()) back.controller.restart().start().resume();
            s.controller.stop().destroy();
            if (stack.isEmpty()) {
                closed = true;
                System.out.println("[start] app closed");
            }
            return true;
        }
        return false;
    }

    public static Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).controller.get();
            if (!a.isFinishing()) return a;
        }
        return null;
    }

    /** The top activity's window, then its showing dialogs and popups, bottom to top. */
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        Activity top = top();
        List<View> out = new ArrayList<>();
        if (top == null) return out;
        out.add(top.getWindow().getDecorView());
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        Field f = wmg.getDeclaredField("mViews");
        f.setAccessible(true);
        for (View v : new ArrayList<>((List<View>) f.get(global))) {
            if (v != out.get(0) && v.isShown() && activityOf(v.getContext()) == top) out.add(v);
        }
        return out;
    }

    static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The view with this id name (else the text shown on it), looked for in the top window first. */
    static View find(String idName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> ws = windows();
        for (boolean onScreen : new boolean[]{true, false}) { // on screen first; else one the user scrolls to
            for (int i = ws.size() - 1; i >= 0; i--) {
                View v = shown(ws.get(i), id, idName, onScreen);
                if (v != null) return v;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    static View shown(View v, int id, String text, boolean onScreen) {
        if (!v.isShown()) return null;
        boolean match = id != 0 ? v.getId() == id : v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || link(v, text) != null);
        if (match && (!onScreen || v.getGlobalVisibleRect(new Rect()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id, text, onScreen);
            if (found != null) return found;
        }
        return null;
    }

    /** The link (ClickableSpan) of this text view that covers exactly this text, or null. */
    static android.text.style.ClickableSpan link(View v, String text) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        if (!(t instanceof android.text.Spanned)) return null;
        android.text.Spanned sp = (android.text.Spanned) t;
        for (android.text.style.ClickableSpan c : sp.getSpans(0, sp.length(), android.text.style.ClickableSpan.class)) {
            if (sp.subSequence(sp.getSpanStart(c), sp.getSpanEnd(c)).toString().equals(text)) return c;
        }
        return null;
    }

    static void report(String name) throws Exception {
        shot(String.format("%02d-%s", stepNo++, name));
        Activity top = top();
        System.out.println("[screen] " + (top == null ? "(none)" : top.getClass().getSimpleName()));
        for (View w : windows()) {
            List<String> texts = new ArrayList<>();
            collect(w, texts);
            System.out.println("  " + w.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) { // a toast shown since the last step
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) collect(toast.getView(), texts);
            else texts.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("  toast: " + String.join(" | ", texts));
        }
        toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.isAttachedToWindow() && !v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the top activity with its dialogs and popups over it into target/screens/NAME.png. */
    static void shot(String name) throws Exception {
        List<View> ws = windows();
        if (ws.isEmpty()) return;
        View base = ws.get(0);
        Bitmap bm = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View w : ws.subList(1, ws.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, w.getWidth(), w.getHeight(),
                    new Rect(0, 0, bm.getWidth(), bm.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
