package com.veldato.nbcots.nbcphiladelphia.android.data;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.io.File;

/**
 * File helper methods used by the caches.
 **/
public class FileUtil
{	
	/**
	 * Purge the contents and the directory, and return true if it was
	 * successful, otherwise false.
	 * @return true if all the contents and the directory were deleted. false
	 * otherwise
	 */
	public static boolean purge(File file)
	{
		// Keeps going after a failure so as much as possible is deleted, but reports false if
		// anything remained.
		boolean ret = true;
		if ( file.isDirectory() )
		{
			for ( File child : file.listFiles() )
			{
				if ( !purge(child) )
				{
					ret = false;
				}
			}
		}
		if ( !file.delete() )
		{
			ret = false;
			Logger.logWarning("FileCache - Could not delete file:" + file);
		}
		return ret;
	}
	
}
