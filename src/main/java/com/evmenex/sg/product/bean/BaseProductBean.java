/*
 * Carries one product's fields, with each price and count held both as a number and as a display
 * string, and moves them across Android Parcel boundaries. writeToParcel writes the fields in a
 * fixed sequence and the Parcel constructor reads them back in that same sequence. Any field that
 * is added, removed or reordered must therefore change in both places. Image and tag lists are
 * written as typed lists: each element goes through the nested ProductImagesBean or TagsBean
 * writeToParcel and is rebuilt through that type's CREATOR.
 */
package com.evmenex.sg.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaseProductBean implements Parcelable {

    /**
     * Declared first but serialized last, as a single byte after the tag list.
     */
    public boolean mark;
    public int productId;
    public int majorProductId;
    public double postage;
    public String postageStr = "";
    public int inventory;
    public double originalPrice;
    public String originalPriceStr = "";
    public double currentPrice;
    public String currentPriceStr = "";
    public double popularAccount;
    public String popularAccountStr = "";
    public String cover = "";
    public String specDetail = "";
    public long createTime;
    public long updateTime;
    public String name = "";
    public List<String> details = new ArrayList<>();
    public List<ProductImagesBean> productImages = new ArrayList<>();
    public int categoryId;
    public String brand;
    public int warehouseId;
    public int status;
    public int type;
    public String description = "";
    public List<TagsBean> tags = new ArrayList<>();

    public BaseProductBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so one mismatched step shifts every later
     * read. A null string written out comes back as null here rather than as the empty-string
     * default, and brand has no default at all.
     */
    protected BaseProductBean(Parcel in) {
        productId = in.readInt();
        majorProductId = in.readInt();
        postage = in.readDouble();
        postageStr = in.readString();
        inventory = in.readInt();
        originalPrice = in.readDouble();
        originalPriceStr = in.readString();
        currentPrice = in.readDouble();
        currentPriceStr = in.readString();
        popularAccount = in.readDouble();
        popularAccountStr = in.readString();
        cover = in.readString();
        specDetail = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        name = in.readString();
        details = in.createStringArrayList();
        // The order of fields inside each image is fixed by ProductImagesBean's own writeToParcel
        // and its Parcel constructor.
        productImages = in.createTypedArrayList(ProductImagesBean.CREATOR);
        categoryId = in.readInt();
        brand = in.readString();
        warehouseId = in.readInt();
        status = in.readInt();
        type = in.readInt();
        description = in.readString();
        tags = in.createTypedArrayList(TagsBean.CREATOR);
        // Any non-zero byte is taken as true; writeToParcel only ever writes 1 or 0.
        mark = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are marshalled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(majorProductId);
        dest.writeDouble(postage);
        dest.writeString(postageStr);
        dest.writeInt(inventory);
        dest.writeDouble(originalPrice);
        dest.writeString(originalPriceStr);
        dest.writeDouble(currentPrice);
        dest.writeString(currentPriceStr);
        dest.writeDouble(popularAccount);
        dest.writeString(popularAccountStr);
        dest.writeString(cover);
        dest.writeString(specDetail);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(name);
        dest.writeStringList(details);
        dest.writeTypedList(productImages);
        dest.writeInt(categoryId);
        dest.writeString(brand);
        dest.writeInt(warehouseId);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeTypedList(tags);
        dest.writeByte((byte) (mark ? 1 : 0));
    }

    /**
     * The Parcelable contract looks up this static field to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<BaseProductBean> CREATOR = new Creator<BaseProductBean>() {
        @Override
        public BaseProductBean createFromParcel(Parcel in) {
            return new BaseProductBean(in);
        }

        @Override
        public BaseProductBean[] newArray(int size) {
            return new BaseProductBean[size];
        }
    };

    /**
     * Image entry with an id and a url, parcelled as an int followed by a string; its constructor
     * must read them in that same order.
     */
    public static class ProductImagesBean implements Parcelable {

        public int id;
        public String url = "";

        public ProductImagesBean() {
        }

        protected ProductImagesBean(Parcel in) {
            id = in.readInt();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(url);
        }

        public static final Creator<ProductImagesBean> CREATOR = new Creator<ProductImagesBean>() {
            @Override
            public ProductImagesBean createFromParcel(Parcel in) {
                return new ProductImagesBean(in);
            }

            @Override
            public ProductImagesBean[] newArray(int size) {
                return new ProductImagesBean[size];
            }
        };
    }

    /**
     * Tag entry parcelled as name, id, type; BaseProductBean reads and writes lists of it through
     * CREATOR.
     */
    public static class TagsBean implements Parcelable {

        public String name = "";
        public int id;
        public int type;

        public TagsBean() {
        }

        protected TagsBean(Parcel in) {
            name = in.readString();
            id = in.readInt();
            type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(id);
            dest.writeInt(type);
        }

        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel in) {
                return new TagsBean(in);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };
    }
}
