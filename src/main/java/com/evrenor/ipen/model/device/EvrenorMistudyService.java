/*
 * Talks to one device service through the manipulator from MiotManager: it subscribes to and
 * unsubscribes from property change notifications, reads the battery property, and invokes two
 * actions. Every exchange is asynchronous, and results reach the caller's handler. Argument and
 * state checks throw before anything is sent. getbattery and both actions first require the owning
 * device's connection to be established, but subscribe and unsubscribe do not check it.
 * getService() has to be bound already, which EvrenorMistudy.init does when the device offers the
 * service.
 */
package com.evrenor.ipen.model.device;

import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManipulator;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.abstractdevice.AbstractService;
import com.miot.common.device.invocation.ActionInfo;
import com.miot.common.device.invocation.ActionInfoFactory;
import com.miot.common.device.invocation.PropertyInfo;
import com.miot.common.device.invocation.PropertyInfoFactory;
import com.miot.common.exception.MiotException;
import com.miot.common.property.Property;

public class EvrenorMistudyService extends AbstractService {

    /**
     * The owning device, used only for the isConnectionEstablished check before the battery read
     * and the action calls.
     */
    private AbstractDevice mDevice = null;

    public EvrenorMistudyService(AbstractDevice device) {
        mDevice = device;
    }

    /**
     * Receives decoded property changes, one method per property. Each method is called only with
     * values the framework marks as valid.
     */
    public interface PropertyNotificationListener {
        void onVolumeChanged(String volume);

        void onLightChanged(String light);

        void onOtaStateChanged(String otaState);

        void onOtaProgressChanged(Integer otaProgress);

        void onBatteryChanged(String battery);

        void onRechargingChanged(String recharging);

        void onPronChanged(String Pron);
    }

    /**
     * Registers one listener covering every notifiable property of the service. The outcome of the
     * registration is forwarded to handler, and later change events are routed to listener by
     * property name. A null for either argument throws IllegalArgumentException before anything is
     * registered.
     */
    public void subscribeNotifications(final CompletionHandler handler,
                                       final PropertyNotificationListener listener) throws MiotException {

        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        PropertyInfo info = PropertyInfoFactory.create(getService());


        // Only properties whose definition is notifiable are added; any other property never
        // produces a callback here.
        for (Property property : getService().getProperties()) {
            if (property.getDefinition().isNotifiable()) {
                info.addProperty(property);
            }
        }

        MiotManager.getDeviceManipulator().addPropertyChangedListener(info,
                new DeviceManipulator.CompletionHandler() {

                    @Override
                    public void onSucceed() {
                        handler.onSucceed();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        handler.onFailed(errorCode, errorMessage);
                    }
                }, new DeviceManipulator.PropertyChangedListener() {

                    @Override
                    public void onPropertyChanged(PropertyInfo info, String tag) {


                        // The tag names the changed property. Each case reads that property from
                        // info, drops the change silently if its value is not valid, and casts the
                        // value: otaProgress to Integer, every other property to String. The
                        // property named pronounciation is delivered through onPronChanged. A tag
                        // matching no case produces no call.
                        switch (tag) {

                            case "volume": {
                                Property property = info.getProperty("volume");
                                if (property.isValueValid()) {
                                    String volume = ((String) info.getValue("volume"));
                                    listener.onVolumeChanged(volume);
                                }
                                break;
                            }

                            case "light": {
                                Property property = info.getProperty("light");
                                if (property.isValueValid()) {
                                    String light = ((String) info.getValue("light"));
                                    listener.onLightChanged(light);
                                }
                                break;
                            }

                            case "otaState": {
                                Property property = info.getProperty("otaState");
                                if (property.isValueValid()) {
                                    String otaState = ((String) info.getValue("otaState"));
                                    listener.onOtaStateChanged(otaState);
                                }
                                break;
                            }
                            case "otaProgress": {
                                Property property = info.getProperty("otaProgress");
                                if (property.isValueValid()) {
                                    Integer otaProgress = ((Integer) info.getValue("otaProgress"));
                                    listener.onOtaProgressChanged(otaProgress);
                                }
                                break;
                            }

                            case "battery": {
                                Property property = info.getProperty("battery");
                                if (property.isValueValid()) {
                                    String battery = ((String) info.getValue("battery"));
                                    listener.onBatteryChanged(battery);
                                }
                                break;
                            }

                            case "recharging": {
                                Property property = info.getProperty("recharging");
                                if (property.isValueValid()) {
                                    String recharging = ((String) info.getValue("recharging"));
                                    listener.onRechargingChanged(recharging);
                                }
                                break;
                            }

                            case "pronounciation": {
                                Property property = info.getProperty("pronounciation");
                                if (property.isValueValid()) {
                                    String pron = ((String) info.getValue("pronounciation"));
                                    listener.onPronChanged(pron);
                                }
                                break;
                            }
                        }
                    }

        });
    }

