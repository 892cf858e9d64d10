/*
 * Holds one directory entry's contact fields as strings, plus an optional picture file;
 * DirectoryList builds it from a query row, and the list adapter reads it for the row title, the
 * picture and the extras sent to MemberPage.
 */
package com.mirinix.grapevine.directory;

import com.parse.ParseFile;

public class DirectoryItem  {

    private String street;
    private String spouseEmail;
    private String city;
    private String mobile;
    /**
     * Used as the row title and as MemberPage's name text. MemberPage also uses it as the key to
     * look the record up again for its picture.
     */
    private String full;
    private String state;
    private String spouseMobile;
    /**
     * Text form of a numeric server field; it is null when the source record has none.
     */
    private String postalCode;
    private String email;
    private String children;
    /**
     * May be null; the adapter loads an image only when it is set.
     */
    private ParseFile picture;

    /**
     * Every argument but the last is a String, so the compiler cannot catch a swapped pair.
     * Callers must keep this exact order, which matches the field order above.
     */
    public DirectoryItem(String street, String spouseEmail, String city, String mobile, String full, String state,
                         String spouseMobile, String postalCode, String email, String children, ParseFile picture){
        this.street = street;
        this.spouseEmail = spouseEmail;
        this.city = city;
        this.mobile = mobile;
        this.full = full;
        this.state = state;
        this.spouseMobile = spouseMobile;
        this.postalCode = postalCode;
        this.email = email;
        this.children = children;
        this.picture = picture;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSpouseEmail() {
        return spouseEmail;
    }

    public void setSpouseEmail(String spouseEmail) {
        this.spouseEmail = spouseEmail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSpouseMobile() {
        return spouseMobile;
    }

    public void setSpouseMobile(String spouseMobile) {
        this.spouseMobile = spouseMobile;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public ParseFile getPicture() {
        return picture;
    }

    public void setPicture(ParseFile picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        // Lists every field for logging. Null strings print as null, and the picture prints
        // through its own toString.
        return "DirectoryItem{" +
                "street='" + street + '\'' +
                ", spouseEmail='" + spouseEmail + '\'' +
                ", city='" + city + '\'' +
                ", mobile='" + mobile + '\'' +
                ", full='" + full + '\'' +
                ", state='" + state + '\'' +
                ", spouseMobile='" + spouseMobile + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", email='" + email + '\'' +
                ", children='" + children + '\'' +
                ", picture=" + picture +
                '}';
    }
}
