/*
 * Receives web page load events: the start with its URL, progress, the finish, and an error code.
 */
package com.quatetia.demo;

public interface WebCallback {
    void loadStart(String url);

    void loadFinish();

    void loading(int progress);

    void loadError(String errorCode);
}
