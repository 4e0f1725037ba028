// Stand-in for Cloud Firestore's CollectionReference.
package com.google.firebase.firestore;

public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        // Firestore rejects odd-segment document paths here; this stub does not.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
