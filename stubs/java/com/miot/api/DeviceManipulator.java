// Stand-in for the MIoT device SDK (com.miot, not served by any registry): reads a device's
// properties, calls its actions (an argument sets the property of the same name, and the pen's
// status follows it) and tells the subscribed listeners when a property changes. reportProperty
// is the device reporting a new value by itself.
package com.miot.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.miot.common.device.Service;
import com.miot.common.device.invocation.ActionInfo;
import com.miot.common.device.invocation.PropertyInfo;
import com.miot.common.device.invocation.PropertyInfoFactory;
import com.miot.common.exception.MiotException;
import com.miot.common.property.Property;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceManipulator {

    public interface CompletionHandler {
        void onSucceed();

        void onFailed(int errorCode, String errorMessage);
    }

    public interface ReadPropertyCompletionHandler {
        void onSucceed(PropertyInfo info);

        void onFailed(int errorCode, String errorMessage);
    }

    public interface InvokeCompletionHandler {
        void onSucceed(ActionInfo info);

        void onFailed(int errorCode, String errorMessage);
    }

    public interface PropertyChangedListener {
        void onPropertyChanged(PropertyInfo info, String propertyName);
    }

    private static class Subscription {
        final Service service;
        final Set<String> names = new HashSet<>();
        final PropertyChangedListener listener;

        Subscription(Service service, PropertyChangedListener listener) {
            this.service = service;
            this.listener = listener;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private boolean lanCtrl;

    DeviceManipulator() {
    }

    public void enableLanCtrl(boolean enabled) throws MiotException {
        lanCtrl = enabled;
    }

    public boolean isLanCtrlEnabled() {
        return lanCtrl;
    }

    public synchronized void addPropertyChangedListener(PropertyInfo info, final CompletionHandler handler,
                                                        PropertyChangedListener listener) throws MiotException {
        Subscription subscription = new Subscription(info.getService(), listener);
        for (Property property : info.getProperties()) {
            subscription.names.add(property.getName());
        }
        subscriptions.add(subscription);
        MiotManager.answer(handler::onSucceed);
    }

    public synchronized void removePropertyChangedListener(PropertyInfo info, final CompletionHandler handler) throws MiotException {
        for (Subscription subscription : subscriptions) {
            if (subscription.service == info.getService()) {
                for (Property property : info.getProperties()) {
                    subscription.names.remove(property.getName());
                }
            }
        }
        subscriptions.removeIf(s -> s.names.isEmpty());
        MiotManager.answer(handler::onSucceed);
    }

    public void readProperty(final PropertyInfo info, final ReadPropertyCompletionHandler handler) throws MiotException {
        MiotManager.answer(() -> {
            if (!isReachable(info.getService())) {
                handler.onFailed(DeviceManager.ERROR_DEVICE_OFFLINE, "device offline");
                return;
            }
            for (Property property : info.getProperties()) {
                Property current = info.getService().getProperty(property.getName());
                property.setValue(current == null ? null : current.getValue());
            }
            handler.onSucceed(info);
        });
    }

    public void invoke(final ActionInfo info, final InvokeCompletionHandler handler) throws MiotException {
        MiotManager.answer(() -> {
            if (!isReachable(info.getService())) {
                handler.onFailed(DeviceManager.ERROR_DEVICE_OFFLINE, "device offline");
                return;
            }
            for (Map.Entry<String, Object> argument : info.getArguments().entrySet()) {
                if (info.getService().getProperty(argument.getKey()) != null) {
                    reportProperty(info.getService(), argument.getKey(), argument.getValue());
                    followInStatus(info.getService(), argument.getKey(), argument.getValue());
                }
            }
            handler.onSucceed(info);
        });
    }

    /** The device sets a property to a new value; subscribers of that property are told. */
    public synchronized void reportProperty(Service service, String name, Object value) {
        Property property = service.getProperty(name);
        if (property == null) {
            return;
        }
        property.setValue(value);
        for (final Subscription subscription : subscriptions) {
            if (subscription.service == service && subscription.names.contains(name)) {
                final PropertyInfo info = PropertyInfoFactory.create(service, name);
                info.getProperty(name).setValue(value);
                MiotManager.answer(() -> subscription.listener.onPropertyChanged(info, name));
            }
        }
    }

    /** The pen's status, a JSON object in its "battery" property, shows a set property in snake_case. */
    private static void followInStatus(Service service, String name, Object value) {
        Property status = service.getProperty("battery");
        JSONObject json = status == null ? null : JSON.parseObject((String) status.getValue(), Feature.OrderedField);
        if (json != null) {
            json.put(name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(), value);
            status.setValue(json.toJSONString());
        }
    }

    private static boolean isReachable(Service service) {
        return service.getDevice() != null && service.getDevice().isOnline();
    }
}
