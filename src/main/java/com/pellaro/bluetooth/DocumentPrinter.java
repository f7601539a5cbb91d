/*
 * Sends one block of text to a Bluetooth printer through the output stream of the socket held by
 * UILApplication, connecting that socket first when it is not connected yet. It reads the bold,
 * large, centered and spacing settings from JTProperty statics at call time. From these it builds
 * a three-byte print-mode command, then writes the text wrapped in top and bottom newlines, with
 * leading spaces when centering. Any failure, including a missing socket, is caught and only
 * printed, so the caller never learns of it.
 */
package com.pellaro.bluetooth;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public class DocumentPrinter{
	 OutputStream os;

	public  void printdocforsingle(String data)  
	{	
		try{
				if (!UILApplication.getBluetoothSocket().isConnected()) UILApplication.getBluetoothSocket().connect();
				OutputStream os = UILApplication.getBluetoothSocket().getOutputStream();
				  os.flush();
				  String spaces="";
				  for(int i=0;i<JTProperty.topSpace;i++)
				  {
					  spaces=spaces+"\n";
				  }
				  // ESC ! n: select print mode
				  byte[] fontStyle = new byte[] { 0x1B, 0x21, (byte)0x00 };
				  // Only fontSize is sent; fontStyle stays all zero and serves as the base value.
				  // Bit 0x08 adds bold, and bits 0x10 and 0x20 enlarge the text.
				  byte[] fontSize = new byte[] { 0x1B, 0x21, (byte)0x00 };
				  if(JTProperty.isFontSizeLarge && JTProperty.isFontStyleBold){
					  fontSize[2] = (byte) (fontStyle[2] | 0x08);
					   fontSize[2] |= 0x10;//size letter
					   fontSize[2] |= 0x20;//To change the size 
					   if(JTProperty.isAlignedCenter){
						   // Large text assumes 11 characters per line. For example, a text of
						   // length 5 gives (11-5)/2 = 3 spaces. A text longer than 11 gives a
						   // negative count, and the loop adds nothing.
						   int spaces1=(11-data.length())/2;
						   for(int i=0;i<spaces1;i++)
						   {
							   spaces=spaces+" ";
						   } 
					   }
				  }else if(JTProperty.isFontSizeLarge && !JTProperty.isFontStyleBold){
					  fontSize[2] = fontStyle[2];
					   fontSize[2] |= 0x10;//size letter
					   fontSize[2] |= 0x20;//To change the size
					   if(JTProperty.isAlignedCenter){
						   int spaces1=(11-data.length())/2;
						   for(int i=0;i<spaces1;i++)
						   {
							   spaces=spaces+" ";
						   }
					   }
				  }else if(!JTProperty.isFontSizeLarge && JTProperty.isFontStyleBold){
					  fontSize[2] = (byte) (fontStyle[2] | 0x08);
					  if(JTProperty.isAlignedCenter){
						   // Small text assumes 22 characters per line. For example, length 10
						   // gives (22-10)/2 = 6 spaces. The length counts the whole string
						   // including newlines, so only the first line is shifted.
						   int spaces1=(22-data.length())/2;
						   for(int i=0;i<spaces1;i++)
						   {
							   spaces=spaces+" ";
						   }
					   }
				  }else if(!JTProperty.isFontSizeLarge && !JTProperty.isFontStyleBold){
					  fontSize[2] =fontStyle[2];
					  if(JTProperty.isAlignedCenter){
						   int spaces1=(22-data.length())/2;
						   for(int i=0;i<spaces1;i++)
						   {
							   spaces=spaces+" ";
						   }
					   }
				  }
				 
				// The final layout is the top newlines, then the centering spaces, then the text,
				// then the bottom newlines.
				data=spaces+data;
				String spaces1="";
				  for(int i=0;i<JTProperty.bottomSpace;i++)
				  {
					  spaces1=spaces1+"\n";
				  }
				data=data+spaces1;
				  
				   // The mode command must go out before the text so that it applies to that text.
				   os.write(fontSize);
				  
				   // getBytes() uses the platform default charset, so non-ASCII characters depend
				   // on that encoding.
				   os.write(data.getBytes(), 0, data.getBytes().length);
			}
		catch(Exception e){
			e.printStackTrace();
			 
		}
		
		
	}
	 public static byte intToByteArray(int value) {
	        // ByteBuffer is big-endian by default, so index 3 is the lowest byte. For example,
	        // 0x1234 returns 0x34.
	        return ByteBuffer.allocate(4).putInt(value).array()[3];
	    }
}
