/*
 * Connects to a separate Firebase app for user agreements, with its config keys picked by the
 * stored market code, and keeps one shared instance of itself. getInstance builds the adapter, and
 * its constructor resolves the app name, API key, application ID and database URL.
 * initializeClient or getFirebaseClient then builds the FirebaseClient once.
 * readFirebaseAgreements loads the user's agreement node and hands the resulting map to
 * SharedAgreementData before calling the listener. writeFirebaseAgreementStatus writes one
 * document's names, status and server timestamp under the same user node, keyed by the user ID
 * stored in UtilitySharedPreference.
 */
package com.ixrino.basemediaapp.adapters.agreements;

import android.content.Context;

import com.ixrino.basemediaapp.adapters.FirebaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.listeners.NetworkCallCompleteListener;
import com.ixrino.basemediaapp.model.agreements.Agreement;
import com.ixrino.basemediaapp.model.shareddata.SharedAgreementData;

import firebase.mobile.client.FirebaseClient;
import firebase.mobile.client.listener.DataListener;
import firebase.mobile.client.model.Snapshot;

import java.util.HashMap;
import java.util.List;

public class AgreementsFirebaseAdapter extends FirebaseAdapter
{
	/**
	 * Filled lazily by getInstance on its first call.
	 */
	public static AgreementsFirebaseAdapter instance;
	/**
	 * Null until initializeClient runs; getFirebaseClient creates it on demand, but
	 * readFirebaseAgreements reads the field without doing so.
	 */
	public FirebaseClient agreementsClient;
	
	/**
	 * Base path for agreement records; the user ID is appended directly, and no separator is added
	 * here.
	 */
	public final String agreementsNode = BuildConfigurations.getInstance().
			getStringProperty("AGREEMENTS_NODE");

	public AgreementsFirebaseAdapter()
	{

		// The market code is read only here, so the three keys below stay fixed for the life of
		// this instance even if the stored market code changes later.
		String marketCode = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()
				.getApplicationContext()).getMarketCode();

		// FIREBASE_APP_NAME and the next three fields are inherited from FirebaseAdapter; the app
		// name also labels the client built in initializeClient.
		FIREBASE_APP_NAME = "VG-Media-Agreements";
		
		// The market code is a suffix of each key, so a code of "AB" reads
		// "AGREEMENT_FIREBASE_API_KEYAB"; the ID and URL keys follow the same pattern.
		FIREBASE_API_KEY =  BuildConfigurations.getInstance().
				getStringProperty("AGREEMENT_FIREBASE_API_KEY" + marketCode);
		
		FIREBASE_APPLICATION_ID = BuildConfigurations.getInstance().
				getStringProperty("AGREEMENT_FIREBASE_APPLICATION_ID" + marketCode);
		
		FIREBASE_DB_URL = BuildConfigurations.getInstance().
				getStringProperty("AGREEMENT_FIREBASE_DB_URL" + marketCode);
	}

	/**
	 * Creates the adapter on the first call and returns that same object afterwards.
	 */
	public static AgreementsFirebaseAdapter getInstance()
	{
		if (instance == null)
		{
			instance = new AgreementsFirebaseAdapter();
		}
		return instance;
	}


	/**
	 * Builds the client from the application context the first time it is asked for, so callers
	 * need not call initializeClient themselves.
	 */
	@Override
	public FirebaseClient getFirebaseClient()   {
		if(agreementsClient == null)   {
			initializeClient(AppMediaApplication.getInstance().getApplicationContext());
		}
		return agreementsClient;
	}
	
	public void initializeAgreementsToShow(List<Agreement> agreements, HashMap<String, Object> data)
	{
		SharedAgreementData.getInstance().initializeAgreementsToShow(agreements, data);
	}
	
	/**
	 * Chains the four configured values onto a new FirebaseClient and initializes it under the app
	 * name; a second call keeps the existing client.
	 */
	public void initializeClient(Context context){
		if(agreementsClient == null){
			agreementsClient = new FirebaseClient(context,FIREBASE_APP_NAME)
			.withApiKey(FIREBASE_API_KEY).withApplicationId(FIREBASE_APPLICATION_ID)
			.withDatabaseUrl(FIREBASE_DB_URL);
			agreementsClient.initialize(FIREBASE_APP_NAME);
		}
	}


	/**
	 * Reads through agreementsClient directly, so initializeClient or getFirebaseClient must have
	 * run first. onError does nothing, so the callback fires only after a successful read, once
	 * the snapshot map has been merged with the given agreements list.
	 */
	public void readFirebaseAgreements(Context context, final List<Agreement> agreements, final NetworkCallCompleteListener callback)
	{
		final Context mContext = context;
		
		UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(mContext);
		
		String userId = utilitySharedPreference.getLTDUserId();
		
		String node =  agreementsNode + userId;
		
		agreementsClient.readData(node, new DataListener() {
			
			@Override
			public void onError(String arg0) {
			}

			@Override
			public void onDataRetrieved(Snapshot snapshot) {
				
				HashMap<String, Object> agreementsData = (HashMap<String, Object>) snapshot.getValue();
				
				initializeAgreementsToShow(agreements, agreementsData);
				
				if(callback != null){
					callback.onRequestComplete();
				}
			}
		});
	}
	
	public void writeFirebaseAgreementStatus(Context context, String documentId, String status, String iboName, String spouseName)
	{
		final Context mContext = context;
		
		UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(mContext);
		
		String userId = utilitySharedPreference.getLTDUserId();
		
		// With user ID "42" and document "d1", the fields land at agreementsNode +
		// "42/d1/ibo_name", ".../spouse_name", ".../status" and ".../time_stamp", each through its
		// own writeData call.
		String node = agreementsNode + userId + "/" + documentId + "/";
		
		getFirebaseClient().writeData(node + "ibo_name", iboName);
		getFirebaseClient().writeData(node + "spouse_name", spouseName);
		getFirebaseClient().writeData(node + "status", status);
		// agreementsClient is non-null here because the getFirebaseClient calls above created it
		// if needed.
		getFirebaseClient().writeData(node + "time_stamp", agreementsClient.getServerTimestamp());
	}
	
}
