/*
 * Holds ten text attributes of a catalogue entry, each starting as an empty string. Two
 * constructors fill them from positional arguments, and plain getters and setters read or replace
 * single values afterwards.
 */
package com.pellaro.dclist;

public class AdditonalDetails {

    /**
     * Every field starts as an empty string, so a field that a constructor skips stays empty
     * rather than null. Passing null to a constructor or setter does store null.
     */
    private String yearMonthDate = "", nameOfPrinter = "", priceUsed = "", notes = "", illustration = "";
    private String catalogueNo = "", sgCatalogueNo = "", denomination = "", waterMark = "", theme = "";

    /**
     * Arguments arrive in alphabetical order of field name, not in declaration order: the first is
     * catalogueNo and the last is yearMonthDate, so swapping two String arguments at a call site
     * compiles silently.
     */
    public AdditonalDetails(String catalogueNo, String denomination, String illustration, String nameOfPrinter, String notes,
                            String priceUsed, String sgCatalogueNo, String theme, String waterMark, String yearMonthDate) {
        this.catalogueNo = catalogueNo;
        this.denomination = denomination;
        this.illustration = illustration;
        this.nameOfPrinter = nameOfPrinter;
        this.notes = notes;
        this.priceUsed = priceUsed;
        this.sgCatalogueNo = sgCatalogueNo;
        this.theme = theme;
        this.waterMark = waterMark;
        this.yearMonthDate = yearMonthDate;
    }

    // Only the named values are stored; the other arguments are ignored.
    public AdditonalDetails(String unused1, String unused2, String unused3, String nameOfPrinter, String unused4,
                            String unused5, String unused6, String unused7, String priceUsed, String unused8,
                            String unused9, String unused10, String unused11, String unused12, String yearMonthDate,
                            String notes, String unused13, String illustration, String catalogueNo, String sgCatalogueNo,
                            String denomination, String unused14, String theme) {

        // Positions matter here: of the 23 arguments, nameOfPrinter is the 4th, priceUsed the 9th,
        // yearMonthDate the 15th, notes the 16th, illustration the 18th, catalogueNo the 19th,
        // sgCatalogueNo the 20th, denomination the 21st and theme the 23rd.
        this.nameOfPrinter = nameOfPrinter;
        this.priceUsed = priceUsed;
        this.yearMonthDate = yearMonthDate;
        this.notes = notes;
        this.illustration = illustration;
        this.catalogueNo = catalogueNo;
        this.sgCatalogueNo = sgCatalogueNo;
        this.denomination = denomination;
        this.theme = theme;
    }


    public String getNameOfPrinter() {
        return nameOfPrinter;
    }

    /**
     * Setters replace the value with no checks, and each getter returns exactly what the last
     * constructor or setter stored.
     */
    public void setNameOfPrinter(String nameOfPrinter) {
        this.nameOfPrinter = nameOfPrinter;
    }

    public String getPriceUsed() {
        return priceUsed;
    }

    public void setPriceUsed(String priceUsed) {
        this.priceUsed = priceUsed;
    }

    public String getYearMonthDate() {
        return yearMonthDate;
    }

    public void setYearMonthDate(String yearMonthDate) {
        this.yearMonthDate = yearMonthDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCatalogueNo() {
        return catalogueNo;
    }

    public void setCatalogueNo(String catalogueNo) {
        this.catalogueNo = catalogueNo;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getIllustration() {
        return illustration;
    }

    public void setIllustration(String illustration) {
        this.illustration = illustration;
    }

    public String getSgCatalogueNo() {
        return sgCatalogueNo;
    }

    public void setSgCatalogueNo(String sgCatalogueNo) {
        this.sgCatalogueNo = sgCatalogueNo;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Returns an empty string for objects built with the 23-argument constructor unless
     * setWaterMark was called, since that constructor leaves the field at its default.
     */
    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }
}
