/*
 * Immutable value holder for one carousel feature item: three int resource ids for its name text,
 * description text and icon, all set once by the constructor. Equality, hashing and the string
 * form use exactly these three fields, so two instances with the same ids behave as the same key
 * in hash-based collections.
 */
package app.modal;

/**
 * Data for one feature item of a carousel: the name and description string resources and the
 * icon resource of the item.
 */
public final class CarouselFeatureItemData {

    public final int nameResId;
    public final int descriptionResId;
    public final int iconResId;

    public CarouselFeatureItemData(
            int nameResId,
            int descriptionResId,
            int iconResId
    ) {
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        // Also rejects null, since instanceof is false for null; because the class is final, no
        // subclass can make this check one-sided.
        if (!(other instanceof CarouselFeatureItemData)) return false;

        CarouselFeatureItemData carouselFeatureItemData = (CarouselFeatureItemData) other;
        if (!(nameResId == carouselFeatureItemData.nameResId))
            return false;
        if (!(descriptionResId == carouselFeatureItemData.descriptionResId))
            return false;

        return iconResId == carouselFeatureItemData.iconResId;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in equals order with the multiplier 31; for example ids 1, 2, 3 give
        // (1*31+2)*31+3 = 964. Large resource ids just wrap on int overflow without error.
        int result = nameResId;

        result = 31 * result + descriptionResId;
        result = 31 * result + iconResId;

        return result;
    }

    @Override
    public final String toString() {
        return "CarouselFeatureItemData(nameResId="
                + nameResId + ", descriptionResId="
                + descriptionResId + ", iconResId="
                + iconResId + ')';
    }

}
