/*
 * Holds six text properties, each behind a plain getter and setter with no checks, so any value,
 * including null, is stored as given. Every field starts as the empty string, so a getter returns
 * "" rather than null until a setter changes it. toString joins the values into one labelled line.
 */
package com.milalor.util;

public class AdditionalDetails {
    /**
     * The same pattern repeats for each field below: a private field that defaults to the empty
     * string, declared next to its two accessors.
     */
    private String pe_remaskingimage = "";

    public String getPe_remaskingimage() {
        return pe_remaskingimage;
    }

    public void setPe_remaskingimage(String pe_remaskingimage) {
        this.pe_remaskingimage = pe_remaskingimage;
    }

    private String pe_maskingimage = "";

    public String getPe_maskingimage() {
        return pe_maskingimage;
    }

    public void setPe_maskingimage(String pe_maskingimage) {
        this.pe_maskingimage = pe_maskingimage;
    }

    private String pe_customizationfrontimage="";

    public String getPe_customizationfrontimage() {
        return pe_customizationfrontimage;
    }

    public void setPe_customizationfrontimage(String pe_customizationfrontimage) {
        this.pe_customizationfrontimage = pe_customizationfrontimage;
    }

    private String pe_features="";

    public String getPe_features() {
        return pe_features;
    }

    public void setPe_features(String pe_features) {
        this.pe_features = pe_features;
    }

    private String pe_customizationbackimage="";

    public String getPe_customizationbackimage() {
        return pe_customizationbackimage;
    }

    public void setPe_customizationbackimage(String pe_customizationbackimage) {
        this.pe_customizationbackimage = pe_customizationbackimage;
    }

    private String pe_customizable="";

    public String getPe_customizable() {
        return pe_customizable;
    }

    public void setPe_customizable(String pe_customizable) {
        this.pe_customizable = pe_customizable;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null instead of throwing; the
        // leading label is fixed text, not the class name.
        return "ClassPojo [pe_remaskingimage = " + pe_remaskingimage + ", pe_maskingimage = " + pe_maskingimage + ", pe_customizationfrontimage = " + pe_customizationfrontimage + ", pe_features = " + pe_features + ", pe_customizationbackimage = " + pe_customizationbackimage + "]";
    }
}
