/*
 * Android Application subclass that holds app-wide state in static fields and offers shared
 * helpers to the rest of the app. onCreate sets up Google Analytics, creates the database file and
 * records its path, which the nested saveBitmapToDB task later uses. saveBitmapToDB stores one
 * must-visit image per run, then starts a fresh copy of itself for the next index, using the
 * instance counter cnt. Other methods are independent helpers: weather icon lookup, an MD5 request
 * signature, image and XML/JSON downloads, a network check, Base64 image encoding and alert
 * dialogs.
 */
package com.selvorix.pune;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.selvorix.gasstation.GasStation_Pojo_StationDetail;
import com.selvorix.ranger.HotelListDetail;
import com.selvorix.ranger.HotelListFilter;
import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

import database.DBHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lazyloading.ImageLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pojo.HotelInfo;
import pojo.POJO_HotelDetail;
import pojo.POJO_HotelList;
import pojo.POJO_HotelRoomAvailability;
import pojo.POJO_MustVisitInfo;
import pojo.RoomAvailabilityData;
import pojo.RoomObjects;

public class MyApplication extends Application{
	
	/**
	 * Static, so every activity reads the same session id through the static getter and setter; it
	 * stays null until setCustomerSessionId is called.
	 */
	public static String customerSessionId;
	/**
	 * Weak references let finished activities be garbage collected even while listed; clearStack
	 * skips any reference that has already been cleared.
	 */
	static ArrayList<WeakReference<Activity>> activityList = new ArrayList<WeakReference<Activity>>();
	public static boolean isRateDialogShown = false;
	public static float maximumRate;
	public static float minimumRate;
	public static float maximumDistance;
	public static float minimumDistance;
	public static float maximumStarrating ;
	public static float minimumStarrating;
	/**
	 * Stays 0.0 until some caller assigns a location, so 0.0 can't be told apart from a real
	 * coordinate here.
	 */
	public static double myLat = 0.0;
	public static double myLong = 0.0;
	public static ArrayList<GasStation_Pojo_StationDetail> DetailList_CNG;
	public static ArrayList<GasStation_Pojo_StationDetail> DetailList_LPG;
	public static boolean GCM_Exception = true;
	
	public static String AG_Search_Query_CNG = "";
	public static String AG_Search_Query_LPG = "";
	
	public static boolean CurrentLocation = false;
	public static boolean CurrentLocationbtn_pressed = false;

	//HotelList Details changes
	public static String TYPE = "";
	public static HotelListDetail hotellistdetail = new HotelListDetail();
	public static int flag = 0;
	public static ArrayList<HotelListFilter>hotellistfilter = new ArrayList<HotelListFilter>();
	public static ArrayList<HotelListFilter>hotellistfilter_main = new ArrayList<HotelListFilter>();
	public static int LoadHotelsCount = 0;
	public static String  rangerClass = "";
	public static String name = "";
	/**
	 * Index of the next must-visit image to store. It lives on the application instance rather
	 * than the task, so each chained saveBitmapToDB run continues where the last one stopped.
	 */
	int cnt = 0;
	/**
	 * Empty until onCreate fills it with the absolute database file path; saveBitmapToDB opens the
	 * database by this path.
	 */
	public static String database_path = "";
	public static String CheckinDate = "";
	public static String CheckoutDate = "";
	
	/**
	 * Opened at the start of each saveBitmapToDB background run and closed at its end, so it is
	 * only usable inside that run.
	 */
	public SQLiteDatabase database_2;
	
	public static ArrayList<POJO_HotelDetail> hotelAmenities = new ArrayList<POJO_HotelDetail>();
	
	public static String hotelFromClass = "";
	public static ArrayList<POJO_HotelList> sorted_List  = new ArrayList<POJO_HotelList>();
	
	int noofRooms;
	public static POJO_HotelRoomAvailability roominfo = new POJO_HotelRoomAvailability();
	ArrayList<RoomObjects> roomsobject =  new ArrayList<RoomObjects>();
	HotelInfo hotelinfo =  new HotelInfo();
	RoomAvailabilityData roomdata=  new RoomAvailabilityData();
	public static ArrayList<POJO_HotelList> hotellistinfo = new ArrayList<POJO_HotelList>();
	
