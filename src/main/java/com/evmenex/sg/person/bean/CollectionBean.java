/*
 * Holds a list of collected products, each with tags, images and a default product. Both nested
 * classes implement Parcelable so they can travel in a Parcel. writeToParcel writes fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR is the entry
 * point Android uses to rebuild them.
 */
package com.evmenex.sg.person.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmenex.sg.product.bean.BaseProductBean;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionBean extends BaseBean {

    /**
     * Initialised empty, so a freshly built bean has no products rather than null.
     */
    public List<CollectionProduct> data = new ArrayList<>();

    public static class CollectionTag implements Parcelable {
        public String name;
        public int id;

        /**
         * Only name is preset; id keeps Java's default of 0.
         */
        public CollectionTag() {
            name = "";
        }

        /**
         * Reads name then id, the order writeToParcel writes them; changing either side alone
         * would misread the parcel.
         */
        protected CollectionTag(Parcel in) {
            name = in.readString();
            id = in.readInt();
        }

        public static final Creator<CollectionTag> CREATOR = new Creator<CollectionTag>() {
            @Override
            public CollectionTag createFromParcel(Parcel in) {
                return new CollectionTag(in);
            }

            @Override
            public CollectionTag[] newArray(int size) {
                return new CollectionTag[size];
            }
        };

        /**
         * Returning 0 declares that the parcelled content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(id);
        }
    }

    public static class CollectionProduct implements Parcelable {

        public int majorProductId;
        public String name;
        public String cover;
        public int categoryId;
        public String brand;
        public int status;
        public int type;
        public String qqFriend;
        public String qqZone;
        public String weibo;
        public String wechatFriend;
        public String wechatMoment;
        public long createTime;
        public boolean mark;
        public BaseProductBean defaultProduct;
        public List<CollectionTag> tags = new ArrayList<>();
        public List<String> imageList = new ArrayList<>();

        /**
         * Presets defaultProduct and the name, cover and brand strings; qqFriend through
         * wechatMoment stay null.
         */
        public CollectionProduct() {
            defaultProduct = new BaseProductBean();
            name = "";
            cover = "";
            brand = "";
        }

        /**
         * Mirrors writeToParcel step for step, so a field added to one must be added to the other
         * at the same position. qqFriend through wechatMoment are in neither, so a rebuilt product
         * has them null.
         */
        protected CollectionProduct(Parcel in) {
            majorProductId = in.readInt();
            name = in.readString();
            cover = in.readString();
            categoryId = in.readInt();
            brand = in.readString();
            status = in.readInt();
            type = in.readInt();
            createTime = in.readLong();
            // Passing BaseProductBean's class loader lets the nested parcelable be resolved when
            // it is read back.
            defaultProduct = in.readParcelable(BaseProductBean.class.getClassLoader());
            tags = in.createTypedArrayList(CollectionTag.CREATOR);
            imageList = in.createStringArrayList();
            // mark travels as one byte: it is written as 1 or 0 and read back as true for any
            // nonzero value.
            mark = in.readByte() != 0;
        }

        public static final Creator<CollectionProduct> CREATOR = new Creator<CollectionProduct>() {
            @Override
            public CollectionProduct createFromParcel(Parcel in) {
                return new CollectionProduct(in);
            }

            @Override
            public CollectionProduct[] newArray(int size) {
                return new CollectionProduct[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(majorProductId);
            dest.writeString(name);
            dest.writeString(cover);
            dest.writeInt(categoryId);
            dest.writeString(brand);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeLong(createTime);
            dest.writeParcelable(defaultProduct, flags);
            dest.writeTypedList(tags);
            dest.writeStringList(imageList);
            dest.writeByte((byte) (mark ? 1 : 0));
        }
    }
}
