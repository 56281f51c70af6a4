package ru.ag.eight.refplayer;

import android.app.Application;

import ru.ag.common.tools.ModelMan;

/**
 * Points the API requests at the address setting, the api_address string, when the app starts.
 */
public class RefPlayerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ModelMan.getInstance().setAddress(getString(R.string.api_address));
    }
}
