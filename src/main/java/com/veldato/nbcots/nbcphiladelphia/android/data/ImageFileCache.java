package com.veldato.nbcots.nbcphiladelphia.android.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Uses an underlying {@link FileCache} to store images, keyed by the MD5 of their id.
 * @see FileCache
 * 
 **/
public class ImageFileCache
{
	private FileCache fileCache;
	private Resources resources;
	
	public ImageFileCache(FileCache fileCache)
	{
		this.fileCache = fileCache;
		resources = VerveApplication.getInstance().getResources();
	}
	
	/**
	 * Add the image at the address for the given id to the underlying {@link FileCache}.
	 * 
	 * @param id
	 * @param stream opened connection
	 * @return a {@link Drawable} from the input stream.
	 * @throws IOException
	 */
	public Drawable put(String id, InputStream stream) throws IOException
	{
		String name = getFileName(id);
		InputStream ins = fileCache.put(name, stream);
		// FileCache.put returns the file stream already wrapped in an 8192-byte buffer, so this
		// adds a second buffer layer around it.
		return ins == null ? null : loadImage(new BufferedInputStream(ins, 8192));
	}
	
	/**
	 * If an image was cached under the {@link String} id, return the {@link Drawable} resource
	 * pointed at by the image. Otherwise return null. 
	 * 
	 * @param id for the image. 
	 * @return The image from the cache if it exists. <b>NULL</b> otherwise.
	 * @throws IOException
	 */
	public Drawable get(String id) throws IOException
	{
		Drawable ret = null;
		String name = getFileName(id);
		InputStream input = fileCache.get(name);
		if ( input == null )
		{
			ret = null;
		}
		else
		{
			ret = loadImage(new BufferedInputStream(input, 8192));
			if ( ret == null )
			{
				// An entry that cannot be decoded is deleted so later lookups miss and fetch again
				// instead of failing again.
				fileCache.remove(name);
				Logger.logWarning("ImageFileCache - Failed load from cache:" + id);
			}
		}
		return ret;
	}
	
	private Drawable loadImage(InputStream stream) throws IOException
	{
		try
		{
			Bitmap img = BitmapFactory.decodeStream(stream);
			if ( img == null )
			{
				Logger.logWarning("ImageFileCache - Could not decode image");
				return null;
			}
			return new BitmapDrawable(resources, img);
		} finally {
			// The stream is always closed, which also closes the cached file it reads from.
			stream.close();
		}
	}
	
	private String getFileName(String id)
	{
		MessageDigest digest;
		try
		{
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("WTF? No MD5", e);
		}
		// id.getBytes() uses the platform default charset.
		byte[] data = digest.digest(id.getBytes());
		int len = data.length;
		StringBuilder ret = new StringBuilder(len * 2);
		for ( int i = 0; i < len; i++ )
		{
			// Each byte is written without zero padding, so 0x0A becomes "a"; names can be shorter
			// than 32 characters, yet stay stable for the same id.
			ret.append(Integer.toHexString(0xFF & data[i]));
		}
		return ret.toString();
	}
}
