package com.pellaro.digitalcatalogue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.ProductData;
import com.milalor.util.Util;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";


    private ProductData addProdInfo(SoapObject obj, int catid) {
        ProductData data = new ProductData();
        JsonObject priceJo = new JsonObject();
        data.setId(Integer.parseInt(obj.getPropertyAsString("id")));
        data.setCatId(catid);
        data.setProductId(Integer.parseInt(obj.getPropertyAsString("productId")));
        if (obj.hasProperty("dataName") && !obj.getPropertyAsString("dataName").contains("anyType")) {
            data.setDataName(obj.getPropertyAsString("dataName"));
        } else {
            data.setDataName("");
        }
        if (obj.hasProperty("additionalInfo") && !obj.getPropertyAsString("additionalInfo").contains("anyType")) {
            data.setAdditionalInfo(obj.getPropertyAsString("additionalInfo"));
        } else {
            data.setAdditionalInfo("");
        }
        if (obj.hasProperty("dataDescription") && !obj.getPropertyAsString("dataDescription").contains("anyType")) {
            data.setDataDescription(obj.getPropertyAsString("dataDescription"));
        } else {
            data.setDataDescription("");
        }

        if (obj.hasProperty("additionalDetails")) {
            if (obj.getPropertyAsString("additionalDetails").equalsIgnoreCase("anyType{}")) {
                data.setAdditionalDetails("");
            } else {
                data.setAdditionalDetails(obj.getPropertyAsString("additionalDetails"));
            }
        } else {
            data.setAdditionalDetails("");
        }

        if (obj.hasProperty("status") && !obj.getPropertyAsString("status").contains("anyType")) {
            data.setStatus(obj.getPropertyAsString("status"));
        } else {
            data.setStatus("");
        }

        if (obj.hasProperty("imageUrl") && !obj.getPropertyAsString("imageUrl").contains("anyType")) {
            data.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + obj.getPropertyAsString("imageUrl"));
        } else {
            data.setImageUrl("");
        }

        if (obj.hasProperty("color") && !obj.getPropertyAsString("color").contains("anyType")) {
            if (!UILApplication.getAppFeatures().getHidden_fields().contains("color"))
                data.setColor(obj.getPropertyAsString("color").trim());
            else data.setColor("");
        } else {
            data.setColor("");
        }

        if (obj.hasProperty("sizeUnit") && !obj.getPropertyAsString("sizeUnit").contains("anyType")) {
            data.setSizeUnit(obj.getPropertyAsString("sizeUnit").trim());
        } else {
            data.setSizeUnit("");
        }

        if (obj.hasProperty("sizeUnitValue") && !obj.getPropertyAsString("sizeUnitValue").contains("anyType")) {
            data.setSizeUnitValue(obj.getPropertyAsString("sizeUnitValue").trim());
        } else {
            data.setSizeUnitValue("");
        }

        if (obj.hasProperty("itemCode") && obj.getPropertyAsString("itemCode")!=null && !obj.getPropertyAsString("itemCode").contains("anyType") && !obj.getPropertyAsString("itemCode").contains("null")) {
            data.setItemCode(obj.getPropertyAsString("itemCode").trim());
            if (!UILApplication.getAppFeatures().isShowItemcode() || UILApplication.getAppFeatures().getHidden_fields().contains("itemCode"))
                data.setItemCode("");
        } else {
            data.setItemCode("");
        }

        if (obj.hasProperty("availableStock")) {
            data.setAvailableStock(Double.parseDouble(obj.getPropertyAsString("availableStock")));
        } else {
            data.setAvailableStock(0.0);
        }

        if (Util.hasFeatureShow("has_gross_quantity")) {
            if (obj.hasProperty("grossStock")) {
                data.setAvailableStock(Double.parseDouble(obj.getPropertyAsString("grossStock")));
            } else {
                data.setAvailableStock(0.0);
            }
        }

        if (obj.hasProperty("multiPrice")) {
            data.setMultiPrice(obj.getPropertyAsString("multiPrice"));
            AppProperty.hasMultiPrice = true;
        } else {
            data.setMultiPrice("");
        }

        if (obj.hasProperty("stockLimitWarning")) {
            data.setStockLimitWarning(Integer.parseInt(obj.getPropertyAsString("stockLimitWarning")));
        } else {
            data.setStockLimitWarning(0);
        }

        if (obj.hasProperty("orderingUnit") && !obj.getPropertyAsString("orderingUnit").contains("anyType")) {
            data.setOrderingUnit(obj.getPropertyAsString("orderingUnit"));
        } else {
            data.setOrderingUnit("");
        }

        if (obj.hasProperty("discount") && !obj.getPropertyAsString("discount").contains("anyType")) {
            data.setDiscount(obj.getPropertyAsString("discount"));
        } else {
            data.setDiscount("0");
        }

        if (obj.hasProperty("qtyFormula") && !obj.getPropertyAsString("qtyFormula").contains("anyType")) {
            data.setQtyFormula(obj.getPropertyAsString("qtyFormula"));
        } else {
            data.setQtyFormula("");
        }

        if (obj.hasProperty("rebate") && !obj.getPropertyAsString("rebate").contains("anyType")) {
            data.setRebate(obj.getPropertyAsString("rebate"));
        } else {
            data.setRebate("0");
        }

        try {
            if (obj.hasProperty("priceSlab") && obj.getPropertyAsString("priceSlab")!=null && !obj.getPropertyAsString("priceSlab").isEmpty() && !obj.getPropertyAsString("priceSlab").equalsIgnoreCase("[]") && !obj.getPropertyAsString("priceSlab").contains("anyType")) {
                Type type = new TypeToken<ArrayList<PriceSlab>>() {
                }.getType();
                Gson gson = new Gson();
                data.setPriceSlabList((ArrayList<PriceSlab>) gson.fromJson(obj.getPropertyAsString("priceSlab"), type));
            } else {
                data.setPriceSlabList(new ArrayList<PriceSlab>());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (obj.hasProperty("price1")) {
                data.setPrice1(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice2(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice3(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice4(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice5(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice6(Double.valueOf(obj.getPropertyAsString("price1")));
                data.setPrice7(Double.valueOf(obj.getPropertyAsString("price1")));
            } else {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        } catch (Exception e) {
            data.setPrice1(0.0);
            data.setPrice2(0.0);
            data.setPrice3(0.0);
            data.setPrice4(0.0);
            data.setPrice5(0.0);
            data.setPrice6(0.0);
            data.setPrice7(0.0);
        }

        //showprice slab base price
        if (UILApplication.getAppFeatures().isShow_price_slab() && data.getPriceSlabList() != null && data.getPriceSlabList().size() > 0) {
            for (PriceSlab priceSlab : data.getPriceSlabList()) {
                //min and max
                int min = Integer.parseInt(priceSlab.getMin());
                int max = Integer.parseInt(priceSlab.getMax());
                double price = Double.parseDouble(priceSlab.getPrice());
                //for first slab
                if (min == 1) {
                    data.setPrice1(price);
                    data.setDiscount(priceSlab.getDiscount());
                    break;
                }
            }
        }

        if (AppProperty.buyerPriceType.equals("2")) {
            try {
                if (obj.hasProperty("price2")) {
                    data.setPrice1(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice2(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice3(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice4(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice5(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice6(Double.valueOf(obj.getPropertyAsString("price2")));
                    data.setPrice7(Double.valueOf(obj.getPropertyAsString("price2")));
                } else {
                    data.setPrice1(0.0);
                    data.setPrice2(0.0);
                    data.setPrice3(0.0);
                    data.setPrice4(0.0);
                    data.setPrice5(0.0);
                    data.setPrice6(0.0);
                    data.setPrice7(0.0);
                }
            } catch (Exception e) {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        } else if (AppProperty.buyerPriceType.equals("3")) {
            try {
                if (obj.hasProperty("price3")) {
                    data.setPrice1(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice2(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice3(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice4(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice5(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice6(Double.valueOf(obj.getPropertyAsString("price3")));
                    data.setPrice7(Double.valueOf(obj.getPropertyAsString("price3")));
                } else {
                    data.setPrice1(0.0);
                    data.setPrice2(0.0);
                    data.setPrice3(0.0);
                    data.setPrice4(0.0);
                    data.setPrice5(0.0);
                    data.setPrice6(0.0);
                    data.setPrice7(0.0);
                }
            } catch (Exception e) {
                data.setPrice1(0.0);
                data.setPrice2(0.0);
                data.setPrice3(0.0);
                data.setPrice4(0.0);
                data.setPrice5(0.0);
                data.setPrice6(0.0);
                data.setPrice7(0.0);
            }
        }

        if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.buyerRole.equalsIgnoreCase("Admin")) {
            try {
                if (obj.hasProperty("price1")) {
                    priceJo.addProperty("price1", Double.valueOf(obj.getPropertyAsString("price1")));
                } else {
                    priceJo.addProperty("price1", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price2")) {
                    priceJo.addProperty("price2", Double.valueOf(obj.getPropertyAsString("price2")));
                } else {
                    priceJo.addProperty("price2", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price3")) {
                    priceJo.addProperty("price3", Double.valueOf(obj.getPropertyAsString("price3")));
                } else {
                    priceJo.addProperty("price3", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price4")) {
                    priceJo.addProperty("price4", Double.valueOf(obj.getPropertyAsString("price4")));
                } else {
                    priceJo.addProperty("price4", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price5")) {
                    priceJo.addProperty("price5", Double.valueOf(obj.getPropertyAsString("price5")));
                } else {
                    priceJo.addProperty("price5", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price6")) {
                    priceJo.addProperty("price6", Double.valueOf(obj.getPropertyAsString("price6")));
                } else {
                    priceJo.addProperty("price6", Double.valueOf(0.0));
                }
                if (obj.hasProperty("price7")) {
                    priceJo.addProperty("price7", Double.valueOf(obj.getPropertyAsString("price7")));
                } else {
                    priceJo.addProperty("price7", Double.valueOf(0.0));
                }
            } catch (Exception e) {
            }
            data.setPrices(priceJo);
        }

        return data;
    }

    public String deleteOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "deleteQuoteRequestForClient");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        request.addProperty("quoteId", Integer.valueOf(AppProperty.selQuoteId));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "deleteQuoteRequestForClient", envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;

            return response.getProperty("return").toString();

        } catch (IOException e) {
            //connection failure
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }

    public String cancelOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "cancelQuotationForUser");
        request.addProperty("merchantId", 1);
        request.addProperty("userId", Integer.valueOf(AppProperty.buyerUserID));
        request.addProperty("quoteId", Integer.valueOf(AppProperty.selQuoteId));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);
        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "cancelQuotationForUser", envelope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envelope.bodyIn;
            return response.getProperty("return").toString();

        } catch (IOException e) {
            //connection failure
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }
}
