package sa.dalnevan.vm.ui.scanner.id;

import com.google.gson.annotations.SerializedName;

/**
 * What the ID scan read from the customer's document, sent as the body of the OCR data upload.
 * Gender is 0 when unknown, 1 for male and 2 for female; the document type is one of the scan
 * screen's document type codes (4 for a Bidoon card).
 */
public class UserData {

    @SerializedName("full_name")
    private String fullName;
    @SerializedName("document_number")
    private String documentNumber;
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("gender")
    private int gender;
    @SerializedName("age")
    private String age;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("country")
    private String country;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("document_type")
    private int documentType;
    @SerializedName("nationality_code")
    private String nationalityCode;
    @SerializedName("document_category")
    private String documentCategory;
    @SerializedName("manual_entry")
    private boolean manualEntry;
    @SerializedName("portrait")
    private String portrait;

    public UserData(String fullName, String documentNumber, String birthDate, String expiryDate,
                    int gender, String age, String nationality, String country,
                    String contactNumber, int documentType) {
        this.fullName = fullName;
        this.documentNumber = documentNumber;
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
        this.gender = gender;
        this.age = age;
        this.nationality = nationality;
        this.country = country;
        this.contactNumber = contactNumber;
        this.documentType = documentType;
    }

    public String getAge() {
        return age;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * ISO 3166 alpha-3 code of the issuing country.
     */
    public String getCountry() {
        return country;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setDocumentCategory(String documentCategory) {
        this.documentCategory = documentCategory;
    }

    /**
     * The portrait from the document, as Base64 (empty when the reader gave none).
     */
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