	public static POJO_HotelRoomAvailability getRoominfo() {
		return roominfo;
	}

	public static void setRoominfo(POJO_HotelRoomAvailability roominfo) {
		MyApplication.roominfo = roominfo;
	}

	public RoomAvailabilityData getRoomdata() {
		return roomdata;
	}

	public void setRoomdata(RoomAvailabilityData roomdata) {
		this.roomdata = roomdata;
	}

	public ArrayList<RoomObjects> getRoomsobject() {
		return roomsobject;
	}

	public void setRoomsobject(ArrayList<RoomObjects> roomsobject) {
		// Clears the previous list in place before swapping in the new one, so any code still
		// holding the old list from getRoomsobject sees it emptied.
		this.roomsobject.clear();
		this.roomsobject =  roomsobject;
	}

	public static String getCheckinDate() {
		return CheckinDate;
	}

	public static void setCheckinDate(String checkinDate) {
		CheckinDate = checkinDate;
	}

	public static String getCheckoutDate() {
		return CheckoutDate;
	}

	public static void setCheckoutDate(String checkoutDate) {
		CheckoutDate = checkoutDate;
	}

	public HotelInfo getHotelinfo() {
		return hotelinfo;
	}

	public void setHotelinfo(HotelInfo hotelinfo) {
		this.hotelinfo = hotelinfo;
	}

	public int getNoofRooms() {
		return noofRooms;
	}

	public void setNoofRooms(int noofRooms) {
		this.noofRooms = noofRooms;
	}
	public static String getCustomerSessionId() {
		return customerSessionId;
	}

	public static void setCustomerSessionId(String customerSessionId) {
		MyApplication.customerSessionId = customerSessionId;
	}
	
	/**
	 * Call from each activity that clearStack should later be able to finish.
	 */
	public void addActivity(Activity activity) {
		activityList.add(new WeakReference<Activity>(activity));
	}
	
	 public void clearStack() {
        // Finishes every listed activity that is still alive, then empties the list so later calls
        // start fresh.
        for(WeakReference<Activity> reference : activityList) {
            Activity activity = reference.get();
            if(activity != null)
                activity.finish();
        }
        activityList.clear();
    }
	 
	 // Downloads the must-visit images one at a time and stores them as Base64 in the database
	 public class saveBitmapToDB extends AsyncTask<POJO_MustVisitInfo, Void, POJO_MustVisitInfo> {

		 /**
		  * Set when storing the current image throws; onPostExecute then ends the chain instead of
		  * starting the next task.
		  */
		 boolean exception=false;
		
