/*
 * Realm-stored holder of five contact strings, each with a plain getter and setter and no
 * validation. The two constructors differ in their defaults: the no-argument one fills every field
 * with an empty string, and the other takes all five values in field order.
 */
package app.storage.model;

import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Stored contact details: five strings, formatted address, country ISO code, place id, phone
 * code and phone number.
 */
public class KeyValue extends RealmObject {

    public String formattedAddress;
    public String countryIsoCode;
    public String placeId;
    public String phoneCode;
    public String phoneNumber;

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPlaceId(String s) {
        this.placeId = s;
    }

    public void setFormattedAddress(String s) {
        this.formattedAddress = s;
    }

    public String getCountryIsoCode() {
        return this.countryIsoCode;
    }

    /**
     * Realm's proxy hook runs before the setters. After that, a getter on a default instance
     * returns an empty string, not null, until a setter stores null.
     */
    public KeyValue() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setFormattedAddress("");
        setCountryIsoCode("");
        setPlaceId("");
        setPhoneCode("");
        setPhoneNumber("");
    }

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    /**
     * Writes the fields directly rather than through the setters and checks no argument, so a null
     * passed here is stored as null.
     */
    public KeyValue(String formattedAddress, String countryIsoCode, String placeId, String phoneCode, String phoneNumber) {

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.formattedAddress = formattedAddress;
        this.countryIsoCode = countryIsoCode;
        this.placeId = placeId;
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneCode(String s) {
        this.phoneCode = s;
    }

    public void setPhoneNumber(String s) {
        this.phoneNumber = s;
    }

    public void setCountryIsoCode(String s) {
        this.countryIsoCode = s;
    }
}
