/*
 * Callbacks for UI updates by position and area id, resetting play control, and a recognized book
 * result.
 */
package com.evrenor.ipen.view.inter;

import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

/**
 * @desc MainActivity 监听
 */

public interface IMainActivityListener {
    void notifyUIChange(int position, int areaid);
    void notifyResetPlayCtrl();
    void notifyRecognizeResult(VTBRBookDataModel result);
}