		 /**
		  * Per-task copy of the image list size, recomputed in each run; it stays 0 when the list
		  * is null or empty, so nothing is stored.
		  */
		 int totalimagecnt = 0;
	    @Override
	    protected void onPreExecute() {
	    	Log.e("Start","Saving Iamge Started");
	    		super.onPreExecute();
	    	}
		    @Override
		    protected POJO_MustVisitInfo doInBackground(POJO_MustVisitInfo... params) 
		    {
		    	// Opened read-write on the background thread for this one image and closed before
		    	// returning.
		    	database_2 = SQLiteDatabase.openDatabase(database_path, null,SQLiteDatabase.OPEN_READWRITE);
		    	if(params[0].getMustvisitdata() != null && params[0].getMustvisitdata().size() > 0)
		    	{
		    		totalimagecnt = params[0].getMustvisitdata().size();
		    	}
		    	// Only the image at index cnt is handled in this run; the loop over all images
		    	// comes from the chaining in onPostExecute.
		    	if(cnt<totalimagecnt)
		    	{
		    		// A result flag of "Null" or "0" in any letter case skips storing, but the
		    		// chain still advances cnt in onPostExecute.
		    		if(params[0]!= null && !params[0].getResultflag().equalsIgnoreCase("Null") && !params[0].getResultflag().equalsIgnoreCase("0"))
		    		{
		    			if(params[0].getMustvisitdata() != null && params[0].getMustvisitdata().size() > 0)
		    			{
		    					try
		    					{
				    		    	Log.e("Image No :",""+cnt);
		    						
				    		    	// Downloads the large image and Base64-encodes it;
				    		    	// convert64_image returns null on any failure instead of
				    		    	// throwing.
				    		    	String image_base = convert64_image(params[0].getMustvisitdata().get(cnt).getLarge_imageurl());
				    		    	
				    		        String placename = params[0].getMustvisitdata().get(cnt).getPlace_name();
				    		        ContentValues value = new ContentValues();
				    		        
				    		        value.put("image_base", image_base);
				    		        
				    		        String whereClause = "place_name=?";
				    		        String whereArgs[] = {placename};
				    		        // A null encoding skips the update without setting exception,
				    		        // so one failed download leaves that row as it was and the
				    		        // chain moves on.
				    		        if(image_base != null)
				    		        	database_2.update("MustVisit", value, whereClause, whereArgs);
		    					}
		    					catch (Exception e)
		    					{
		    						// Any exception from list access or the update stops the chain
		    						// after this run.
		    						exception = true;
		    						Log.e("exc",e.toString());
		    						
		    					}
		    			}
		    		}
		    	}
		    	// Runs whether or not an image was handled, because the database was opened
		    	// unconditionally above.
		    	database_2.close();
				return params[0];
				
		    }
		    @Override
		    protected void onPostExecute (POJO_MustVisitInfo result)
		    {
		    	super.onPostExecute(result);
		    	// On the UI thread: decides whether to start the next run.
		    	if(exception)
		    	{
		    		Log.e("Stop-Exception","-Exception- Saving does not Completed");
		    		
		    	}
		    	else
		    	{
		    		// Example with three images: runs for cnt 0, 1 and 2 each store one image and
		    		// raise cnt; the run at cnt 3 stores nothing, and its onPostExecute logs
		    		// completion.
		    		if(cnt<totalimagecnt)
		    		{
		    			if(exception)
		    			{
		    				cnt--;
		    			}
		    			else
		    			{
		    				cnt++;
		    				// A new instance is needed because an AsyncTask can only be executed
		    				// once; the same input is passed on, and the raised cnt picks the next
		    				// image.
		    				new saveBitmapToDB().execute(result);
		    			}
		    			
		    		}
		    		else if(cnt == totalimagecnt){
		    			// Reached by the extra run after the last image, when cnt equals the list
		    			// size.
		    			Log.e("Stop","Saving Completed");
		    		}
		    	}
		    	
		    }
		 
	 }
	 @Override
		public void onCreate() {
			super.onCreate();
	        
	        // Sets up analytics first, so crashes later in startup already go to the exception
	        // reporter installed there.
	        initializeGa();
	        DBHelper dbHelper = new DBHelper(getApplicationContext());
	        // The file has to exist before its path is resolved and used below.
	        dbHelper.createDatabaseFile();
	        // Must-visit image storing opens the database at this path, so it is only valid after
	        // onCreate has run.
	        database_path = getApplicationContext().getDatabasePath(DBHelper.DB_NAME).getAbsolutePath();
	       
	    }
	 
	 
	 	public Bitmap landbitmap;
		/**
		 * Holds the last bitmap decoded by convert64_image; each download overwrites it.
		 */
		public Bitmap rawportbitmap;
	 
	 
	 
	 
		// ------------------- Weather Image filter -------------------------
		public int getWeatherImageResorceID(String weatherName, boolean isLarge) {

			// Maps a weather description to a drawable name through an if-else chain where the
			// first match wins; some labels match ignoring case, others only exactly. For example,
			// "sunny" maps to "sunny", but "Fog" must match exactly.
			String iconName;

			if (weatherName.equals("T-storms")) {
				iconName = "chance_of_tstorm";
			} else if (weatherName.equals("Sprinkles")) {
				iconName = "light_rain";
			} else if (weatherName.equals("Rain/Snow mix")) {
				iconName = "rain_snow_mix";
			} else if (weatherName.equals("Showers / Clear")) {
				iconName = "chance_of_rain";
			} else if (weatherName.equalsIgnoreCase("Clear")) {
				iconName = "clear_night";
			} else if (weatherName.equals("Fair")) {
				iconName = "partly_cloudy";
			} else if (weatherName.equals("Sleet/Snow mix")) {
				iconName = "sleet_snow";
			} else if (weatherName.equals("Rain/Snow/Sleet mix")) {
				iconName = "rain_snow_sleet_mix";
			} else if (weatherName.equals("Icy")) {
				iconName = "icy";
			} else if (weatherName.equals("Rain/Sleet mix")) {
				iconName = "rain_sleet";
			} else if (weatherName.equalsIgnoreCase("Mostly Clear")) {
				iconName = "clear";
			} else if (weatherName.equals("Light Rain")) {
				iconName = "light_rain";
			} else if (weatherName.equals("Rain")) {
				iconName = "rain";
			} else if (weatherName.equalsIgnoreCase("Light Rain Showers")) {
				iconName = "rain_sleet";
			} else if (weatherName.equals("Light Snow")) {
				iconName = "chance_of_snow";
			} else if (weatherName.equals("Snow")) {
				iconName = "snow";
			} else if (weatherName.equals("Blizzard")) {
				iconName = "blizzard_snowstorm";
			} else if (weatherName.equals("Showers")) {
				iconName = "showers";
			} else if (weatherName.equals("Dust")) {
				iconName = "dust";
			} else if (weatherName.equals("Fog")) {
				iconName = "fog";
			} else if (weatherName.equals("Haze")) {
				iconName = "fog";
			} else if (weatherName.equalsIgnoreCase("Light Rain Showers")) {
				iconName = "rain_sleet";
			} else if (weatherName.equalsIgnoreCase("Rain Showers")) {
				iconName = "rain_sleet";
			} else if (weatherName.equalsIgnoreCase("Heavy T-Storms")) {
				iconName = "scattered_thunderstorms";
			} else if (weatherName.equals("Smoke")) {
				iconName = "smoke";
			} else if (weatherName.equals("Windy")) {
				iconName = "windly";
			} else if (weatherName.equals("Frigid")) {
				iconName = "icy";
			} else if (weatherName.equals("Cloudy")) {
				iconName = "cloudy";
			} else if (weatherName.equalsIgnoreCase("Partly Sunny")) {
				iconName = "partly_sunny";
			} else if (weatherName.equalsIgnoreCase("Mostly Sunny")) {
				iconName = "sunny";
			} else if (weatherName.equalsIgnoreCase("Sunny")) {
				iconName = "sunny";
			} else if (weatherName.equals("Mostly Sunny")) {
				iconName = "sunny";
			} else if (weatherName.equals("Mostly Cloudy")) {
				iconName = "mostly_cloudy";
			} else if (weatherName.equals("Partly Cloudy (night)")) {
				iconName = "partly_cloudy_night";
			} else if (weatherName.equals("Partly Cloudy")) {
				iconName = "partly_cloudy";
			} else if (weatherName.equals("Clear (night)")) {
				iconName = "clear_night";
			} else if (weatherName.equals("Hot")) {
				iconName = "sunny";
			} else if (weatherName.equals("Scattered Thunderstorms")) {
				iconName = "scattered_thunderstorms";
			} else if (weatherName.equals("Scattered Showers")) {
				iconName = "scattered_showers";
			} else if (weatherName.equals("Scattered Snow Showers")) {
				iconName = "scattered_snow_showers";
			} else if (weatherName.equals("Scattered Rain Showers (night)")) {
				iconName = "scattered_rain_showers_night";
			} else if (weatherName.equals("Scattered Snow Showers (night)")) {
				iconName = "scattered_snow_showers_night";
			} else if (weatherName.equals("Scattered Thunderstorms (night)")) {
				iconName = "scattered_thunderstorms_night";
			} else if (weatherName.equals("Flurries")) {
				iconName = "flurries";
			} else if (weatherName.equals("Snow Showers / Sun")) {
				iconName = "scattered_snow_showers";
			} else {
				// Any description not listed, such as "Drizzle", falls back to the not_available
				// icon.
				iconName = "not_available";
			}

			// The large variant adds "_d" to the name, so "Rain" with isLarge gives "rain_d"; a
			// missing drawable yields id 0.
			return isLarge ? getImageResorceID(iconName + "_d")
					: getImageResorceID(iconName);
		}
		

