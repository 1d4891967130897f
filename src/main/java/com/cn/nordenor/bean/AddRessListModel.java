/*
 * Holds a list of address entries that can be sent between Android components through Parcel. Each
 * DataBean writes its strings, id, two booleans and a nested zone object to a Parcel. It rebuilds
 * itself by reading them back in the identical order. The zone object nests province, city and
 * district beans that each flatten to one int. Every level's static CREATOR is what the Parcelable
 * machinery uses to recreate instances. Any field added to one level must go into both its
 * writeToParcel and its Parcel constructor at the same position.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddRessListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable lets instances travel in Intents and Bundles; its fields round-trip only through
     * the read and write pair below.
     */
    public static class DataBean implements Parcelable {
        private String areaname;
        private String address;
        private String consignee;
        private String mobile;
        private int address_id;
        private boolean is_default;
        private ZonedataBean zonedata;
        private boolean is_cb;

        /**
         * An explicit no-argument constructor is required because declaring the Parcel constructor
         * removes the implicit one.
         */
        public DataBean() {
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public ZonedataBean getZonedata() {
            return zonedata;
        }

        public void setZonedata(ZonedataBean zonedata) {
            this.zonedata = zonedata;
        }

        public boolean isIs_cb() {
            return is_cb;
        }

        public void setIs_cb(boolean is_cb) {
            this.is_cb = is_cb;
        }

        /**
         * Reads must follow writeToParcel's order exactly (four strings, an int, a byte, a
         * parcelable, a byte). Swapping two reads silently assigns values to the wrong fields or
         * misreads the stream.
         */
        protected DataBean(Parcel in) {
            areaname = in.readString();
            address = in.readString();
            consignee = in.readString();
            mobile = in.readString();
            address_id = in.readInt();
            // Booleans travel as a byte; true is written as 1, and any nonzero byte reads back as
            // true.
            is_default = in.readByte() != 0;
            // The class loader lets the nested type be found when unmarshalling; a null zonedata
            // written earlier comes back as null.
            zonedata = in.readParcelable(ZonedataBean.class.getClassLoader());
            is_cb = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaname);
            dest.writeString(address);
            dest.writeString(consignee);
            dest.writeString(mobile);
            dest.writeInt(address_id);
            dest.writeByte((byte) (is_default ? 1 : 0));
            // Flags from the caller are passed down so the nested object is written under the same
            // conditions.
            dest.writeParcelable(zonedata, flags);
            dest.writeByte((byte) (is_cb ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are contained in the written data.
            return 0;
        }

        /**
         * The Parcelable mechanism looks up this public static CREATOR field by name to rebuild
         * instances; renaming it breaks unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, filled in later by the
                // framework.
                return new DataBean[size];
            }
        };

        /**
         * Groups province, city and district, each written and read as a nested Parcelable in the
         * same fixed order.
         */
        public static class ZonedataBean implements Parcelable {
            private ProvinceBean province;
            private CityBean city;
            private DistrictBean district;

            public ZonedataBean() {
            }

            public ProvinceBean getProvince() {
                return province;
            }

            public void setProvince(ProvinceBean province) {
                this.province = province;
            }

            public CityBean getCity() {
                return city;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            public DistrictBean getDistrict() {
                return district;
            }

            public void setDistrict(DistrictBean district) {
                this.district = district;
            }

            /**
             * Reads province, city, district in the order writeToParcel writes them; changing
             * either side alone misaligns the stream.
             */
            protected ZonedataBean(Parcel in) {
                province = in.readParcelable(ProvinceBean.class.getClassLoader());
                city = in.readParcelable(CityBean.class.getClassLoader());
                district = in.readParcelable(DistrictBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(province, flags);
                dest.writeParcelable(city, flags);
                dest.writeParcelable(district, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ZonedataBean> CREATOR = new Creator<ZonedataBean>() {
                @Override
                public ZonedataBean createFromParcel(Parcel in) {
                    return new ZonedataBean(in);
                }

                @Override
                public ZonedataBean[] newArray(int size) {
                    return new ZonedataBean[size];
                }
            };

            /**
             * Flattens to a single int, so its whole Parcel form is one readInt matching one
             * writeInt.
             */
            public static class ProvinceBean implements Parcelable {
                private int id;

                public ProvinceBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                protected ProvinceBean(Parcel in) {
                    id = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
                    @Override
                    public ProvinceBean createFromParcel(Parcel in) {
                        return new ProvinceBean(in);
                    }

                    @Override
                    public ProvinceBean[] newArray(int size) {
                        return new ProvinceBean[size];
                    }
                };
            }

            /**
             * Same single-int Parcel layout as ProvinceBean, with its own CREATOR.
             */
            public static class CityBean implements Parcelable {
                private int id;

                public CityBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                protected CityBean(Parcel in) {
                    id = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
                    @Override
                    public CityBean createFromParcel(Parcel in) {
                        return new CityBean(in);
                    }

                    @Override
                    public CityBean[] newArray(int size) {
                        return new CityBean[size];
                    }
                };
            }

            /**
             * Same single-int Parcel layout as ProvinceBean and CityBean, with its own CREATOR.
             */
            public static class DistrictBean implements Parcelable {
                private int id;

                public DistrictBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                protected DistrictBean(Parcel in) {
                    id = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
                    @Override
                    public DistrictBean createFromParcel(Parcel in) {
                        return new DistrictBean(in);
                    }

                    @Override
                    public DistrictBean[] newArray(int size) {
                        return new DistrictBean[size];
                    }
                };
            }
        }
    }
}
