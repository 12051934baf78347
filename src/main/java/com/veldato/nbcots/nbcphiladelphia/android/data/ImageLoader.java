package com.veldato.nbcots.nbcphiladelphia.android.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads images into ImageViews on background threads and delivers them back on the UI thread. Images are cached both
 * in the file system and in memory, so images that were already fetched are not downloaded again.
 *
 * <p> Download threads: up to {@link #MAX_THREADS} threads are started as requests queue up.
 * <li> Each thread takes the pending request with the highest <b>priority</b> <li> The file cache is checked first
 * <li> If the image is not in the file cache, it's downloaded (still in the same thread) and then posted to the UI
 * thread.
 * <p/>
 * <p> Priorities: an ImageView that has a default drawable gets a priority marker layered on top of it. Each time the
 * view is drawn the marker records the time, so recently drawn (visible) views load first. Requests whose views are no
 * longer drawn get lower priority but stay in the queue.
 */
public class ImageLoader {

  private static final int MAX_THREADS = 8;

  /** Attempt to cache if image is smaller than 512Kb */
  private static final long MAX_CACHE_IMAGE_SIZE_NORMAL = 512 * 1024;
  /** For heaps above 48MB, we will allow images up to to 1.25MB */
  private static final long MAX_CACHE_IMAGE_SIZE_LARGE = 1280 * 1024;

  /** While on a 24MB heap device, we will constraint rest of the app by allowing no more than 3MB of image cache */
  private static final long IMAGE_MEMORY_CACHE_LIMIT_SMALL = 3 * 1024 * 1024;
  /** For heaps up to 48MB */
  private static final long IMAGE_MEMORY_CACHE_LIMIT_NORMAL = 6 * 1024 * 1024;
  /** For heaps above 48MB, we will use 10MB cache */
  private static final long IMAGE_MEMORY_CACHE_LIMIT_LARGE = 10 * 1024 * 1024;

  /**
   * Heap limit in whole megabytes. For example, a 64MB heap gives 64, which selects the large
   * per-image limit and the 10MB memory cache.
   */
  private static long appHeapSize = Runtime.getRuntime().maxMemory() / (1024 * 1024);
  private static long maxCacheImageSize = (appHeapSize <= 48) ? MAX_CACHE_IMAGE_SIZE_NORMAL : MAX_CACHE_IMAGE_SIZE_LARGE;

  private static ImageLoader sharedInstance;
  private ImageFileCache fileCache;
  private LruCache<String, Drawable> cache;
  private Handler handler;

  private static final ImageRequestPriorityComparator REQUEST_PRIORITY_COMPARATOR = new ImageRequestPriorityComparator();
  private ThreadLatch latch = new ThreadLatch();
  private int threadCount = 0;
  private List<ImageRequest> pending = new LinkedList<ImageRequest>();
  private List<ImageRequest> processing = new LinkedList<ImageRequest>();

  private static LruCache.SizeEstimator<Drawable> IMAGE_SIZE_ESTIMATOR = new LruCache.SizeEstimator<Drawable>() {
    @Override
    public int sizeOf(Drawable object) {
      if (object instanceof BitmapDrawable) {
        Bitmap bitmap = ((BitmapDrawable) object).getBitmap();
        if (bitmap != null) {
          // Assumes 4 bytes per pixel. For example, a 200x100 bitmap counts as 80,000 bytes
          // against the memory cache limit.
          return bitmap.getHeight() * bitmap.getWidth() * 4;
        }
      }
      // Drawables that are not bitmaps, or have no bitmap, are counted as a flat 1KB.
      return 1024;
    }
  };

  public ImageLoader(FileCache fc) {
    this.fileCache = new ImageFileCache(fc); // top cache

    long memCache;
    // The limits are inclusive. A 24MB heap gets the 3MB cache, and 48MB gets 6MB.
    if (appHeapSize <= 24) {
      memCache = IMAGE_MEMORY_CACHE_LIMIT_SMALL;
    } else if (appHeapSize <= 48) {
      memCache = IMAGE_MEMORY_CACHE_LIMIT_NORMAL;
    } else {
      memCache = IMAGE_MEMORY_CACHE_LIMIT_LARGE;
    }

    this.cache = new LruCache<String, Drawable>(memCache, IMAGE_SIZE_ESTIMATOR); // main cache

    handler = new Handler();
    Logger.logDebug("ImageLoader - Detected VM Heap Size: " + appHeapSize + "MB");
  }

  /**
   * Lazily creates one shared loader. This is unsynchronized, so it must first be called from a
   * single thread, normally the UI thread, or two instances may be created.
   */
  public static ImageLoader getInstance() {
    if (sharedInstance != null) {
      return sharedInstance;
    }

    File cacheDir = VerveApplication.getInstance().getCacheDir();

    // 10MB of file cache
    FileCache cache = new FileCache(new File(cacheDir, "imageCache"), 10 * 1024 * 1024);
    sharedInstance = new ImageLoader(cache);
    return sharedInstance;
  }

  public void suspend() {
    latch.suspend();
  }

  public void resume() {
    latch.resume();
  }

  /**
   * Installs its own scroll listener, replacing any listener the list already had. Downloads pause
   * while the list is scrolling and resume when it is idle.
   */
  public void suspendOnScroll(AbsListView view) {
    // Starts resumed, so a latch left suspended by an earlier list does not block this one.
    this.resume();
    view.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
          suspend();
        } else {
          resume();
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });
  }

  /**
   * @param view
   * @param url
   * @return True if the request is already being processed, or is in the queue.
   */
  private boolean checkPending(ImageView view, String url) {
    // The lock on pending also guards processing and threadCount.
    synchronized (pending) {
      for (Iterator<ImageRequest> it = pending.iterator(); it.hasNext(); ) {
        ImageRequest request = it.next();
        // Only the first request found for this view is considered. Each view is expected to have
        // at most one outstanding request.
        if (request.target.get() != view) {
          continue;
        }
        // This shadows the pending field inside the loop. The outer lock is still held on the list
        // object.
        boolean pending = url.equals(request.url);

        if (pending) {
          Logger.logDebug("ImageLoader - [" + request.hashCode() + "] Request is already pending for " + url);
        } else {
          // The view now wants a different url, so the old request is dropped. Clearing the weak
          // reference also makes an in-flight result skip this view.
          request.target.clear();
          it.remove();
        }
        return pending;
      }
      for (Iterator<ImageRequest> it = processing.iterator(); it.hasNext(); ) {
        ImageRequest request = it.next();
        if (request.target.get() != view) {
          continue;
        }
        boolean processing = url.equals(request.url);

        if (processing) {
          Logger.logDebug("ImageLoader - [" + request.hashCode() + "] Request is already pending for " + url);
        } else {
          Logger.logDebug("ImageLoader - [" + request.hashCode() + "] View changed its mind, but we are already downloading");
          request.target.clear();
          // The download keeps running, but its result is discarded because the cleared target
          // reads as expired in ImageRequest.run.
          it.remove();
        }
        return processing;
      }
    }
    return false;
  }

  public void cancelImageRequest(ImageView view) {
    // An empty url never equals a real request url, so any request for this view is dropped and
    // none is queued.
    checkPending(view, "");
  }

  public void setImage(ImageView view, String url) {
    setImage(view, url, 0);
  }

  public void setImage(final ImageView view, final String url, int defaultDrawable) {
    // If the same url is already queued or downloading for this view, the call does nothing and
    // the current placeholder is kept.
    if (checkPending(view, url)) {
      return;
    }
    // Try memory first
    Drawable cached = getCached(url);
    if (cached != null) {
      view.setImageDrawable(cached);
      return;
    }

    // Try File, then download.
    Drawable def = null;
    if (defaultDrawable != 0) {
      // The getDrawable call runs outside the lock because it can be slow.
      def = view.getResources().getDrawable(defaultDrawable);
    }

    boolean launchDownloadThread;
    synchronized (pending) {
      final ImageRequest newRequest = new ImageRequest(view, url);
      if (def != null) {
        // The priority marker must be layer 1. PriorityDetector.get relies on that index, and the
        // fallback on failure restores layer 0.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{def, new PriorityDetector()});
        view.setImageDrawable(ld);
      }
      pending.add(newRequest);
      // A new thread is started only when queued work exceeds the running threads, up to
      // MAX_THREADS. Both the count and the check stay under the same lock that the exiting
      // threads decrement.
      launchDownloadThread = pending.size() > threadCount && threadCount < MAX_THREADS;
      if (launchDownloadThread) threadCount++;
    }
    if (launchDownloadThread) {
      runInNewThread(new ImageDownloader());
    }
  }

  protected void runInNewThread(Runnable runnable) {
    Thread current = Thread.currentThread();
    Logger.logDebug("ImageLoader - Starting new thread for image download, current count:" + this.threadCount);
    // Don't compete with UI thread. Make sure user can still interact with the app while downloads take place.
    Thread th = new Thread(runnable);
    // Assumes the caller's priority is above Thread.MIN_PRIORITY. Otherwise setPriority throws an
    // IllegalArgumentException.
    th.setPriority(current.getPriority() - 1);
    th.start();
  }

  protected void runOnUiThread(Runnable runnable) {
    handler.post(runnable);
  }

  private Drawable getCached(String url) {
    // LruCache.get re-inserts the hit, making it the most recently used entry.
    return cache.get(url); // also prioritize cached entry
  }

  private Drawable downloadImage(String url) throws IOException, URISyntaxException {
    URI uri = new URI(url);
    HttpGet request = new HttpGet(uri);
    DefaultHttpClient client = new DefaultHttpClient();
    HttpResponse response = client.execute(request);
    HttpEntity entity = response.getEntity();

    Drawable ret = null;
    try {
      int status = response.getStatusLine().getStatusCode();
      if (status >= HttpStatus.SC_OK && status < HttpStatus.SC_MULTIPLE_CHOICES) {
        Logger.logDebug("ImageLoader - Successfully dowloaded image from " + url);
        // Returns whatever the file cache yields for the stream. The entity is still consumed in
        // the finally block, so the connection is released.
        return fileCache.put(url, entity.getContent());
      } else {
        Logger.logDebug("ImageLoader - Image not loaded because the server returned status code:" + status + ", url: " + url);
      }
    } finally {
      // Runs on every path, including non-2xx statuses.
      entity.consumeContent();
    }
    return ret;
  }

  private class ImageDownloader implements Runnable {

    private boolean released = false;

    @Override
    public void run() {
      try {
        loop();
      } finally {
        synchronized (pending) {
          // Every exit, normal or by exception, frees a slot so setImage can start a replacement
          // thread.
          if (!released) threadCount--;
        }
      }
    }

    public void loop() {
      while (true) {
        try {
          // Blocks here while suspended, for example during a list scroll. An interrupt ends this
          // thread.
          latch.await();
        } catch (InterruptedException e) {
          Logger.logDebug("ImageLoader - Image download interrupted", e);
          Thread.interrupted();
          return;
        }

        ImageRequest request = fetchNext();
        if (request != null) {
          Drawable drawable = download(request);
          request.imageLoaded(drawable, cache);

          synchronized (pending) {
            // Removed from processing before posting to the UI. A later setImage for the same view
            // and url will then queue a new request instead of being ignored.
            processing.remove(request);
          }
          runOnUiThread(request);
        } else {
          // If we don't check for pending items here, we will exit early.
          try {
            // The grace period lets requests that arrive shortly after the queue drains reuse this
            // thread. Without it, threads would exit and restart constantly.
            Thread.sleep(500);
          } catch (InterruptedException e) {
            Logger.logDebug("ImageLoader - We got interrupted", e);
            Thread.interrupted();
            return;
          }
          synchronized (pending) {
            // Checked under the lock, so a request added after this point sees the decremented
            // count only once the thread is really leaving.
            if (pending.isEmpty()) {
              threadCount--;
              released = true;
              return;
            }
          }
        }
      }
    }

    private ImageRequest fetchNext() {
      synchronized (pending) {
        // Collections.max picks the request whose view was drawn most recently. Views without a
        // marker, or whose view is gone, rank as 0.
        ImageRequest request = pending.isEmpty() ? null : Collections.max(pending, REQUEST_PRIORITY_COMPARATOR);
        if (request != null) {
          pending.remove(request); // pending - move from pending to active
          ImageView iv = request.target.get();
          if (iv == null) {
            // skip
            Logger.logDebug("ImageLoader - Image request expired, we saved some bytes :)");
            // Recursion depth is bounded by the number of expired requests in the queue. The lock
            // is reentrant, so this is fine.
            return fetchNext();
          } else {
            processing.add(request); // processing - move from pending to active
          }
        }
        return request;
      }
    }

    /**
     * Returns null on any failure. The file cache is tried first, then the network.
     */
    public Drawable download(ImageRequest imageRequest) {
      Drawable cached = null;
      try {
        try {
          cached = fileCache.get(imageRequest.url);
        } catch (IOException e) {
          Logger.logWarning("ImageLoader - Failed to open image from file cache", e);
        }
        if (cached == null) {
          try {
            cached = downloadImage(imageRequest.url);
          } catch (IOException e) {
            Logger.logWarning("ImageLoader - Failed to download image from file cache", e);
          } catch (URISyntaxException e) {
            Logger.logWarning("ImageLoader - Invalid image url: " + imageRequest.url, e);
          } catch (Exception e) {
            Logger.logWarning("ImageLoader - Could not download image: " + imageRequest.url, e);
          }
        }
      } catch (OutOfMemoryError e) {
        Logger.logWarning("ImageLoader - Could not load image into memory: " + imageRequest.url, e);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Logger.logWarning("ImageLoader - Cleared image cache");
            cache.clear();
            System.gc();
          }
        });
      }
      return cached;
    }

  }

  /**
   * Posted to the UI thread after the download. It must be applied there because it touches the
   * view and the memory cache.
   */
  private static class ImageRequest implements Runnable {

    public WeakReference<ImageView> target;
    public String url;

    private Drawable drawable;
    private LruCache<String, Drawable> cache;

    public ImageRequest(ImageView view, String url) {
      this.target = new WeakReference<ImageView>(view);
      this.url = url;
    }

    public void imageLoaded(Drawable drawable, LruCache<String, Drawable> cache) {
      this.drawable = drawable;
      this.cache = cache;
    }

    @Override
    public void run() {
      ImageView iv = target.get();
      if (iv == null) {
        Logger.logDebug("ImageLoader - [" + hashCode() + "] ImageView expired while downloading:" + url);
      } else if (drawable != null) {
        Logger.logDebug("ImageLoader - [" + hashCode() + "] ImageView success for:" + url);
        iv.setImageDrawable(drawable);
        long size = IMAGE_SIZE_ESTIMATOR.sizeOf(drawable);
        // Images at or above the per-image limit are shown but not cached. For example, 400x400 is
        // 640,000 bytes, which is over 512KB.
        if (size < maxCacheImageSize) {
          cache.put(url, drawable);
        } else {
          Logger.logDebug("ImageLoader - [" + hashCode() + "] Image too big (" + size + ") for cache. Url:" + url);
        }
      } else {
        Logger.logDebug("ImageLoader - [" + hashCode() + "] Could not retrieve image from:" + url);
        // On failure, the placeholder without the priority marker is restored. A view whose url
        // changed has a cleared target and is not reached here.
        if (iv.getDrawable() instanceof LayerDrawable) {
          iv.setImageDrawable(((LayerDrawable) iv.getDrawable()).getDrawable(0));
        }
      }
      // The cache reference is dropped once the request is applied.
      cache = null;
    }

  }

  /**
   * An invisible marker layered over the placeholder. Each draw stamps the time, so views that are
   * currently on screen win the priority comparison.
   */
  private static class PriorityDetector extends Drawable {
    public PriorityDetector() {
      tagUpdate();
    }

    public long lastUpdate;

    @Override
    public void draw(Canvas canvas) {
      tagUpdate();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
      // Never paints. The reported opacity does not affect the placeholder beneath it.
      return PixelFormat.OPAQUE;
    }

    private void tagUpdate() {
      long now = System.currentTimeMillis();

      // Rounds down to 200ms buckets. For example, 1,234,567 becomes 1,234,400, so views drawn in
      // the same frame window tie.
      long gran = now - now % 200;

      lastUpdate = gran;

    }

    public static PriorityDetector get(ImageView iv) {
      Drawable drawable = iv.getDrawable();
      // Assumes any LayerDrawable on the view was built by setImage. Another LayerDrawable would
      // throw a ClassCastException here or an index error.
      return (drawable instanceof LayerDrawable) ? ((PriorityDetector) ((LayerDrawable) drawable).getDrawable(1)) : null;
    }

    public static PriorityDetector get(ImageRequest ir) {
      ImageView iv = ir.target.get();
      return (iv == null) ? null : get(iv);
    }
  }

  private static class ImageRequestPriorityComparator implements Comparator<ImageRequest> {
    @Override
    public int compare(ImageRequest lhs, ImageRequest rhs) {
      PriorityDetector pdl = PriorityDetector.get(lhs);
      PriorityDetector pdr = PriorityDetector.get(rhs);
      long leftUpdate = pdl == null ? 0 : pdl.lastUpdate;
      long rightUpdate = pdr == null ? 0 : pdr.lastUpdate;
      return leftUpdate < rightUpdate ? -1 : leftUpdate == rightUpdate ? 0 : 1;
    }
  }
}
