/*
 * Carries a user for UserUpdateHandler; backlog entries of type 5 rebuild it from JSON.
 */
package com.ralrolor.hotline.service.message;

import com.tordemex.konotor.model.User;

public class UserUpdateRequest implements HandlerRequest {
    private User user;

    public UserUpdateRequest(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
