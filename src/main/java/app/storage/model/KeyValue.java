package app.storage.model;

import io.realm.RealmObject;
import io.realm.b1_2;

import rm.j_2;

/**
 * Stored entry of five strings: key, name, type, value and extra.
 */
public class KeyValue extends RealmObject implements b1_2 {

    public String key;
    public String name;
    public String type;
    public String value;
    public String extra;

    @Override
    public String p() {
        return this.value;
    }

    @Override
    public String B() {
        return this.extra;
    }

    public void setType(String s) {
        this.type = s;
    }

    public void setKey(String s) {
        this.key = s;
    }

    @Override
    public String r() {
        return this.name;
    }

    /**
     * The no-argument path fills every field with an empty string, so no field starts null.
     */
    public KeyValue() {
        if (this instanceof j_2) {
            ((j_2) this).u();
        }
        setKey("");
        setName("");
        setType("");
        setValue("");
        setExtra("");
    }

    @Override
    public String E() {
        return this.key;
    }

    @Override
    public String t() {
        return this.type;
    }

    /**
     * Stores the arguments as given, so nulls pass through, unlike the no-argument constructor.
     */
    public KeyValue(String key, String name, String type, String value, String extra) {

        if (this instanceof j_2) {
            ((j_2) this).u();
        }

        this.key = key;
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    public void setValue(String s) {
        this.value = s;
    }

    public void setExtra(String s) {
        this.extra = s;
    }

    public void setName(String s) {
        this.name = s;
    }
}
