/*
 * Resolves app-owned locations under a "hotline" folder and creates files there. Temp files go to
 * cache/hotline/tmp, using the external cache when it is writable and the internal cache
 * otherwise. Message and picture files live in per-channel folders under external files storage or
 * the internal cache. Directories are created on demand with mkdirs, whose result is not checked,
 * so a failure shows up later as an unwritable or missing path. copyStream moves bytes between
 * streams in 10 KB chunks.
 */
package com.ralrolor.hotline.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.model.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    @Nullable
    public static File createSubDir(@NonNull Context context, @NonNull File parentDir, @NonNull String childDirName) {
        // Returns null on null arguments or a blank name instead of throwing; createTempFile
        // relies on this so that a null hotline dir leads to a null tmp dir.
        if(context == null || parentDir == null || StringUtils.isBlank(childDirName)) {
            return null;
        } else {
            File childDir = new File(parentDir, childDirName);
            if (!childDir.exists()) {
                // The mkdirs result is ignored, so the returned File may not exist; callers such
                // as createTempFile check canWrite afterwards.
                childDir.mkdirs();
            }
            return childDir;
        }
    }
    
    public static void copyStream(InputStream input, OutputStream output){
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
	try{
            bufferedInputStream = new BufferedInputStream(input);
            bufferedOutputStream = new BufferedOutputStream(output);
            // read returns -1 at end of stream, and a partial final chunk is written using its
            // actual byte count.
            byte[] chunkForCopy = new byte[10240];
            while (true) {
                int didReadNumOfBytes = bufferedInputStream.read(chunkForCopy);
                if (didReadNumOfBytes == -1) {
                    break;
                }
                bufferedOutputStream.write(chunkForCopy, 0, didReadNumOfBytes);
            }
	}catch(Exception e){
            CommonUtils.logException(e);
            // Any failure is logged and rethrown unchecked, so callers need no IOException
            // handling; the finally block flushes and closes only the output, leaving the input
            // stream open.
            throw new RuntimeException(e);
	}
        finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    CommonUtils.logException(e);
                }
            }
        }
    }
    
    @Nullable
    public static File getExternalOrInternalCacheDir(@NonNull Context context) {
        File cacheDir = null;
        try{
            cacheDir = context.getExternalCacheDir();
            // Falls back to the internal cache when external storage is absent or not writable; an
            // exception returns whichever dir was last assigned, possibly null.
            if (cacheDir == null || !cacheDir.canWrite()) {
                cacheDir = context.getCacheDir();
            }
        } catch(Exception e) {
            CommonUtils.logException(e);
        }
        return cacheDir;
    }
    
    @Nullable
    public static File createJpegFile(@NonNull Context context) throws IOException {
        return createTempFile(context, "JPEG_", ".jpg");
    }

    public static File getMessageFile(@NonNull Context context, @NonNull Message message) {
    	// Requires both a channel id and an alias; the result is <channel dir>/<alias>, and the
    	// channel dir is created if missing.
    	if(context == null || message == null || StringUtils.isBlank(message.getChannelId()) || StringUtils.isBlank(message.getAlias())) {
    		return null;
    	} else {
    		File channelDir = getChannelDir(context, message.getChannelId());
    		return new File(channelDir, message.getAlias());
    	}
    }

    @Nullable 
    public static File createTempFile(@NonNull Context context, @Nullable String prefix, @NonNull String suffix) throws IOException {
    	try {
    		// With prefix "JPEG_" this gives "JPEG_" followed by the current millis; a null prefix
    		// becomes the text "null" through string concatenation. File.createTempFile then adds
    		// random characters before the suffix.
    		String timeStamp = prefix + System.currentTimeMillis();
    		File cacheDir = getExternalOrInternalCacheDir(context);
	        if (cacheDir != null && cacheDir.canWrite()) {
	        	File appDir = createSubDir(context, cacheDir, "hotline");
	        	File tmpDir = createSubDir(context, appDir, "tmp");
	        	
	        	if(tmpDir != null && tmpDir.canWrite()) {
	        		return File.createTempFile(timeStamp, suffix, tmpDir);
	        	} else {
	        		return null; //we can't proceed if we cannot create temporary tmp directory for our needs
	        	}
	        } else {
	        	return null; //we can't proceed if one of/both external or internal cache directory is not available
	        }
    	} catch(IOException e) {
    		// IOException is rethrown to honour the throws clause, while any other exception is
    		// logged and ends in the null return below.
    		throw e;
    	} catch(Exception e) {
    		CommonUtils.logException(e);
    	}
    	return null;
    }
    
    // Returns (and creates if missing) <external files dir or cache dir>/hotline/<dirName>
    private static File getChannelDir(@NonNull Context context, @NonNull String dirName) {
        // When BacklogUtil.canUseExternalStorage is true the base is getExternalFilesDir, which is
        // not cleared with the cache; otherwise the internal cache dir is used.
        String path = BacklogUtil.canUseExternalStorage(context) ? 
        		context.getExternalFilesDir(null).getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        String myDir = path + File.separator + "hotline" + File.separator + dirName;
	    File channelDir = new File(myDir);
	    if(!channelDir.exists()){
	        channelDir.mkdirs();
	     }
	    return channelDir;
    }

    /**
     * Returns a file with the given name inside the pics dir.
     */
	public static File getPicsFile(@NonNull Context context, @NonNull String path) {
		if(context== null || StringUtils.isBlank(path)) {
			return null;
		} else {
	    	// Pictures use a fixed "pics" folder beside the channel folders, giving
	    	// <base>/hotline/pics/<path>.
	    	File file = getChannelDir(context, "pics");
	    	return new File(file, path);		
    	}
    }
}
