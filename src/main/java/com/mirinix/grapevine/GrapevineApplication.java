package com.mirinix.grapevine;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts the Parse client once for the whole app, with the backend settings from strings.xml.
 */
public class GrapevineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
