package com.pellaro.digitalcatalogue;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.DocumentDetails;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Provides access to web-services hosted by the Merchant.
 */
public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";


    public DocumentDetails getDocDetails(boolean createDummyObject) {

        DocumentDetails details = null;

        SoapObject loginResponse = null;

        String METHOD_NAME = "getDocDetails2ForClient";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        request.addProperty("merchantId", Integer.parseInt(AppProperty.merchantTag));

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/MrchntSrvcs?wsdl", 180000);


        try {

            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            loginResponse = (SoapObject) soapEnvelope.bodyIn;
            details = new DocumentDetails();
            for (int i = 0; i < loginResponse.getPropertyCount(); i++) {
                final Object property = loginResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    SoapObject obj = (SoapObject) property;

                    for (int i2 = 0; i2 < obj.getPropertyCount(); i2++) {
                        PropertyInfo info2 = new PropertyInfo();
                        obj.getPropertyInfo(i2, info2);
                        if (info2.getValue() != null && !info2.getValue().toString().contains("anyType")) {
                            switch (info2.getName()) {
                                case "ID":
                                    details.setID(Integer.parseInt(info2.getValue().toString()));
                                    break;

                                case "merchantID":
                                    details.setMerchantID(Integer.parseInt(info2.getValue().toString()));
                                    break;

                                case "CREATE_PDF":
                                    details.setCREATE_PDF(info2.getValue().toString());
                                    break;
                                case "CREATE_PDF_NAME":
                                    details.setCREATE_PDF_NAME(info2.getValue().toString());
                                    break;

                                case "CREATE_EXCEL":
                                    details.setCREATE_EXCEL(info2.getValue().toString());
                                    break;
                                case "CREATE_EXCEL_NAME":
                                    details.setCREATE_EXCEL_NAME(info2.getValue().toString());
                                    break;

                                case "ATTACH_IMAGES":
                                    details.setATTACH_IMAGES(info2.getValue().toString());
                                    break;
                                case "ATTACH_IMAGES_NAME":
                                    details.setATTACH_IMAGES_NAME(info2.getValue().toString());
                                    break;

                                case "COMPANY_NAME":
                                    details.setCOMPANY_NAME(info2.getValue().toString());
                                    break;
                                case "COMPANY_NAME_NAME":
                                    details.setCOMPANY_NAME_NAME(info2.getValue().toString());
                                    break;

                                case "COPY_EMAIL_ID":
                                    details.setCOPY_EMAIL_ID(info2.getValue().toString());
                                    break;
                                case "COPY_EMAIL_ID_NAME":
                                    details.setCOPY_EMAIL_ID_NAME(info2.getValue().toString());
                                    break;

                                case "EXCEL_EMAIL_TO":
                                    details.setEXCEL_EMAIL_TO(info2.getValue().toString());
                                    break;
                                case "EXCEL_EMAIL_TO_NAME":
                                    details.setEXCEL_EMAIL_TO_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_HEADER":
                                    details.setEMAIL_HEADER(info2.getValue().toString());
                                    break;
                                case "EMAIL_HEADER_NAME":
                                    details.setEMAIL_HEADER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_FOOTER":
                                    details.setEMAIL_FOOTER(info2.getValue().toString());
                                    break;
                                case "EMAIL_FOOTER_NAME":
                                    details.setEMAIL_FOOTER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_SUBJECT":
                                    details.setEMAIL_SUBJECT(info2.getValue().toString());
                                    break;
                                case "EMAIL_SUBJECT_NAME":
                                    details.setEMAIL_SUBJECT_NAME(info2.getValue().toString());
                                    break;

                                case "DUAL_TAX":
                                    details.setDUAL_TAX(info2.getValue().toString());
                                    break;
                                case "DUAL_TAX_NAME":
                                    details.setDUAL_TAX_NAME(info2.getValue().toString());
                                    break;

                                case "TAX1":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX1(info2.getValue().toString());
                                    break;
                                case "TAX1_NAME":
                                    details.setTAX1_NAME(info2.getValue().toString());
                                    break;

                                case "TAX2":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX2(info2.getValue().toString());
                                    break;
                                case "TAX2_NAME":
                                    details.setTAX2_NAME(info2.getValue().toString());
                                    break;

                                case "TAX3":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX3(info2.getValue().toString());
                                    break;
                                case "TAX3_NAME":
                                    details.setTAX3_NAME(info2.getValue().toString());
                                    break;

                                case "TAX4":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setTAX4(info2.getValue().toString());
                                    break;
                                case "TAX4_NAME":
                                    details.setTAX4_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TITLE":
                                    details.setDOC_TITLE(info2.getValue().toString());
                                    break;
                                case "DOC_TITLE_NAME":
                                    details.setDOC_TITLE_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DELIVERY_NOTE":
                                    details.setDOC_DELIVERY_NOTE(info2.getValue().toString());
                                    break;
                                case "DOC_DELIVERY_NOTE_NAME":
                                    details.setDOC_DELIVERY_NOTE_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TERMS_OF_PAYMENT":
                                    details.setDOC_TERMS_OF_PAYMENT(info2.getValue().toString());
                                    break;
                                case "DOC_TERMS_OF_PAYMENT_NAME":
                                    details.setDOC_TERMS_OF_PAYMENT_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DESTINATION":
                                    details.setDOC_DESTINATION(info2.getValue().toString());
                                    break;
                                case "DOC_DESTINATION_NAME":
                                    details.setDOC_DESTINATION_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_TERMS_OF_DELIVERY":
                                    details.setDOC_TERMS_OF_DELIVERY(info2.getValue().toString());
                                    break;
                                case "DOC_TERMS_OF_DELIVERY_NAME":
                                    details.setDOC_TERMS_OF_DELIVERY_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_VAT":
                                    details.setDOC_VAT(info2.getValue().toString());
                                    break;
                                case "DOC_VAT_NAME":
                                    details.setDOC_VAT_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_CST":
                                    details.setDOC_CST(info2.getValue().toString());
                                    break;
                                case "DOC_CST_NAME":
                                    details.setDOC_CST_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_SERVICE_TAX_NO":
                                    details.setDOC_SERVICE_TAX_NO(info2.getValue().toString());
                                    break;
                                case "DOC_SERVICE_TAX_NO_NAME":
                                    details.setDOC_SERVICE_TAX_NO_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_PAN_NO":
                                    details.setDOC_PAN_NO(info2.getValue().toString());
                                    break;
                                case "DOC_PAN_NO_NAME":
                                    details.setDOC_PAN_NO_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_DECLARATION":
                                    details.setDOC_DECLARATION(info2.getValue().toString());
                                    break;
                                case "DOC_DECLARATION_NAME":
                                    details.setDOC_DECLARATION_NAME(info2.getValue().toString());
                                    break;

                                case "DOC_SIGNATURE":
                                    details.setDOC_SIGNATURE(info2.getValue().toString());
                                    break;
                                case "DOC_SIGNATURE_NAME":
                                    details.setDOC_SIGNATURE_NAME(info2.getValue().toString());
                                    break;

                                case "DELIVERY_CHARGE_LIMIT":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setDELIVERY_CHARGE_LIMIT(info2.getValue().toString());
                                    break;
                                case "DELIVERY_CHARGE_LIMIT_NAME":
                                    details.setDELIVERY_CHARGE_LIMIT_NAME(info2.getValue().toString());
                                    break;

                                case "DELIVERY_CHARGE":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setDELIVERY_CHARGE(info2.getValue().toString());
                                    break;
                                case "DELIVERY_CHARGE_NAME":
                                    details.setDELIVERY_CHARGE_NAME(info2.getValue().toString());
                                    break;

                                case "ADDITIONAL_CHARGES":
                                    if(info2.getValue().toString().trim().isEmpty()){ info2.setValue("0"); }
                                    details.setADDITIONAL_CHARGES(info2.getValue().toString());
                                    break;
                                case "ADDITIONAL_CHARGES_NAME":
                                    details.setADDITIONAL_CHARGES_NAME(info2.getValue().toString());
                                    break;

                                case "NAME_INTERNAL":
                                    details.setNAME_INTERNAL(info2.getValue().toString());
                                    break;

                                case "NAME_VALUE":
                                    details.setNAME_VALUE(info2.getValue().toString());
                                    break;

                                case "CITY":
                                    details.setCITY(info2.getValue().toString());
                                    break;

                                case "CITY_NAME":
                                    details.setCITY_NAME(info2.getValue().toString());
                                    break;

                                case "MOBILE_NUMBER":
                                    details.setMOBILE_NUMBER(info2.getValue().toString());
                                    break;

                                case "MOBILE_NUMBER_NAME":
                                    details.setMOBILE_NUMBER_NAME(info2.getValue().toString());
                                    break;

                                case "EMAIL_FOR_AUTH":
                                    details.setEMAIL_FOR_AUTH(info2.getValue().toString());
                                    break;

                                case "PASSWORD_FOR_AUTH":
                                    details.setPASSWORD_FOR_AUTH(info2.getValue().toString());
                                    break;

                                case "APPLY_TAX":
                                    details.setAPPLY_TAX(info2.getValue().toString());
                                    break;

                            }
                        }
                    }
                }
            }

            boolean at = false;
            if(details != null && details.getAPPLY_TAX() != null && details.getAPPLY_TAX().equalsIgnoreCase("true")){
                at = true;
            }

            // Taxes are cleared unless both the app and the merchant enable them
            if (!ClientConfig.applyTax || !at) {
                details.setTAX1("0.00");
                details.setTAX1_NAME(null);

                details.setTAX2("0.00");
                details.setTAX2_NAME(null);

                details.setTAX3("0.00");
                details.setTAX3_NAME(null);

                details.setTAX4("0.00");
                details.setTAX4_NAME(null);
            }

            return details;

        } catch (IOException e) {
            e.printStackTrace();
            AppProperty.socketException = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return details;
    }



    public ArrayList<String> getAllPinCodes() {
        ArrayList<String> all_pins = null;
        try {

            AppProperty.socketException = false;

            String METHOD_NAME = "getAllPincodes";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", 1);


            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PincodeSrvcs?wsdl");


            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            SoapObject responseBody = (SoapObject) soapEnvelope.bodyIn;


            all_pins = new ArrayList<>();
            for (int i = 0; i < responseBody.getPropertyCount(); i++) {


                PropertyInfo info2 = new PropertyInfo();
                responseBody.getPropertyInfo(i, info2);

                all_pins.add(info2.getValue().toString());
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
           e.printStackTrace();
        }

        return all_pins;
    }



    public void getFiltersForProducts(int categoryId) {

        AppProperty.filter_brands.clear();
        AppProperty.filter_colors.clear();
        AppProperty.filter_sizes.clear();
        AppProperty.filter_make.clear();
        AppProperty.filter_mrp.clear();
        AppProperty.filter_styles.clear();
        AppProperty.selected_minPrice = 99999;
        AppProperty.selected_maxPrice = 0;
        AppProperty.socketException = false;

        SoapObject loginResponse = null;

        String METHOD_NAME = "getAllFilterOptionsForUser";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


        request.addProperty("merchantId", 1);

        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));

        request.addProperty("categoryId", categoryId);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl", 180000);



        try {

            androidHttpTransport.call(NAMESPACE + METHOD_NAME, soapEnvelope, addAuthenticationHeader());
            loginResponse = (SoapObject) soapEnvelope.bodyIn;
            for (int i = 0; i < loginResponse.getPropertyCount(); i++) {
                final Object property = loginResponse.getProperty(i);
                if (property instanceof SoapObject) {
                    SoapObject obj = (SoapObject) property;

                    for (int i2 = 0; i2 < obj.getPropertyCount(); i2++) {
                        PropertyInfo info2 = new PropertyInfo();
                        obj.getPropertyInfo(i2, info2);

                        if(info2.getValue().toString().contains("anyType")){
                            info2.setValue("");
                        }



                        switch (info2.getName()) {

                            case "brand":
                                String v = info2.getValue().toString().trim();
                                if(v != null && !v.isEmpty()){
                                    AppProperty.filter_brands.add(v);
                                }
                                break;

                            case "color":
                                String c = info2.getValue().toString().trim();
                                if(c != null && !c.isEmpty()){
                                    AppProperty.filter_colors.add(c);
                                }
                                break;

                            case "sizeUnitCombined":
                                String s = info2.getValue().toString().trim();
                                if(s != null && !s.isEmpty() && !s.equalsIgnoreCase("|")){
                                    AppProperty.filter_sizes.add(info2.getValue().toString().trim());
                                }
                                break;

                            case "style":
                                if(info2.getValue().toString() != null && !info2.getValue().toString().trim().isEmpty()){
                                    AppProperty.filter_styles.add(info2.getValue().toString().trim());
                                }
                                break;

                            case "additionalData":

                                String ad = info2.getValue().toString().trim();
                                if(ad != null && !ad.isEmpty()) {
                                    JSONArray dataArray = null;
                                    try {
                                        dataArray = new JSONArray(ad);
                                        for (int z = 0; z < dataArray.length(); z++) {

                                            String elem = dataArray.getString(z);
                                            JSONObject object = new JSONObject(elem);
                                            if(!object.toString().trim().isEmpty()){
                                                for (int k = 0; k < object.names().length(); k++) {

                                                    String key = object.names().getString(k);
                                                    String val = object.get(object.names().getString(k)).toString();

                                                    if(key.equalsIgnoreCase("Make")){ AppProperty.filter_make.add(val); }
                                                    if(key.equalsIgnoreCase("MRP")){ AppProperty.filter_mrp.add(val); }

                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;


                            case "maxPrice":
                                try {
                                    AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(info2.getValue().toString());


                                } catch (Exception e) {
                                    AppProperty.selected_maxPrice = 99999;
                                    e.printStackTrace();
                                }
                                break;

                            case "minPrice":
                                try {
                                    AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(info2.getValue().toString());

                                } catch (Exception e) {
                                    AppProperty.selected_minPrice = 0;
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
            }

            // Remove duplicates while keeping the first-seen order, then sort
            LinkedHashSet<String> lhs = new LinkedHashSet<>(AppProperty.filter_brands);
            LinkedHashSet<String> hs_c = new LinkedHashSet<>(AppProperty.filter_colors);
            LinkedHashSet<String> hs_s = new LinkedHashSet<>(AppProperty.filter_sizes);

            LinkedHashSet<String> hs_stl = new LinkedHashSet<>(AppProperty.filter_styles);

            LinkedHashSet<String> hs_make = new LinkedHashSet<>(AppProperty.filter_make);
            LinkedHashSet<String> hs_mrp = new LinkedHashSet<>(AppProperty.filter_mrp);


            AppProperty.filter_brands.clear();
            AppProperty.filter_colors.clear();
            AppProperty.filter_sizes.clear();
            AppProperty.filter_styles.clear();
            AppProperty.filter_make.clear();
            AppProperty.filter_mrp.clear();

            AppProperty.filter_brands.addAll(lhs);
            AppProperty.filter_colors.addAll(hs_c);
            AppProperty.filter_sizes.addAll(hs_s);
            AppProperty.filter_styles.addAll(hs_stl);
            AppProperty.filter_make.addAll(hs_make);
            AppProperty.filter_mrp.addAll(hs_mrp);



            Collections.sort(AppProperty.filter_brands);
            Collections.sort(AppProperty.filter_colors);
            Collections.sort(AppProperty.filter_sizes);
            Collections.sort(AppProperty.filter_styles);
            Collections.sort(AppProperty.filter_make);
            Collections.sort(AppProperty.filter_mrp);

            if (AppProperty.allProductOverAllMinPrice == 99999) {
                AppProperty.allProductOverAllMinPrice = 0;
            }

        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

}
