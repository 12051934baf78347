/*
 * Stores named files in one directory and tracks their total size. When a positive max is given,
 * it also evicts the oldest names once that total goes over the limit. The constructor counts any
 * files already present, oldest first, so leftovers from a previous run are evicted first. put
 * replaces an entry through remove, copies the stream to disk, evicts, and returns a new stream
 * over the stored file. get simply opens a file if it is there. Methods that change the size are
 * synchronized on the instance.
 */
package com.veldato.nbcots.nbcphiladelphia.android.data;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;

public class FileCache
{
	private final File cacheDir;
	private final long maxSize;
	private long currentSize = 0;
	/**
	 * Names in insertion order, so the first element is the next to be evicted; it stays null when
	 * maxSize is 0, and then no eviction happens.
	 */
	private LinkedHashSet<String> lruMap;
	
	public FileCache(File directory, long max)
	{
		cacheDir = directory;
		maxSize = max;
		if( !cacheDir.exists() )
		{
			if ( !cacheDir.mkdirs() )
			{
				throw new IllegalStateException("Cannot create directory for cache. Directory: " + cacheDir);
			}
		}
		
		File[] files = cacheDir.listFiles();
		// With maxSize 0, as set by the one-argument constructor, the files are not sorted, but
		// their sizes are still added to currentSize.
		if ( maxSize > 0 )
		{
			lruMap = new LinkedHashSet<String>();
			// oldest files first, so they are evicted first
			Arrays.sort(files, new Comparator<File>()
			{
				@Override
		        public int compare(File lhs, File rhs)
		        {
		            long lhsTime = lhs.lastModified();
		            long rhsTime = rhs.lastModified();

		            return lhsTime <  rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
		        }
			});
		}
		for ( File child : files )
		{
			currentSize += child.length();
			if ( lruMap != null )
			{
				lruMap.add(child.getName());
			}
		}
	}
	
	public FileCache(File cacheDir)
	{
		this(cacheDir, 0);
	}
	
	public synchronized boolean remove(String name)
	{
		boolean ret;
		File target = new File(cacheDir, name);
		// The length is read before deleting; a missing file gives 0, so removing an absent name
		// returns true and leaves currentSize unchanged.
		long len = target.length();
		if ( target.exists() && !target.delete() )
		{
			Logger.logWarning("FileCache - Could not delete " + target);
			ret = false;
		} else {
			currentSize -= len;
			if ( lruMap != null )
			{
				lruMap.remove(name);
			}
			ret = true;
		}
		return ret;
	}
	
	public synchronized void clear()
	{
		for ( File child : cacheDir.listFiles() )
		{
			FileUtil.purge(child);
		}
		currentSize = 0;
	}
	
	public File getFile(String name)
	{
		return new File(cacheDir, name);
	}
	
	public synchronized InputStream put(String name, InputStream input) throws IOException
	{
		InputStream ret = null;
		// The old entry is removed first so its length leaves currentSize before the new length is
		// added; if the delete fails, the caller gets its own input back, unread and not closed.
		if ( !remove(name) )
		{
			Logger.logWarning("FileCache - " + name + " was not cached because we could not remove " + name);
		}
		else if ( !cacheDir.exists() && !cacheDir.mkdirs() )
		{
			Logger.logWarning("FileCache - " + name + " was not cached because the directory does not exist and can not be created");
		}
		else
		{
			File target = new File(cacheDir, name);
			try
			{
				byte[] buffer = new byte[4096];
				FileOutputStream out = new FileOutputStream(target);
				try
				{
					int count = 0;
					count = input.read(buffer);
					while ( count >= 0 )
					{
						out.write(buffer, 0, count);
						count = input.read(buffer);
					}
					ret = new BufferedInputStream(new FileInputStream(target), 8192);
				} finally {
					try
					{
						out.close();
					} catch ( IOException e ) {}
					// A null ret here means the copy or the reopen threw, so the partial file is
					// deleted before the exception propagates.
					if ( ret == null )
					{
						remove(name);
					}
				}
			} finally {
				input.close();
			}
			currentSize += target.length();
			if ( lruMap != null )
			{
				// For example, with maxSize 100, currentSize 80 and a new 50-byte file, the total
				// is 130, so the oldest names are removed until it is at most 100. The new name is
				// added after the loop, so it cannot evict itself.
				while ( currentSize > maxSize && !lruMap.isEmpty() )
				{
					String firstName = lruMap.iterator().next();
					Logger.logDebug("FileCache - Cache limit exceeded " + currentSize + " > " + maxSize + ", delete lru -> " + firstName);
					remove(firstName);
				}
				lruMap.add(name);
			}
			input = ret;
		}
		return input;
	}
	
	public synchronized InputStream get(String name) throws IOException
	{
		InputStream ret = null;
		File target = new File(cacheDir, name);
		if ( target.exists() )
		{
			// The caller must close this stream; a read does not move the name in the eviction
			// order.
			ret = new FileInputStream(target);
		}
		return ret;
	}
}
