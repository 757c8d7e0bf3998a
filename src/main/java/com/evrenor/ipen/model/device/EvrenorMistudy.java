/*
 * Wraps an IoT Device as an AbstractDevice that owns one EvrenorMistudyService, and makes the
 * wrapper Parcelable by writing only that Device. Both create and the Parcel path go through init,
 * which binds the service and the device only when the device offers the service URN. create
 * returns null when the type name differs or init fails. Unparceling instead keeps the object and
 * only logs the failure.
 */
package com.evrenor.ipen.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.device.Service;

/**
 * Wraps a device whose type name is exactly "EvrenorMistudy" and which exposes the Mistudy service.
 * Instances are built only through create or a Parcel.
 */
public class EvrenorMistudy extends AbstractDevice {
    public static final String SERVICE_EvrenorMistudyService = "urn:schemas-mi-com:service:Evrenor:MistudyService:2";

    /**
     * Field initializers run before either constructor's body, so this service exists by the time
     * init binds it, on both the no-arg path and the Parcel path.
     */
    public EvrenorMistudyService mEvrenorMistudyService = new EvrenorMistudyService((AbstractDevice) this);

    private static final String DEVICE_TYPE = "EvrenorMistudy";
    private static final String TAG = "EvrenorMistudy";

    private EvrenorMistudy() {
    }

    public static synchronized EvrenorMistudy create(Device device) {
        Log.d(TAG, "create");
        if (!device.getType().getName().equals(DEVICE_TYPE)) {
            return null;
        }

        EvrenorMistudy newObj = new EvrenorMistudy();
        return newObj.init(device) ? newObj : null;
    }

    private boolean init(Device _device) {
        if (_device == null) {
            return false;
        }

        Service service = _device.getService(SERVICE_EvrenorMistudyService);
        if (service != null) {
            mEvrenorMistudyService.setService(service);
            setDevice(_device);
            return true;
        }

        return false;
    }

    public void readFromParcel(Parcel in) {
        // When init fails, a log line is the only record of it. createFromParcel still returns the
        // object.
        boolean isReady = init((Device)in.readParcelable(Device.class.getClassLoader()));
        if (!isReady) Log.d(TAG, "init from device failed!");
    }

    private EvrenorMistudy(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Only the wrapped Device is written. Reading it back runs init again, which looks the service
     * up anew from that Device.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getDevice(), flags);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EvrenorMistudy> CREATOR = new Parcelable.Creator<EvrenorMistudy>() {
        public EvrenorMistudy createFromParcel(Parcel source) {
            return new EvrenorMistudy(source);
        }

        public EvrenorMistudy[] newArray(int size) {
            return new EvrenorMistudy[size];
        }
    };
}