    /**
     * Builds the same set of notifiable properties as subscribeNotifications, so the removal
     * covers what was registered there. Success or failure reaches handler asynchronously.
     */
    public void unsubscribeNotifications(final CompletionHandler handler ) throws MiotException {

        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }

        PropertyInfo propertyInfo = PropertyInfoFactory.create(getService());
        for (Property property : getService().getProperties()) {
            if (property.getDefinition().isNotifiable()) {
                propertyInfo.addProperty(property);
            }
        }

        MiotManager.getDeviceManipulator().removePropertyChangedListener(
                propertyInfo, new DeviceManipulator.CompletionHandler() {

                    @Override
                    public void onSucceed() {
                        handler.onSucceed();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        handler.onFailed(errorCode, errorMessage);
                    }
                });
    }


    /**
     * Callback for getbattery. onSucceed receives the battery value as a String, and onFailed
     * receives either the manipulator's error or the local code 3004.
     */
    public interface GetbatteryCompletionHandler {
        void onSucceed(String battery);
        void onFailed(int errorCode, String errorMessage);
    }

    /**
     * Throws MiotException at once when no connection is established. Otherwise it reads only the
     * battery property.
     */
    public void getbattery(final GetbatteryCompletionHandler handler) throws MiotException {

        if (!mDevice.isConnectionEstablished()) {
            throw new MiotException("device not configurated connection");
        }
        PropertyInfo propertyInfo = PropertyInfoFactory.create(getService(), "battery");


        MiotManager.getDeviceManipulator().readProperty(propertyInfo,
                new DeviceManipulator.ReadPropertyCompletionHandler() {

                    @Override
                    public void onSucceed(PropertyInfo info) {
                        Property property = info.getProperty("battery");
                        // A read that completes but carries an invalid value is turned into
                        // onFailed with code 3004, with the raw value appended to the message.
                        if (property.isValueValid()) {
                            handler.onSucceed((String) info.getValue("battery"));
                        } else {
                            handler.onFailed(3004,
                                    "device response valid: "
                                    + property.getValue());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        handler.onFailed(errorCode, errorMessage);
                    }
                });

    }


    /**
     * Invokes the setPron action with pron as its pronounciation argument. It throws MiotException
     * without sending anything if the device is not connected, if create returns no ActionInfo, or
     * if setArgumentValue rejects the value. The ActionInfo passed back on success is ignored, and
     * handler learns only success or the error.
     */
    public void setPron(final String pron, final CompletionHandler handler ) throws MiotException {

        if (!mDevice.isConnectionEstablished()) {
            throw new MiotException("device not configurated connection");
        }

        ActionInfo actionInfo = ActionInfoFactory.create(getService(), "setPron");

        if (actionInfo == null) {
            throw new MiotException("actionInfo is null");
        }

        if (!actionInfo.setArgumentValue("pronounciation", pron)) {
            throw new MiotException("invalid value");
        }


        MiotManager.getDeviceManipulator().invoke(actionInfo,
                new DeviceManipulator.InvokeCompletionHandler() {
                    @Override
                    public void onSucceed(ActionInfo info) {
                        handler.onSucceed();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        handler.onFailed(errorCode, errorMessage);
                    }
                });

    }

    /**
     * Follows the same flow as setPron, using the action name exactly as written in the create
     * call and the idleNotification argument. If create returns null for that name, this throws
     * before anything is sent.
     */
    public void setIdleNotification(final String idle, final CompletionHandler handler ) throws MiotException {

        if (!mDevice.isConnectionEstablished()) {
            throw new MiotException("device not configurated connection");
        }

        ActionInfo actionInfo = ActionInfoFactory.create(getService(), "setIdleNotificaton");

        if (actionInfo == null) {
            throw new MiotException("actionInfo is null");
        }

        if (!actionInfo.setArgumentValue("idleNotification", idle)) {
            throw new MiotException("invalid value");
        }


        MiotManager.getDeviceManipulator().invoke(actionInfo,
                new DeviceManipulator.InvokeCompletionHandler() {
                    @Override
                    public void onSucceed(ActionInfo info) {
                        handler.onSucceed();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        handler.onFailed(errorCode, errorMessage);
                    }
                });

    }

}
