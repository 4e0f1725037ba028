// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here
// serves. Only the members the app calls: documents are kept in memory by path for the life of the
// process, so a read gives back what was written.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath.isEmpty() || collectionPath.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + collectionPath + " has " + collectionPath.split("/").length);
        }
        return new CollectionReference(this, collectionPath);
    }
}
