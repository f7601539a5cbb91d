/*
 * Request for UserActivityHandler; requests rebuilt from the backlog are always built with the
 * flag set to true.
 */
package com.ralrolor.hotline.service.message;

public class ActivityRequest implements HandlerRequest {
    private final boolean backlogOnFailure;

    public ActivityRequest(boolean backlogOnFailure) {
        this.backlogOnFailure = backlogOnFailure;
    }

    public boolean shouldBacklogOnFailure() {
        return backlogOnFailure;
    }
}
