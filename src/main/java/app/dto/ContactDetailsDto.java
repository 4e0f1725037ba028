package app.dto;

import runtime.Checks;

/**
 * Immutable contact record; all five fields are required non-null, so hashCode calls hashCode on
 * each without null checks.
 */
public final class ContactDetailsDto {
    public final String formattedAddress;
    public final String countryIsoCode;
    public final String placeId;
    public final String phoneCode;
    public final String phoneNumber;

    public ContactDetailsDto(String formattedAddress, String countryIsoCode,
            String placeId, String phoneCode, String phoneNumber) {
        Checks.checkParameterNotNull(formattedAddress, "formattedAddress");
        Checks.checkParameterNotNull(countryIsoCode, "countryIsoCode");
        Checks.checkParameterNotNull(placeId, "placeId");
        Checks.checkParameterNotNull(phoneCode, "phoneCode");
        Checks.checkParameterNotNull(phoneNumber, "phoneNumber");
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
        return Checks.areEqual(this.formattedAddress, otherDto.formattedAddress)
                && Checks.areEqual(this.countryIsoCode, otherDto.countryIsoCode)
                && Checks.areEqual(this.placeId, otherDto.placeId)
                && Checks.areEqual(this.phoneCode, otherDto.phoneCode)
                && Checks.areEqual(this.phoneNumber, otherDto.phoneNumber);
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 chain in declaration order; changing
        // the order changes every stored hash value.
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
