/*
 * Holds one postal address as eight optional strings. It is filled either field by field through
 * the setters or through AddressDataBuilder, which collects values, checks whether the required
 * ones are present and copies them into a new instance on build(). The builder stays mutable after
 * build(), and each later build() takes the values it holds at that moment, so instances built
 * earlier keep their own values.
 */
package address;

public class AddressData {
    private String city;
    private String area;
    private String areaName;
    private String areaCode;
    private String governorateCode;
    private String building;
    private String landmark;
    private String flat;

    // Private constructor for builder
    private AddressData(AddressDataBuilder builder) {
        // Copies every builder field as it is, so null or empty values pass through. build() does
        // not call isValid(), so an incomplete builder still yields an instance.
        this.city = builder.city;
        this.area = builder.area;
        this.areaName = builder.areaName;
        this.areaCode = builder.areaCode;
        this.governorateCode = builder.governorateCode;
        this.building = builder.building;
        this.landmark = builder.landmark;
        this.flat = builder.flat;

    }

    /**
     * Leaves all fields null; the form fragment uses this for a blank address whose getters return
     * null.
     */
    public AddressData() {

    }




    public String getAreaName() {
        return areaName;
    }
    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getBuilding() {
        return building;
    }

    public String getFlat() {
        return flat;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getGovernorateCode() {
        return governorateCode;
    }

    // Setters
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setArea(String area) {
        this.area = area;
    }


    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public void setBuilding(String building) {
        this.building = building;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setGovernorateCode(String governorateCode) {
        this.governorateCode = governorateCode;
    }


    // Static inner class for the builder
    public static final class AddressDataBuilder {
        /**
         * Mirrors AddressData's fields. All start null, and the setters store whatever they get,
         * including null or "".
         */
        private String city;
        private String area;
        private String areaName;
        private String areaCode;
        private String governorateCode;
        private String building;
        private String landmark;
        private String flat;

        // Setters
        public void setAreaName(String areaName) {
            this.areaName = areaName;

        }

        public void setArea(String area) {
            this.area = area;

        }


        public void setAreaCode(String blockCode) {
            this.areaCode = blockCode;

        }


        public void setBuilding(String building) {
            this.building = building;

        }

        public void setFlat(String flat) {
            this.flat = flat;

        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;

        }


        public void setCity(String city) {
            this.city = city;

        }

        public void setGovernorateCode(String governorateCode) {
            this.governorateCode = governorateCode;

        }

        // Method to build and return an instance of AddressData
        public AddressData build() {
            // The private constructor can read this builder's private fields directly because a
            // nested class shares access to them.
            return new AddressData(this);
        }

        public Boolean isValid() {
            // True only when city, areaName, areaCode, governorateCode and building are all
            // non-null and non-empty; area, landmark and flat are not checked. For example,
            // building set to "" gives false, while a null flat still allows true.
            return city != null && !city.isEmpty() &&
                    areaName != null && !areaName.isEmpty() &&
                    areaCode != null && !areaCode.isEmpty() &&
                    governorateCode != null && !governorateCode.isEmpty() &&
                    building != null && !building.isEmpty();
        }

    }

    // Method to create and return a new builder instance
    public static AddressDataBuilder newBuilder() {
        // Each call returns a fresh builder with every field null.
        return new AddressDataBuilder();
    }
}