		// -------------------APPLICATION ID ,LOG LEVEL,DISPATCH PERIOD AND
		// Tracker------------------
		
		static final String GA_PROPERTY_ID = "UA-00000000-0";
		// Track app opt out of Google Analytics
		static final String TRACKING_PREF_KEY = "trackingPreference";
		// Dry run which will not send any data
		static final boolean GA_IS_DRY_RUN = false;
		// The log level
		static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.VERBOSE;
		// Dispatch period in seconds
		static final int GA_DISPATCH_PERIOD = 30;

		// ---------------Necessary members to declare

		// Used to request an implementation of Tracker interface
		static GoogleAnalytics mGa;

		// Used to send data to Google Analytics
		static Tracker mTracker;

		// Held here, as SharedPreferences holds its listeners only weakly
		SharedPreferences.OnSharedPreferenceChangeListener mTrackingPrefListener;

		private void initializeGa() {

			// Stored statically so getGaTracker and getGaInstance can hand the same objects to any
			// caller.
			mGa = GoogleAnalytics.getInstance(this);

			// The tracker must exist before the ExceptionReporter below is built, since that reads
			// it through getGaTracker.
			mTracker = mGa.getTracker(GA_PROPERTY_ID);
			// Set dispatch period.
			GAServiceManager.getInstance().setLocalDispatchPeriod(
					GA_DISPATCH_PERIOD);

			// Set dryRun flag.
			mGa.setDryRun(GA_IS_DRY_RUN);

			// Set Logger verbosity.
			mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);
		
