/*
 * Pack types, each with a numeric code, a lowercase string key and an id from 100 to 102.
 */
package sa.dalnevan.vm.ui.pack_buy.type;

public enum PackType {
    /**
     * DATA and CALL share code 8, so only id and value are unique per constant.
     */
    DATA(8, "data", 100),
    CALL(8, "call", 101),
    MIX(7, "mix", 102);

    private int packType;
    private String value;
    private int id;

    PackType(int packType, String value, int id) {
        this.packType = packType;
        this.value = value;
        this.id = id;
    }

    public int getPackType() {
        return packType;
    }

    public int getPackTypeId() {
        return id;
    }

    public String getPackTypeValue() {
        return value;
    }
}
