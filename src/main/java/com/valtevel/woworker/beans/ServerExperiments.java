/*
 * Builds and caches one process-wide configuration object from a JSON file in internal storage.
 * createInstance reads the file and applies a shared default section. It then applies an app
 * section chosen by the package name, merges developer identifiers from both sections and links
 * the app configuration to the default one. The flag getters pick the normal or the developer
 * variant of each AppConfig setting, depending on whether the given identifier is in the developer
 * list. getInstace builds the object on first use and resetInstance rebuilds it.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import app.util.AppLogger;

import android.content.Context;

import com.google.gson.Gson;

import app.storage.InternalStorage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerExperiments 
{
	private static final String TAG = StringDecoder.decode(-9120304967679881872L);
	
	/**
	 * Shared cached instance, null until getInstace or resetInstance runs.
	 */
	private static ServerExperiments instance;
	
	private ArrayList<String> developers;
	
	private AppConfig appConfig;
	
	public ServerExperiments()
	{
		this.developers = new ArrayList<String>();
		this.appConfig = new AppConfig();
	}
	
	private static ServerExperiments createInstance(Context context)
	{
		ServerExperiments instance = new ServerExperiments();
				
		// A null result skips parsing, so the returned instance has an empty developer list and a
		// new AppConfig.
		String json = ServerExperiments.readJson(context);
		if (json != null)
		{
			try {
				
				JSONObject jsonObject = new JSONObject(json);
				
				AppConfig defaultConfig = null;
				
				JSONObject jsonObjectApp = null; 
				if (jsonObject.has(context.getPackageName()))
				{
					jsonObjectApp = jsonObject.getJSONObject(context.getPackageName());	
				}
				
				JSONObject jsonObjectDefault = null;
				if (jsonObject.has(StringDecoder.decode(-9120304323434787472L)))
				{
					jsonObjectDefault = jsonObject.getJSONObject(StringDecoder.decode(-9120304422219035280L));	
				}
				
				// The default section is applied first so that defaultConfig is ready to attach to
				// the app configuration below; if only the app section exists, null is attached.
				if (jsonObjectDefault != null)
				{
					// getJSONObject throws JSONException when the configuration key is missing,
					// which ends parsing in the catch below.
					JSONObject jsonObjectConfiguration = jsonObjectDefault.getJSONObject(StringDecoder.decode(-9120304521003283088L));
					instance.setDevelopers(ServerExperiments.extracDevelopers(jsonObjectDefault));
					TypeToken<AppConfig> token = new TypeToken<AppConfig>(){};
					defaultConfig = new Gson().fromJson(jsonObjectConfiguration.toString(), token.getType());
					instance.setAppConfig(defaultConfig);
				}
				
				// The app-specific configuration keeps the shared one as its fallback
				if (jsonObjectApp != null)
				{
					JSONObject jsonObjectConfiguration = jsonObjectApp.getJSONObject(StringDecoder.decode(-9120304555363021456L));
					// setDevelopers appends, so identifiers from the default and app sections are
					// combined, duplicates included.
					instance.setDevelopers(ServerExperiments.extracDevelopers(jsonObjectApp));
					TypeToken<AppConfig> token = new TypeToken<AppConfig>(){};
					AppConfig appConfig = new Gson().fromJson(jsonObjectConfiguration.toString(), token.getType());
					appConfig.setDefaultConfig(defaultConfig);
					// Replaces the default configuration as the active one.
					instance.setAppConfig(appConfig);
				}
				
			} catch (JSONException e) {
				// A parse failure keeps whatever was applied before it; for example, when only the
				// app section is malformed, the default section's developers and configuration
				// stay in place.
				AppLogger.logError(StringDecoder.decode(-9120304589722759824L), StringDecoder.decode(-9120304667032171152L), e);
			}
		}
		
		return instance;
	}
	
	/**
	 * Copies the developer array into a list; if the array is missing or an entry is not a string,
	 * it logs and returns the entries gathered so far, so an array holding the string a and then
	 * the number 5 yields a list with only a.
	 */
	private static ArrayList<String> extracDevelopers(JSONObject jsonObject)
	{
		ArrayList<String> developer = new ArrayList<String>();
		
		try {
			
			JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode(-9120304821650993808L));
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				developer.add((String) jsonArray.get(i));
			}
			
		} catch (JSONException | ClassCastException e) {
			AppLogger.logError(StringDecoder.decode(-9120304843125830288L), StringDecoder.decode(-9120304920435241616L), e);
		}
		
		return developer;
	}

	/**
	 * Creates the instance on the first call only; the context matters only for that build, and
	 * later calls return the cached object.
	 */
	public static ServerExperiments getInstace(Context context)
    {
    	if (instance == null)
    	{
    		instance = createInstance(context);	
    	}
    	
    	return instance;
    }
	
	/**
	 * Exact, case-sensitive match against the combined developer list.
	 */
	private boolean isDeveloper(String identifier)
	{
		boolean developer = false;
		developer = this.developers.contains(identifier); 
		
		return developer;
	}
	
	private static String readJson(Context context)
	{
		InternalStorage mInternalStorage = new InternalStorage(context);
        String jsonStr = mInternalStorage.readFileText(StringDecoder.decode(-9120304714276811408L), StringDecoder.decode(-9120304718571778704L));
		
		return jsonStr;
	}
	
	public static ServerExperiments resetInstance(Context context)
	{
		instance = createInstance(context);
		return instance;
	}
	
	public AppConfig getAppConfig() 
	{
		return appConfig;
	}
	
	/**
	 * Developers get getCleanCacheDev and everyone else getCleanCache; both branches assign, so
	 * the initial true is always overwritten.
	 */
	public boolean getCleanCache(String identifier)
	{
		boolean cleanCache = true;
		
		if (!isDeveloper(identifier))
		{
			cleanCache = this.appConfig.getCleanCache();
		}
		else
		{
			cleanCache = this.appConfig.getCleanCacheDev();	
		}
		
		return cleanCache;
	}
	
	public ArrayList<String> getDevelopers() 
	{
		return developers;
	}
	
	/**
	 * Same developer split as getCleanCache, applied to the mode flags.
	 */
	public boolean getModeYdev(String identifier)
	{
		boolean modeYDev = false;
		
		if (!isDeveloper(identifier))
		{
			modeYDev = this.appConfig.getModeYdev();
		}
		else
		{
			modeYDev = this.appConfig.getModeYdevDev();	
		}
		
		return modeYDev;
	}
	
	public boolean getVisualizations(String identifier)
	{
		boolean visualitations = false;
		
		if (!isDeveloper(identifier))
		{
			visualitations = this.appConfig.getVisualizations(); 
		}
		else
		{
			visualitations = this.appConfig.getVisualizationsDev();	
		}
		
		return visualitations;
	}
	
	public boolean getWhitelist(String identifier)
	{
		boolean whitelist = false;
		
		if (!isDeveloper(identifier))
		{
			whitelist = this.appConfig.getWhitelist();
		}
		else
		{
			whitelist = this.appConfig.getWhitelistDev();
		}
		
		return whitelist;
	}
	
	public void setAppConfig(AppConfig appConfig)
	{
		this.appConfig = appConfig;
	}
	
	/**
	 * Adds to the existing list instead of replacing it, so repeated calls accumulate.
	 */
	public void setDevelopers(ArrayList<String> developers) 
	{
		this.developers.addAll(developers);
	}
	 
}
