package com.pellaro.digitalcatalogue;
import android.util.Xml;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Promo;
import com.milalor.util.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

    public void getAllPromoCodesForUser() {
        if (AppProperty.promosForUser.size() > 0) {
            return;
        }
        try {
            SoapObject soapReturn = null;
            final String SOAP_ACTION = NAMESPACE + "getAllPromoCodesForUser";
            final String METHOD_NAME = "getAllPromoCodesForUser";

            SoapObject request = null;
            AppProperty.socketException = false;
            request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", AppProperty.buyerUserID);

            //  Now use the request to create the Envelope
            //  Note the version!
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            //  Now add the request object you created above to the envelope's body
            envelope.setOutputSoapObject(request);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PromoSrvcs?wsdl");
            androidHttpTransport.debug = true;

            if (!AppProperty.loginStatus.equals("offline")) {
                androidHttpTransport.call(SOAP_ACTION, envelope, addAuthenticationHeader());
                // cache the raw response for offline use
                PreferenceManager.setPreference(UILApplication.getAppContext(), "offline_promo", androidHttpTransport.responseDump);
                soapReturn = (SoapObject) envelope.bodyIn;
            } else {
                String outletDetailsText = PreferenceManager.getPreference(UILApplication.getAppContext(), "offline_promo");
                XmlPullParser parser = null;
                try {
                    ByteArrayInputStream finalOutletDetailText = new ByteArrayInputStream(outletDetailsText.getBytes());
                    parser = Xml.newPullParser();
                    parser.setInput(finalOutletDetailText, "UTF-8");
                    envelope.parse(parser);
                    soapReturn = (SoapObject) envelope.bodyIn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //add promo codes to list
            AppProperty.promosForUser.clear();

            if (soapReturn == null) {
                return;
            }

            // an exception on any entry ends the processing of the remaining ones
            for (int count = 0; count < soapReturn.getPropertyCount(); count++) {
                Object soapPrimitive = soapReturn.getProperty(count);

                Promo promo = new Promo();
                if (soapPrimitive instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) soapPrimitive;
                    try {
                        promo.setName(soapObject.getPropertyAsString("name"));
                    } catch (Exception e) {
                        promo.setName("");
                    }
                    try {
                        promo.setPromoCode(soapObject.getPropertyAsString("promoCode"));
                    } catch (Exception e) {
                        promo.setPromoCode("");
                    }
                    try {
                        promo.setDiscountType(soapObject.getPropertyAsString("discountType"));
                    } catch (Exception e) {
                        promo.setDiscountType("");
                    }
                    try {
                        promo.setDiscountValue(soapObject.getPropertyAsString("discountValue"));
                    } catch (Exception e) {
                        promo.setDiscountValue("");
                    }
                    try {
                        promo.setOfferDetails(soapObject.getPropertyAsString("offerDetails"));
                    } catch (Exception e) {
                        promo.setOfferDetails("");
                    }
                    try {
                        if (soapObject.getProperty("promoType").toString().contains("anyType"))
                            promo.setPromoType(soapObject.getPropertyAsString(""));
                        else
                            promo.setPromoType(soapObject.getPropertyAsString("promoType"));
                    } catch (Exception e) {
                        promo.setPromoType("");
                    }
                    try {
                        promo.setShowOnApp(soapObject.getPropertyAsString("showOnApp").equalsIgnoreCase("true"));
                    } catch (Exception e) {
                        promo.setShowOnApp(true);
                    }
                    try {
                        promo.setDisplayOnSlider(soapObject.getPropertyAsString("displayOnSlider").equalsIgnoreCase("true"));
                    } catch (Exception e) {
                        promo.setDisplayOnSlider(true);
                    }
                    promo.setImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("image"));
                    if (promo.isShowOnApp() && promo.getPromoCode() != null && !promo.getPromoCode().isEmpty() && !promo.getPromoCode().equalsIgnoreCase("anyType{}") && !promo.getPromoType().equalsIgnoreCase("Banner"))
                        AppProperty.promosForUser.add(promo);
                }
            }
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
