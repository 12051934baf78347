/*
 * Turns the XML from the forecast service into model objects by streaming it through the platform
 * SAX parser with android.sax element listeners. parseCities collects one city per City element
 * under a Cities root, and parseForecast builds a single forecast from the current observation and
 * daily entries. Listeners are registered on the element tree first, and a single Xml.parse call
 * then fires them in document order.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NbcforecastParser {
	/**
	 * Returns an empty list when the document has no City elements. An IOException from the stream
	 * propagates unchanged.
	 */
	public List<NbcforecastCity> parseCities(InputStream input) throws IOException{
		//The cities that are created
		final List<NbcforecastCity> locations = new ArrayList<NbcforecastCity>();
		
	    RootElement root = new RootElement("Cities");
	    Element city = root.getChild("City");
	    
		//As soon as we hit a city child, make a new location. 
		city.setStartElementListener(new StartElementListener() {
			// Runs at each City start tag, so the city is built from its attributes alone, and
			// nested content is ignored.
			public void start(Attributes atts) {
				NbcforecastCity location = new NbcforecastCity();
				
				location.setCityId(atts.getValue("Id"));
				location.setCityName(atts.getValue("Name"));
				location.setStateAbbr(atts.getValue("StateAbbr"));
				location.setZipCode(atts.getValue("PreferredZipCode"));
				
	        	//The location must have a non-empty ID in order to be used
	        	if(!location.getCityId().equals(""))
					locations.add(location);
			}
		});
		
	    try {
	        Xml.parse(input, Xml.Encoding.UTF_8, root.getContentHandler());
	    } catch (SAXException e) {
	        // Malformed XML is rethrown as an unchecked exception, so callers that catch only
	        // IOException do not see it.
	        throw new IllegalArgumentException("Invalid XML", e);
	    }

	    return locations;
	}

	public Nbcforecast parseForecast(InputStream input) throws IOException{
		//The forecast that is created
		final AtomicReference<Nbcforecast> forecastRef = 
			new AtomicReference<Nbcforecast>(new Nbcforecast());
		
	    RootElement root = new RootElement("Cities");
	    Element city = root.getChild("City");
	    Element currentObservation = city.getChild("CurrentObservation");
	    Element day = city.getChild("DailyForecast").getChild("Day");
	    
		//As soon as we hit a city child, make a new Forecast
		city.setStartElementListener(new StartElementListener() {
			// Each City start tag replaces the held forecast. With two City elements, observations
			// and days after the second go into a fresh object, and the first one is discarded.
			public void start(Attributes atts) {
				//Make a forecast
				Nbcforecast f = new Nbcforecast();

				//Set the city
				f.setCityId(atts.getValue("Id"));
				f.setCityName(atts.getValue("Name"));
				f.setStateAbbr(atts.getValue("StateAbbr"));
				
				forecastRef.set(f);
			}
		});
		
		//Set the current observation, parse some fields of it
	    currentObservation.setStartElementListener(new StartElementListener() {
	    	public void start(Attributes atts) {
	    	    // Numeric attributes go through Integer.parseInt, so a missing or fractional value
	    	    // such as "72.5" throws a NumberFormatException out of the parse call.
	    	    forecastRef.get().setTempF(Integer.parseInt(atts.getValue("TempF")));
	    	    forecastRef.get().setTempC(Integer.parseInt(atts.getValue("TempC")));
	    	    forecastRef.get().setFeelsLikeF(Integer.parseInt(atts.getValue("FeelsLikeF")));
	    	    forecastRef.get().setFeelsLikeC(Integer.parseInt(atts.getValue("FeelsLikeC")));
	    	    forecastRef.get().setHumidity(Integer.parseInt(atts.getValue("RelHumidity")));
	    	    forecastRef.get().setWndSpdMph(Integer.parseInt(atts.getValue("WndSpdMph")));
	    	    forecastRef.get().setWndDirCardinal(atts.getValue("WndDirCardinal"));
	    	    forecastRef.get().setPrecip(atts.getValue("TwentyFourHrPrecip"));
	    	    forecastRef.get().setIconCode(Integer.parseInt(atts.getValue("IconCode")));
	    	    forecastRef.get().setSky(atts.getValue("Sky"));
			}
		});
	    
	    //Get each day
	    day.setStartElementListener(new StartElementListener() {
			// Matches only Day elements nested as City/DailyForecast/Day. Each one is appended in
			// document order to whichever forecast is current at that moment.
			public void start(Attributes atts) {
				//Make a day
				final NbcforecastDay d = new NbcforecastDay();
				
				//Set the fields
				d.setDateUtc(new Date(Date.parse(atts.getValue("ValidDateUtc"))));
				d.setHiTempF(Integer.parseInt(atts.getValue("HiTempF")));
				d.setLoTempF(Integer.parseInt(atts.getValue("LoTempF")));
				d.setHiTempC(Integer.parseInt(atts.getValue("HiTempC")));
				d.setLoTempC(Integer.parseInt(atts.getValue("LoTempC")));
				d.setIconCode(Integer.parseInt(atts.getValue("IconCode")));
				d.setSky(atts.getValue("SkyText"));
				
				forecastRef.get().getDailyForecast().add(d);
			}
	    });
	    
	    try {
	        Xml.parse(input, Xml.Encoding.UTF_8, root.getContentHandler());
	    } catch (SAXException e) {
	        throw new IllegalArgumentException("Invalid XML", e);
	    }

	    return forecastRef.get();
	}
}
