package com.pellaro.digitalcatalogue;

import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Blog;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.instapos.SavedOrderResponse;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.IOException;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServices {

    private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";
    private DatabaseHelper dbHelper;

	// ALBUMS
    public ArrayList<Album> getAllAlbums(int start, int end) {
        if (AppProperty.album_list.size() > 0) {
            return AppProperty.album_list;
        }

		ArrayList<Album> result = new ArrayList<Album>();

		try {
            AppProperty.socketException = false;

            SoapObject request = new SoapObject(NAMESPACE, "getAllAlbumsForUser");

            SoapObject user = new SoapObject(null, "user");
            user.addProperty("userId", AppProperty.buyerUserID);
            user.addProperty("loginId", AppProperty.buyerLoginID);
            user.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(user);

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "getAllAlbumsForUser", envolope, addAuthenticationHeader());

            SoapObject response = (SoapObject) envolope.bodyIn;

			result.clear();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    Object property = response.getProperty(i);

                    Album album = new Album();

                    if (property instanceof SoapObject) {
                        SoapObject soapObject = (SoapObject) property;

                        try {
                            if (soapObject.getProperty("id").toString().contains("anyType")) {
                                album.setId(0);
                            } else {
                                album.setId(Integer.parseInt(soapObject
                                        .getPropertyAsString("id")));
                            }
                        } catch (Exception e) {
                            album.setId(0);
                        }

                        try {
                            if (soapObject.getProperty("albumName").toString()
                                    .contains("anyType")) {
                                album.setAlbumName(soapObject
                                        .getPropertyAsString(""));
                            } else {
                                album.setAlbumName(soapObject
                                        .getPropertyAsString("albumName"));
                            }
                        } catch (Exception e) {
                            album.setAlbumName("");
                        }

                        try {
                            if (soapObject.getProperty("description").toString()
                                    .contains("anyType")) {
                                album.setDescription("");
                            } else {
                                album.setDescription(Util
                                        .replaceNewLine(soapObject
                                                .getPropertyAsString("description")));
                            }
                        } catch (Exception e) {
                            album.setDescription("");
                        }

                        try {
                            if (soapObject.getProperty("productIds").toString()
                                    .contains("anyType")) {
                                album.setProductIds("");
                            } else {
                                album.setProductIds(soapObject
                                        .getPropertyAsString("productIds"));
                            }
                        } catch (Exception e) {
                            album.setProductIds("");
                        }

                        album.setImageUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("imageUrl"));

                        result.add(album);
                        AppProperty.album_list.add(album);
                    }
                }
            }
		} catch (IOException e) {
            AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return AppProperty.album_list;
    }

    public boolean createNewAlbum(String albumName, String description, String imageUrl, String productIds) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "addNewAlbum");

            SoapObject album = new SoapObject(null, "album");
            album.addProperty("albumName", albumName);
            album.addProperty("description", description);
            album.addProperty("imageUrl", imageUrl);
            album.addProperty("productIds", productIds);
            album.addProperty("userID", AppProperty.buyerUserID);
            album.addProperty("loginId", AppProperty.buyerLoginID);
            album.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(album);
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "addNewAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return")
                    .toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAlbum(int id, String albumName, String description, String imageUrl, String productIds) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "updateAlbum");

            SoapObject album = new SoapObject(null, "album");
            album.addProperty("albumName", albumName);
            album.addProperty("id", id);
            album.addProperty("description", description);
            album.addProperty("imageUrl", imageUrl);
            album.addProperty("productIds", productIds);
            album.addProperty("userID", AppProperty.buyerUserID);
            album.addProperty("loginId", AppProperty.buyerLoginID);
            album.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(album);

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "updateAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAlbum(int id) {
        try {
            AppProperty.socketException = false;
            SoapObject request = new SoapObject(NAMESPACE, "deleteAlbum");

            SoapObject user = new SoapObject(null, "user");
            user.addProperty("userId", AppProperty.buyerUserID);
            user.addProperty("loginId", AppProperty.buyerLoginID);
            user.addProperty("password", AppProperty.buyerpassword);

            request.addSoapObject(user);

            request.addProperty("albumId", id);
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envolope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/AlbumSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "deleteAlbum", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	// BLOG
    public ArrayList<Blog> getAllBlogs() {
		ArrayList<Blog> result = new ArrayList<Blog>();

		try {
			AppProperty.socketException = false;
			SoapObject request = new SoapObject(NAMESPACE, "getAllBlogsForUser");
			request.addProperty("merchantId", 1);
			request.addProperty("userId", AppProperty.buyerUserID);
			SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envolope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/BlogSrvcs?wsdl");
            androidHttpTransport.call(NAMESPACE + "getAllBlogsForUser", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;

			result.clear();

			if (response == null) {
				return result;
			}

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Object property = response.getProperty(i);

                Blog blog = new Blog();

                if (property instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) property;

                    try {
                        blog.setBlogName(soapObject.getPropertyAsString("name"));

                    } catch (Exception e) {
                        blog.setBlogName("");
                    }

					// Offer Details
					try {
						blog.setBlogDescription(soapObject.getPropertyAsString("offerDetails"));

					} catch (Exception e) {
						blog.setBlogDescription("");
					}

					// Creation Date
					try {
						blog.setDate(soapObject.getPropertyAsString("creationDate"));

					} catch (Exception e) {
						blog.setDate("");
					}

					try {
						blog.setProductIds(soapObject.getPropertyAsString("promoTypeValue"));

					} catch (Exception e) {
						blog.setProductIds("");
					}

                    try {
                        if (soapObject.hasProperty("image")) {
                            if (soapObject.getProperty("image").toString().equalsIgnoreCase("anyType{}")) {
                                blog.setBlogUrl("");
                            } else {
                                blog.setBlogUrl(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + soapObject.getPropertyAsString("image"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    result.add(blog);
                }
            }

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return result;
    }

	// APP CONFIG
    public String getLatestConfig() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getLatestClientConfig");

        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/ConfigSrvcs?wsdl", 180000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "getLatestClientConfig", envolope);
            SoapObject response = (SoapObject) envolope.bodyIn;
            return response.getProperty("return").toString();
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

	// SAVED ORDER
    public boolean saveOrder(String data) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "saveOrder");
        request.addProperty("userId", AppProperty.buyerUserID);
        request.addProperty("tableId", AppProperty.selectedTable);
        request.addProperty("data", data);
        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            int count = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "RESTORENTORDERID");
            SavedOrderResponse mSaveOrder = new SavedOrderResponse();
            mSaveOrder.setId(String.valueOf(count));
            mSaveOrder.setData(data);
            mSaveOrder.setTableId(String.valueOf(AppProperty.selectedTable));
            mSaveOrder.setType("client");
            mSaveOrder.setUserId(String.valueOf(AppProperty.buyerUserID));
            AppProperty.mSavedOrderList.put(AppProperty.selectedTable, mSaveOrder);
            ArrayList<SavedOrderResponse> saveCartOderList = asList(AppProperty.mSavedOrderList);
            dbHelper.deleteAllRestorentSavedTableData();
            dbHelper.InsertSavedOrderData(new Gson().toJson(saveCartOderList));
            PreferenceManager.setIntPreference(UILApplication.getAppContext(), "RESTORENTORDERID", count+1);
            return true;
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "saveOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateOrder(int order_id, String data) {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "updateSavedOrder");
        request.addProperty("orderId", order_id);
        request.addProperty("data", data);
        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);

        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            SavedOrderResponse mSaveOrder = new SavedOrderResponse();
            if (AppProperty.mSavedOrderList.get(AppProperty.selectedTable) != null) {
                mSaveOrder = AppProperty.mSavedOrderList.get(AppProperty.selectedTable);
                mSaveOrder.setId(mSaveOrder.getId());
                mSaveOrder.setData(data);
                mSaveOrder.setTableId(String.valueOf(AppProperty.selectedTable));
                mSaveOrder.setType("client");
                mSaveOrder.setUserId(String.valueOf(AppProperty.buyerUserID));
                AppProperty.mSavedOrderList.put(AppProperty.selectedTable, mSaveOrder);
                ArrayList<SavedOrderResponse> saveCartOderList = asList(AppProperty.mSavedOrderList);
                dbHelper.deleteAllRestorentSavedTableData();
                dbHelper.InsertSavedOrderData(new Gson().toJson(saveCartOderList));
            }
            return true;
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "updateSavedOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            return Boolean.parseBoolean(response.getProperty("return").toString());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSavedOrder() {
        AppProperty.socketException = false;
        SoapObject request = new SoapObject(NAMESPACE, "getSavedOrder");
        request.addProperty("userId", AppProperty.buyerUserID);

        SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envolope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/QttnSrvcs?wsdl", 180000);


        openDB();

        if(AppProperty.loginStatus.equals("offline")){
            String data = dbHelper.getRestorentSavedData();
            if(data != null) {
                return data;
            }
        }

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(NAMESPACE + "getSavedOrder", envolope, addAuthenticationHeader());
            SoapObject response = (SoapObject) envolope.bodyIn;
            String responseVal = response.getProperty("savedorders").toString();
            // Add To db
            dbHelper.deleteAllRestorentSavedTableData();
            dbHelper.InsertSavedOrderData(responseVal);
            return responseVal;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
