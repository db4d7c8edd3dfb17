/*
 * Serializable single-method callback that hands over a token string to its receiver.
 */
package com.velrivio.baseapp.util;

import java.io.Serializable;

public interface TokenCallback extends Serializable {
    void onTokenReceived(String token);
}
