/*
 * Stops the app's polling and monitor services by building an explicit Intent for each service
 * class with its action string and passing it to Context.stopService. Both methods are static
 * synchronized, so calls lock on the ServiceUtils class one at a time.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.content.Intent;

import com.evrenor.ipen.model.service.MonitorService;
import com.evrenor.ipen.model.service.PollingService;

public class ServiceUtils {
    /**
     * 结束PollingService服务
     */
    public static synchronized void stopPollingService(Context context) {
        Intent i = new Intent(context, PollingService.class);
        i.setAction("com.evrenor.ipen.Polling");
        context.stopService(i);
    }

    /**
     * 结束MonitorService服务
     */
    public static synchronized void stopMonitorService(Context context) {
        Intent i = new Intent(context, MonitorService.class);
        i.setAction("com.evrenor.ipen.Monitor");
        context.stopService(i);
    }
}
