/*
 * A plain holder for an inbox message's id, title and text, each stored as given. Only the title
 * and message can be read back.
 */
package com.sytezo.model;

/**
 * One message of the user's inbox.
 */
public class Notification {
    private String notification_Id;
    private String message;
    private String title;

    public void setNotification_Id(String notification_Id) {
        this.notification_Id = notification_Id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
