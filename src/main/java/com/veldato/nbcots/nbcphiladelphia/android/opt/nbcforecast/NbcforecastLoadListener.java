package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import java.util.List;

/**
 * Interface to listen for asynchronous data load events.
 * 
 */
public interface NbcforecastLoadListener {
	/**
	 * Entire task completed.
	 */
	void finished(Nbcforecast nbcforecast);
	
	/**
	 * Entire task failed.
	 */
	void failed(Exception ex);

	/**
	 * Callback for when forecast city locations are retrieved.
	 */
	void retrievedCities(List<NbcforecastCity> cities);
}
