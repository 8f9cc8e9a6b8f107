/*
 * Holds one row of the COMPANY table as plain fields with getters and setters. CompanyData builds
 * it through DbObject, and View_Current_Company reads it for display.
 */
package app.comp.db;

/**
 * The company row of COMPANY.
 */
public class Company {

    /**
     * id is a primitive, so it is 0 until set.
     */
    long id;
    /**
     * The text fields start as empty strings, so an unset value shows as blank rather than null.
     */
    String companyName = "";
    String address = "";
    String city = "";
    String state = "";
    String zip = "";
    String email = "";
    String phoneNo = "";
    String gstn = "";
    String panNo = "";
    String cstNo = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getGstn() {
        return gstn;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getCstNo() {
        return cstNo;
    }

    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }
}
