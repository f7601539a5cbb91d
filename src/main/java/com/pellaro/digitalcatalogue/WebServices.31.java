package com.pellaro.digitalcatalogue;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.PromoProduct;
import com.pellaro.dclist.Template;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {
	private static String NAMESPACE = "http://webservices.digitalcatalog.example/";

	public void parseData(SoapObject mainObject, LinkedHashMap<Integer,Customer> customersLinkedHashMap) {
		ArrayList<Customer> parsedCustomers = new ArrayList<Customer>();
		for (int i = 0; i < mainObject.getPropertyCount(); i++) {
			//Create a model object
			Object property = mainObject.getProperty(i);
			Customer insibCust = new Customer();
			if (property instanceof SoapObject) {
				SoapObject customer = (SoapObject) property;
				for (int j = 0; j < customer.getPropertyCount(); j++) {
					PropertyInfo info = new PropertyInfo();
					customer.getPropertyInfo(j, info);
					//Setting properties
					if(info.getValue().toString().contains("anyType")) {
						info.setValue("");
					}
					switch (info.getName()) {
						case "city":
							insibCust.setCustUserCity(info.getValue().toString());
							break;
						case "state":
							insibCust.setCustUserState(info.getValue().toString());
							break;
						case "country":
							insibCust.setCustUserCountry(info.getValue().toString());
							break;
						case "vattin":
							insibCust.setCustVatTin(info.getValue().toString());
							break;
						case "panno":
							insibCust.setCustPANNo(info.getValue().toString());
							break;
						case "address":
							insibCust.setCustUserAddress(info.getValue().toString());
							break;
						case "levels":
							insibCust.setCustLevels(info.getValue().toString());
							break;
						case "offlineMode":
							insibCust.setCustOfflineMode(info.getValue().toString());
							break;
						case "sendCampaignEmail":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignEmail(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "sendCampaignNotification":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignNotification(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "sendCampaignSMS":
							if(info.getValue()!=null) {
								insibCust.setSendCampaignSMS(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "trackLocation":
							if(info.getValue()!=null) {
								insibCust.setTrackLocation(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "priceType":
							insibCust.setCustPriceType(info.getValue().toString());
							break;
						case "quickPick":
							insibCust.setCustQuickPick(info.getValue().toString());
							break;
						case "screenShot":
							insibCust.setCustScreenShot(info.getValue().toString());
							break;
						case "stockVisibility":
							insibCust.setCustShowStock(info.getValue().toString());
							break;
						case "sendWhatsApp":
							insibCust.setCustSendWhatsApp(info.getValue().toString());
							break;
						case "sendEMail":
							insibCust.setCustSendEmail(info.getValue().toString());
							break;
						case "companyName":
							insibCust.setCustCompanyName(info.getValue().toString());
							break;
						case "contactNumber":
							insibCust.setCustContact(info.getValue().toString());
							break;
						case "displayName":
							insibCust.setCustName(info.getValue().toString());
							break;
						case "emailId":
							insibCust.setCustEmail(info.getValue().toString());
							break;
						case "loginId":
							insibCust.setCustLoginID(info.getValue().toString());
							break;
						case "userId":
							insibCust.setCustUserId(info.getValue().toString());
							break;
						case "selfRegistration":
							insibCust.setCustSelfReg(info.getValue().toString());
							break;
						case "userRole":
							insibCust.setCustUserRole(info.getValue().toString());
							break;
						case "priceVisibility":
							insibCust.setCustUserPrice(info.getValue().toString());
							break;
						case "userCategory":
							insibCust.setCustUserCategory(info.getValue().toString());
							break;
						case "userStatus":
							insibCust.setCustUserStatus(info.getValue().toString());
							break;
						case "landmark":
							insibCust.setCustLandmark(info.getValue().toString());
							break;
						case "lastLogin":
							String lastLogin = info.getValue().toString();
							lastLogin = lastLogin.substring(0,lastLogin.lastIndexOf(":"));
							insibCust.setCustLastLogin(lastLogin);
							break;
						case "allowedDepartments":
							insibCust.setCustAllowedDepts(info.getValue().toString());
							break;
						case "selectedDepartments":
							insibCust.setCustSelectedDepts(info.getValue().toString());
							break;
						case "enquiryForm":
							insibCust.setCustEnquiryForm(info.getValue().toString());
							break;
						case "instaCart":
							insibCust.setCustInstaCart(info.getValue().toString());
							break;
						case "appointmentBooking":
							insibCust.setCustAppointmentBooking(info.getValue().toString());
							break;
						case "applyTax":
							if(info.getValue()!=null) {
								insibCust.setApplyTax(info.getValue().toString().equalsIgnoreCase("true"));
							}
							break;
						case "salesPersonId":
							insibCust.setCustSalesPersonId(Integer.parseInt(info.getValue().toString()));
							break;
					}
				}
				parsedCustomers.add(insibCust);
				customersLinkedHashMap.put(Integer.parseInt(insibCust.getCustUserId()), insibCust);
			}
		}
	}

	public boolean assignToDeliveryBoy(int quoteId, int deliveryBoyId) {
		boolean isOrderAssigned = false;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "assignToDeliveryBoy");
		request.addProperty("quoteId", quoteId);
		request.addProperty("deliveryBoyId", deliveryBoyId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"assignToDeliveryBoy", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				isOrderAssigned = Boolean.parseBoolean((result.getProperty("return")).toString());
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return isOrderAssigned;
	}

	public boolean assignToBranch(int quoteId, int branchId) {
		boolean isOrderAssigned = false;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "assignToBranch");
		request.addProperty("quoteId", quoteId);
		request.addProperty("branchId", branchId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"assignToBranch", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				isOrderAssigned = Boolean.parseBoolean((result.getProperty("return")).toString());
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return isOrderAssigned;
	}

	public String getNFCData() {
		String nfcData = null;
		AppProperty.socketException = false;
		SoapObject request = new SoapObject(NAMESPACE, "getNFCData");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl",180000);
		try {
			httpTransportSE.call(NAMESPACE+"getNFCData", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				nfcData = result.getProperty("return").toString();
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return nfcData;
	}

	public ArrayList<Template> getAllTemplates() {
		ArrayList<Template> templates = null;
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getAllTemplatesForMerchant");
			request.addProperty("merchantId", 1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"getAllTemplatesForMerchant", envelope, addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			AppProperty.templates.clear();
			templates = new ArrayList<>();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					Object property = result.getProperty(i);
					Template template = new Template();
					if (property instanceof SoapObject) {
						SoapObject object = (SoapObject) property;

						try {
							template.setId(Integer.parseInt(object.getPropertyAsString("templateId")));
						} catch (Exception e) {
							template.setId(0);
						}
						try {
							template.setName(object.getPropertyAsString("name"));
						} catch (Exception e) {
							template.setName("");
						}
						try {
							template.setKeywords(object.getPropertyAsString("description"));
						} catch (Exception e) {
							template.setKeywords("");
						}
						try {
							template.setLayout(object.getPropertyAsString("layout"));
						} catch (Exception e) {
							template.setLayout("");
						}
						try {
							template.setStatus(object.getPropertyAsString("status"));
						} catch (Exception e) {
							template.setStatus("");
						}
						try {
							template.setProductIds(object.getPropertyAsString("productIds"));
						} catch (Exception e) {
							template.setProductIds("");
						}
						try {
							template.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("image"));
							template.setPreviewImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("previewImage"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						AppProperty.Loadtemplates.add(template);
						templates.add(template);
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return templates;
	}

	public int createTemplate(String tmpname, String tmpdescription, String selectedProductIds, String status, String imagePath, String previewImagePath) {
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "addNewTemplate");

			SoapObject tmplateObj = new SoapObject(null, "template");
			tmplateObj.addProperty("name",tmpname);
			tmplateObj.addProperty("merchantId",1);
			tmplateObj.addProperty("description",tmpdescription);
			tmplateObj.addProperty("productIds",selectedProductIds);
			tmplateObj.addProperty("status",status);
			tmplateObj.addProperty("userId", 0);
			File imageFile = new File(imagePath);
			File previewImageFile = new File(previewImagePath);
			String imgUrl="";
			String previewImgUrl="";
			if(imageFile.exists()) {
				imgUrl = uploadFile(imageFile,"");
			}
			if(previewImageFile.exists()) {
				previewImgUrl = uploadFile(previewImageFile,"");
			}
			tmplateObj.addProperty("image",imgUrl);
			tmplateObj.addProperty("previewImage",previewImgUrl);
			request.addSoapObject(tmplateObj);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"addNewTemplate", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				return Integer.parseInt(result.getProperty("return").toString());
			}
		}catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}

		return -1;
	}

	public boolean updateTemplate(String tmpname, String tmpdescription, String selectedProductIds, String status, String imagePath, String previewImagePath, int tmpId) {

		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "updateTemplate");

			SoapObject tmplateObj = new SoapObject(null, "template");
			tmplateObj.addProperty("name",tmpname);
			tmplateObj.addProperty("merchantId",1);
			tmplateObj.addProperty("description",tmpdescription);
			tmplateObj.addProperty("productIds",selectedProductIds);
			tmplateObj.addProperty("status",status);
			tmplateObj.addProperty("userId", 0);
			tmplateObj.addProperty("templateId", tmpId);

			File imageFile = new File(imagePath);
			File previewImageFile = new File(previewImagePath);
			String imgUrl = imagePath;
			String previewImgUrl = previewImagePath;
			if(imageFile.exists()) {
				imgUrl = uploadFile(imageFile,"");
			}
			if(previewImageFile.exists()) {
				previewImgUrl = uploadFile(previewImageFile,"");
			}
			tmplateObj.addProperty("image",imgUrl);
			tmplateObj.addProperty("previewImage",previewImgUrl);
			request.addSoapObject(tmplateObj);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/TemplateSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"updateTemplate", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result.getProperty("return") != null) {
				return result.getProperty("return").toString().equalsIgnoreCase("true");
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}

	public ArrayList<PromoProduct> getAllProductForPromo(String productIds) {
		PromoProduct promoProduct;
		ArrayList<PromoProduct> promoProductArray = new ArrayList<>();
		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getProductsByIds");
			request.addProperty("merchantId", 1);
			request.addProperty("productIds", productIds);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ProdSrvcs?wsdl",180000);
			httpTransportSE.call(NAMESPACE+"getProductsByIds", envelope,addAuthenticationHeader());
			SoapObject result = (SoapObject) envelope.bodyIn;
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					Object property = result.getProperty(i);
					promoProduct = new PromoProduct();
					if (property instanceof SoapObject) {
						SoapObject object = (SoapObject) property;
						try {
							promoProduct.setProductId(Integer.parseInt(object.getPropertyAsString("productId")));
						} catch (Exception e) {
							promoProduct.setProductId(0);
						}
						try {
							promoProduct.setProductName(object.getPropertyAsString("name"));
						} catch (Exception e) {
							promoProduct.setProductName("");
						}
						try {
							promoProduct.setStatus(true);
						} catch (Exception e) {
							promoProduct.setStatus(true);
						}
						// A missing image aborts the whole lookup
						promoProduct.setProductImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + object.getPropertyAsString("imageSource"));
						promoProductArray.add(promoProduct);
					}
				}
				return promoProductArray;
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {e.printStackTrace();}
		return null;
	}

}
