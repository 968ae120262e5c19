/*
 * Holds one magazine preview as an immutable value of eight fields: an integer id, six non-null
 * strings and an integer day count. Instances come from the constructor, from
 * MagazinePreviewJsonAdapter when JSON is read, or from CREATOR when an Android Parcel is
 * unpacked. writeToParcel and createFromParcel must walk the fields in the same order. equals and
 * hashCode both cover all eight fields, so previews with the same content behave as one key in
 * sets and maps.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi pairs this annotation with the MagazinePreviewJsonAdapter class in this package, whose
 * property names match the fields below.
 */
@JsonClass(generateAdapter = true)
public final class MagazinePreview implements Parcelable {
    private final int id;
    private final String color;
    private final String title;
    private final String description;
    private final String verticalIcon;
    private final String squareIcon;
    private final String expirationDate;
    private final int daysExpiration;

    /**
     * Intrinsics.checkNotNullParameter throws on any null string before a field is assigned; the
     * two ints accept any value, including zero or negatives.
     */
    public MagazinePreview(int id, String color, String title, String description, String verticalIcon, String squareIcon, String expirationDate, int daysExpiration) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(verticalIcon, "verticalIcon");
        Intrinsics.checkNotNullParameter(squareIcon, "squareIcon");
        Intrinsics.checkNotNullParameter(expirationDate, "expirationDate");
        this.id = id;
        this.color = color;
        this.title = title;
        this.description = description;
        this.verticalIcon = verticalIcon;
        this.squareIcon = squareIcon;
        this.expirationDate = expirationDate;
        this.daysExpiration = daysExpiration;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getDaysExpiration() {
        return this.daysExpiration;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MagazinePreview) {
                MagazinePreview magazinePreview = (MagazinePreview)o;
                if (this.id == magazinePreview.id && Intrinsics.areEqual(this.color, magazinePreview.color) && Intrinsics.areEqual(this.title, magazinePreview.title) && Intrinsics.areEqual(this.description, magazinePreview.description) && Intrinsics.areEqual(this.verticalIcon, magazinePreview.verticalIcon) && Intrinsics.areEqual(this.squareIcon, magazinePreview.squareIcon) && Intrinsics.areEqual(this.expirationDate, magazinePreview.expirationDate) && this.daysExpiration == magazinePreview.daysExpiration) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final String getSquareIcon() {
        return this.squareIcon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVerticalIcon() {
        return this.verticalIcon;
    }

    @Override
    public int hashCode() {
        int result = this.id * 31;
        String str = this.color;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        str = this.title;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        str = this.description;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        str = this.verticalIcon;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        str = this.squareIcon;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        str = this.expirationDate;
        return (result + (str != null ? str.hashCode() : 0)) * 31 + this.daysExpiration;
    }

    @Override
    public String toString() {
        return "MagazinePreview(id=" + this.id + ", color=" + this.color + ", title=" + this.title + ", description=" + this.description + ", verticalIcon=" + this.verticalIcon + ", squareIcon=" + this.squareIcon + ", expirationDate=" + this.expirationDate + ", daysExpiration=" + this.daysExpiration + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.color);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.verticalIcon);
        parcel.writeString(this.squareIcon);
        parcel.writeString(this.expirationDate);
        parcel.writeInt(this.daysExpiration);
    }

    public static final class MagazinePreviewCreator implements Parcelable.Creator<MagazinePreview> {
        @Override
        public final MagazinePreview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so these reads run in the order
            // writeToParcel wrote them.
            return new MagazinePreview(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final MagazinePreview[] newArray(int i) {
            return new MagazinePreview[i];
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class, so its
     * name and modifiers must stay.
     */
    public static final Parcelable.Creator<MagazinePreview> CREATOR = new MagazinePreviewCreator();
}
