// Stand-in for Realm Java's io.realm.annotations.LinkingObjects (io.realm:realm-annotations).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a final RealmResults field that holds the objects whose field named by value() points back
 * at this object (an inverse relationship). Realm fills it in once the object is managed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value() default "";
}
