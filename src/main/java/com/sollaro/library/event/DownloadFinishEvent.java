/*
 * Immutable carrier of one message string, read with getMessage; nothing here limits it to the two
 * values named above.
 */
package com.sollaro.library.event;

/**
 * EventBus message: "download_finish" when a download ends, "refresh_lan" after a language change.
 */
public class DownloadFinishEvent {

    private final String message;

    public DownloadFinishEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
