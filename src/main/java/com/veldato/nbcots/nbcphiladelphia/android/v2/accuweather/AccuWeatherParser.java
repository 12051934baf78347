/*
 * Turns the service's XML responses into model objects with a single forward pass of an
 * XmlPullParser over the stream. parseWeatherData keeps one boolean per open section: units,
 * local, current conditions, forecast, day, daytime and nighttime. Each flag is set on its
 * section's start tag and cleared on its end tag, and each leaf tag goes to a setter chosen by
 * which flags are set. parseWeatherCity instead builds one city per location tag from its
 * attributes. Both read the stream as UTF-8, leave closing it to the caller, and turn XML syntax
 * errors into IllegalArgumentException.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AccuWeatherParser {
	public AccuWeatherData parseWeatherData(InputStream inputStream) throws IOException {
		AccuWeatherData
			obj_AccuWeatherData = null;
		// These hold the day and its two halves currently being filled. Each is replaced by a new
		// object when its start tag appears and attached to its parent on the matching end tag.
		AccuWeatherForecastDay
			obj_AccuWeatherForecastDay = null;
		AccuWeatherForecast
			obj_AccuWeatherForecast_DayTime = null,
			obj_AccuWeatherForecast_NightTime = null;
		
		// Flags
		boolean
			bln_SkipUnits = false,
			bln_SkipLocal = false,
			bln_SkipCurrentConditions = false,
			bln_SkipForecast = false,
			bln_SkipForecastDay = false,
			bln_SkipForecastDayTime = false,
			bln_SkipForecastNightTime = false;
		
		// Each bln_Skip flag is true while the parser is inside that section; nesting is tracked
		// only by these flags, not by depth.
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
	    	// The encoding is fixed to UTF-8 whatever the stream declares.
	    	parser.setInput(inputStream, "UTF-8");
	    	
	    	// Parse the XML file
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// getEventType reports START_DOCUMENT right after setInput, so the data object
				// exists before any tag setter runs.
				case XmlPullParser.START_DOCUMENT:
					// Instantiate the AccuWeather data object
					obj_AccuWeatherData = new AccuWeatherData();
					// Stamped with the device clock at parse time, not with a time taken from the
					// response.
					obj_AccuWeatherData.setLastUpdate(new Date());
					
					break;
				case XmlPullParser.START_TAG:
					// AccuWeather entry
					String strTagName = parser.getName();
					// Each section's start tag is tested before that section's flag, and any tag
					// inside an open section is consumed by that section's branch. So weathericon
					// goes to current conditions while that flag is set, and to a forecast only
					// after it is cleared.
					if (strTagName.equalsIgnoreCase("units")) {
						bln_SkipUnits = true;
					} else if (bln_SkipUnits) {
						if (strTagName.equalsIgnoreCase("temp")) {
							// nextText reads the element's text and leaves the parser on its end
							// tag, so leaf end tags never reach the END_TAG case below.
							obj_AccuWeatherData.setUnitsTemp(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("dist")) {
							obj_AccuWeatherData.setUnitsDist(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("speed")) {
							obj_AccuWeatherData.setUnitsSpeed(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("pres")) {
							obj_AccuWeatherData.setUnitsPres(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("prec")) {
							obj_AccuWeatherData.setUnitsPrec(parser.nextText());
						}
					} else if (strTagName.equalsIgnoreCase("local")) {
						bln_SkipLocal = true;
					} else if (bln_SkipLocal) {
						if (strTagName.equalsIgnoreCase("cityId")) {
							obj_AccuWeatherData.setLocalCityId(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("primaryCityId")) {
							obj_AccuWeatherData.setLocalCityId(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("city")) {
							obj_AccuWeatherData.setLocalCity(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("adminArea")) {
							obj_AccuWeatherData.setLocalAdminArea(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("country")) {
							// The code attribute must be read before nextText, which moves the
							// parser to the end tag where attributes are no longer available.
							obj_AccuWeatherData.setLocalCountryCode(parser.getAttributeValue(null, "code"));
							obj_AccuWeatherData.setLocalCountry(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("postalCode")) {
							obj_AccuWeatherData.setLocalPostalCode(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("lat")) {
							// A non-numeric value throws NumberFormatException, which is unchecked
							// and leaves this method uncaught.
							obj_AccuWeatherData.setLocalLat(Float.parseFloat(parser.nextText()));
						} else if (strTagName.equalsIgnoreCase("lon")) {
							obj_AccuWeatherData.setLocalLon(Float.parseFloat(parser.nextText()));
						}
					} else if (strTagName.equalsIgnoreCase("currentconditions")) {
						bln_SkipCurrentConditions = true;
						// parseBoolean ignores case and returns false for a missing attribute:
						// daylight="True" gives true, and no attribute gives false.
						obj_AccuWeatherData.setCurrentCondDaylight(Boolean.parseBoolean(
								parser.getAttributeValue(null, "daylight")));
					} else if (bln_SkipCurrentConditions) {
						if (strTagName.equalsIgnoreCase("temperature")) {
							// For example, <temperature>72</temperature> stores 72, while 72.5 or
							// empty text throws NumberFormatException.
							obj_AccuWeatherData.setCurrentCondTemperature(Integer.parseInt(parser.nextText()));
						} else if (strTagName.equalsIgnoreCase("realfeel")) {
							obj_AccuWeatherData.setCurrentCondRealFeel(Integer.parseInt(parser.nextText()));
						} else if (strTagName.equalsIgnoreCase("humidity")) {
							obj_AccuWeatherData.setCurrentCondHumidity(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("weathertext")) {
							obj_AccuWeatherData.setCurrentCondWeatherText(parser.nextText());
						} else if (strTagName.equalsIgnoreCase("weathericon")) {
							obj_AccuWeatherData.setCurrentCondWeatherIcon(Integer.parseInt(parser.nextText()));
						} else if (strTagName.equalsIgnoreCase("windspeed")) {
							obj_AccuWeatherData.setCurrentCondWindSpeed(Integer.parseInt(parser.nextText()));
						} else if (strTagName.equalsIgnoreCase("winddirection")) {
							obj_AccuWeatherData.setCurrentCondWindDirection(parser.nextText());
						}
					} else if (strTagName.equalsIgnoreCase("forecast")) {
						bln_SkipForecast = true;
					} else if (bln_SkipForecast) {
						// Each day start tag begins a fresh holder, which joins the data object's
						// day list only when its end tag arrives.
						if (strTagName.equalsIgnoreCase("day")) {
							bln_SkipForecastDay = true;
							obj_AccuWeatherForecastDay = new AccuWeatherForecastDay();
						} else if (bln_SkipForecastDay) {
							if (strTagName.equalsIgnoreCase("obsdate")) {
								// The Date(String) constructor parses the text leniently and
								// throws IllegalArgumentException if it cannot parse it.
								obj_AccuWeatherForecastDay.setObsDate(new Date(parser.nextText()));
							} else if (strTagName.equalsIgnoreCase("daycode")) {
								obj_AccuWeatherForecastDay.setDayCode(parser.nextText());
							} else if (strTagName.equalsIgnoreCase("daytime")) {
								// daytime's flag is tested before the nighttime tag, so a
								// nighttime tag inside an open daytime element is ignored.
								bln_SkipForecastDayTime = true;
								obj_AccuWeatherForecast_DayTime = new AccuWeatherForecast();
							} else if (bln_SkipForecastDayTime) {
								if (strTagName.equalsIgnoreCase("txtshort")) {
									obj_AccuWeatherForecast_DayTime.setTextShort(parser.nextText());
								} else if (strTagName.equalsIgnoreCase("txtlong")) {
									obj_AccuWeatherForecast_DayTime.setTextLong(parser.nextText());
								} else if (strTagName.equalsIgnoreCase("weathericon")) {
									obj_AccuWeatherForecast_DayTime.setWeatherIcon(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("hightemperature")) {
									obj_AccuWeatherForecast_DayTime.setHighTemperature(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("lowtemperature")) {
									obj_AccuWeatherForecast_DayTime.setLowTemperature(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("realfeelhigh")) {
									obj_AccuWeatherForecast_DayTime.setRealFeelHigh(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("realfeellow")) {
									obj_AccuWeatherForecast_DayTime.setRealFeelLow(Integer.parseInt(parser.nextText()));
								}  else if (strTagName.equalsIgnoreCase("windspeed")) {
									obj_AccuWeatherForecast_DayTime.setWindSpeed(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("winddirection")) {
									obj_AccuWeatherForecast_DayTime.setWindDirection(parser.nextText());
								}
							} else if (strTagName.equalsIgnoreCase("nighttime")) {
								bln_SkipForecastNightTime = true;
								obj_AccuWeatherForecast_NightTime = new AccuWeatherForecast();
							} else if (bln_SkipForecastNightTime) {
								if (strTagName.equalsIgnoreCase("txtshort")) {
									obj_AccuWeatherForecast_NightTime.setTextShort(parser.nextText());
								} else if (strTagName.equalsIgnoreCase("txtlong")) {
									obj_AccuWeatherForecast_NightTime.setTextLong(parser.nextText());
								} else if (strTagName.equalsIgnoreCase("weathericon")) {
									obj_AccuWeatherForecast_NightTime.setWeatherIcon(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("hightemperature")) {
									obj_AccuWeatherForecast_NightTime.setHighTemperature(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("lowtemperature")) {
									obj_AccuWeatherForecast_NightTime.setLowTemperature(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("realfeelhigh")) {
									obj_AccuWeatherForecast_NightTime.setRealFeelHigh(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("realfeellow")) {
									obj_AccuWeatherForecast_NightTime.setRealFeelLow(Integer.parseInt(parser.nextText()));
								}  else if (strTagName.equalsIgnoreCase("windspeed")) {
									obj_AccuWeatherForecast_NightTime.setWindSpeed(Integer.parseInt(parser.nextText()));
								} else if (strTagName.equalsIgnoreCase("winddirection")) {
									obj_AccuWeatherForecast_NightTime.setWindDirection(parser.nextText());
								}
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// AccuWeather entry
					String strTagName_EndTag = parser.getName();
					// Section end tags are tested before the inner flags, so a closing tag is
					// recognized even while a nested flag is still set.
					if (strTagName_EndTag.equalsIgnoreCase("units")) {
						bln_SkipUnits = false;
					} else if (strTagName_EndTag.equalsIgnoreCase("local")) {
						bln_SkipLocal = false;
					} else if (strTagName_EndTag.equalsIgnoreCase("currentconditions")) {
						bln_SkipCurrentConditions = false;
					} else if (strTagName_EndTag.equalsIgnoreCase("forecast")) {
						bln_SkipForecast = false;
					} else if (bln_SkipForecast) {
						if (strTagName_EndTag.equalsIgnoreCase("day")) {
							bln_SkipForecastDay = false;
							// Days are appended to the list returned by getForecastDays in
							// document order.
							obj_AccuWeatherData.getForecastDays().add(obj_AccuWeatherForecastDay);
						} else if (bln_SkipForecastDay) {
							if (strTagName_EndTag.equalsIgnoreCase("daytime")) {
								bln_SkipForecastDayTime = false;
								// Attached only on its own end tag, so a day that lacks a daytime
								// element gets no daytime forecast from this parse.
								obj_AccuWeatherForecastDay.setDayTimeForecast(obj_AccuWeatherForecast_DayTime);
							} else if (strTagName_EndTag.equalsIgnoreCase("nighttime")) {
								bln_SkipForecastNightTime = false;
								obj_AccuWeatherForecastDay.setNightTimeForecast(obj_AccuWeatherForecast_NightTime);
							}
						}
					}
					break;
				default:
					break;
				}
				// next() passes over text and other events the switch ignores; after a nextText
				// call it moves past the leaf's end tag.
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Wrapped in an unchecked exception so the signature declares only IOException; the
			// loader's thread catch still reports it as a failure.
			throw new IllegalArgumentException("Invalid XML", e);
		}
			
		return obj_AccuWeatherData;
	}
	
	public List<AccuWeatherCity> parseWeatherCity(InputStream inputStream) throws IOException {
		List<AccuWeatherCity> lst_AccuWeatherCity = null;
		AccuWeatherCity obj_AccuWeatherCity = null;
			
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
	    	parser.setInput(inputStream, "UTF-8");
	    	
	    	// Parse the XML file
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// Instantiate the AccuWeather city object list
					lst_AccuWeatherCity = new ArrayList<AccuWeatherCity>();
					break;
				case XmlPullParser.START_TAG:
					// AccuWeather entry
					String strTagName = parser.getName();
					// location tags match at any depth, with no section flags, and every match
					// adds one city.
					if (strTagName.equalsIgnoreCase("location")) {
						obj_AccuWeatherCity = new AccuWeatherCity();
						
						// getAttributeValue returns null for an absent attribute, so missing
						// fields stay null instead of failing.
						obj_AccuWeatherCity.setCity(parser.getAttributeValue(null, "city"));
						obj_AccuWeatherCity.setAdminArea(parser.getAttributeValue(null, "adminArea"));
						obj_AccuWeatherCity.setCountryCode(parser.getAttributeValue(null, "countryCode"));
						obj_AccuWeatherCity.setCountry(parser.getAttributeValue(null, "country"));
						// The id comes from the location attribute of the location element.
						obj_AccuWeatherCity.setLocationId(parser.getAttributeValue(null, "location"));
						
						lst_AccuWeatherCity.add(obj_AccuWeatherCity);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException("Invalid XML", e);
		}
			
		return lst_AccuWeatherCity;
	}
}
