/*
 * onCreate reads the properties file once as UTF-8 and copies five settings into fields, which the
 * getters return unchanged. The login flag and the user are plain mutable fields, and screens such
 * as the login screen set them. If the file is missing or cannot be read, startup stops with a
 * RuntimeException.
 */
package com.beldelin.www.base;

import android.app.Application;

import com.beldelin.www.utils.bean.Users;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The application: server addresses from assets/settings.properties, and the login state with
 * its user (an empty user while logged out, never null).
 */
public class MyApplaction extends Application {
    private String api;
    private String apiLocation;
    private String imgurl;
    private String weather;
    private int pagelimit;
    private boolean login = false;
    private Users users = new Users();

    @Override
    public void onCreate() {
        super.onCreate();
        Properties settings = new Properties();
        // try-with-resources closes the stream even when load throws.
        try (InputStream in = getAssets().open("settings.properties")) {
            settings.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException("assets/settings.properties", e);
        }
        // A missing key leaves its field null, and callers join these values into URLs without a
        // check.
        api = settings.getProperty("api");
        apiLocation = settings.getProperty("apiLocation");
        imgurl = settings.getProperty("imgurl");
        weather = settings.getProperty("weather");
        // pagelimit must be present and be a decimal integer. A missing key passes null to
        // parseInt, which throws NumberFormatException during startup.
        pagelimit = Integer.parseInt(settings.getProperty("pagelimit"));
    }

    public String getApi() {
        return api;
    }

    public String getApiLocation() {
        return apiLocation;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getWeather() {
        return weather;
    }

    public int getPagelimit() {
        return pagelimit;
    }

    public boolean getLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }
}
