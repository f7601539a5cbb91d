/*
 * Holds three text values: a name that is read and written as CompanyName but stored in textName,
 * an image value and a URL. Each starts as an empty string, so the getters return null only if
 * null is set.
 */
package com.pellaro.dclist;

public class SpinnerModel {


    private String textName = "";
    private String Image = "";
    private String Url = "";



    public SpinnerModel() {

    }



    /*********** Set Methods ******************/


    public void setCompanyName(String CompanyName) {
        this.textName = CompanyName;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }


    /*********** Get Methods ****************/


    public String getCompanyName() {
        return this.textName;
    }

    public String getImage() {
        return this.Image;
    }

    public String getUrl() {
        return this.Url;
    }


}
