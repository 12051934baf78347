/*
 * Fetches current weather, by coordinates or by location code, and city search results from a
 * remote XML service, each request on a new background thread. Each load method builds the request
 * URL. A worker thread then checks connectivity, performs an HTTP GET, requires a 2xx status and
 * hands the body to the shared parser. The outcome, success or any exception, is wrapped in a
 * ListnerRunnable and posted to the handler, so listeners run on the thread that created this
 * loader. Requests cannot be cancelled once started.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AccuWeatherLoader {
	/**
	 * Format patterns: %s takes an escaped location code, %f latitude and longitude, and %d the
	 * units mode read from settings.
	 */
	private static String urlWithPostal = "http://vervemobileweb.accu-weather.com/widget/vervemobileweb/weather-data.asp?location=%s&metric=%d";
	private static String urlWithLatLon = "http://vervemobileweb.accu-weather.com/widget/vervemobileweb/weather-data.asp?slat=%f&slon=%f&metric=%d";
	private static String urlCityFind = "http://vervemobileweb.accu-weather.com/widget/vervemobileweb/city-find.asp?location=%s";
	
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread constructing
	 * the loader. That thread must have a Looper, and every listener callback runs on it.
	 */
	private Handler handler = new Handler();
	/**
	 * One parser instance serves all worker threads; its parse methods keep their state in locals.
	 */
	private AccuWeatherParser parser = new AccuWeatherParser();
	
	private final ConnectivityManager connManager;

	public AccuWeatherLoader(Context context) {
		// May be null, in which case the network is treated as present.
		connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Posts rather than runs, so the callback executes later on the handler's thread even when
	 * called from a worker.
	 */
	protected void excuteOnUi(Runnable runnable) {
		handler.post(runnable);
	}
	
	// Without a connectivity service the network is assumed to be available
	private boolean checkForConnectivity() {
		if (connManager != null) {
			NetworkInfo info = connManager.getActiveNetworkInfo();
			if (info == null || !info.isAvailable())
				return false;
		}
		return true;
	}
	
	public void loadWeatherData(Location location, final AccuWeatherDataListener listener) {
		// Locale.ENGLISH keeps the decimal separator a dot whatever the device locale. Latitude
		// 39.95 is written as 39.950000, since %f prints six decimals.
		final String url = String.format(Locale.ENGLISH, urlWithLatLon, location.getLatitude(), 
				location.getLongitude(), SettingsManager.getInstance().getWeatherUnitsMode());
		Logger.logDebug("Loading weather data from: " + url);
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					downloadWeatherData(url, listener);
				} catch (Exception ex) {
					// Any exception, including unchecked ones from parsing such as
					// NumberFormatException, becomes a failure callback instead of escaping the
					// thread uncaught.
					excuteOnUi(ListnerRunnable.createFailure(listener, ex));
				}
			}
		};
		t.start();
	}
	
	public void loadWeatherData(String postal, final AccuWeatherDataListener listener) {
		// Uri.encode percent-escapes the code, so a space becomes %20 and characters such as &
		// cannot break the query string.
		final String url = String.format(urlWithPostal, Uri.encode(postal), 
				SettingsManager.getInstance().getWeatherUnitsMode());
		Logger.logDebug("Loading weather data from: " + url);
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					downloadWeatherData(url, listener);
				} catch (Exception ex) {
					excuteOnUi(ListnerRunnable.createFailure(listener, ex));
				}
			}
		};
		t.start();
	}
	
	public void loadWeatherCities(String search, final AccuWeatherCityListener listener) {
		// The search text is escaped the same way as a postal code.
		final String url = String.format(urlCityFind, Uri.encode(search));
		Logger.logDebug("Loading weather cities from: " + url);
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					downloadWeatherCities(url, listener);
				} catch (Exception ex) {
					excuteOnUi(ListnerRunnable.createFailure(listener, ex));
				}
			}
		};
		t.start();
	}
	
	private void downloadWeatherData(String url, final AccuWeatherDataListener listener) throws IOException {
		HttpGet request;
		try {
			// Checked before any request, so an offline device fails at once with an IOException.
			if (!checkForConnectivity())
				throw new IOException("Network connection not available.");
			
			request = new HttpGet(url);
			
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			AccuWeatherData data = null;
			try {
				int status = response.getStatusLine().getStatusCode();
				// Any status outside 200 to 299, such as 404 or 500, is an error even if a body
				// came back.
				if (status < 200 || status >= 300)
					throw new IOException("Invalid reponse from server. Status:" + status);
				
				InputStream in = entity.getContent();
				// With no content stream, data stays null; the success runnable then reports
				// onWeatherDataFailed with a null exception.
				if (in != null) {
					try {
						data = parser.parseWeatherData(in);
					} finally {
						in.close();
					}
				}
			} finally {
				// Runs on success and on every error once the response has arrived, releasing the
				// response body and its connection.
				entity.consumeContent();
			}
			
			// Posted only after the body has been read, closed and consumed.
			excuteOnUi(ListnerRunnable.createSucces(data, listener));
		} catch(IOException ex) {
			Logger.logWarning("Could not retrieve weather data from network.", ex);
			// Rethrown after logging so the thread's catch posts the failure. Exceptions that are
			// not IOExceptions bypass this log and reach that catch directly.
			throw ex;
		}
	}
	
	private void downloadWeatherCities(String url, final AccuWeatherCityListener listener) throws IOException {
		HttpGet request;
		try {
			if (!checkForConnectivity())
				throw new IOException("Network connection not available.");
			
			request = new HttpGet(url);
			
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			List<AccuWeatherCity> cities = null;
			try {
				int status = response.getStatusLine().getStatusCode();
				if (status < 200 || status >= 300)
					throw new IOException("Invalid reponse from server. Status:" + status);
				
				InputStream in = entity.getContent();
				if (in != null) {
					try {
						cities = parser.parseWeatherCity(in);
					} finally {
						in.close();
					}
				}
			} finally {
				entity.consumeContent();
			}
			
			// A null list here, from an absent stream, is likewise reported as onWeatherCityFailed
			// with a null exception.
			excuteOnUi(ListnerRunnable.createSucces(cities, listener));
		} catch(IOException ex) {
			Logger.logWarning("Could not retrieve weather cities from network.", ex);
			throw ex;
		}
	}
	
	/**
	 * Carries one outcome to one listener type. Each constructor sets either the data pair or the
	 * city pair and nulls the other.
	 */
	private static class ListnerRunnable implements Runnable {
		private AccuWeatherData data;
		private AccuWeatherDataListener dataListener;
		
		private List<AccuWeatherCity> cities;
		private AccuWeatherCityListener cityListener;
		
		private Exception ex;
		
		public ListnerRunnable(AccuWeatherData data, AccuWeatherDataListener listener, Exception ex) {
			this.data = data;
			this.dataListener = listener;
			
			this.cities = null;
			this.cityListener = null;
			
			this.ex = ex;
		}
		
		public ListnerRunnable(List<AccuWeatherCity> cities, AccuWeatherCityListener listener, Exception ex) {
			this.data = null;
			this.dataListener = null;
			
			this.cities = cities;
			this.cityListener = listener;
			
			this.ex = ex;
		}
		
		public static Runnable createSucces(AccuWeatherData data, AccuWeatherDataListener l) {
			return new ListnerRunnable(data, l, null);
		}
		
		public static Runnable createSucces(List<AccuWeatherCity> cities, AccuWeatherCityListener l) {
			return new ListnerRunnable(cities, l, null);
		}
		
		public static Runnable createFailure(AccuWeatherDataListener l, Exception ex) {
			return new ListnerRunnable(null, l, ex);
		}
		
		public static Runnable createFailure(AccuWeatherCityListener l, Exception ex) {
			// The city listener's type selects the list constructor even though the first argument
			// is null.
			return new ListnerRunnable(null, l, ex);
		}
		
		public void run() {
			if (dataListener != null) {
				// Success needs both no exception and a non-null payload. Otherwise failure is
				// reported, and ex may then be null.
				if (ex == null && data != null) {
					dataListener.onWeatherDataRecieved(data);
				} else {
					dataListener.onWeatherDataFailed(ex);
				}
			} else if (cityListener != null) {
				if (ex == null && cities != null) {
					cityListener.onWeatherCityRecieved(cities);
				} else {
					cityListener.onWeatherCityFailed(ex);
				}
			}
		}
	}
}
