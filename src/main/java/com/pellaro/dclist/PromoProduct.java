/*
 * Holds a product id, name, status flag and image reference, and implements Android's Parcelable
 * so instances can be written to and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order: id, name, status, image. CREATOR
 * calls that constructor on the receiving side.
 */
package com.pellaro.dclist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product picked for a promotion template; passed between screens as the "PRODUCT" list.
 */
public class PromoProduct implements Parcelable {
    private int productId;
    private String productName;
    private boolean status;
    private String productImage;

    public PromoProduct() {
    }

    public PromoProduct(int productId, String productName, boolean status, String productImage) {
        this.productId = productId;
        this.productName = productName;
        this.status = status;
        this.productImage = productImage;
    }

    protected PromoProduct(Parcel in) {
        productId = in.readInt();
        productName = in.readString();
        // status travels as a single byte; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        status = in.readByte() != 0;
        productImage = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(productImage);
    }

    public static final Creator<PromoProduct> CREATOR = new Creator<PromoProduct>() {
        @Override
        public PromoProduct createFromParcel(Parcel in) {
            return new PromoProduct(in);
        }

        @Override
        public PromoProduct[] newArray(int size) {
            // Only allocates: every slot starts null.
            return new PromoProduct[size];
        }
    };

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }
}
