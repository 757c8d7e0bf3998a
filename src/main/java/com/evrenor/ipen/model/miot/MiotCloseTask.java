/*
 * Closes the MIoT manager on a background thread and returns -1 when there is no instance or it is
 * not bound; otherwise it returns close()'s result, which onPostExecute only logs.
 */
package com.evrenor.ipen.model.miot;

import android.os.AsyncTask;

import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.miot.api.MiotManager;

/**
 * miot close task
 */
public class MiotCloseTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected Integer doInBackground(Void... params) {
        MiotManager miotManager = MiotManager.getInstance();
        if (ObjectUtils.isEmpty(miotManager)
                || !miotManager.isBound()) {
            return -1;
        }
        return miotManager.close();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        LogUtils.i("Enter onPostExecute.result: " + result);
    }
}
