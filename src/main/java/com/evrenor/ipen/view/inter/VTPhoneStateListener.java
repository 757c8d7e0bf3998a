/*
 * Receives telephony callbacks and logs service and call state changes. It forwards each call
 * state to the optional IPhoneStatsChangeListener given at construction.
 */
package com.evrenor.ipen.view.inter;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrenor.ipen.utils.LogUtils;

public class VTPhoneStateListener extends PhoneStateListener {
    private static final String TAG = VTPhoneStateListener.class.getSimpleName();
    /**
     * These alias the TelephonyManager call states, so the switch and callers can compare against
     * this class's names.
     */
    public static final int CALL_STATE_IDLE = TelephonyManager.CALL_STATE_IDLE;
    public static final int CALL_STATE_RINGING = TelephonyManager.CALL_STATE_RINGING;
    public static final int CALL_STATE_OFFHOOK = TelephonyManager.CALL_STATE_OFFHOOK;
    private IPhoneStatsChangeListener mListener;
    private Context mContext;

    public VTPhoneStateListener(Context context, IPhoneStatsChangeListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        LogUtils.d(TAG, "<onServiceStateChanged> state: " + serviceState);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // This line logs the state without the incoming number, unlike the other lines that go
        // through LogUtils.
        Log.d(TAG, "<onCallStateChanged> state: " + state);
        // A state not listed here is not logged by name, but it is still forwarded below.
        switch (state) {
            case CALL_STATE_IDLE:
                LogUtils.d(TAG, "CALL_STATE_IDLE");
                break;
            case CALL_STATE_RINGING:
                LogUtils.d(TAG, "CALL_STATE_RINGING");
                break;
            case CALL_STATE_OFFHOOK:
                LogUtils.d(TAG, "CALL_STATE_OFFHOOK");
                break;
        }
        // The listener may be null, and then the call state is only logged.
        if (mListener != null) {
            mListener.onCallStateChanged(state);
        }
    }

    /**
     * Receives the same state int passed to onCallStateChanged, so it can be compared with the
     * CALL_STATE constants above.
     */
    public interface IPhoneStatsChangeListener {
        void onCallStateChanged(int state);
    }

}
