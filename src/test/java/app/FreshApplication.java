package app;

import java.lang.reflect.Field;

/**
 * The app's XsApplication as a newly started process has it: the process-wide singletons that earlier tests in
 * this JVM filled (managers bound to their application, terminal link, shared state) start empty.
 * For tests that pair with the stand-in terminal: {@code @Config(application = FreshApplication.class)}.
 */
public class FreshApplication extends app.XsApplication {
    @Override
    public void onCreate() {
        try {
            // These statics survive from earlier tests in the same JVM, so they are nulled before
            // super.onCreate() rebuilds them.
            clear("com.zallavo.controller.MainAppController", "deviceManager", "locationManager", "mainAppController");
            clear("com.zallavo.controller.Manager.DeviceManager", "deviceManager", "mbleScanManager");
            clear("com.lorvaren.executor.handler.BLEManager", "bleManager");
            clear("Utils.XsSingle", "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The listener list is emptied in place rather than nulled.
        com.lorvaren.executor.handler.BLEManager.ConnectState = false;
        com.lorvaren.executor.handler.BLEManager.agentListeners.clear();
        super.onCreate();
    }

    private static void clear(String cls, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            Field f = Class.forName(cls).getDeclaredField(name);
            f.setAccessible(true);
            // A null target works only for static fields.
            f.set(null, null);
        }
    }
}
