/*
 * Serializable callback that delivers a link preview's title, description and image strings.
 */
package com.velrivio.baseapp.util;

import java.io.Serializable;

public interface LinkPreviewCallback extends Serializable {
    void onLinkPreviewLoaded(String title, String desc, String image);
}
