/*
 * Lets a screen follow page loads reported by WebViewHandler.
 */
package com.velrivio.baseapp.web;

/**
 * Told when a page starts (false) and when it has finished loading (true).
 */
public interface WebCallback {
    void onPageLoaded(boolean finished, String url);
}
