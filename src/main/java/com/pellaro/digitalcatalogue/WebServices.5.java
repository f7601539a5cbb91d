package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.util.Xml;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppConfig;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Department;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WebServices {
	private static String NAMESPACE = "http://webservices.shop.example/";
	private DatabaseHelper dbHelper;

	public String getProfile() {
		AppProperty.socketException = false;
		UILApplication.getAppContext()
				.getSharedPreferences(AppProperty.sharedPreferences,
						Context.MODE_PRIVATE);

		String METHOD_NAME = "getProfile";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/UserSrvcs?wsdl",
				180000);
		androidHttpTransport.debug = true;
		try {
			ArrayList<HeaderProperty> headerPropertyArrayList = addAuthenticationHeader();
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope, headerPropertyArrayList);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String cResponse 				= androidHttpTransport.responseDump;
		SoapObject resultRequestSOAP 	= (SoapObject) envelope.bodyIn;

		if (envelope.bodyIn instanceof SoapFault) {

			SoapFault fault = (SoapFault) envelope.bodyIn;
			String faultString = fault.faultstring;
			return resultRequestSOAP.toString();

		}

		return resultRequestSOAP.toString();
	}

	private void getAppConfig(String response) {

		if (response != null) {

			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(response);
				if (jsonObject != null && jsonObject.has("stock_module") && jsonObject.getBoolean("stock_module")) {
					ClientConfig.enablestockModule = true;
				}else{
					ClientConfig.enablestockModule = false;
				}
			}catch (JSONException e){
				e.printStackTrace();
			}

			try {
				AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER =
						jsonObject.has("DEDUCT_GST_WHILE_CREATING_ORDER") &&
						jsonObject.getBoolean("DEDUCT_GST_WHILE_CREATING_ORDER");

				if(AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER)
				{

				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			String minOrderVal = "0";
			try {
				if (jsonObject.has("minordervalue")) {
					minOrderVal = jsonObject.getString("minordervalue");
				}
				if (minOrderVal != null && !minOrderVal.trim().isEmpty()) {
					try {
						AppProperty.minOrderValue = Double
								.parseDouble(minOrderVal);
					} catch (NumberFormatException e) {
						AppProperty.minOrderValue = 0.0;
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				String ImageRootUrl = "";
				if (jsonObject.has("IMAGES_ROOT_URL")) {
					ImageRootUrl = jsonObject.getString("IMAGES_ROOT_URL");
				}
				if (ImageRootUrl != null && !ImageRootUrl.trim().isEmpty()
						&& !ImageRootUrl.contains("anyType")
						&& ImageRootUrl.startsWith("http")) {
					ClientConfig.FILES_HOSTNAME = ImageRootUrl;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				AppConfig appConfig = new Gson().fromJson(response,
						AppConfig.class);
				if (appConfig != null
						&& appConfig.getOrderstatuslist() != null
						&& !appConfig.getOrderstatuslist().trim().isEmpty()) {

					ArrayList<String> list = new Gson().fromJson(appConfig
							.getOrderstatuslist(),
							new TypeToken<List<String>>() {
							}.getType());

					if (list != null && list.size() > 0) {
						ClientConfig.filterOrder.clear();
						ClientConfig.filterOrder.addAll(list);
						Util.logError("Order statuslist",
								new Gson().toJson(ClientConfig.filterOrder));
					}
				}

				if (appConfig != null && appConfig.getVoucherslist() != null
						&& !appConfig.getVoucherslist().trim().isEmpty()) {

					ArrayList<String> list = new Gson().fromJson(appConfig
							.getVoucherslist(),
							new TypeToken<List<String>>() {
							}.getType());

					if (list != null && list.size() > 0) {

						AppProperty.voucherLIst.clear();
						AppProperty.voucherLIst.addAll(list);
						// move sales order to the end, so that it comes first after reversing
						if (list.contains(UILApplication.getAppContext()
								.getString(R.string.sales_order))) {
							list.remove(UILApplication.getAppContext()
									.getString(R.string.sales_order));
							list.add(UILApplication.getAppContext().getString(
									R.string.sales_order));
						}
						Collections.reverse(list);
						AppProperty.voucherLIst.clear();
						AppProperty.voucherLIst.addAll(list);
					}
				}
				 // for admin
				if (appConfig != null) {
					try {
						// orderstatuslistforadmin
						if (appConfig.getOrderstatuslistforadmin() != null
								&&
								!appConfig.getOrderstatuslistforadmin().trim()
										.isEmpty()) {

							ArrayList<String> list = new Gson().fromJson(
									appConfig.getOrderstatuslistforadmin(),
									new TypeToken<List<String>>() {
									}.getType());

							if (list != null && list.size() > 0) {
								// move "All" to the end of list
								if (list.contains("All")) {
									list.remove("All");
									list.add("All");
								}
								AppProperty.orderStatusListAdmin.clear();
								AppProperty.orderStatusListAdmin.addAll(list);
							}
						}
						// voucherslist
						if (appConfig.getVoucherslist() != null && !appConfig
								.getVoucherslist().trim().isEmpty()) {

							ArrayList<String> list = new Gson().fromJson(
									appConfig.getVoucherslist(),
									new TypeToken<List<String>>() {
									}.getType());

							if (list != null && list.size() > 0) {
								// put "Sales Order" at the top of list
								if (list.contains("Sales Order")) {
									list.remove("Sales Order");
								}
								AppProperty.voucherListAdmin.clear();
								AppProperty.voucherListAdmin.add("Sales Order");
								AppProperty.voucherListAdmin.addAll(list);
							}
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}

				if (appConfig != null) {
					AppProperty.roundOff = appConfig.isRoundOff();
					AppProperty.freight = appConfig.getFreight();
					AppProperty.packing = appConfig.getPacking();
					AppProperty.insurance = appConfig.getInsurance();
					AppProperty.freight_gst = appConfig.getFreightgst();
					AppProperty.packing_gst = appConfig.getPackinggst();
					AppProperty.insurance_gst = appConfig.getInsurancegst();
					if (appConfig.getAPPOINTMENT_SYSTEM_URL() != null) {
						AppProperty.APPOINTMENT_SYSTEM_URL = appConfig
								.getAPPOINTMENT_SYSTEM_URL();
					}

					ClientConfig.deliveryCharge = appConfig
							.getDELIVERY_CHARGE();
					ClientConfig.deliveryChargeLimit = appConfig
							.getDELIVERY_CHARGE_LIMIT();
					try {
						if (appConfig.getDEDUCT_GST_WHILE_CREATING_ORDER() != null
								&& !appConfig
										.getDEDUCT_GST_WHILE_CREATING_ORDER()
										.trim().isEmpty()) {

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

		}

	}

	public void getAllDepartments() {
		try {
			AppProperty.socketException = false;

			SoapObject resultRequestSOAP 	= null;
			String resultString 			= null;
			String METHOD_NAME = "getAllDepartmentsForUser";
			if (!ClientConfig.isDepartmentUserSpecific) {
				METHOD_NAME = "getAllDepartments";
			}
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			if (ClientConfig.isDepartmentUserSpecific) {
				// departments depend on the selected user
				request.addProperty("arg0", Integer.valueOf(1));
				request.addProperty("arg1", Integer.valueOf(AppProperty.selected_userId));
			} else {
				request.addProperty("arg0", Integer.valueOf(1));
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/CatgrySrvcs?wsdl",
					180000);
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetDepartmentData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
						addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.departments.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj
										.getPropertyAsString("name"));
								department.setDepartmentId(Integer.parseInt(category_sobj
										.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath
										+ "/"
										+ category_sobj.getPropertyAsString("imageSource"));
								department.setSubDepartmentCount(Integer.parseInt(category_sobj.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj.getPropertyAsString("description"));
								department.setCategoryCount(Integer.parseInt(category_sobj.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches all departments, without restricting them to a user.
	 */
	public void getAllDepartmentsForSelection() {
		try {
			AppProperty.socketException = false;

			SoapObject resultRequestSOAP 	= null;
			String resultString 			= null;
			String METHOD_NAME = "getAllDepartments";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("arg0", Integer.valueOf(1));
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
							+ "/CatgrySrvcs?wsdl",
					180000);
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetDepartmentData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
						addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.departments.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj.getPropertyAsString("name"));
								department.setDepartmentId(Integer.parseInt(category_sobj.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								department.setSubDepartmentCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj
										.getPropertyAsString("description"));
								department.setCategoryCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getAllDepartmentstoSync() {

		AppProperty.socketException 	= false;
		SoapObject resultRequestSOAP 	= null;
		String resultString 			= null;
		String METHOD_NAME 				= "getAllDepartmentsForUser";

		if (!ClientConfig.isDepartmentUserSpecific) {
			METHOD_NAME = "getAllDepartments";
		}

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		if (ClientConfig.isDepartmentUserSpecific) {
			// departments depend on the buyer user
			request.addProperty("arg0", Integer.valueOf(1));
			request.addProperty("arg1", Integer.valueOf(AppProperty.buyerUserID));
		} else {
			request.addProperty("arg0", Integer.valueOf(1));
		}

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
						+ "/CatgrySrvcs?wsdl",
				180000);
		try {

			androidHttpTransport.debug = true;
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope,
					addAuthenticationHeader());
			resultRequestSOAP = (SoapObject) envelope.bodyIn;
			resultString = androidHttpTransport.responseDump;
			AppProperty.departments.clear();
			if (resultString != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					Department department = new Department();
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;
						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("departmentId").equals("9999")) {
							} else {
								department.setName(category_sobj
										.getPropertyAsString("name"));
								department.setDepartmentId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("departmentId")));
								department.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								department.setSubDepartmentCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubDepartments")));
								department.setDescription(category_sobj
										.getPropertyAsString("description"));
								department.setCategoryCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryCount")));
								AppProperty.departments.add(department);
							}
						} else {
							department.setName(category_sobj
									.getPropertyAsString("name"));
							department.setDepartmentId(Integer
									.parseInt(category_sobj
											.getPropertyAsString("departmentId")));
							department.setImageURL(ClientConfig.FILES_HOSTNAME

									+ ClientConfig.merchantPath
									+ "/"

									+ category_sobj
									.getPropertyAsString("imageSource"));

							department.setSubDepartmentCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("noOfSubDepartments")));
							department.setDescription(category_sobj
									.getPropertyAsString("description"));
							department.setCategoryCount(Integer
									.parseInt(category_sobj
											.getPropertyAsString("categoryCount")));
							AppProperty.departments.add(department);
						}
					}
				}
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultString;
	}

	public void getAllCategories() {
		if (MainActivity.fragment_home != null) {
			MainActivity.fragment_home.isSubCat = false;
		}

		try {
			AppProperty.socketException = false;
			SoapObject request 			= new SoapObject(NAMESPACE, "getMainCategories");
			request.addProperty("arg0", Integer.valueOf(1));
			request.addProperty("userId",Integer.valueOf(AppProperty.selected_userId));
			if (ClientConfig.withPincode) {
				if (AppProperty.userPincode == null || AppProperty.userPincode.trim().isEmpty()) {
					request.addProperty("arg1", Integer.valueOf(0));
				} else {
					int pin = Integer.parseInt(AppProperty.userPincode.trim());
					request.addProperty("arg1", Integer.valueOf(pin));
				}
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath+"/CatgrySrvcs?wsdl",
					180000);
			SoapObject resultRequestSOAP = null;
			String resultString = null;
			if (AppProperty.loginStatus.equals("offline")) {
				openDB();
				resultString = dbHelper.GetCategoryData();
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				ByteArrayInputStream bai2 = null;
				try {
					bai2 = new ByteArrayInputStream(resultString.getBytes());
					XmlPullParser xpp2 = Xml.newPullParser();
					xpp2.setInput(bai2, "UTF-8");

					envelope2.parse(xpp2);
					resultRequestSOAP = (SoapObject) envelope2.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				androidHttpTransport.call(NAMESPACE + "getMainCategories",
						envelope, addAuthenticationHeader());
				resultRequestSOAP = (SoapObject) envelope.bodyIn;
				getAllMessages();
			}

			AppProperty.mCategoryList.clear();
			AppProperty.mHidedCategoryList.clear();
			if (resultRequestSOAP != null) {
				for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
					Object property = resultRequestSOAP.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category_sobj = (SoapObject) property;

						if (AppProperty.loginStatus.equals("offline")) {
							if (category_sobj.getPropertyAsString("categoryId")
									.equals("9999")) {
							} else {
								if (ClientConfig.categories_hide
										.contains(category_sobj
												.getPropertyAsString(
														"categoryName")
												.toLowerCase())) {
									Category category = new Category();
									category.setCategoryName(category_sobj
											.getPropertyAsString("categoryName"));
									category.setCategoryDescription(category_sobj
											.getPropertyAsString("categoryDescription"));
									category.setCategoryId(Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId")));
									category.setImageURL(ClientConfig.FILES_HOSTNAME

											+ ClientConfig.merchantPath
											+ "/"

											+ category_sobj
											.getPropertyAsString("imageSource"));

									category.setSubCatCount(Integer
											.parseInt(category_sobj
													.getPropertyAsString("noOfSubCategories")));
									category.setProductCount(category_sobj
											.getPropertyAsString("productCount"));
									category.setMinQuantity(Integer
											.parseInt(category_sobj
													.getPropertyAsString("minQuantity")));
									AppProperty.mHidedCategoryList
											.add(category);
								} else {
									int catID = Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId"));
									String catName = category_sobj
											.getPropertyAsString("categoryName");
									AppProperty.catNameMapping.put(catID,
											catName);
									AppProperty.catIdMapping.put(catName, catID);

									Category category = new Category();
									category.setCategoryName(category_sobj
											.getPropertyAsString("categoryName"));
									category.setCategoryDescription(category_sobj
											.getPropertyAsString("categoryDescription"));
									category.setCategoryId(Integer
											.parseInt(category_sobj
													.getPropertyAsString("categoryId")));
									if (category_sobj.hasProperty("imageSource")) {
										category.setImageURL(ClientConfig.FILES_HOSTNAME

												+ ClientConfig.merchantPath
												+ "/"

												+ category_sobj
												.getPropertyAsString("imageSource"));
									} else {
										category.setImageURL("");
									}

									category.setSubCatCount(Integer
											.parseInt(category_sobj
													.getPropertyAsString("noOfSubCategories")));
									category.setProductCount(category_sobj
											.getPropertyAsString("productCount"));
									category.setMinQuantity(Integer
											.parseInt(category_sobj
													.getPropertyAsString("minQuantity")));
									AppProperty.mCategoryList.add(category);
								}
							}
						} else {
							if (ClientConfig.categories_hide
									.contains(category_sobj
											.getPropertyAsString("categoryName")
											.toLowerCase())) {
								Category category = new Category();
								category.setCategoryName(category_sobj
										.getPropertyAsString("categoryName"));
								category.setCategoryDescription(category_sobj
										.getPropertyAsString("categoryDescription"));
								category.setCategoryId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryId")));
								category.setImageURL(ClientConfig.FILES_HOSTNAME

										+ ClientConfig.merchantPath
										+ "/"

										+ category_sobj
										.getPropertyAsString("imageSource"));

								category.setSubCatCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubCategories")));
								category.setProductCount(category_sobj
										.getPropertyAsString("productCount"));
								category.setMinQuantity(Integer
										.parseInt(category_sobj
												.getPropertyAsString("minQuantity")));
								AppProperty.mHidedCategoryList.add(category);
							} else {
								int catID = Integer.parseInt(category_sobj
										.getPropertyAsString("categoryId"));
								String catName = category_sobj
										.getPropertyAsString("categoryName");
								AppProperty.catNameMapping.put(catID, catName);
								AppProperty.catIdMapping.put(catName, catID);

								Category category = new Category();
								category.setCategoryName(category_sobj
										.getPropertyAsString("categoryName"));
								category.setCategoryDescription(category_sobj
										.getPropertyAsString("categoryDescription"));
								category.setCategoryId(Integer
										.parseInt(category_sobj
												.getPropertyAsString("categoryId")));
								if (category_sobj.hasProperty("imageSource")) {
									category.setImageURL(ClientConfig.FILES_HOSTNAME

											+ ClientConfig.merchantPath
											+ "/"

											+ category_sobj
											.getPropertyAsString("imageSource"));
								} else {
									category.setImageURL("");
								}

								category.setSubCatCount(Integer
										.parseInt(category_sobj
												.getPropertyAsString("noOfSubCategories")));
								category.setProductCount(category_sobj
										.getPropertyAsString("productCount"));
								category.setMinQuantity(Integer
										.parseInt(category_sobj
												.getPropertyAsString("minQuantity")));
								AppProperty.mCategoryList.add(category);
							}
						}
					}
				}
			}

			if (!ClientConfig.showCategoryDefaultOrder)
				getSortedCategories();
			openDB();
			try {
				ArrayList<Category> categories = new ArrayList<Category>();
				categories.addAll(AppProperty.mCategoryList);
				categories.addAll(AppProperty.mHidedCategoryList);
				dbHelper.addCategoryOnlineData(new Gson().toJson(categories));
			} catch (Exception e) {

				e.printStackTrace();
			}
		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
