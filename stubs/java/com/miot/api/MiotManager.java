// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the entry point to the
// device cloud. Everything lives in this process (no network): the managers below keep the
// devices, their properties and the signed-in people, and answer through the callbacks on the
// main thread.
package com.miot.api;

import android.os.Handler;
import android.os.Looper;

import com.miot.common.people.People;

public class MiotManager {
    private static final MiotManager INSTANCE = new MiotManager();

    private final DeviceManager deviceManager = new DeviceManager();
    private final DeviceManipulator deviceManipulator = new DeviceManipulator();
    private final DeviceConnector deviceConnector = new DeviceConnector(deviceManager);
    private final PeopleManager peopleManager = new PeopleManager();
    private final Negotiator negotiator = new Negotiator();
    private boolean bound = true;
    private boolean logEnabled = true;

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    public static DeviceManager getDeviceManager() {
        return INSTANCE.deviceManager;
    }

    public static DeviceManipulator getDeviceManipulator() {
        return INSTANCE.deviceManipulator;
    }

    public static DeviceConnector getDeviceConnector() {
        return INSTANCE.deviceConnector;
    }

    public static PeopleManager getPeopleManager() {
        return INSTANCE.peopleManager;
    }

    public static Negotiator getNegotiator() {
        return INSTANCE.negotiator;
    }

    /** The people saved through the people manager, or null before one is saved. */
    public static People getPeople() {
        return INSTANCE.peopleManager.getPeople();
    }

    public boolean isBound() {
        return bound;
    }

    /** Unbinds from the device service; 0 means closed. */
    public int close() {
        bound = false;
        return 0;
    }

    public void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** Answers reach the app later on the main thread, as from the device service. */
    static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
