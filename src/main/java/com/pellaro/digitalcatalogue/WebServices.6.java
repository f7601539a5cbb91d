package com.pellaro.digitalcatalogue;

import android.util.Xml;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.SortCategories;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

public class WebServices {

	private static String NAMESPACE = "http://webservices.digitalcatalog.example/";

	private DatabaseHelper dbHelper=null;

	private void getSortedCategories() {

		SortCategories[] mSortCategories = new SortCategories[AppProperty.mCategoryList.size()];

		for (int j = 0; j < AppProperty.mCategoryList.size(); j++) {

			mSortCategories[j] = new SortCategories(
					String.valueOf(AppProperty.mCategoryList.get(j).getCategoryId()),
					AppProperty.mCategoryList.get(j).getCategoryName(),
					AppProperty.mCategoryList.get(j).getImageURL(),
					AppProperty.mCategoryList.get(j).getSubCatCount(),
					AppProperty.mCategoryList.get(j).getCategoryDescription(),
					String.valueOf(AppProperty.mCategoryList.get(j).getProductCount()),
					AppProperty.mCategoryList.get(j).getMinQuantity());
		}

		if(!ClientConfig.showCategoryDefaultOrder){
		Arrays.sort(mSortCategories, SortCategories.itemNameComparator);
		}
		AppProperty.mCategoryList.clear();
		
		SortCategories mSortCategories2=null;	//ref to New arrivals category
		
		for (SortCategories custobj : mSortCategories) {
			
			if(!custobj.getCustName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.new_arrivals))){
			
			AppProperty.mCategoryList.add(new Category(custobj.getCustID(), custobj
					.getCustName(),
					custobj.getCategoryImageURL(), custobj
					.getCategorySubCatCount(),custobj.getCategoryDescription(),
					custobj.getCategoryProductCount(),
					custobj.getCategoryMinQty()));
			
			}
			else{
				
				mSortCategories2=custobj;
			}
		}
		
		
		if(mSortCategories2!=null){
		
			AppProperty.mCategoryList.add(new Category(mSortCategories2.getCustID(), mSortCategories2
				.getCustName(),
				mSortCategories2.getCategoryImageURL(), mSortCategories2
				.getCategorySubCatCount(),mSortCategories2.getCategoryDescription(),
				mSortCategories2.getCategoryProductCount(),
				mSortCategories2.getCategoryMinQty()));
		}
	}

	private void getSortedSubCategories() {

		SortCategories[] mSortCategories = new SortCategories[AppProperty.mSubCategoryList.size()];

		for (int j = 0; j < AppProperty.mSubCategoryList.size(); j++) {

			mSortCategories[j] = new SortCategories(
					String.valueOf(AppProperty.mSubCategoryList.get(j).getCategoryId()),
					AppProperty.mSubCategoryList.get(j).getCategoryName(),
					AppProperty.mSubCategoryList.get(j).getImageURL(),
					AppProperty.mSubCategoryList.get(j).getSubCatCount(),
					AppProperty.mSubCategoryList.get(j).getCategoryDescription(),
					String.valueOf(AppProperty.mSubCategoryList.get(j).getProductCount()),
					AppProperty.mSubCategoryList.get(j).getMinQuantity());
		}
		
		if(!ClientConfig.showCategoryDefaultOrder && UILApplication.getAppFeatures().isShow_sub_category()){
		Arrays.sort(mSortCategories, SortCategories.itemNameComparator);
		}
		AppProperty.mSubCategoryList.clear();

		
		SortCategories mSortCategories2=null;	//ref to New arrivals category
		
		for (SortCategories custobj : mSortCategories) {

			if(!custobj.getCustName().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.new_arrivals))){
			AppProperty.mSubCategoryList.add(new Category(custobj.getCustID(), custobj
					.getCustName(),
					custobj.getCategoryImageURL(), custobj
					.getCategorySubCatCount(),custobj.getCategoryDescription(),
					custobj.getCategoryProductCount(),
					custobj.getCategoryMinQty()));
			}
			
			else{
				
				mSortCategories2=custobj;
			}
		}
		
		if(mSortCategories2!=null){
		
			AppProperty.mSubCategoryList.add(new Category(mSortCategories2.getCustID(), mSortCategories2
				.getCustName(),
				mSortCategories2.getCategoryImageURL(), mSortCategories2
				.getCategorySubCatCount(),mSortCategories2.getCategoryDescription(),
				mSortCategories2.getCategoryProductCount(),
				mSortCategories2.getCategoryMinQty()));
		}


	}
	public void getAllCategoriesByRef(String arg_matchingText) {
		
		if(MainActivity.fragment_home!=null){
			MainActivity.fragment_home.isSubCat=false;
		}
		SoapObject Category = null;
		SoapObject bodyIn =null;
		SoapSerializationEnvelope envelope=null;
		try {
		    AppProperty.socketException = false;
		    int pincode = 0;
		    
		    
		    Category = new SoapObject(NAMESPACE,"getMainCategoriesByRef");
		    
		    Category.addProperty("arg0", arg_matchingText);
		    Category.addProperty("userId",AppProperty.buyerUserID);
		    
		    if((AppProperty.userPincode != null) && (!AppProperty.userPincode.trim().isEmpty()))
		    {
		    	pincode = Integer.parseInt(AppProperty.userPincode.trim());
		    }
			
			Category.addProperty("arg1",pincode);
		    
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(Category);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String category_xml_data=dbHelper.GetCategoryData();  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getMainCategoriesByRef", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	 
		    	 getAllMessages();
		    	}
				 		  
		    AppProperty.mCategoryList.clear();
		    AppProperty.mSubCategoryList.clear();
		    
		    if(bodyIn != null){
			//retrieve category list.
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					
					Object property = bodyIn.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category = (SoapObject) property;
						
						Category categoryObj = new Category();
						
						if(AppProperty.loginStatus.equals("offline")){
							// category 9999 is skipped in offline mode
							if(!(category.getPropertyAsString("categoryId")).equals("9999")){
								
							categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
							categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
							categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/"
									+ category.getPropertyAsString("imageSource"));
							categoryObj.setSubCatCount(Integer.parseInt(category
									.getPropertyAsString("noOfSubCategories")));
							categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));

					
							categoryObj.setProductCount(category
									.getPropertyAsString("productCount"));
							
							String categoryName=category
									.getPropertyAsString("categoryName");
										
								if(category.hasProperty("minQuantity")){
									categoryObj.setMinQuantity(Integer.parseInt(category
											.getPropertyAsString("minQuantity")));
							}
								else
								{
									categoryObj.setMinQuantity(0);
								}
							int categoryId=Integer.parseInt(category
									.getPropertyAsString("categoryId"));
							AppProperty.catNameMapping.put(categoryId, categoryName);
							AppProperty.catIdMapping.put(categoryName, categoryId);
							
							AppProperty.mCategoryList.add(categoryObj);
							}
						}		
							else{
							
								categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
								categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
								categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/"
										+ category.getPropertyAsString("imageSource"));
								categoryObj.setSubCatCount(Integer.parseInt(category
										.getPropertyAsString("noOfSubCategories")));
								categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));

						
								categoryObj.setProductCount(category
										.getPropertyAsString("productCount"));
								
								String categoryName=category
										.getPropertyAsString("categoryName");
									
								
								if(category.hasProperty("minQuantity")){
									categoryObj.setMinQuantity(Integer.parseInt(category
											.getPropertyAsString("minQuantity")));
							}
								else
								{
									categoryObj.setMinQuantity(0);
								}
							int categoryId=Integer.parseInt(category
									.getPropertyAsString("categoryId"));
							AppProperty.catNameMapping.put(categoryId, categoryName);
							AppProperty.catIdMapping.put(categoryName, categoryId);
							
							AppProperty.mCategoryList.add(categoryObj);
						}

						}
					}		
				}
					openDB();
				    
				    dbHelper.deleteCategoryOnline();				    
			
		}catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
		}catch(Exception e){
	
		e.printStackTrace();
    	
		}
         
         if(!ClientConfig.showCategoryDefaultOrder){
    	 getSortedCategories();
         }
	}
	

	public void getAllSubCategories(int category_id) {
	    SoapObject bodyIn =null;
		try {
		    AppProperty.socketException = false;

			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE,"getSubCategories");
		    SubCategory.addProperty("arg0", category_id);
		    SubCategory.addProperty("arg1", 1);
		    SubCategory.addProperty("userId", AppProperty.selected_userId);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(SubCategory);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		   

		    Category subCatObj = null;
			//retrieve category list.
		    AppProperty.mSubCategoryList.clear();
		    StringBuilder sb = new StringBuilder();
		    if(bodyIn != null)
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
				
					
				Object property = bodyIn.getProperty(i);
			
				if (property instanceof SoapObject) {
		
					SoapObject category = (SoapObject) property;
					// category 9999 is skipped in offline mode
					if(AppProperty.loginStatus.equals("offline")){
						if((category.getPropertyAsString("categoryId")).equals("9999")){
							continue;
						}
					}			
						try
						{	
						String categoryName = category.getPropertyAsString("categoryName");
						int categoryId=(Integer.parseInt(category.getPropertyAsString("categoryId")));
		    		
		    			AppProperty.catNameMapping.put(categoryId, categoryName);
		    			AppProperty.catIdMapping.put(categoryName, categoryId);
						
						subCatObj = new Category();
						
						subCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
						subCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						subCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
						subCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						subCatObj.setProductCount(category.getPropertyAsString("productCount"));
					

						subCatObj.setMinQuantity(Integer.parseInt(category
								.getPropertyAsString("minQuantity")));
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
			    	}
					// a partly filled or null entry is added when parsing fails
					AppProperty.mSubCategoryList.add(subCatObj);
					subCatObj=null;
				}
					
			}				
				
			
			if(MainActivity.fragment_home != null && AppProperty.mSubCategoryList.size() > 0){
					MainActivity.fragment_home.isSubCat=true;
			}
				
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}

		if(AppProperty.mSubCategoryList.size()> 0){
			getSortedSubCategories();
		}

	}


    public ArrayList<Category> getAllSubCategoriesForNavigation(int category_id) {
	    SoapObject bodyIn =null;
		try {
		    AppProperty.socketException = false;

			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE,"getSubCategories");
		    SubCategory.addProperty("arg0", category_id);
		    SubCategory.addProperty("arg1", 1);
		    SubCategory.addProperty("userId", AppProperty.buyerUserID);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(SubCategory);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    
		    if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    String sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
		    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
		    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		   

		    Category subCatObj = null;
			//retrieve category list.
		    ArrayList<Category> listTemp = new ArrayList<Category>();
		    
		    StringBuilder sb = new StringBuilder();
		    if(bodyIn != null)
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
				
					
				Object property = bodyIn.getProperty(i);
			
				if (property instanceof SoapObject) {
		
					SoapObject category = (SoapObject) property;
					
					// category 9999 is skipped in offline mode
					if(AppProperty.loginStatus.equals("offline")){
						if((category.getPropertyAsString("categoryId")).equals("9999")){
							continue;
						}
					}	
						try
						{	
						String categoryName = category.getPropertyAsString("categoryName");
						int categoryId=(Integer.parseInt(category.getPropertyAsString("categoryId")));
		    		
		    			AppProperty.catNameMapping.put(categoryId, categoryName);
		    			AppProperty.catIdMapping.put(categoryName, categoryId);
						
						subCatObj = new Category();
						
						subCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
						subCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						subCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
						subCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						subCatObj.setProductCount(category.getPropertyAsString("productCount"));
					

						subCatObj.setMinQuantity(Integer.parseInt(category
								.getPropertyAsString("minQuantity")));
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
			    	}
					// a partly filled or null entry is added when parsing fails
					listTemp.add(subCatObj);
					subCatObj=null;
				}
					
			}				
				
			return listTemp;
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}

		return null;
	}

	public ArrayList<Category> getAllSubCategoriesForInstaPos(int category_id) {
		ArrayList<Category> myCatList = new ArrayList<Category>();
		try {
			AppProperty.socketException = false;
			SoapObject SubCategory = null;
			SubCategory = new SoapObject(NAMESPACE, "getSubCategories");
			SubCategory.addProperty("arg0", category_id);
			SubCategory.addProperty("arg1", 1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(SubCategory);
			HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
					+ "/CatgrySrvcs?wsdl", 180000);
			SoapObject bodyIn= null;
			 String sub_category_xml_data=null;
			
			if(AppProperty.loginStatus.equals("offline")){
			    openDB();
			    sub_category_xml_data=dbHelper.GetSubCategoryData(String.valueOf(category_id));  //getting offline data from the database
			    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				try{
						ByteArrayInputStream bais = new ByteArrayInputStream(sub_category_xml_data.getBytes());
						
						XmlPullParser pullParser = Xml.newPullParser(); 
						pullParser.setInput(bais, "UTF-8");
						envelope.parse(pullParser);
						bodyIn = (SoapObject)envelope.bodyIn;
									
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		    else
		    	{
			    	 ht.call(NAMESPACE+"getSubCategories", envelope,addAuthenticationHeader());
			    	 bodyIn = (SoapObject)envelope.bodyIn;
		    	}
		    		
			//retrieve category list.
			if(bodyIn != null){
				for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					Object property = bodyIn.getProperty(i);
					Category mCatObj = new Category();
					
					if (property instanceof SoapObject) {
			
						SoapObject category = (SoapObject) property;
						
						// in offline mode category 9999 is added as an empty entry
						if(!AppProperty.loginStatus.equals("offline")
								|| !(category.getPropertyAsString("categoryId")).equals("9999")){
					
							mCatObj.setCategoryName(category.getPropertyAsString("categoryName"));
							mCatObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
							mCatObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + category.getPropertyAsString("imageSource"));
							mCatObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
							mCatObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
							mCatObj.setProductCount(category.getPropertyAsString("productCount"));
					
						if(category.hasProperty("minQuantity")){
							mCatObj.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));
						}
						
						else{
							mCatObj.setMinQuantity(0);
						}
						
						String categoryName=category.getPropertyAsString("categoryName");
						int categoryId=Integer.parseInt(category.getPropertyAsString("categoryId"));
						}
					
						myCatList.add(mCatObj);
					}
				}

			}
		

		} catch (IOException e) {
			AppProperty.socketException = true;
			e.printStackTrace();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		
		return myCatList;
	}

	public String getAllCategoriestoSync() {
	
	    SoapObject Category = null;
  
		String STATUS_OK=null;
		try {
		    AppProperty.socketException = false;
		   
		    Category = new SoapObject(NAMESPACE,"getMainCategories");
		    Category.addProperty("arg0", 1);
		    Category.addProperty("userId", AppProperty.buyerUserID);
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.setOutputSoapObject(Category);

		    HttpTransportSE ht = new HttpTransportSE(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath
		    		+ "/CatgrySrvcs?wsdl", 180000);
		    ht.debug=true;
		    
		    ht.call(NAMESPACE+"getMainCategories", envelope,addAuthenticationHeader());
		    
		    STATUS_OK = ht.responseDump;
		    
		    SoapObject bodyIn = (SoapObject)envelope.bodyIn;
		    
		    AppProperty.mCategoryList.clear();
			//retrieve category list.
			for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
					
					Object property = bodyIn.getProperty(i);
					if (property instanceof SoapObject) {
						SoapObject category = (SoapObject) property;
						
						Category categoryObj = new Category();
						
						categoryObj.setCategoryName(category.getPropertyAsString("categoryName"));
						categoryObj.setCategoryId(Integer.parseInt(category.getPropertyAsString("categoryId")));
						
						String imageURL = category.getPropertyAsString("imageSource");
						
						if(imageURL.contains(".")){
							categoryObj.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + imageURL);
						}
						else{
							categoryObj.setImageURL("");
						}
						categoryObj.setSubCatCount(Integer.parseInt(category.getPropertyAsString("noOfSubCategories")));
						categoryObj.setCategoryDescription(category.getPropertyAsString("categoryDescription"));
				
						categoryObj.setProductCount(category.getPropertyAsString("productCount"));
					
						if(category.hasProperty("minQuantity")){
							categoryObj.setMinQuantity(Integer.parseInt(category.getPropertyAsString("minQuantity")));
						}
						
						else{
							categoryObj.setMinQuantity(0);
						}
						String categoryName=category.getPropertyAsString("categoryName");
						int categoryId=Integer.parseInt(category.getPropertyAsString("categoryId"));
						
					    AppProperty.catNameMapping.put(categoryId, categoryName);
						AppProperty.catIdMapping.put(categoryName, categoryId);
							
						AppProperty.mCategoryList.add(categoryObj); 
			
					}
					
				}
			
		} catch (IOException e) {
			 AppProperty.socketException = true;
		   	e.printStackTrace();
		   
		} catch (Exception e) {
			 e.printStackTrace();
		}
		
		return STATUS_OK;
		
	}

}
