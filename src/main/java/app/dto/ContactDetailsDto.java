/*
 * Holds contact details (address, country code, place id, phone code and phone number) as an
 * immutable value whose Gson key names are given by the @SerializedName annotations. All five
 * fields are required non-null by the constructor, and equality, hash and string form each cover
 * the five in the same order.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsDto {
    /**
     * Gson matches these snake_case JSON keys to the fields; renaming a Java field does not change
     * its JSON key, but changing an annotation value does.
     */
    @SerializedName("formatted_address") public final String formattedAddress;
    @SerializedName("country_iso_code") public final String countryIsoCode;
    @SerializedName("place_id") public final String placeId;
    @SerializedName("phone_code") public final String phoneCode;
    @SerializedName("phone_number") public final String phoneNumber;

    public ContactDetailsDto(String formattedAddress, String countryIsoCode,
            String placeId, String phoneCode, String phoneNumber) {
        // Gson can build instances without calling this constructor, so these checks apply only
        // when the constructor is called directly.
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(countryIsoCode, "countryIsoCode");
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.formattedAddress = formattedAddress;
        this.countryIsoCode = countryIsoCode;
        this.placeId = placeId;
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactDetailsDto)) {
            return false;
        }
        ContactDetailsDto otherDto = (ContactDetailsDto) other;
        return Intrinsics.areEqual(this.formattedAddress, otherDto.formattedAddress)
                && Intrinsics.areEqual(this.countryIsoCode, otherDto.countryIsoCode)
                && Intrinsics.areEqual(this.placeId, otherDto.placeId)
                && Intrinsics.areEqual(this.phoneCode, otherDto.phoneCode)
                && Intrinsics.areEqual(this.phoneNumber, otherDto.phoneNumber);
    }

    @Override
    public final int hashCode() {
        // Every field is hashed without a null guard, relying on the constructor's non-null
        // checks.
        return (((((((this.formattedAddress.hashCode() * 31) + this.countryIsoCode.hashCode()) * 31)
                + this.placeId.hashCode()) * 31) + this.phoneCode.hashCode()) * 31)
                + this.phoneNumber.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactDetailsDto(formattedAddress=" + this.formattedAddress
                + ", countryIsoCode=" + this.countryIsoCode
                + ", placeId=" + this.placeId
                + ", phoneCode=" + this.phoneCode
                + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
