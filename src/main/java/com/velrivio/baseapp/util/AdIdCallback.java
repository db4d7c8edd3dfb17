/*
 * Serializable single-method callback that hands over an advertising ID string.
 */
package com.velrivio.baseapp.util;

import java.io.Serializable;

public interface AdIdCallback extends Serializable {
    void onAdIdReceived(String adId);
}
