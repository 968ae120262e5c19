package com.ixvivik.webtoonfactory.data.entity;

/** Turns the email notifications on or off. */
public final class AuthEmailNotifParamRequest {
    private final boolean notifEmail;

    public AuthEmailNotifParamRequest(boolean notifEmail) {
        this.notifEmail = notifEmail;
    }
}
