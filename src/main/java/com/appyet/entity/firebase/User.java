/*
 * Firestore's toObject fills the private fields from the document through the implicit no-argument
 * constructor; coverUri may be null.
 */
package com.appyet.entity.firebase;

/**
 * The user document users/<id>.
 */
public class User {
    private String name;
    private String email;
    private String coverUri;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCoverUri() {
        return coverUri;
    }
}
