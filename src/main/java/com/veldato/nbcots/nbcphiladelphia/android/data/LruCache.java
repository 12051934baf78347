/*
 * Bounds a key-value store by a running total of estimated entry sizes, evicting the
 * oldest-inserted entry when an insertion pushes the total over the maximum. Recency comes from
 * get removing and re-inserting the entry at the end of the map's insertion order.
 */
package com.veldato.nbcots.nbcphiladelphia.android.data;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded cache that evicts the least recently used entry once the estimated total size exceeds the maximum.
 *
 * @param <K>
 * @param <V>
 */
public class LruCache<K, V> {
	private LinkedHashMap<K, V> cacheMap = new LinkedHashMap<K, V>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
			// Example: with max 10 and current 8, putting a size-4 value makes current 12, so the
			// eldest entry is dropped and its size subtracted.
			boolean overSize = current > max;
			if (overSize) {
				int size = estimator.sizeOf(eldest.getValue());
				Logger.logDebug("LruCache - Peak reached at " + size() + " items, size: " + current + ">" + max + ", removing: [" + eldest.getKey() + ", " + eldest.getValue() + "] to gain:" + size);
				current -= size;
			}
			return overSize;
		}
	};

	private long max;
	private long current;
	private final SizeEstimator<V> estimator;

	public LruCache(long maxSize, SizeEstimator<V> estimator) {
		this.max = maxSize;
		this.estimator = estimator;
	}

	public LruCache(long maxCount) {
		// Every value counts as 1, so the limit becomes an entry count.
		this(maxCount, new UniformItemEsimator<V>());
	}

	public V put(K key, V value) {
		V old = remove(key);
		// The size must be added before the map insert, because the eviction hook runs inside that
		// insert and reads current.
		current += estimator.sizeOf(value);
		cacheMap.put(key, value);

		return old;
	}

	public V get(K key) {
		V value = remove(key);
		if (value == null) {
			value = null;
		} else {
			// re-insert so the entry becomes the most recently used
			put(key, value);
		}

		return value;
	}

	/**
	 * Reads without moving the entry, so its eviction order is unchanged.
	 */
	public V justGet(K key) {
		return cacheMap.get(key);
	}

	public V remove(K key) {
		V old = cacheMap.remove(key);
		if (old != null) {
			current -= estimator.sizeOf(old);
		}
		return old;
	}

	public long cacheSize() {
		return current;
	}

	public int size() {
		return cacheMap.size();
	}

	public void clear() {
		cacheMap.clear();
		current = 0;
	}

	public static interface SizeEstimator<V> {
		public int sizeOf(V object);
	}

	public static class UniformItemEsimator<V> implements SizeEstimator<V> {
		@Override
		public int sizeOf(V object) {
			return 1;
		}
	}

}
