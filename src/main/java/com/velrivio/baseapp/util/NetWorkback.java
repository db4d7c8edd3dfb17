/*
 * Empty Serializable interface that declares no methods of its own.
 */
package com.velrivio.baseapp.util;

import java.io.Serializable;

public interface NetWorkback extends Serializable {
}