			// Set the opt out flag when user updates a tracking preference.
			SharedPreferences userPrefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			// The listener is assigned to the field inside the call, so the reference is kept at
			// the moment of registration.
			userPrefs.registerOnSharedPreferenceChangeListener(
					mTrackingPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

						@Override
						public void onSharedPreferenceChanged(
								SharedPreferences sharedPreferences, String key) {
							// Only the tracking preference key matters; a missing value counts as
							// false, which means not opted out.
							if (key.equals(TRACKING_PREF_KEY))
								GoogleAnalytics.getInstance(
										getApplicationContext()).setAppOptOut(
										sharedPreferences.getBoolean(key, false));
						}
					});

			// Wraps the handler that was default before, so crashes are reported to Analytics and
			// then still passed to the previous handler.
			Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
					getGaTracker(), // Currently used Tracker.
					GAServiceManager.getInstance(), // GAServiceManager instance.
					Thread.getDefaultUncaughtExceptionHandler(), this);

			// Make it the default exception handler.
			Thread.setDefaultUncaughtExceptionHandler(myHandler);

		}

		// Get the default Tracker. This should be done ideally in the Application
		// class
		public static Tracker getGaTracker() {
			return mTracker;
		}

		// GoogleAnalytics Instance. This should be done ideally in the Application
		// class
		public static GoogleAnalytics getGaInstance() {
			return mGa;
		}

		// ----------------------------------------------------------------------

		public String getMD5Signature() {
			// Stays empty if MD5 is unavailable, so callers get "" rather than an exception.
			String sig = "";
			
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				Date date = new Date();
				// Unix time in whole seconds, so the signature changes once per second.
				long timeInSeconds = date.getTime() / 1000;
				// The signed input is the API key, then the secret, then the seconds, joined with
				// no separators.
				String input = getResources().getString(R.string.ean_api_key)
						+ getResources().getString(R.string.ean_api_secret)
						+ timeInSeconds;

				md.update(input.getBytes());

				// The positive BigInteger with zero padding keeps leading zeros: a digest starting
				// with byte 0x0a prints as "0a…", always 32 lowercase hex digits.
				sig = String.format("%032x", new BigInteger(1, md.digest())); // 32
																				// hexadecimal
																				// digits

				Log.e("timeInSeconds", timeInSeconds + "");
				Log.e("SIG", sig);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}

			return sig;
		}

		public void getImageURL(String imageUrl, ImageView imageView, String loader) {

			// A new loader is made on every call and the work is passed to its DisplayImage.
			ImageLoader imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(imageUrl, imageView, loader);

		}
		
		public Bitmap getImageURL(String imageUrl)
		{
			 // Blocking download on the calling thread; on Android this has to run off the main
			 // thread.
			 Bitmap bitmap = null;
			try {
			    // Download Image from URL
			    InputStream input = new URL(imageUrl).openStream();
			    // Decode Bitmap
			    bitmap = BitmapFactory.decodeStream(input);
			    input.close();
			    
			} catch (IOException e) {
			    e.printStackTrace();
			} 
			// Null when the download fails or the stream can't be decoded into an image.
			return bitmap;
		}

		public int getImageResorceID(String Imagename) {
			// Looks the name up among this package's drawables; returns 0 when no drawable has
			// that name.
			int resId = getResources().getIdentifier(Imagename, "drawable",
					getPackageName());

			return resId;
		}

		public String[] getDirectionData(String Sourcelat, String Sourcelong,
				String Destlat, String Destlong) {
			String urlString, itemValue;
			String[] latlng = null;
			// Coordinates are put into the URL as the given strings, in latitude,longitude order
			// for origin and destination.
			urlString = "http://maps.googleapis.com/maps/api/directions/xml?origin="
					+ Sourcelat
					+ ","
					+ Sourcelong
					+ "&destination="
					+ Destlat
					+ ","
					+ Destlong + "&sensor=false";

			Log.i("URL", urlString);

			HttpURLConnection urlConnection = null;
			try {
				// fetch data from url

				try {
					URL url = new URL(urlString);
					urlConnection = (HttpURLConnection) url.openConnection();
					// Any status other than 200 leaves latlng null.
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						DocumentBuilder db = dbf.newDocumentBuilder();
						Document doc = db.parse(urlConnection.getInputStream());// Throws
																				// IOExeption
						Element root = doc.getDocumentElement();
						// Collects points as "lat,lng " pairs separated by spaces, to be split
						// into an array at the end.
						String strPlaces = "";
						NodeList startlist = root
								.getElementsByTagName("start_location");
						// only the first start location is used
						Boolean found = false;
						// Stops at the first lng found, so only the route's first start point is
						// added.
						for (int i = 0; i < startlist.getLength() && !found; i++) {
							NodeList properties = startlist.item(i)
									.getChildNodes();

							for (int j = 0; j < properties.getLength() && !found; j++) {
								Node property = properties.item(j);
								String name = property.getNodeName();

								if (name.equalsIgnoreCase("lat")) {
									itemValue = property.getFirstChild()
											.getNodeValue();
									strPlaces = strPlaces + itemValue + ",";
								}

								if (name.equalsIgnoreCase("lng")) {
									itemValue = property.getFirstChild()
											.getNodeValue();
									strPlaces = strPlaces + itemValue + " ";
									found = true;
								}
							}

						}

						// getElementsByTagName returns matches from the whole document in document
						// order, so every end_location is appended after the start point.
						NodeList items = root
								.getElementsByTagName("end_location");

						for (int i = 0; i < items.getLength(); i++) {
							NodeList properties = items.item(i).getChildNodes();

							for (int j = 0; j < properties.getLength(); j++) {
								Node property = properties.item(j);
								String name = property.getNodeName();

								if (name.equalsIgnoreCase("lat")) {
									itemValue = property.getFirstChild()
											.getNodeValue();
									strPlaces = strPlaces + itemValue + ",";
								}

								if (name.equalsIgnoreCase("lng")) {
									itemValue = property.getFirstChild()
											.getNodeValue();
									strPlaces = strPlaces + itemValue + " ";
								}
							}

						}

						// Example: start 18.5,73.8 and end points 18.6,73.9 and 18.7,74.0 give
						// ["18.5,73.8", "18.6,73.9", "18.7,74.0"]; the trailing space adds no
						// empty entry because split drops trailing empty strings.
						latlng = strPlaces.split(" ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} finally {
				urlConnection.disconnect();
			}
			return latlng;
		}

		// ------------------- Check for network availability

		public boolean checkNetworkRechability() {

			// True only if some Wi-Fi network, or a mobile network of known subtype, is connected;
			// an empty network list gives false.
			Boolean bNetwork = false;

			ConnectivityManager mConnectivity = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfo = mConnectivity.getAllNetworkInfo();

			// Stops at the first connected network that qualifies; networks that don't qualify
			// leave the result false.
			for (NetworkInfo ni : netInfo) {

				int netType = ni.getType();
				int netSubType = ni.getSubtype();

				if (netType == ConnectivityManager.TYPE_WIFI) {
					bNetwork = ni.isConnected();
					if (bNetwork == true)
						break;
				} else if (netType == ConnectivityManager.TYPE_MOBILE
						&& netSubType != TelephonyManager.NETWORK_TYPE_UNKNOWN) {

					bNetwork = ni.isConnected();
					if (bNetwork == true)
						break;
				} else
					bNetwork = false;

			}

			return bNetwork;

		}
		
		// --------------- Show network Connection message and Cancel option
		
		public void showConnectionMessage(Context c) {
			
			// One listener handles both buttons and tells them apart by the which code.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Yes button
						Intent intent = new Intent(
								Settings.ACTION_WIRELESS_SETTINGS);
						// startActivity here runs on the application context, not an activity, so
						// the new-task flag is required to start the settings screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.cancel();
						break;
					}
				}
			};
			
			// The dialog is built on the given context, so it must be one that can show a window,
			// such as an Activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(c);
			builder.setTitle(getString(R.string.msg_header));
			builder.setMessage(getString(R.string.msg_connection))
					.setPositiveButton(getString(R.string.btnsettings),
							dialogClickListener)
					.setNegativeButton(getString(R.string.msg_btn_Cancel),
							dialogClickListener).show();
		}
		
		
		//--------------- Get JSON Response from URL

		public static String getJsonResponse(String URLString) {
			// Returned unchanged on a non-200 status or any exception, so an empty string covers
			// both failure and an empty body.
			String result = "";
			HttpURLConnection urlConnection = null;

			try {
				try {
					URL url = new URL(URLString);
					urlConnection = (HttpURLConnection) url.openConnection();
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						InputStream is = urlConnection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "UTF-8"), 8);
						StringBuilder sb = new StringBuilder();
						String line = null;
						while ((line = reader.readLine()) != null) {
							// readLine strips line endings, so each line gets "\n" back; the
							// result always ends with one when the body is not empty.
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();

			}
			return result;

		}
		
		
	
	//--------------to convert an image from a URL into a Base64 string
	public String convert64_image(String image_url)
	{
		// Remains null when the URL is invalid, the download fails, or decoding gives no bitmap,
		// since BitMapToString then throws and is caught.
		String str = null;
		try
		{
			URL url = new URL(image_url);
	        InputStream input = url.openConnection().getInputStream();
	        // Stored in the shared field as well as being encoded below.
	        rawportbitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        str=BitMapToString(rawportbitmap);
	    } catch (Exception e) {
	        e.printStackTrace();
	        Log.e("err",e.toString());
	    }
		return str;
   }
	
	//---converting bitmap to string---
	public String BitMapToString(Bitmap bitmap){
	    ByteArrayOutputStream baos=new  ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	    // PNG is lossless, so the quality of 100 has no effect; DEFAULT Base64 inserts line breaks
	    // into long output.
	    String strBitMap = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	    return strBitMap;
	}
	
		public static void EnableTimeoutAlert(String header, Context context) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.msg_header);
			
			// Only the exact string "Timeout" picks the server message; any other header, null
			// included, shows "No Records Found!".
			if("Timeout".equals(header))
			builder.setMessage("The web server is not responding. Try after some time.");
			else
			builder.setMessage("No Records Found!");
			
			// Not cancelable, so back or an outside touch won't close it; only the Ok button
			// dismisses it.
			builder.setCancelable(false);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		
}
