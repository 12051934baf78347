package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 * The NbcforecastLoader downloads city search results or forecast data on a background thread. The listener passed in is called on the UI thread once the data has been downloaded and parsed, or when loading failed.
 *
 */
public class NbcforecastLoader {
	/**
	 * Fills in server URL, version, service, then the city name, zip code or lat/long pair, in
	 * that order.
	 */
	private static String locationUrl = "%s/%s/%s/Locations/Cities/%s"; 
	/**
	 * The last slot takes a city id; the filter and days query are fixed for every forecast
	 * request.
	 */
	private static String forecastUrl = "%s/%s/%s/Weather/Report/%s?filter=1,4&days=10";
	/**
	 * Created on the thread that builds the loader, so posted listener calls run on that thread's
	 * looper; construct it on the UI thread.
	 */
	private Handler handler = new Handler();
	private final ConnectivityManager connManager;
	private NbcforecastParser parser = new NbcforecastParser();
		
	public NbcforecastLoader(Context context) {
		connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	protected void excuteOnUi(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * Returns true when no connectivity manager is present, so the request is attempted anyway.
	 */
	private boolean checkForConnectivity(){
        boolean hasConnectivity = true;

        // No connectivity manager to test connectivity, assume we have connectivity
        if(this.connManager != null){
            final NetworkInfo netInfo = this.connManager.getActiveNetworkInfo();
            // Both a missing active network and an unavailable one count as offline.
            if (netInfo == null || !netInfo.isAvailable()) {
                hasConnectivity = false;
            }
        }

        return hasConnectivity;
    }
	
	/**
	 * Search for a city by name
	 * 
	 * @param name_or_zipcode name or zipcode to search
	 */
	public void searchCities(String name_or_zipcode, NbcforecastLoadListener listener) {
		//Encode it if needed, then get the string
		String uri = formatLocationUrl(Uri.encode(name_or_zipcode));

		//Pass it off to the load
		getForecast(uri, true, listener);
	}

	/**
	 * Search for cities by location coordinates
	 * 
	 * @param location
	 */
	public void searchCities(Location location, NbcforecastLoadListener listener) {
		//Get a lat/long string
		String pair = String.format(Locale.ENGLISH, "%f/%f", location.getLatitude(), location.getLongitude());

		//Get a url from it
		String uri = formatLocationUrl(pair);

		// Locale.ENGLISH above keeps a '.' decimal separator, e.g. 39.950000/-75.160000, whatever
		// the device locale.
		getForecast(uri, true, listener);
	}

	/**
	 * Loads the forecast for a give cityid
	 * 
	 * @param cityid
	 * @param listener
	 */
	public void loadForecast(String cityid, NbcforecastLoadListener listener) {
		//Now search it using the cityid
		String uri = formatForecastUrl(cityid);

		//Load it
		getForecast(uri, false, listener);
	}

	private String formatLocationUrl(String location) {
		//Get the version and service
		String server_url = VerveApplication.getInstance().getString(R.string.wsi_server_url); 
		final String server_version =VerveApplication.getInstance().getString(R.string.wsi_server_version); 
		final String server_service = VerveApplication.getInstance().getString(R.string.wsi_server_service); 
		
		if(server_url.endsWith("/")){
			server_url = server_url.substring(0, server_url.length()-1);
		}
		
		//Format It
		String uri = String.format(locationUrl, server_url, server_version, server_service, location);

		return uri;
	}
	
	private String formatForecastUrl(String cityid) {
		//Get the version and service
		String server_url = VerveApplication.getInstance().getString(R.string.wsi_server_url); 
		final String server_version =VerveApplication.getInstance().getString(R.string.wsi_server_version); 
		final String server_service = VerveApplication.getInstance().getString(R.string.wsi_server_service); 
		
		if(server_url.endsWith("/")){
			server_url = server_url.substring(0, server_url.length()-1);
		}
		
		//Format It
		String uri = String.format(forecastUrl, server_url, server_version, server_service, cityid);

		return uri;
	}

	/**
	 * Carries either a result or an exception to the listener and is run on the handler's thread.
	 */
	private static class ListnerRunnable implements Runnable{
		//The result to hand to the listener
		private final List<NbcforecastCity> cities;
		private final Nbcforecast forecast;
		private final NbcforecastLoadListener listener;
		private final Exception ex;

		public ListnerRunnable(final List<NbcforecastCity> cities, final Nbcforecast forecast,
				NbcforecastLoadListener listener, Exception ex){
			this.cities = cities;
			this.forecast = forecast;
			this.listener = listener;
			this.ex = ex;
		}

		public static Runnable createSucces(NbcforecastLoadListener l, List<NbcforecastCity> cities, Nbcforecast f){
			return new ListnerRunnable(cities, f, l, null);
		}

		public static Runnable createFailure(NbcforecastLoadListener l, Exception ex){
			return new ListnerRunnable(null, null, l, ex);
		}

		@Override
		public void run() {
			// A success with neither cities nor forecast, as when the response body is empty, is
			// reported as a failure with a null exception.
			if(ex != null || (cities == null && forecast == null))
				listener.failed(ex);
			else{

				//Send the right message back 
				if(cities != null)
					listener.retrievedCities(cities);
				else 
					listener.finished(forecast);
			}
		}
	}

	/**
	 * getcities picks which parser runs and so which listener method receives the result.
	 */
	private void getForecast(final String uri, final boolean getcities, final NbcforecastLoadListener listener) {
		//Log the resource location
		Logger.logDebug("Loading response from: " + uri);

		//Make a thread
		Thread t = new Thread(){
			public void run() {
				try {
					//Hard download the stuff
					downloadForecast(uri, getcities, listener);
				} catch (Exception e) {
					// Any exception, including parser runtime exceptions, reaches the listener
					// through failed rather than ending the worker thread.
					excuteOnUi(ListnerRunnable.createFailure(listener, e));				
				}
			};
		};

		//Run the thread
		t.start();
	}

	private void downloadForecast(String uri, boolean getcities, NbcforecastLoadListener listener) throws IOException {
		//Store the forecasts/cities
		List<NbcforecastCity> cities = null;
		Nbcforecast forecast = null;

		//Start a new request
		try {			
			//Make sure we can connect to the internet
			if(!checkForConnectivity())
				throw new IOException("Network connection not available");

			//Get a request
			HttpGet get = new HttpGet(uri);

			//Get a response
			HttpResponse response = new DefaultHttpClient().execute(get);
			final HttpEntity entity = response.getEntity();
			
			// The status check sits inside this try so the entity is consumed even for non-2xx
			// responses.
			try{
				//Check the status code. make sure it's in the 200's
				int status = response.getStatusLine().getStatusCode();
				if (status < 200 || status >= 300) {
					throw new IOException("Invalid reponse from server. Status:" + status);
				}

				// Stream in the response content
				final InputStream input = entity.getContent();
				if (input == null) {
					cities = null;
					forecast = null;
				} else {
					try{
						//Parse the right part
						if(getcities)
							cities = parser.parseCities(input);
						else
							forecast = parser.parseForecast(input);
					}finally{
						//Be sure to close the stream
						input.close();
					}
				}
			}finally{
				// Consumes the rest of the body after an error or early return.
				entity.consumeContent();
			}
		} catch (IOException e) {
			Logger.logWarning("Could not retrieve forecast from network", e);
			// Rethrown after logging so getForecast reports it to the listener; success is posted
			// only after this block completes.
			throw e;
		}
		
		//Send a message with the data
		excuteOnUi(ListnerRunnable.createSucces(listener, cities, forecast));
	}
}
