/*
 * Base screen that owns two things every subclass shares: a likes store opened when the screen is
 * created, and a Retrofit client rebuilt by setBaseUrl. Because setBaseUrl replaces the public
 * retrofit field, whichever code calls it last decides which host later create() calls reach.
 * onCreate points it at the push API, and tab pages later switch it to the news host.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import data.LinkChecker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of every screen: holds the Retrofit client for the current base URL (the push API until
 * setBaseUrl changes it) and the likes store.
 */
public class AppActivity extends AppCompatActivity {

    public Retrofit retrofit;
    protected LinkChecker linkChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen opens its own LinkChecker, so the likes database is open for as long as this
        // activity lives.
        linkChecker = new LinkChecker(this);
        setBaseUrl("https://push-api.example/api/");
    }

    /**
     * Every call builds a fresh OkHttpClient and Retrofit. Service proxies created before the call
     * keep the old base URL; only later retrofit.create() calls see the new one. Retrofit requires
     * the base URL to end in "/", which both URLs used here do.
     */
    public void setBaseUrl(String baseUrl) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
